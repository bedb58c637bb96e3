/*
 * Renders the root by observing the component's child stack as Compose state and showing the
 * screen that matches the active child.
 */
package ru.privitro.wrs.hard_liquor.root.content

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.privitro.wrs.hard_liquor.root.component.HardLiquorRootComponent
import ru.privitro.wrs.hard_liquor.selectworkorder.presentation.ui.SelectOrderScreen

@Composable
fun HardLiquorRootContent(
    component: HardLiquorRootComponent,
) {
    // Subscribing means this composable recomposes whenever the stack changes, so the shown screen
    // follows navigation.
    val childStack = component.childStack.subscribeAsState().value

    when(val child = childStack.active.instance) {
        is HardLiquorRootComponent.Child.SelectOrderChild -> SelectOrderScreen(child.component)
    }

}
