/*
 * Hosts the inventory flow by setting ip_navigation_graph on the NavController found from this
 * fragment. newInstance stores the shop id, response id and closed-task flag in the fragment
 * arguments. onViewCreated reads them lazily and packs them into InventoryListFragmentArgs as the
 * graph's start arguments. Back presses and the toolbar home item go through that graph first, and
 * leave this fragment only when the graph cannot navigate up further.
 */
package ru.privitro.wrs.inventory.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlin.jvm.JvmField
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.databinding.IpFragmentInventoryBinding
import ru.privitro.wrs.inventory.ui.inventoryList.InventoryListFragmentArgs

class InventoryFragment : Fragment() {
  /**
   * requireNotNull throws if the fragment was created without an arguments bundle; a bundle
   * lacking the key yields -1.
   */
  private val shopId: Long by lazy {
    requireNotNull(arguments) { "Use newInstance() fun!" }.getLong(ARG_SHOP_ID, -1L)
  }

  private val responseId: Long by lazy {
    requireNotNull(arguments) { "Use newInstance() fun!" }.getLong(ARG_RESPONSE_ID, -1L)
  }

  private val isClosedTask: Boolean by lazy {
    requireNotNull(arguments) { "Use newInstance() fun!" }.getBoolean(ARG_IS_CLOSED_TASK, false)
  }

  /**
   * When navigateUp returns false at the graph's start, the callback disables itself before
   * re-dispatching. Otherwise the dispatcher would call this same callback again instead of the
   * next handler or the activity default.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      if (!findNavController().navigateUp()) {
        isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = IpFragmentInventoryBinding.inflate(inflater, container, false).root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tying the provider to viewLifecycleOwner removes it when this view is destroyed. The home
    // item is forwarded to the dispatcher, so it follows the same path as a system back press.
    requireActivity().addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // do nothing
      }

      override fun onMenuItemSelected(menuItem: MenuItem) =
        when (menuItem.itemId) {
          android.R.id.home -> {
            activity?.onBackPressedDispatcher?.onBackPressed()
            true
          }
          else -> false
        }
    }, viewLifecycleOwner)

    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

    val args = InventoryListFragmentArgs(
      shopId,
      responseId,
      isClosedTask,
    )
    // The graph is set on every view creation, with args becoming the start destination's
    // arguments.
    findNavController().setGraph(R.navigation.ip_navigation_graph, args.toBundle())
  }

  companion object {
    @JvmField
    val TAG: String? = InventoryFragment::class.simpleName

    private const val ARG_SHOP_ID = "ARG_SHOP_ID"
    private const val ARG_RESPONSE_ID = "ARG_RESPONSE_ID"
    private const val ARG_IS_CLOSED_TASK = "ARG_IS_CLOSED_TASK"

    @JvmStatic
    fun newInstance(shopId: Long, responseId: Long, isClosedTask: Boolean) =
      InventoryFragment().apply {
        // These keys are the private constants the lazy properties read, so only this factory
        // fills them correctly.
        arguments = bundleOf(
          ARG_SHOP_ID to shopId,
          ARG_RESPONSE_ID to responseId,
          ARG_IS_CLOSED_TASK to isClosedTask,
        )
      }
  }
}
