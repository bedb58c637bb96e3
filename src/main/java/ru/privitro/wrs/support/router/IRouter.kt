package ru.privitro.wrs.support.router

import ru.privitro.wrs.support.domain.model.remote.ValidValue

/**
 * Screen navigation for the support flow; Router implements it over a FragmentManager.
 */
interface IRouter {

    /**
     * firstInitCallback runs only when the start screen is first built.
     */
    fun setInitialFragment(
        requestId: String?,
        openPortal: Boolean?,
        firstInitCallback: () -> Unit,
    )

    fun goToCreateRequestFragment(portalId: Long, requestCategoryId: Int, name: String)

    /**
     * In Router this also pops the category screen, landing on whatever preceded it.
     */
    fun goBackFromCreateRequestFragment()

    fun goToSelectPortalFragment()

    fun goToRequestCategoryFragment(portalId: Long, portalKey: String)

    fun goToPhotoGalleryFragment(images: List<String>, isDeleteAction: Boolean, position: Int)

    fun goToSelectValueFragment(
        requestCode: String,
        portalId: Int,
        title: String,
        isMultiSelect: Boolean,
        values: List<ValidValue>,
        selectedValues: List<Int>,
        checkedValue: Int?,
    )

    fun goToSelectSapTransactionFragment(
        requestCode: String,
        title: String,
        portalId: Int,
    )

    fun goToSelectUserFragment(
        requestCode: String,
        title: String,
        portalId: Int,
        fieldId: String,
    )
}
