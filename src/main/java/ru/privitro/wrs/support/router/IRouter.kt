/*
 * Declares the navigation between support screens, which Router carries out over a
 * FragmentManager. Screens pass in what each destination needs, such as portal and category ids,
 * field ids and request codes.
 */
package ru.privitro.wrs.support.router

import ru.privitro.wrs.support.domain.model.remote.ValidValue

interface IRouter {

    /**
     * In Router, requestId and openPortal choose optional screens to open above the first one, and
     * firstInitCallback runs only when the container was empty.
     */
    fun setInitialFragment(
        requestId: String?,
        openPortal: Boolean?,
        firstInitCallback: () -> Unit,
    )

    fun goToCreateRequestFragment(portalId: Long, requestCategoryId: Int, name: String)

    fun goBackFromCreateRequestFragment()

    fun goToSelectPortalFragment()

    fun goToRequestCategoryFragment(portalId: Long, portalKey: String)

    fun goToPhotoGalleryFragment(images: List<String>, isRemote: Boolean, position: Int)

    fun goToSelectValueFragment(
        fragmentRequestCode: String,
        fieldId: Int,
        title: String,
        isOnlyOneSelectedElement: Boolean,
        selectValues: List<ValidValue>,
        selectedValues: List<Int>,
        parentValue: Int?,
    )

    fun goToSelectSapTransactionFragment(
        fragmentRequestCode: String,
        title: String,
        fieldId: Int,
    )

    fun goToSelectUserFragment(
        fragmentRequestCode: String,
        title: String,
        viewId: Int,
        fieldId: String,
    )
}
