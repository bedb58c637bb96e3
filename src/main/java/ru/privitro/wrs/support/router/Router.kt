/*
 * Implements IRouter by swapping the fragment held in one container view, R.id.container by
 * default, through the given FragmentManager. Each forward navigation goes through
 * replaceFragment, which records a back stack entry named by the destination's TAG, so back
 * returns to the previous screen. The start screens are built only when the container is empty.
 * goBackFromCreateRequestFragment relies on those entry names to pop back past the category
 * screen.
 */
package ru.privitro.wrs.support.router

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.category.presentation.ui.RequestCategoryFragment
import ru.privitro.wrs.support.domain.model.remote.ValidValue
import ru.privitro.wrs.support.portal.presentation.ui.SelectPortalFragment
import ru.privitro.wrs.support.ui.createRequest.CreateRequestFragment
import ru.privitro.wrs.support.ui.createRequest.selectSapTransaction.SelectSapTransactionFragment
import ru.privitro.wrs.support.ui.createRequest.selectUser.SelectUserFragment
import ru.privitro.wrs.support.ui.createRequest.selectValue.SelectValueFragment
import ru.privitro.wrs.support.ui.issues.IssuePagerFragment
import ru.privitro.wrs.support.ui.photoGallery.PhotoGalleryFragment
import ru.privitro.wrs.support.ui.request.RequestFragment

class Router(
    private val fragmentManager: FragmentManager,
    @IdRes private val container: Int = R.id.container
) : IRouter {

    override fun setInitialFragment(
        requestId: String?,
        openPortal: Boolean?,
        firstInitCallback: () -> Unit
    ) {
        // A fragment already in the container, as after the FragmentManager restores its state,
        // means setup has already run: nothing is rebuilt and firstInitCallback is not called.
        val currentFragment = fragmentManager.findFragmentById(container)
        if (currentFragment == null) {
            firstInitCallback()
            // The issue pager is added without a back stack entry, so it stays at the bottom and
            // back never pops it.
            fragmentManager.beginTransaction()
                .replace(container, IssuePagerFragment.newInstance(), IssuePagerFragment.TAG)
                .commit()

            if (requestId != null) {
                // The request screen is pushed above the pager, so back returns to the pager.
                fragmentManager.beginTransaction()
                    .replace(container, RequestFragment.newInstance(requestId))
                    .addToBackStack(RequestFragment.TAG).commit()
            }

            // This runs after the requestId step, so when both are set the portal picker sits on
            // top of the request screen, and back goes picker, then request, then pager.
            if (openPortal == true) {
                fragmentManager.beginTransaction()
                    .replace(container, SelectPortalFragment.newInstance())
                    .addToBackStack(SelectPortalFragment.TAG).commit()
            }
        }
    }


    override fun goToCreateRequestFragment(
        portalId: Long,
        requestCategoryId: Int,
        name: String
    ) {
        val fragment = CreateRequestFragment.newInstance(portalId, requestCategoryId, name)
        replaceFragment(fragment = fragment, tag = CreateRequestFragment.TAG)
    }

    override fun goToSelectPortalFragment() {
        val fragment = SelectPortalFragment.newInstance()
        replaceFragment(fragment = fragment, tag = SelectPortalFragment.TAG)
    }

    override fun goToRequestCategoryFragment(portalId: Long, portalKey: String) {
        val fragment = RequestCategoryFragment.newInstance(sdId = portalId, portalKey = portalKey)
        replaceFragment(fragment = fragment, tag = RequestCategoryFragment.TAG)
    }

    override fun goToPhotoGalleryFragment(
        images: List<String>,
        isRemote: Boolean,
        position: Int
    ) {
        val fragment =
            PhotoGalleryFragment.newInstance(
                imageUris = images,
                isRemote = isRemote,
                position = position
            )
        replaceFragment(fragment = fragment, tag = PhotoGalleryFragment.TAG)
    }

    override fun goToSelectValueFragment(
        fragmentRequestCode: String,
        fieldId: Int,
        title: String,
        isOnlyOneSelectedElement: Boolean,
        selectValues: List<ValidValue>,
        selectedValues: List<Int>,
        parentValue: Int?,
    ) {
        val fragment = SelectValueFragment.newInstance(
            fragmentRequestCode,
            fieldId,
            title,
            isOnlyOneSelectedElement,
            selectValues,
            selectedValues,
            parentValue,
        )
        replaceFragment(fragment = fragment, tag = SelectValueFragment.TAG)
    }

    override fun goToSelectSapTransactionFragment(
        fragmentRequestCode: String,
        title: String,
        fieldId: Int,
    ) {
        val fragment = SelectSapTransactionFragment.newInstance(
            fragmentRequestCode,
            title,
            fieldId,
        )
        replaceFragment(fragment = fragment, tag = SelectSapTransactionFragment.TAG)
    }

    override fun goToSelectUserFragment(
        fragmentRequestCode: String,
        title: String,
        viewId: Int,
        fieldId: String,
    ) {
        val fragment = SelectUserFragment.newInstance(
            fragmentRequestCode,
            title,
            viewId,
            fieldId
        )
        replaceFragment(fragment = fragment, tag = SelectUserFragment.TAG)
    }

    // -- private
    private fun replaceFragment(
        fragment: Fragment,
        tag: String? = null,
        isBackStack: Boolean = true
    ) {
        // The tag becomes the name of the back stack entry, which popBackStack can later search
        // for.
        fragmentManager.beginTransaction().replace(container, fragment).let {
            if (isBackStack) it.addToBackStack(tag)
            it
        }.commit()
    }

    override fun goBackFromCreateRequestFragment() {
        // Pops every entry down to and including the one named RequestCategoryFragment.TAG. This
        // removes both the create-request and the category screens and shows again the screen that
        // was open before the category picker. If no entry has that name, nothing is popped.
        fragmentManager.popBackStack(RequestCategoryFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
