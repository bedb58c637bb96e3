/*
 * Loads the supplier list by calling the view model's suspending getData and returning its result
 * as is.
 */
package ru.privitro.wrs.goodsordering.ui.supplier

import kotlinx.coroutines.CoroutineScope

import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier

internal class SupplierListLoader(private val viewModel: SupplierListViewModel) {

    suspend operator fun invoke(scope: CoroutineScope): List<Supplier> {
        return viewModel.getData()
    }
}
