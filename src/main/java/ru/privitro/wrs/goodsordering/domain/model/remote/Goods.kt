/*
 * Gson model for one goods row whose numeric fields arrive as strings. Computed getters expose
 * them as Ints: each trims the string, parses it, and truncates toward zero. When parsing fails,
 * the getter returns 0 rather than throwing.
 */
package ru.privitro.wrs.goodsordering.domain.model.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.privitro.wrs.goodsordering.util.truncateLeadingZero

@Keep
data class Goods(
    val mandt: String,
    val localcode: String,
    val comment: String,
    val count: Int,
    @SerializedName("quantity") private val quantityStr: String,
    @SerializedName("leftover") private val leftoverStr: String,
    @SerializedName("avgSells") private val avgSellsStr: String
) {

    val truncatedLocalCode: String get() = localcode.truncateLeadingZero()

    val quantity: Int get() {
        return try {
            // Parsed as Float, then truncated toward zero, so " 12.7 " becomes 12 and "-0.5"
            // becomes 0.
            quantityStr.trim().toFloat().toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    val leftover: Int get() {
        return try {
            leftoverStr.trim().toFloat().toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    val avgSells: Int get() {
        return try {
            // Parsed as Double, and any exception, not only NumberFormatException, falls back to
            // 0.
            avgSellsStr.trim().toDouble().toInt()
        } catch (e: Exception) {
            0
        }
    }
}
