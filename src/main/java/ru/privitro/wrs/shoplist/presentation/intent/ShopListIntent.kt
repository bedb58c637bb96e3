/*
 * Closed set of shop list actions: load data, toggle one shop's selection, change the search text,
 * pick a template by its position, and save the checklist.
 */
package ru.privitro.wrs.shoplist.presentation.intent

import ru.privitro.wrs.core.model.Shop

sealed class ShopListIntent {
    object LoadData : ShopListIntent()
    data class ToggleShopSelection(val shop: Shop, val isSelected: Boolean) : ShopListIntent()
    data class SearchTextChanged(val searchText: String) : ShopListIntent()
    data class SelectTemplate(val position: Int) : ShopListIntent()
    object SaveChecklist : ShopListIntent()
}
