/*
 * Changes how long the banner's page turns take by swapping in a layout manager whose smooth
 * scrolls last a set time. inject builds it from the RecyclerView's current layout manager and
 * installs it on the RecyclerView. It then uses reflection to write the same instance into
 * ViewPager2's own layout manager field and into the layout manager fields of its page transformer
 * and scroll event helpers, so all of them read one object. After that, each
 * smoothScrollToPosition call runs a scroller whose deceleration time is the banner's
 * autoScrollDuration. inject needs the banner's viewPager and recyclerView to exist already.
 */
package com.github.jalbeno.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.jalbeno.Banner

/**
 * 自动轮播时，平滑滚动过程中，修改[ViewPager2]的翻页时间
 */
class ScrollSpeedLayoutManager(
    private val banner: Banner,
    originLayoutManager: LinearLayoutManager
) : LinearLayoutManager(
    banner.context,
    originLayoutManager.orientation, false
) {

    companion object {

        fun inject(banner: Banner) {
            // Durations under 500 ms keep the stock layout manager, because inject returns before
            // changing anything.
            if (banner.autoScrollDuration < 500L) return
            try {
                val viewPager2: ViewPager2 = banner.viewPager
                val recyclerView: RecyclerView = banner.recyclerView
                // The new manager copies the old one's orientation but always uses reverseLayout
                // false.
                val scrollSpeedLayoutManager =
                    ScrollSpeedLayoutManager(banner, recyclerView.layoutManager as LinearLayoutManager)
                recyclerView.layoutManager = scrollSpeedLayoutManager
                //获取ViewPager2中mLayoutManager
                val viewPager2LayoutManagerField =
                    ViewPager2::class.java.getDeclaredField("mLayoutManager")
                viewPager2LayoutManagerField.isAccessible = true
                // ViewPager2 keeps its own reference to the layout manager; without this write,
                // its paging code would still read the old manager.
                viewPager2LayoutManagerField.set(viewPager2, scrollSpeedLayoutManager)
                //获取ViewPager2中mPageTransformerAdapter内部的mLayoutManager
                val viewPager2PageTransformerAdapterField =
                    ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
                viewPager2PageTransformerAdapterField.isAccessible = true
                val mPageTransformerAdapter: Any? =
                    viewPager2PageTransformerAdapterField.get(viewPager2)
                // A null helper is skipped, and the other fields are still replaced.
                if (mPageTransformerAdapter != null) {
                    val pageTransformerAdapterLayoutManagerField =
                        mPageTransformerAdapter.javaClass.getDeclaredField("mLayoutManager")
                    pageTransformerAdapterLayoutManagerField.isAccessible = true
                    pageTransformerAdapterLayoutManagerField.set(
                        mPageTransformerAdapter,
                        scrollSpeedLayoutManager
                    )
                }
                //获取ViewPager2中mScrollEventAdapter内部的mLayoutManager
                val viewPager2ScrollEventAdapterField =
                    ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
                viewPager2ScrollEventAdapterField.isAccessible = true
                val mScrollEventAdapter = viewPager2ScrollEventAdapterField.get(viewPager2)
                if (mScrollEventAdapter != null) {
                    val scrollEventAdapterLayoutManagerField =
                        mScrollEventAdapter.javaClass.getDeclaredField("mLayoutManager")
                    scrollEventAdapterLayoutManagerField.isAccessible = true
                    scrollEventAdapterLayoutManagerField.set(
                        mScrollEventAdapter,
                        scrollSpeedLayoutManager
                    )
                }
            } catch (e: Exception) {
                // A missing field or access error is only logged. Steps done before it, such as
                // the RecyclerView swap, stay in effect.
                e.printStackTrace()
            }
        }

    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Only the deceleration time is overridden. For an 800 ms autoScrollDuration, that phase
        // lasts 800 ms whatever the distance dx.
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateTimeForDeceleration(dx: Int): Int {
                return banner.autoScrollDuration.toInt()
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
