/*
 * Fetches the barcodes for a local code and joins them into one string, returning an empty string
 * for any non-success load state.
 */
package ru.privitro.wrs.inventory.input.domain.usecases

import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.domain.repository.IGoodsRepo

class GetBarcodesByLocalCodeUseCaseImpl(
    private val goodsRepo: IGoodsRepo
) : GetBarcodesByLocalCodeUseCase {

    override suspend fun execute(localCode: String): String {
        val barcodesState = goodsRepo.getBarcodes(localCode)
        return if (barcodesState is LoadState.Success) {
            // The sort compares strings, so "9" sorts after "10". For example, ["111", "222",
            // "123"] sorts to 111, 123, 222, then reverses to "222\n\n123\n\n111". An empty list
            // also gives "".
            barcodesState.data
                .sortedBy { it }
                .asReversed()
                .joinToString("\n\n")
        } else {
            ""
        }
    }
}
