/*
 * Hosts one IssueListFragment per IssueType in a ViewPager2, with a tab titled from each type and
 * a button that routes to portal selection. IssueType.entries sets both the page count and the
 * page order, so the adapter, the tab titles and the refresh lookup all share the same index. The
 * companion's refreshList finds the pager under TAG in a given FragmentManager and asks the page
 * for one type to reload. Nothing happens if the pager was not added under TAG.
 */
package ru.privitro.wrs.support.ui.issues

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import ru.privitro.wrs.core.review.OpenReviewListener
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.FragmentIssuePagerBinding
import ru.privitro.wrs.support.domain.common.IssueType
import ru.privitro.wrs.support.ui.common.BaseFragment

@StabilityInferred(parameters = 0)
class IssuePagerFragment : BaseFragment(R.layout.fragment_issue_pager) {

    private val binding by viewBinding(FragmentIssuePagerBinding::bind)

    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar

    override fun getToolbarTitle(): String = getString(R.string.support_support)

    private lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnAddIssue.setOnClickListener {
            router.goToSelectPortalFragment()
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return IssueType.entries.size
            }

            override fun createFragment(position: Int): Fragment {
                val issueType = IssueType.entries[position]
                return IssueListFragment.newInstance(issueType)
            }
        }
        // Attaches tabs from TabLayout to ViewPager2 and listens its pages scroll state
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(IssueType.entries[position].title)
        }
        tabLayoutMediator.attach()
    }

    override fun onDestroyView() {
        // Detaching before the view is destroyed stops the mediator from listening to the pager
        // and tabs of the old view.
        tabLayoutMediator.detach()
        super.onDestroyView()
    }

    private fun refreshOpenedList(issueType: IssueType) {
        // FragmentStateAdapter tags each page fragment with "f" followed by its item id, which by
        // default is the position, so the ordinal locates that type's page. A page that has not
        // been created yet yields null, and nothing is refreshed.
        val fragmentTag = "f" + issueType.ordinal
        (childFragmentManager.findFragmentByTag(fragmentTag) as? IssueListFragment)?.refreshList()
    }

    fun openReview() {
        (requireActivity() as OpenReviewListener).openReviewDialog()
    }

    companion object {
        val TAG = IssuePagerFragment::class.java.simpleName

        fun newInstance(): IssuePagerFragment {
            return IssuePagerFragment()
        }

        fun refreshList(fm: FragmentManager, type: IssueType) {
            (fm.findFragmentByTag(TAG) as? IssuePagerFragment)?.refreshOpenedList(type)
        }
    }
}
