/*
 * Navigation events sent to the main screen, such as Logout.
 */
package ru.privitro.wrs.ui.main.presentation.state

sealed class MainActivityNavigationEvent {
    object Logout : MainActivityNavigationEvent()
}
