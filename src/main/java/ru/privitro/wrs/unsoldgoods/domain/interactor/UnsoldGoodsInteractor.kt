/*
 * Forms a domain layer over UnsoldGoodsRepository. Most suspend calls forward their arguments
 * unchanged, while the reads map local records into UnsoldGood and UnsoldReason models.
 * getUnsoldGoods combines the goods list with the days-without-sale setting, so its LiveData
 * re-emits when either one changes.
 */
package ru.privitro.wrs.unsoldgoods.domain.interactor

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import kotlin.jvm.Throws
import java.io.File
import java.io.FileNotFoundException
import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository
import ru.privitro.wrs.unsoldgoods.domain.model.NotAllRequiredDataFilled
import ru.privitro.wrs.unsoldgoods.domain.model.ShopNotFoundException
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldGood
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldReason

class UnsoldGoodsInteractor(private val unsoldGoodsRepo: UnsoldGoodsRepository) {

    fun getUnsoldGoods(shopId: Int, recentlyChangedItem: UnsoldGood?):
            LiveData<List<UnsoldGood>> {
        // Each new goods list switches to a fresh days-without-sale LiveData and drops the
        // previous one; the server address is read again for each item on every emission.
        return unsoldGoodsRepo.getUnsoldGoods(shopId).switchMap { list ->
            getDaysWithoutSaleProperty().map { daysWithoutSale ->
                list.map {
                    UnsoldGood.mapFromLocal(
                        it,
                        it.id == recentlyChangedItem?.id,
                        unsoldGoodsRepo.getFullServerAddress(),
                        daysWithoutSale
                    )
                }
            }
        }
    }

    suspend fun updateCount(shopId: Int, goodId: Int, count: Int) {
        unsoldGoodsRepo.updateCount(shopId, goodId, count)
    }

    suspend fun updateCount(shopId: Int, goodId: Int, forAllShops: Boolean) {
        unsoldGoodsRepo.updateCount(shopId, goodId, forAllShops)
    }

    fun getDaysWithoutSaleProperty(): LiveData<Int> = unsoldGoodsRepo.getDaysWithoutSalesPropertyLiveData().map {
        try {
            // A missing property or value yields 0, and so does a non-numeric string such as
            // "abc", through the catch below.
            it?.value?.toInt() ?: 0
        } catch (ignored: NumberFormatException) {
            0
        }
    }

    /**
     * Maps every emitted list of local reasons to domain models each time the repository source
     * emits.
     */
    fun getUnsoldReasons(): LiveData<List<UnsoldReason>> = unsoldGoodsRepo.getUnsoldReasons().map {
        it.map { reason -> UnsoldReason.mapFromLocal(reason) }
    }

    suspend fun updateComment(shopId: Int, goodId: Int, newComment: String) {
        unsoldGoodsRepo.updateComment(shopId, goodId, newComment)
    }

    suspend fun createTempPhotoFile() = unsoldGoodsRepo.createTempPhotoFile()

    fun isCameraPermissionGranted() = unsoldGoodsRepo.isCameraPermissionGranted()

    suspend fun deleteAttachment(shopId: Int, goodId: Int) = unsoldGoodsRepo
        .deleteAttachment(shopId, goodId)

    suspend fun savePhotoFromGallery(shopId: Int, goodId: Int, photoUri: Uri) {
        unsoldGoodsRepo.savePhotoFromGallery(shopId, goodId, photoUri)
    }

    suspend fun savePhotoFromCamera(shopId: Int, goodId: Int, photoFile: File) {
        unsoldGoodsRepo.savePhotoFromCamera(shopId, goodId, photoFile)
    }

    /**
     * These exceptions come from the repository and propagate unchanged; the caller must handle
     * them.
     */
    @Throws(FileNotFoundException::class, NotAllRequiredDataFilled::class,
            ShopNotFoundException::class)
    suspend fun sendToSap(shopId: Int, currentDocMillis: Long) {
        unsoldGoodsRepo.sendToSap(shopId, currentDocMillis)
    }

    suspend fun loadOnlineUnsoldGoods(shopId: Int, daysWithoutSalesUser: Int) {
        unsoldGoodsRepo.loadOnlineUnsoldGoods(shopId, daysWithoutSalesUser)
    }

}
