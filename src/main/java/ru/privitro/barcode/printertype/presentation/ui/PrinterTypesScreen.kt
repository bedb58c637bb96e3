/*
 * Shows the printer types from the view model's state as a vertical list of full-width buttons
 * under an app bar with a back action. The list is redrawn whenever the collected state changes.
 * Tapping a button maps its type to one router call, which opens the TSC print screen or the
 * Bluetooth search. With a null router, taps do nothing and only the back action works.
 */
package ru.privitro.barcode.printertype.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.orbitmvi.orbit.compose.collectAsState
import ru.privitro.barcode.R
import ru.privitro.barcode.common.BarcodeRouter
import ru.privitro.barcode.printertype.domain.models.PrinterType
import ru.privitro.barcode.printertype.presentation.viewmodel.SelectPrinterTypeViewModel
import ru.privitro.wrs.core.ui.compose.FpaAppBar
import ru.privitro.wrs.core.ui.compose.FpaButton

/**
 * Lists the printer types; choosing one opens the print screen for that type: TSC printing or the
 * Zebra Bluetooth search.
 */
@Composable
fun PrinterTypesScreen(
    viewModel: SelectPrinterTypeViewModel,
    onBackClick: () -> Unit,
    router: BarcodeRouter?
) {
    // The view model's state is collected as Compose state, so a new printerTypes list recomposes
    // the column.
    val state by viewModel.collectAsState()

    Scaffold(
        topBar = {
            FpaAppBar(
                title = stringResource(R.string.bc_printer_type),
                contentDescription = stringResource(R.string.bc_go_back),
                onNavigationClick = onBackClick
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each button has an 8dp top padding in addition to the column's 8dp spacing. Buttons
            // therefore sit 16dp apart, and the first one sits 8dp below the bar.
            items(state.printerTypes) { printerType ->
                FpaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp),
                    onClick = {
                        when (printerType) {
                            // The safe call makes a tap a no-op when no router was given.
                            PrinterType.TSC -> router?.goToTscPrinter()
                            PrinterType.ZEBRA -> router?.goToBtScan()
                        }
                    },
                    content = {
                        Text(text = stringResource(printerType.nameResId))
                    }
                )
            }
        }
    }
}
