/*
 * Builds a two-page pager in which each page shows a list of photo paths under a label taken from
 * string resources. The constructor fills the page list once, with supervisor paths first and
 * director paths second. getItemCount, createFragment and getPhotoLabel all index into that same
 * list, so the tab title for position 0 or 1 matches the fragment created at that position.
 */
package ru.privitro.wrs.ui.history.historyGallery

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.fixprice.fpa.android.R

class HistoryPhotoPageAdapter(
    val fragment: Fragment,
    historyPhotosSupervisor: List<String>,
    historyPhotosDirector: List<String>
) : FragmentStateAdapter(fragment) {

    private class Page(val label: String, val paths: List<String>, val queuedPaths: List<String>?)

    private val photos = mutableListOf<Page>()

    init {
        makeLabelsForHistory(historyPhotosSupervisor, historyPhotosDirector)
    }

    fun getPhotoLabel(position: Int): String {
        return photos[position].label
    }

    private fun makeLabelsForHistory(
                                     supervisors: List<String>,
                                     directors: List<String>
    ) {
        // Clearing first keeps the list at exactly two pages, even if this method runs again.
        photos.clear()
        val supervisorPaths = supervisors.toMutableList()
        val directorPaths = directors.toMutableList()

        val supervisorLabel = fragment.getString(R.string.fpa_supervisors)
        photos.add(Page(supervisorLabel, supervisorPaths, null))

        val directorLabel = fragment.getString(R.string.fpa_sm)
        photos.add(Page(directorLabel, directorPaths, null))
    }

    override fun getItemCount(): Int = photos.size

    override fun createFragment(position: Int): Fragment {
        val page = photos[position]

        // Only the label and paths reach the fragment.
        return HistoryAttachmentFragment.getInstance(page.label, page.paths)
    }
}
