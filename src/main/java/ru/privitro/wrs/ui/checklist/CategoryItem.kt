/*
 * Draws one category row from an inflated data-binding layout: name, status strip, answer counts
 * and grade. Three switches choose what bind shows. needConfirm replaces the counts with a confirm
 * marker. weighted hides the yes, no and mid counts. Any state other than EDITING shows the status
 * strip. The grade is read from gradeMap and rounded to two places. It is formatted as a
 * percentage or a decimal according to gradeProcessor, and colorGrade colors it from the same
 * string.
 */
package ru.privitro.wrs.ui.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.lib.databinding.FpaItemCategoryBinding

@StabilityInferred(parameters = 0)
class CategoryItem(context: Context) : FrameLayout(context) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child as soon as
     * the view is built.
     */
    private val binding: FpaItemCategoryBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.fpa_item_category,
        this,
        true
    )

	fun bind(
        name: String,
        isComplete: Boolean,
        isThirdSet: Boolean,
        yesCount: Int,
        noCount: Int,
        midCount: Int,
        noAnswerCount: Int,
        gradeMap: HashMap<String, Float>,
        gradeProcessor: String?,
        status: Int,
        state: State,
        weighted: Boolean,
        needConfirm: Boolean
    ) {
        // These visibilities are reset on each bind because the view is recycled across rows.
        binding.statNoAnswer.visibility = if (needConfirm) View.GONE else View.VISIBLE
        binding.statNoAnswerText.visibility = if (needConfirm) View.GONE else View.VISIBLE
        binding.needConfirm.visibility = if (needConfirm) View.VISIBLE else View.GONE
        val processor = gradeProcessor ?: ""
        binding.categoryName.text = name
        binding.requiredInfo.visibility =
            if (isComplete || needConfirm) View.GONE else View.VISIBLE
        if (state != State.EDITING) {
            binding.categoryStatusColorView.visibility = View.VISIBLE
            // Status 0, 1 and 2 give green, yellow and red strokes; any other value passes
            // resource id 0, which clears the background.
            binding.categoryStatusColorView.setBackgroundResource(
                when (status) {
                    0 -> R.drawable.vertical_stroke_green
                    1 -> R.drawable.vertical_stroke_yellow
                    2 -> R.drawable.vertical_stroke_red
                    else -> 0
                }
            )
        } else {
            binding.categoryStatusColorView.visibility = View.GONE
        }
        if (needConfirm) {
            // In confirm mode the unanswered count goes into the yes slot and the grade reads a
            // fixed 100%, whatever gradeMap holds.
            binding.statYes.text = String.format(Locale.getDefault(), "%d", noAnswerCount)
            binding.categoryGrade.text = "100%"
            binding.statNo.text = ""
            binding.statMidTitle.visibility = View.GONE
        } else {
            binding.statNoAnswer.text = String.format(Locale.getDefault(), "%d", noAnswerCount)
            if (!weighted) {
                binding.statYes.text = String.format(Locale.getDefault(), "%d", yesCount)
                binding.statNo.text = String.format(Locale.getDefault(), "%d", noCount)
                if (isThirdSet) {
                    binding.statMid.text = String.format(Locale.getDefault(), "%d", midCount)
                    binding.statMid.visibility = View.VISIBLE
                    binding.statMidTitle.visibility = View.VISIBLE
                } else {
                    binding.statMid.visibility = View.GONE
                    binding.statMidTitle.visibility = View.GONE
                    binding.statMidTitle.text = ""
                }
            }
            else {
                binding.statYesTitle.visibility = View.GONE
                binding.statYes.visibility = View.GONE
                binding.statNoTitle.visibility = View.GONE
                binding.statNo.visibility = View.GONE
                binding.statMidTitle.visibility = View.GONE
                binding.statMid.visibility = View.GONE
            }
            // A template_is_null key hides the grade, whatever its value.
            if (gradeMap.containsKey("template_is_null")) {
                binding.categoryGrade.visibility = View.GONE
            } else {
                // A missing or NaN grade is shown as 0; otherwise, for example, 0.8765 becomes
                // 0.88 after round(2).
                val categoryGrade = if (gradeMap["grade"] == null || gradeMap["grade"]!!.isNaN()) {
                        0f
                    } else {
                        gradeMap["grade"]?:0f
                    }.round(2)
                // With a "sum" processor the grade is a fraction shown as a whole percent, so 0.88
                // gives 88%; other processors print two decimals in the default locale, such as
                // 3.40.
                binding.categoryGrade.text =
                    if (processor.contains("sum")) "${Math.round(100 * categoryGrade)}%"
                    else String.format(Locale.getDefault(), "%1.2f", categoryGrade)
                colorGrade(categoryGrade,processor)
            }
            // Any unanswered question paints the count and its label in the alert color.
            if (noAnswerCount > 0) {
                binding.statNoAnswer.setTextColor(getColor(R.color.wrs_alert_color))
                binding.statNoAnswerText.setTextColor(getColor(R.color.wrs_alert_color))
            } else {
                binding.statNoAnswer.setTextColor(getColor(R.color.wrs_color_primary))
                binding.statNoAnswerText.setTextColor(getColor(R.color.wrs_color_primary))
            }
        }
    }

    /**
     * Checks run in order, so a processor containing "raw" wins even if it also contains "sum".
     * For sum, the grade becomes a percent first: 0.49 gives 49 and the alert color, 0.74 gives 74
     * and status_send, and 0.75 or more gives question_positive. Other processors use the alert
     * color for grades up to and including 2.5.
     */
    private fun colorGrade(grade: Float,gradeProcessor: String){
        if (
            gradeProcessor.contains("raw")
        ) {
            binding.categoryGrade.setTextColor(getColor(R.color.wrs_color_primary))
        }
        else if (
            gradeProcessor.contains("sum")
        ) {
            when (Math.round(100 * grade)) {
                in Int.MIN_VALUE..49 -> binding.categoryGrade.setTextColor(getColor(R.color.wrs_alert_color))
                in 50..74 -> binding.categoryGrade.setTextColor(getColor(R.color.status_send))
                else -> binding.categoryGrade.setTextColor(getColor(R.color.question_positive))
            }
        }
        else {
            if (grade > 2.5) {
                binding.categoryGrade.setTextColor(getColor(R.color.wrs_color_primary))
            } else {
                binding.categoryGrade.setTextColor(getColor(R.color.wrs_alert_color))
            }
        }

    }

    private fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    private companion object {
        const val CATEGORY_GRADE_100_PERCENT = "100%"

        /**
         * Rounds the decimal text the float prints as, not its binary value: 2.345f becomes 2.35
         * with HALF_UP.
         */
        fun Float.round(decimals: Int): Float {
            // Преобразуем float в BigDecimal для точного округления
            var bd = BigDecimal(java.lang.Float.toString(this))
            // Округляем до указанного количества знаков после запятой
            bd = bd.setScale(decimals, RoundingMode.HALF_UP)
            // Возвращаем результат как float
            return bd.toFloat()
        }
    }

}
