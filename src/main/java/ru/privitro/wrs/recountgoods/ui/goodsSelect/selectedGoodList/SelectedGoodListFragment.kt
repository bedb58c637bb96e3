/*
 * Shows the goods chosen so far, lets the user remove one or open the good-selection screen, and
 * takes back the good picked there. Clicks and navigation results go to the view model, which
 * passes them on to a shared object. The resulting list LiveData comes back here and is handed to
 * the adapter. The menu provider and every observer are tied to viewLifecycleOwner, so they are
 * dropped with the view and registered again on the next onViewCreated.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.selectedGoodList

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.databinding.RgFragmentSelectedGoodListBinding
import ru.privitro.wrs.recountgoods.domain.model.Good
import ru.privitro.wrs.recountgoods.ui.goodsSelect.selectedGoodList.adapter.SelectedGoodListAdapter
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.recountgoods.utils.getNavigationResultLiveData

class SelectedGoodListFragment : Fragment(R.layout.rg_fragment_selected_good_list) {

    private val binding by viewBinding(RgFragmentSelectedGoodListBinding::bind)

    private val viewModel: SelectedGoodListViewModel by viewModel()

    /**
     * Row remove clicks go to the view model. The lambda reads viewModel only when it is invoked,
     * so building the adapter in a field initializer does not need the fragment to be attached
     * yet.
     */
    private val adapter = SelectedGoodListAdapter { good ->
        viewModel.removeGood(good)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Настройка тулбара
        requireActivity().addMenuProvider(object : MenuProvider {
            // Nothing is inflated; this provider exists only to catch the Up (home) item.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Up is routed through the back dispatcher so it acts like system Back,
                    // including any registered callbacks, and returning true marks the item as
                    // consumed.
                    android.R.id.home -> {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        true
                    }
                    else -> {
                        // Other items stay unhandled so other menu providers can take them.
                        false
                    }
                }
            }
        }, viewLifecycleOwner)
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle =
            getString(R.string.recount_goods_select)

        binding.rvGoods.adapter = adapter
        binding.fabAddGood.setOnClickListener {
            viewModel.openGoodSelectScreen()
        }

        // Результат выбора товара
        getNavigationResultLiveData<Good>("ARG_SELECT_GOOD")?.observe(viewLifecycleOwner) {
            // A good returned by the selection screen under ARG_SELECT_GOOD is added through the
            // view model. The safe call above skips observing when no result LiveData is returned.
            viewModel.selectGood(it)
        }

        viewModel.selectedGoods.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list) {
                // Setting visibility in the submitList commit callback means the empty message
                // changes only after the adapter has applied the new list, not while the diff is
                // still pending.
                binding.tvEmptyMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        // The FAB does not navigate directly. It raises an event in the view model, and navigation
        // happens here with the action built from all default arguments.
        viewModel.openGoodSelectScreenEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(
                SelectedGoodListFragmentDirections.actionSelectedGoodListFragmentToGoodSelectFragment()
            )
        })
    }
}
