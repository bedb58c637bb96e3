/*
 * Stand-in for the missing Banner view of the "jalbeno" banner library (com.github.jalbeno; its
 * adapter/, callback/, ext/ and indicator/ sources are vendored in src/main/java, but Banner, the
 * indicators' BaseIndicator and themeColor are not, and the library is served by no registry):
 * only the members the app (GroupedCheckListFragment, FragmentGroupChecklistBinding) and the
 * vendored ScrollSpeedLayoutManager use.
 *
 * A real pager: a FrameLayout holding a ViewPager2 that shows the adapter's pages, and forwards
 * its page events to the registered OnBannerPageChangeCallbacks (positions are the ViewPager2
 * positions). It does not scroll by itself: the app drives it through viewPager.currentItem.
 */
package com.github.jalbeno

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.jalbeno.callback.OnBannerPageChangeCallback

class Banner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The pager showing the banners. */
    val viewPager: ViewPager2 = ViewPager2(context)

    /** The RecyclerView inside the pager. */
    val recyclerView: RecyclerView
        get() = viewPager.getChildAt(0) as RecyclerView

    /**
     * Duration in ms of an automatic page change. This banner does not change pages by itself,
     * so it is 0, and ScrollSpeedLayoutManager keeps ViewPager2's own scroll speed.
     */
    val autoScrollDuration: Long = 0L

    /** The adapter of the pages, or null before setAdapter. */
    val adapter: RecyclerView.Adapter<*>?
        get() = viewPager.adapter

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the adapter's items as pages. */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        viewPager.adapter = adapter
    }

    /** Adds a listener for page scrolls, selections and scroll-state changes. */
    fun registerBannerPageCallback(callback: OnBannerPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                callback.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                callback.onPageScrollStateChanged(state)
            }
        })
    }
}
