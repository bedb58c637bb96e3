/*
 * Implements IRouter by swapping fragments in a single container through the given
 * FragmentManager. The flow runs from store selection to the supplier list, the goods list and
 * then the order screen. Each step is a replace that normally pushes a back-stack entry named
 * after the fragment's TAG. goBackFromOrderFragment relies on those names to pop back.
 */
package ru.privitro.wrs.goodsordering.router

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.privitro.wrs.goodsordering.R
import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier
import ru.privitro.wrs.goodsordering.ui.goodList.GoodsListFragment
import ru.privitro.wrs.goodsordering.ui.order.OrderFragment
import ru.privitro.wrs.goodsordering.ui.supplier.SupplierListFragment
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment

class Router(
    private val fragmentManager: FragmentManager,
    @param:IdRes private val container: Int = R.id.container
) : IRouter {

    /**
     * The tag doubles as the back-stack entry name, which lets popBackStack find an entry by TAG
     * later.
     */
    private fun replaceFragment(fragment: Fragment, tag: String? = null, addToBackStack: Boolean = true) {
        val transaction = fragmentManager
            .beginTransaction()
            .replace(container, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    override fun setInitialFragment(title: String, firstInitCallback: () -> Unit) {
        // Nothing happens if the container already holds a fragment, for example one restored by
        // the FragmentManager. In that case the callback does not run either.
        if (fragmentManager.findFragmentById(container) == null) {
            firstInitCallback()
            fragmentManager
                .beginTransaction()
                .add(container, SelectStoreFragment.newInstance(title), SelectStoreFragment.TAG)
                .commit()
        }
    }

    override fun goToSupplierListFromSap(sap: String, isFirstInit: Boolean) {
        // On first init no entry is pushed, so pressing back from the supplier list does not
        // return to store selection.
        replaceFragment(SupplierListFragment.newInstance(sap), SupplierListFragment.TAG, !isFirstInit)
    }

    override fun goToGoodsListFromSupplier(
        sap: String,
        supplier: Supplier,
        isFirstInit: Boolean
    ) {
        // With one entry and isFirstInit true, that entry is popped and the goods list is pushed.
        // With zero entries and isFirstInit true, nothing is popped or pushed. Without
        // isFirstInit, the goods list is always pushed.
        val waitingInit = fragmentManager.backStackEntryCount > 0

        if (waitingInit && isFirstInit) {
            fragmentManager.popBackStack()
        }

        replaceFragment(
            GoodsListFragment.newInstance(sap, supplier),
            GoodsListFragment.TAG,
            (waitingInit || !isFirstInit)
        )
    }

    override fun goToOrderFromGoods(
        sap: String,
        supplier: Supplier
    ) {
        replaceFragment(
            OrderFragment.newInstance(sap, supplier),
            OrderFragment.TAG
        )
    }

    override fun goBackFromOrderFragment(onBackPressCallback: () -> Unit) {
        // The supplier list is refreshed before the pop so it shows current data when it
        // reappears.
        if (fragmentManager.backStackEntryCount > 1) {
            (fragmentManager.findFragmentByTag(SupplierListFragment.TAG) as? SupplierListFragment)?.updateData()
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the goods-list entry and
            // everything above it are popped.
            fragmentManager.popBackStack(GoodsListFragment.TAG, 1)
            onBackPressCallback()
        } else {
            // With one entry or none, only the top entry is popped.
            fragmentManager.popBackStack()
            onBackPressCallback()
        }
    }
}
