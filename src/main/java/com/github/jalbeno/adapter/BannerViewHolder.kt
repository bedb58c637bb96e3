/*
 * Provides a ViewHolder that caches child view lookups by id and offers chainable setters for
 * images, background and click listeners. Each setter finds its view through getView and does
 * nothing when the id is not found. Each setter returns the holder, so calls can be chained.
 */
package com.github.jalbeno.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	/**
	 * Maps view id to child view, so a found view is looked up with findViewById only once per
	 * holder.
	 */
	private val mViews: SparseArray<View> = SparseArray()

	companion object {
		// Inflates with attachToRoot false because RecyclerView attaches the item view itself.
		fun get(parent: ViewGroup, layoutId: Int): BannerViewHolder {
			val itemView: View = LayoutInflater.from(parent.context)
				.inflate(layoutId, parent, false)
			return BannerViewHolder(itemView)
		}
	}


	/**
	 * A missing id stores null, and SparseArray.get returns null for it, so that id is searched
	 * again on each call. The cast to T is unchecked, so a wrong type fails with
	 * ClassCastException where the caller uses the result.
	 */
	fun <T : View> getView(@IdRes id: Int): T? {
		var view: View? = mViews.get(id)
		if (view == null) {
			view = itemView.findViewById(id)
			mViews.put(id, view)
		}
		return view as T?
	}


	fun setImageResource(@IdRes viewId: Int, @DrawableRes resId: Int): BannerViewHolder {
		getView<ImageView>(viewId)?.let {
			it.setImageResource(resId)
		}
		return this
	}

	fun setImageBitmap(@IdRes viewId: Int, bitmap: Bitmap): BannerViewHolder {
		getView<ImageView>(viewId)?.let {
			it.setImageBitmap(bitmap)
		}
		return this
	}

	fun setImageDrawable(@IdRes viewId: Int, drawable: Drawable): BannerViewHolder {
		getView<ImageView>(viewId)?.let {
			it.setImageDrawable(drawable)
		}
		return this
	}

	/**
	 * Uses a zero-length AlphaAnimation with fillAfter so the image keeps that level.
	 * AlphaAnimation reads the value as a fraction, so 0 makes the image transparent and 1 opaque.
	 */
	fun setImageAlpha(@IdRes viewId: Int, alpha: Int): BannerViewHolder {
		getView<ImageView>(viewId)?.let {
			val alphaAnimation: Animation =
				AlphaAnimation(alpha.toFloat(), alpha.toFloat())
			alphaAnimation.duration = 0
			alphaAnimation.fillAfter = true
			it.startAnimation(alphaAnimation)
		}
		return this
	}

	fun setBackgroundColor(@IdRes viewId: Int, @ColorInt color: Int): BannerViewHolder {
		val view: View? = getView(viewId)
		view?.setBackgroundColor(color)
		return this
	}

	fun setOnClickListener(@IdRes viewId: Int, onClickListener: View.OnClickListener): BannerViewHolder {
		val view: View? = getView(viewId)
		view?.setOnClickListener(onClickListener)
		return this
	}

	fun setOnLongClickListener(
		@IdRes viewId: Int,
		onLongClickListener: View.OnLongClickListener
	): BannerViewHolder {
		val view: View? = getView(viewId)
		view?.setOnLongClickListener(onLongClickListener)
		return this
	}
}
