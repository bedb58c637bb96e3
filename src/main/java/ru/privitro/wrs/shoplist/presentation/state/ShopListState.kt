/*
 * Read-only holder of shops, templates and a loading flag; both lists default to null and loading
 * defaults to false.
 */
package ru.privitro.wrs.shoplist.presentation.state

import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.model.Template

class ShopListState(
    val shops: List<Shop>? = null,
    val templates: List<Template>? = null,
    val isLoading: Boolean = false
)
