/*
 * Declares callbacks for page scrolls, page selection and scroll state changes, each reported with
 * banner positions.
 */
package com.github.jalbeno.callback

interface OnBannerPageChangeCallback {
    
    fun onPageScrolled(bannerPosition: Int, progress: Float, byStayTimeTask: Int)
    
    fun onPageSelected(bannerPosition: Int)
    
    fun onPageScrollStateChanged(state: Int)

}
