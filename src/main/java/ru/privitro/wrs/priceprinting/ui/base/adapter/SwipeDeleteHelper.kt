/*
 * Adds swipe-left-to-reveal-delete behaviour to a RecyclerView. ItemTouchHelper runs the swipe,
 * but the row slides only as far as a small delete view plus a margin. That view is drawn in the
 * uncovered space, and its bounds become the tap region. A touch listener sends taps on the open
 * row to a gesture detector, which reports the position through onSwipeDelete. A touch on any
 * other row queues the open position to be redrawn closed. Call attach before use; the
 * recyclerView getter throws after detach.
 */
package ru.privitro.wrs.priceprinting.ui.base.adapter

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
import ru.privitro.wrs.priceprinting.R

/**
 * Drag is disabled, since no drag directions are passed, and only left swipes are handled.
 */
class SwipeDeleteHelper(
        context: Context,
        private val onSwipeDelete: (position: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val underlayView: View
    private var _recyclerView: RecyclerView? = null
    /**
     * -1 means no row is open; onChildDraw may also store a negative holder position here.
     */
    private var swipedPos = -1
    /**
     * Set during onChildDraw from the open row's bounds, so it is null until a left swipe has
     * drawn the underlay.
     */
    private var clickRegion: RectF? = null
    private val marginBetween: Float
    // Positions of items waiting to be redrawn unswiped; a position is queued only once
    private val recoverQueue = object : LinkedList<Int>() {
        override fun add(element: Int): Boolean {
            if (contains(element)) return false
            return super.add(element)
        }
    }
    private var gestureDetector: GestureDetector
    private val itemTouchListener: RecyclerView.SimpleOnItemTouchListener
    private val itemTouchHelper: ItemTouchHelper

    private val recyclerView: RecyclerView
        get() = _recyclerView ?: throw IllegalStateException("RecyclerView was detached from Helper!")

    init {
        // The view has no parent, so it is measured and laid out by hand as a square; without this
        // its width is 0, nothing is drawn and the threshold maths breaks.
        val view = View.inflate(context, R.layout.view_pp_undelay_delete, null)
        val wh = context.resources.getDimension(R.dimen.pp_delete_item_width_height).toInt()
        view.measure(
                View.MeasureSpec.makeMeasureSpec(wh, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(wh, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, wh, wh)
        underlayView = view
        marginBetween = context.resources.getDimension(R.dimen.pp_delete_item_margin)

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (swipedPos > -1 && clickRegion?.contains(e.x, e.y) == true) {
                    onSwipeDelete(swipedPos)
                    return true
                }
                return false
            }
        })
        itemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // There is nothing to intercept until a row is open and its tap region has been
                // drawn.
                if (swipedPos < 0) return false
                val clickRegion = clickRegion ?: return false
                // Returns false if the open row has no bound holder.
                val clickView = rv.findViewHolderForAdapterPosition(swipedPos)?.itemView ?: return false
                val rect = Rect()
                clickView.getGlobalVisibleRect(rect)
                when {
                    e.action == MotionEvent.ACTION_DOWN
                            || e.action == MotionEvent.ACTION_UP
                            || e.action == MotionEvent.ACTION_MOVE -> {
                        // A touch inside the open row's vertical span is sent to the detector only
                        // once the row's visible right edge lies left of the region. A touch
                        // anywhere else closes the row.
                        if (rect.top < e.rawY && rect.bottom > e.rawY) {
                            if (rect.right < clickRegion.left) {
                                return gestureDetector.onTouchEvent(e)
                            }
                        } else {
                            recoverQueue.add(swipedPos)
                            this@SwipeDeleteHelper.clickRegion = null
                            swipedPos = -1
                            recoverSwipedItem()
                        }
                    }
                }
                // Returning false lets ItemTouchHelper and the RecyclerView keep getting the
                // event.
                return false
            }
        }
        itemTouchHelper = ItemTouchHelper(this)
    }

    fun attach(recyclerView: RecyclerView) {
        _recyclerView = recyclerView.apply { addOnItemTouchListener(itemTouchListener) }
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
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val adapterPosition = viewHolder.adapterPosition
        // Swiping another row closes the previously open one.
        if (swipedPos != adapterPosition)
            recoverQueue.add(swipedPos)
        swipedPos = adapterPosition
        recoverSwipedItem()
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int,
                             isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        // Scales the swipe offset so the item slides by the underlay width plus margin
        val viewLeft = (underlayView.width + marginBetween) * dX / viewHolder.itemView.width
        // A negative position disables interception until the next swipe.
        if (position < 0) {
            swipedPos = position
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val left = viewHolder.itemView.right - underlayView.width.toFloat()
            // This centres the underlay vertically. For a row spanning 200 to 320 with an underlay
            // 80 high, top is 220 and bottom is 300.
            val top = (viewHolder.itemView.top + (viewHolder.itemView.bottom - viewHolder.itemView.top - underlayView.height) / 2).toFloat()
            val bottom = underlayView.height + top
            val right = viewHolder.itemView.right.toFloat()
            clickRegion = RectF(left, top, right, bottom)
            // save and restore keep the translate confined to the underlay drawing.
            c.save()
            c.translate(left, top)
            underlayView.draw(c)
            c.restore()
        }
        // The scaled offset replaces dX, so the row stops beside the underlay.
        super.onChildDraw(c, recyclerView, viewHolder, viewLeft, dY, actionState, isCurrentlyActive)
    }

    @Synchronized
    private fun recoverSwipedItem() {
        // Each queued position is rebound; the overridden add already dropped duplicates.
        while (recoverQueue.isNotEmpty()) {
            val removedPosition = recoverQueue.poll() ?: continue
            recyclerView.adapter?.notifyItemChanged(removedPosition)
        }
    }

    /**
     * This is a fraction of the raw row width. With 100 and 20 it is about 0.417, so the row
     * counts as swiped once it has revealed 50, half the underlay.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float =
            0.5f * underlayView.width / (underlayView.width + marginBetween)

    /**
     * Scaled to a tenth of the default, so a slower fling still completes a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float) = defaultValue * 0.1f

    override fun getSwipeVelocityThreshold(defaultValue: Float) = defaultValue * 5.0f

}
