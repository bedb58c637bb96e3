/*
 * Builds ViewPager pages that each show one photo hint. A page loads the hint from its local file
 * when one is recorded and otherwise asks the presenter to fetch it first. Each page's progress
 * bar is tagged with the hint URL and paired with a pulsing alpha animator stored under the same
 * URL, so setProgress can find both from that id alone. retry drives the fetch: it shows the bar,
 * starts the pulse and subscribes to the presenter's loadPhoto, then switches to the photo on
 * success or to the retry view on failure.
 */
package ru.privitro.wrs.ui.category.question.photoHints

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import coil.Coil
import coil.request.ImageRequest
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.ui.view.ZoomageView
import java.io.File

class PhotoPagerAdapter(val data: List<PhotoHint>,
                        val photoHintsPresenter: PhotoHintsPresenter,
                        val pager: ViewPager) : PagerAdapter() {
    /**
     * Keyed by hint URL. A page instantiated again for the same URL replaces its entry with a new
     * animator.
     */
    val animators = HashMap<String, ObjectAnimator>()
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.progress_image_layout, container, false)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressHint)!!
        val url = data[position].url
        // setProgress later finds this bar through pager.findViewWithTag using this tag.
        progressBar.tag = url
        initAnimator(progressBar, url)
        val imageView = view.findViewById<ZoomageView>(R.id.photoHintView)!!
        imageView.setOnTapListener(photoHintsPresenter)
        val errorView = view.findViewById<LinearLayout>(R.id.retryView)!!
        val btnRetry = errorView.findViewById<Button>(R.id.retryBtn)!!
        btnRetry.setOnClickListener {
            retry(imageView, progressBar, errorView, position)
        }
        initView(imageView, progressBar, errorView, position)
        container.addView(view)
        return view
    }

    private fun initAnimator(progressView: ProgressBar, url: String) {
        // Fades alpha 0 to 1 in 800 ms, then back, without end, so one full pulse lasts 1600 ms.
        // It is only started in retry.
        animators[url] = ObjectAnimator
                .ofFloat(progressView, "alpha", 0.0f, 1.0f)
                .apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 800
                }
    }

    private fun initView(imageView: ImageView, progressView: ProgressBar, errorView: View, position: Int) {
        val uri = data[position].localUrl
        // A null or empty localUrl means there is no file yet, so the photo is fetched through
        // retry.
        if (!uri.isNullOrEmpty()) {
            showPhoto(progressView, imageView, position)
        } else {
            retry(imageView, progressView, errorView, position)
        }
    }

    private fun showPhoto(progressView: ProgressBar, imageView: ImageView, position: Int) {
        progressView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        // Coil loads the file asynchronously into the view with a crossfade. The progress bar is
        // already hidden at that point.
        val uri = Uri.fromFile(File(data[position].localUrl))
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
                .data(uri)
                .target(imageView)
                .apply {
                    crossfade(true)
                }
                .build()

        imageLoader.enqueue(request)
    }

    private fun retry(imageView: ImageView, progressView: ProgressBar, errorView: View, position: Int) {
        errorView.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        progressView.progress = 0
        val animator = animators[data[position].url]
        // The isStarted check keeps a pulse that is already running from restarting, for example
        // on a second tap of the retry button.
        if (animator != null && !animator.isStarted) {
            animator.start()
        }
        photoHintsPresenter.apply {
            loadPhoto(position)
                    .subscribe({
                        showPhoto(progressView, imageView, position)
                    }, {
                        // On failure the bar is hidden, the retry view is shown and the pulse is
                        // stopped. Tapping retryBtn then runs retry again for the same position.
                        progressView.visibility = View.GONE
                        errorView.visibility = View.VISIBLE
                        this@PhotoPagerAdapter.animators[this@PhotoPagerAdapter.data[position].url]?.let { it.cancel() }
                    }).apply {
                        // The subscription is handed to the presenter rather than kept by the
                        // adapter.
                        addToDisposables(this)
                    }
        }
    }

    /**
     * instantiateItem returns the page view itself as its key, so a plain equality check matches a
     * page to its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = data.size
    fun setProgress(progress: Int, id: String) {
        // Real progress replaces the pulse. The animator is cancelled first, and then the bar
        // tagged with id is updated, but only if it is currently attached to the pager.
        animators[id]?.let { it.cancel() }
        val progressView = pager.findViewWithTag<ProgressBar>(id)
        progressView?.let { progressView.progress = progress }
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged. The pages therefore always reflect the current data.
        return POSITION_NONE
    }
}
