/*
 * Shows one button whose label comes from the view model's state and which calls the component's
 * exit handler when pressed. The public overload gets the view model from Koin, passing the
 * component's sap value as its parameter, then hands off to the internal overload that draws the
 * button.
 */
package ru.privitro.wrs.hard_liquor.selectworkorder.presentation.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.compose.collectAsState
import ru.privitro.wrs.hard_liquor.selectworkorder.component.SelectOrderComponent
import ru.privitro.wrs.hard_liquor.selectworkorder.presentation.viewmodel.SelectWorkOrderViewModel

@Composable
fun SelectOrderScreen(
    component: SelectOrderComponent,
    modifier: Modifier = Modifier
) {
    // Koin scopes the view model to the current ViewModel store owner, so recompositions reuse one
    // instance and the parameter only counts when it is first created.
    val selectWorkOrderViewModel = koinViewModel<SelectWorkOrderViewModel> {
        parametersOf(component.sap)
    }
    SelectOrderScreen(
        component = component,
        selectWorkOrderViewModel = selectWorkOrderViewModel,
        modifier = modifier
    )
}

@Composable
internal fun SelectOrderScreen(
    component: SelectOrderComponent,
    selectWorkOrderViewModel: SelectWorkOrderViewModel,
    modifier: Modifier = Modifier
) {

    // Recomposes whenever the Orbit container emits a new state.
    val state by selectWorkOrderViewModel.collectAsState()

    Button(onClick = {
        component.onExit()
    }) {
        Text(state.text)
    }
}
