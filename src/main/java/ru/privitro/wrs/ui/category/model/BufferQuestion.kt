/*
 * Holds the editable state of one checklist question while it is answered, plus helpers that read
 * its numeric answer. The answer is a double matched through equalsWithTolerance against fixed
 * codes: 0.0 no, 2.5 middle, 5.0 yes and 100.0 no answer. Fields such as answer, daysForAction and
 * photosCount are changed in place, and both image hint fields start empty until assigned.
 */
package ru.privitro.wrs.ui.category.model

import ru.privitro.wrs.core.util.NumberUtils.equalsWithTolerance
import ru.privitro.wrs.data.checklistTemplateIdSsb
import ru.privitro.wrs.data.maxDaysDefault
import ru.privitro.wrs.data.maxDaysSsb

class BufferQuestion(
    val id: Long,
    val templateId: Long,
    val controlType: String,
    val hint: String?,
    val daysForActionEditable: Boolean,
    val commentDirector: String?,
    val acceptedByDirector: Int,
    val required: Boolean,
    val checkListMappedStatus: String,
    val commentRequired: Boolean,
    val lastChecklistInfo: LastCheckListInfo,
    val lastCheckListStatus: LastCheckListStatus,
    val serverHasPhotos: Boolean,
    val attachmentRequired: Boolean,
    val isLoadPhotoInCheckProhibited: Boolean,
    var answer: Double,
    var daysForAction: Int,
    var commentSupervisor: String?,
    var photosCount: Int,
    var numberOfIncidents: Int,
    var change: Boolean,
    private val name: String,
    private val orderInCategory: Int
) {

    var questionRightImage: String = ""
    var questionWrongImage: String = ""

    fun answerIsNo() = answer.equalsWithTolerance(VALUE_NO_DOUBLE)
    fun answerIsNoAnswer() = answer.equalsWithTolerance(VALUE_NO_ANSWER_DOUBLE)
    fun answerIsYes() = answer.equalsWithTolerance(VALUE_YES_DOUBLE)
    fun answerIsMiddle() = answer.equalsWithTolerance(VALUE_MIDDLE_DOUBLE)

    /**
     * Prefixes the order number, so order 3 and name "Doors" give "№3 Doors".
     */
    fun getName() = "№$orderInCategory $name"

    fun maxDays(): Int {
        return if (templateId == checklistTemplateIdSsb.toLong()) maxDaysSsb
        else maxDaysDefault
    }

    fun hasTimeForAction(): Boolean {
        return daysForAction > 0
    }

    fun getDaysForActionPosition(): Int {
        // Turns the day count into a zero-based position: 3 days gives 2, while 1, 0 and negative
        // counts all give 0.
        return if (daysForAction <= 0) 0 else daysForAction - 1
    }

    fun hasImageHints(): Boolean{
        return questionRightImage.isNotEmpty() || questionWrongImage.isNotEmpty() || !hint.isNullOrEmpty()
    }

    fun isAnswerWeightedNegative(): Boolean {
        // True only in the range (0, 3], so 2.5 counts but 0.0 and 5.0 do not.
        return answer > 0.0 && answer <= WEIGHTED_NEGATIVE_ANSWER.toDouble()
    }

    fun isControlTypeTriple(): Boolean {
        return QUESTION_TRIPLE == controlType
    }

    /**
     * Same range check as above, applied to a given value instead of the current answer.
     */
    fun isAnswerWeightedNegative(d: Double): Boolean {
        return d > 0.0 && d <= WEIGHTED_NEGATIVE_ANSWER.toDouble()
    }

    companion object {
        const val VALUE_NO_ANSWER_DOUBLE = 100.0
        const val VALUE_NO_DOUBLE = 0.0
        const val VALUE_YES_DOUBLE = 5.0

        const val VALUE_MIDDLE_DOUBLE = 2.5

        private const val QUESTION_TRIPLE = "triple"
        private const val WEIGHTED_NEGATIVE_ANSWER = 3
    }
}
