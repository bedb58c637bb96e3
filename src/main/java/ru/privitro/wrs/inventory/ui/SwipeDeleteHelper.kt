/*
 * Lets list rows be swiped left only, drawing a delete button behind the swiped row and turning
 * taps on it into onDeleteItemClick with the row's adapter position. onSwiped stores the open row
 * in swipedPos, onChildDraw records the button's tap area in clickRegion, and the item touch
 * listener routes taps through the gesture detector. Rows that are closed are queued in
 * recoverQueue and rebound with notifyItemChanged so they redraw unswiped. attach must run before
 * detach, because the recyclerView getter throws while nothing is attached.
 */
package ru.privitro.wrs.inventory.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import java.util.Queue
import ru.privitro.wrs.inventory.R

class SwipeDeleteHelper(
    context: Context,
    private val onDeleteItemClick: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val underlayView: View  // View that will be visible behind swiping user content
    private var _recyclerView: RecyclerView? = null
    /**
     * Throws when called before attach or after detach.
     */
    private val recyclerView
        get() = _recyclerView ?: throw IllegalStateException("RecyclerView was detached from Helper!")
    private var clickRegion: RectF? = null
    /**
     * A value of -1 means no row is open, and any negative value turns off tap handling.
     */
    private var swipedPos = -1
    private val marginBetween: Float

    /**
     * The underlay is never added to a layout, so it is measured and laid out here as a square of
     * ip_delete_item_width_height; without this its width would be 0, which would break drawing
     * and getSwipeThreshold.
     */
    init {
        underlayView = View.inflate(context, R.layout.ip_view_swipe_delete, null)
        val wh = context.resources.getDimension(R.dimen.ip_delete_item_width_height).toInt()
        underlayView.measure(
            View.MeasureSpec.makeMeasureSpec(wh, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(wh, View.MeasureSpec.EXACTLY)
        )
        underlayView.layout(0, 0, wh, wh)
        marginBetween = context.resources.getDimension(R.dimen.ip_delete_item_margin)
    }

    // Keep swipedPos values
    private val recoverQueue: Queue<Int> = object : LinkedList<Int>() {
        // Duplicate positions are dropped, so each row is notified only once per drain.
        override fun add(element: Int): Boolean {
            return if (contains(element))  false
            else super.add(element)
        }
    }

    fun attach(recyclerView: RecyclerView) {
        _recyclerView = recyclerView
        _recyclerView?.addOnItemTouchListener(itemTouchListener)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    fun detach() {
        recyclerView.removeOnItemTouchListener(itemTouchListener)
        itemTouchHelper.attachToRecyclerView(null)
        _recyclerView = null
    }

    // For detecting button presses
    private var gestureDetector: GestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Reports a delete only while a row is open and the tap falls inside the last
                // drawn button area.
                if (swipedPos > -1) {
                    clickRegion?.let {
                        if (it.contains(e.x, e.y)) {
                            onDeleteItemClick(swipedPos)
                            return true
                        }

                    }
                }
                return false
            }
        })

    private val itemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Only acts while a row is open; a down, move or up outside the open row's vertical
            // span closes that row and rebinds it.
            if (swipedPos < 0) return false
            clickRegion?.let {
                val swipedViewHolder = rv.findViewHolderForAdapterPosition(swipedPos)
                swipedViewHolder?.let { viewHolder ->
                    val swipedItem = viewHolder.itemView
                    val rect = Rect()
                    swipedItem.getGlobalVisibleRect(rect)
                    if (e.action == MotionEvent.ACTION_DOWN ||
                        e.action == MotionEvent.ACTION_MOVE ||
                        e.action == MotionEvent.ACTION_UP) {
                        if (rect.top < e.rawY && rect.bottom > e.rawY) {
                            if (rect.right < clickRegion?.left ?: 0f)
                                return gestureDetector.onTouchEvent(e)
                        } else {
                            recoverQueue.add(swipedPos)
                            clickRegion = null
                            swipedPos = -1
                            recoverSwipedItem()
                        }
                    }
                }
            }
            // Never consumes events here, so the RecyclerView keeps normal scrolling and clicks.
            return false
        }
    }

    // For detecting when to show underlay button view
    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(this)

    /**
     * Dragging is not supported; only swiping is handled.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    /**
     * The row that was open before is queued for recovery when a different row is swiped, so only
     * one row stays open.
     */
    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
        val pos = holder.adapterPosition
        if (swipedPos != pos)
            recoverQueue.add(swipedPos)
        swipedPos = pos
        recoverSwipedItem()
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val positionX = viewHolder.adapterPosition
        val itemView = viewHolder.itemView
        // Scales the row's shift so that a full swipe moves it only by the button width plus
        // margin: with a width of 100, a margin of 20 and a 600px row, dX -600 gives -120.
        val dXView = (dX * (underlayView.width + marginBetween)) / itemView.width
        // A negative adapter position means the holder has no valid position; storing it in
        // swipedPos turns off tap handling.
        if (positionX < 0) {
            swipedPos = positionX
            return
        } else {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) // Swiping to left
            {
                val rightX = itemView.right.toFloat()
                val leftX = rightX - underlayView.width
                // Centres the button vertically: for a row from 0 to 200 and a 100px button, topY
                // is 50.
                val topY =
                    viewHolder.itemView.top.toFloat() + (viewHolder.itemView.bottom - viewHolder.itemView.top - underlayView.height) / 2
                val bottomY = topY + underlayView.height

                clickRegion = RectF(leftX, topY, rightX, bottomY)

                // Save and restore keep the translation from shifting the row drawn by super.
                c.save()
                c.translate(leftX, topY)
                underlayView.draw(c)
                c.restore()
            }

            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dXView,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    // Restores the queued swiped items by notifying the adapter that they changed
    @Synchronized
    private fun recoverSwipedItem() {
        while (recoverQueue.isNotEmpty()) {
            val pos = recoverQueue.poll() ?: continue
            recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    /**
     * Fraction of the row width at which a swipe counts: for a width of 100 and a margin of 20,
     * 50/120 gives about 0.42.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float =
        (underlayView.width * 0.5f) / (underlayView.width + marginBetween)
    /**
     * A fling counts as a swipe at a tenth of the default minimum speed.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = defaultValue * 0.1f
    /**
     * The velocity cap is five times the default.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = defaultValue * 5.0f
}
