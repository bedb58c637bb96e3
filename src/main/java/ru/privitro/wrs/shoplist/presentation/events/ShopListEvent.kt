/*
 * Shop list outcomes: creation succeeded, creation succeeded offline, or an error carrying an
 * ErrorMessage.
 */
package ru.privitro.wrs.shoplist.presentation.events

import ru.privitro.wrs.core.ui.ErrorMessage

sealed class ShopListEvent {
    object CreateSuccess : ShopListEvent()
    object CreateOfflineSuccess : ShopListEvent()
    class Error(val errorMessage: ErrorMessage) : ShopListEvent()
}
