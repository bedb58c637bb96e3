/*
 * Loads a shop's inventory records through the repository, converts each into an InventoryProducts
 * value and returns only the active ones, newest first. A missing required field fails the whole
 * call instead of skipping that record. Thrown exceptions come back as Result.failure rather than
 * propagating.
 */
package ru.privitro.wrs.inventory.ui.inventoryList.usecases

import ru.privitro.wrs.core.util.date.UTCStringToEpochMilliseconds
import ru.privitro.wrs.inventory.domain.model.InventoryProducts
import ru.privitro.wrs.inventory.domain.repository.IInventoryProductsRepository

class GetInventoryGoodsUseCaseImpl(
    private val inventoryProductsRepository: IInventoryProductsRepository
) : GetInventoryGoodsUseCase {

    override suspend fun execute(
        shopId: Long,
        filePath: String?
    ): Result<List<InventoryProducts>> {
        return try {
            val response = inventoryProductsRepository.getProductsInventory(shopId, filePath)

            // A non-successful response becomes a generic failure without its body being read.
            if (response.isSuccessful) {
                // A null body maps to an empty list, so the call succeeds with no goods.
                val goods = response.body()?.map {
                    // Because map is inline, these returns leave execute itself: the first record
                    // missing any required field ends the whole call with that failure.
                    val responseId =
                        it.responseId ?: return Result.failure(Exception("No responseId available"))
                    val localCode =
                        it.localCode ?: return Result.failure(Exception("No localcode available"))
                    // boxCode is the only optional field; a missing value gets a default instead
                    // of failing.
                    val boxCode = it.boxCode ?: ""
                    val quantityInUtilityRoom = it.quantityInUtilityRoom
                        ?: return Result.failure(Exception("No quantityInUtilityRoom available"))
                    val quantityOnLandingStage = it.quantityOnLandingStage
                        ?: return Result.failure(Exception("No quantityOnLandingStage available"))
                    val active = it.active ?: return Result.failure(Exception("No active available"))
                    val modifiedAtRaw = it.modifiedAt ?: return Result.failure(Exception("No modifiedAt available"))
                    // Epoch milliseconds let records be ordered numerically below, and any
                    // exception from the conversion lands in the catch.
                    val modifiedAt = modifiedAtRaw.UTCStringToEpochMilliseconds()
                    val name = it.name ?: return Result.failure(Exception("No name available"))

                    InventoryProducts(
                        responseId,
                        localCode,
                        boxCode,
                        quantityInUtilityRoom,
                        quantityOnLandingStage,
                        active,
                        modifiedAt,
                        name
                    )
                } ?: emptyList()

                // Keep only active goods and sort by modifiedAt descending
                val filteredSorted = goods
                    .filter { it.active }
                    .sortedByDescending { it.modifiedAt }

                // Filtering runs after mapping, so an inactive record with a missing field still
                // fails the call. Example: modifiedAt values 2000 and 5000 come out as 5000, 2000.
                Result.success(filteredSorted)
            } else {
                Result.failure(Exception("Error when receiving the list"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
