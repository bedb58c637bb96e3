/*
 * Shows a swipeable pager of photo hints for one question and checklist, with a page counter in
 * the host activity's title. getInstance packs position, ids and the hint list into arguments.
 * onCreateView builds the presenter from saved state or those arguments, then init sets the title,
 * adapter and current page. Page changes write the index back into the presenter so it survives
 * state saving, and ProgressEvents from the bus reach the adapter only between onResume and
 * onPause. Taps travel from the presenter back through onTap to toggle the activity's toolbar.
 */
package ru.privitro.wrs.ui.category.question.photoHints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import de.greenrobot.event.EventBus

import kotlin.jvm.JvmStatic

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.event.ProgressEvent

class PhotoHintsFragment : Fragment(), PhotoHintsView {

    private lateinit var presenter: PhotoHintsPresenter
    private lateinit var pager: ViewPager
    private var adapter: PhotoPagerAdapter? = null

    companion object {

        const val TAG = "PHOTO_HINT_FRAGMENT"

        @JvmStatic
        fun getInstance(position: Int, questionId: Long, checklistId: Long, data: List<PhotoHint>): Fragment {
            val fragment = PhotoHintsFragment()
            val bundle = Bundle()
            bundle.putInt(PhotoHintsView.POSITION, position)
            bundle.putLong(PhotoHintsView.QUESTION_ID, questionId)
            bundle.putLong(PhotoHintsView.CHECKLIST_ID, checklistId)
            // The list is stored as a serializable ArrayList under DATA, the same key the
            // presenter reads it back from.
            bundle.putSerializable(PhotoHintsView.DATA, data as ArrayList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.pager_layout, container, false)
        pager = rootView as ViewPager
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeping the index in the presenter's model means onSaveInstanceState stores the
                // page the user is on, not the one from the arguments. The title is one-based:
                // page 0 of 5 hints is passed as 1 and 5.
                presenter.position = position
                (activity as PhotoPagerActivity).title = getString(R.string.fpa_number_of, presenter.position+1, presenter.data.size)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The listener above reads presenter only when a page changes, but init reads it right
        // away, so the presenter must be created before init is called.
        presenter = PhotoHintsPresenter(savedInstanceState, arguments, this)
        init()
        return pager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so the provider is dropped with the view; it adds
        // no items and handles only the home button.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                android.R.id.home -> {
                    activity?.finish()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // The bus delivers ProgressEvents to onEvent only while this fragment is registered, so
        // progress sent while paused is not shown.
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter.onSavedInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
        super.onDestroyView()
    }

    private fun init() {
        (activity as PhotoPagerActivity).title = getString(R.string.fpa_number_of, presenter.position+1, presenter.data.size)
        adapter = PhotoPagerAdapter(presenter.data, presenter, pager)
        pager.adapter = adapter
        // Position comes from saved state when there is any, so this restores the page the user
        // was on after recreation.
        pager.currentItem = presenter.position
    }

    fun onEvent(event: ProgressEvent) {
        // adapter is null until init runs; the safe call skips events that arrive before then.
        adapter?.setProgress(event.progress, event.identifier)
    }

    override fun onTap() {
        (activity as PhotoPagerActivity).hideOrShowToolbar()
    }
}
