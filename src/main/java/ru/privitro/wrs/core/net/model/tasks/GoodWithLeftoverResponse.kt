/*
 * Maps good-with-leftover responses to GoodEntity objects. Jackson reads each field by its
 * JsonProperty name; Gson uses the Kotlin names except localCode, read as localcode.
 * getAsGoodEntity converts one response, and getGoodEntityList converts a list in order,
 * optionally stamping one responseId on all first.
 */
package ru.privitro.wrs.core.net.model.tasks

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import ru.privitro.wrs.core.model.task.GoodEntity
import ru.privitro.wrs.core.util.SerializeNull

/**
 * responseId is the only var field, which lets getGoodEntityList overwrite it in place.
 */
data class GoodWithLeftoverResponse(
    @JsonProperty("responseId") var responseId: Long,
    @JsonProperty("name") val name: String,
    @JsonProperty("localcode") @SerializedName("localcode") val localCode: String,
    @JsonProperty("leftover") val leftover: Float,
    @JsonProperty("inShop") @SerializeNull val inShop: Int? = null,
    @JsonProperty("inStock") @SerializeNull val inStock: Int? = null,
    @JsonProperty("quantity") val quantity: Int,
    @JsonProperty("total") @SerializeNull val total: Int? = null,
    @JsonProperty("authorId") val authorId: Long?,
    @JsonProperty("quantityWriteOff") val quantityWriteOff: Int,
) {

    /**
     * Every entity starts as not manual. quantityWriteOff is not carried over into the entity.
     */
    fun getAsGoodEntity(): GoodEntity = GoodEntity(
        responseId = responseId,
        name = name,
        localCode = localCode,
        leftover = leftover,
        quantity = quantity,
        authorId = authorId,
        inShop = inShop,
        inStock = inStock,
        total = total,
        isManual = false,
    )

    companion object {
        @JvmStatic
        fun getGoodEntityList(
            responseId: Long? = null,
            goods: List<GoodWithLeftoverResponse>
        ): List<GoodEntity> {
            val result: MutableList<GoodEntity> = ArrayList()
            goods.forEach { good ->
                responseId?.let { good.responseId = it }
                result.add(good.getAsGoodEntity())
            }
            return result
        }
    }
}
