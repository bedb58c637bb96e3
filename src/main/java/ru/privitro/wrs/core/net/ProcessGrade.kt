/*
 * Serializable holder for a grade, its maximum, and the category and template it belongs to; every
 * field may be null.
 */
package ru.privitro.wrs.core.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProcessGrade : Serializable {
    var grade: Double? = null

    /**
     * Gson reads this field from the max_grade key.
     */
    @SerializedName("max_grade")
    var maxGrade: Double? = null
    var categoryId: Long? = null
    var categoryName: String? = null
    var templateName: String? = null
    var templateId: Long? = null
}
