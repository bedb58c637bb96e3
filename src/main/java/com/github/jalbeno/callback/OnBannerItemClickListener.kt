/*
 * Declares the callback a banner uses to report a tap on an item by its position.
 */
package com.github.jalbeno.callback

interface OnBannerItemClickListener {

    fun onBannerItemClick(bannerPosition: Int)

}
