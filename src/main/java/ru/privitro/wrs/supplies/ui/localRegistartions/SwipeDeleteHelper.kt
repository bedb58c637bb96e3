/*
 * Adds swipe-left-to-reveal-delete behaviour to a RecyclerView. A swiped item slides left only by
 * the underlay width plus margin, and a delete view is drawn in the exposed space. onChildDraw
 * stores the drawn delete rectangle in clickRegion, and onSwiped stores the item in swipedPos. The
 * touch listener then sends touches on that row to a GestureDetector that calls onDeleteItemClick,
 * while touches on other rows queue the item so recoverSwipedItem redraws it back in place. attach
 * must run first, because recyclerView throws while detached.
 */
package ru.privitro.wrs.supplies.ui.localRegistartions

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
import ru.privitro.wrs.supplies.R

/**
 * Passing ACTION_STATE_IDLE as drag directions disables dragging, and swiping is allowed only to
 * the left.
 */
internal class SwipeDeleteHelper(
    context: Context,
    private val onDeleteItemClick: (position: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.ACTION_STATE_IDLE,
    ItemTouchHelper.LEFT
) {

    private var gestureDetector: GestureDetector
    /**
     * -1 means no item is currently held open.
     */
    private var swipedPos: Int = -1
    private var clickRegion: RectF? = null

    private val underlayView: View
    private val marginBetween: Float
    /**
     * Duplicate positions are rejected, so each queued position is redrawn at most once per drain.
     */
    private val recoverQueue: Queue<Int> = object : LinkedList<Int>() {
        override fun add(element: Int): Boolean {
            if (contains(element)) return false
            return super.add(element)
        }
    }

    private val recyclerView: RecyclerView
        get() = _recyclerView ?: error("RecyclerView was detached from Helper!")

    private var _recyclerView: RecyclerView? = null

    private val itemTouchHelper = ItemTouchHelper(this)

    private val itemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (swipedPos < 0) return false
            if (clickRegion == null) return false
            val vh = rv.findViewHolderForAdapterPosition(swipedPos) ?: return false
            val itemRect = Rect()
            vh.itemView.getGlobalVisibleRect(itemRect)
            if (e.action == MotionEvent.ACTION_DOWN
                || e.action == MotionEvent.ACTION_UP
                || e.action == MotionEvent.ACTION_MOVE
            ) {
                // Row membership is checked with raw screen Y against the item's global visible
                // rect, and a touch on any other row closes the open item.
                if (itemRect.top < e.rawY && itemRect.bottom > e.rawY) {
                    if (itemRect.right < clickRegion!!.left) {
                        return gestureDetector.onTouchEvent(e)
                    }
                } else {
                    recoverQueue.add(swipedPos)
                    swipedPos = -1
                    clickRegion = null
                    recoverSwipedItem()
                }
            }
            // Returning false leaves the event with RecyclerView and ItemTouchHelper, so swiping
            // keeps working after a tap is handled.
            return false
        }
    }

    init {
        val view = View.inflate(context, R.layout.sup_view_delete_underlay, null)
        val width = context.resources.getDimension(R.dimen.sup_delete_item_width_height).toInt()
        view.apply {
            // Measuring and laying out at a fixed square size lets this view, which is never added
            // to a hierarchy, be drawn straight onto the item canvas.
            measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            )
            layout(0, 0, width, width)
        }

        underlayView = view
        marginBetween = context.resources.getDimension(R.dimen.sup_delete_item_margin)

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // The event is in RecyclerView coordinates, the same space as clickRegion, which
                // is built from child view bounds.
                if (swipedPos > -1 && clickRegion?.contains(e.x, e.y) == true) {
                    onDeleteItemClick.invoke(swipedPos)
                    return true
                }
                return false
            }
        })
    }

    fun attach(recyclerView: RecyclerView) {
        _recyclerView = recyclerView
        recyclerView.addOnItemTouchListener(itemTouchListener)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    fun detach() {
        recyclerView.removeOnItemTouchListener(itemTouchListener)
        itemTouchHelper.attachToRecyclerView(null)
        _recyclerView = null
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        // Swiping a different item queues the previous one so it snaps back before the new one is
        // recorded.
        if (swipedPos != pos) recoverQueue.add(swipedPos)
        swipedPos = pos
        recoverSwipedItem()
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.adapterPosition
        val view = viewHolder.itemView
        // The finger offset is scaled so the item never moves past the underlay. For example, with
        // underlay 100, margin 20, item width 600 and dX -600, translationX is -120.
        val translationX = (underlayView.width + marginBetween) * dX / view.width

        // A negative adapter position (no position, for example while the item is being removed)
        // clears swipedPos and skips drawing.
        if (pos < 0) {
            swipedPos = pos
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            // draw the delete underlay at the right edge of the item, vertically centered
            val left = view.right.toFloat() - underlayView.width
            // Centres the underlay vertically. For example, with item top 200, bottom 320 and
            // underlay height 80, top is 200 + (120 - 80) / 2 = 220.
            val top =
                viewHolder.itemView.top.toFloat() + (viewHolder.itemView.bottom - viewHolder.itemView.top - underlayView.height) / 2
            clickRegion = RectF(
                left,
                top,
                view.right.toFloat(),
                top + underlayView.height
            )
            c.save()
            c.translate(
                left,
                top
            )
            underlayView.draw(c)
            c.restore()
        }
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            translationX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    @Synchronized
    private fun recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            val pos = recoverQueue.poll() ?: continue
            // notifyItemChanged rebinds the item, which resets its translation and closes it.
            recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    /**
     * This is the fraction of item width the finger must travel. With underlay 100 and margin 20
     * it is 0.5 × 100 / 120 ≈ 0.42.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) =
        0.5f * underlayView.width / (underlayView.width + marginBetween)
    /**
     * A tenth of the default escape velocity lets slower flings finish the swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float) = 0.1f * defaultValue
    override fun getSwipeVelocityThreshold(defaultValue: Float) = 5.0f * defaultValue
}
