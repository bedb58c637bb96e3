/*
 * Moves between the write-off screens by swapping fragments in one container through the given
 * FragmentManager. Forward moves go through replaceFragment, which replaces the current fragment
 * and records a back-stack entry named after the new fragment's tag, so back returns to the
 * previous screen. The list screen may skip that entry, and goBackToWritingOffList unwinds by the
 * scanner's entry name.
 */
package ru.privitro.wrs.writingoffgoods.router

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.ui.goodsInfo.GoodsInfoFragment
import ru.privitro.wrs.writingoffgoods.ui.inputCode.InputCodeFragment
import ru.privitro.wrs.writingoffgoods.ui.scanner.ScannerFragment
import ru.privitro.wrs.writingoffgoods.ui.searchGoods.SearchGoodsFragment
import ru.privitro.wrs.writingoffgoods.ui.writingOffList.WritingOffListFragment

class Router(
    private val fragmentManager: FragmentManager,
    @IdRes private val container: Int = R.id.container
) : IRouter {

    /**
     * commit schedules the transaction, so the change is applied on a later pass of the main
     * thread rather than immediately.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction()
            .replace(container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun setInitialFragment(title: String) {
        // Adds the store selection only when the container is empty, so a container that is
        // already filled, as after restoration, does not get a second fragment. There is no
        // back-stack entry, so back leaves this screen instead of showing an empty container.
        if (fragmentManager.findFragmentById(container) == null) {
            fragmentManager.beginTransaction()
                .add(
                    container,
                    SelectStoreFragment.newInstance(
                        title = title,
                        needUpdate = true,
                        internalToolbar = true
                    ),
                    SelectStoreFragment.TAG
                )
                .commit()
        }
    }

    override fun goToWritingOffList(sap: String, useCheckCode: Boolean) {
        fragmentManager.beginTransaction()
            .replace(
                container,
                WritingOffListFragment.newInstance(
                    serverTaskId = -1L,
                    manualTaskId = -1L,
                    sap = sap,
                    display = false
                ),
                WritingOffListFragment.TAG
            )
            .apply {
                // With useCheckCode the list replaces the current screen without a back-stack
                // entry, so back cannot return through this transaction to the replaced screen.
                if (!useCheckCode) {
                    addToBackStack(WritingOffListFragment.TAG)
                }
            }
            .commit()
    }

    override fun goToScanner(sap: String) {
        replaceFragment(
            fragment = ScannerFragment.newInstance(sap = sap),
            tag = ScannerFragment.TAG
        )
    }

    override fun goToInputCode(sap: String, allowEnterRegCode: Boolean) {
        // allowEnterRegCode is passed on as navigateBackToList.
        replaceFragment(
            fragment = InputCodeFragment.newInstance(
                sap = sap,
                navigateBackToList = allowEnterRegCode,
            ),
            tag = InputCodeFragment.TAG,
        )
    }

    override fun goToSearchGoods(sap: String, query: String) {
        replaceFragment(
            fragment = SearchGoodsFragment.newInstance(
                sap = sap,
                query = query,
            ),
            tag = SearchGoodsFragment.TAG,
        )
    }

    override fun goToGoodsInfo(sap: String, localCode: String) {
        replaceFragment(
            fragment = GoodsInfoFragment.newInstance(
                sap = sap,
                localCode = localCode,
            ),
            tag = GoodsInfoFragment.TAG,
        )
    }

    override fun goBackToWritingOffList() {
        // Pops every entry above the most recent one named with the scanner tag, and that entry
        // too; if no such entry exists, nothing is popped.
        fragmentManager.popBackStack(ScannerFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
