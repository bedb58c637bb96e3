/*
 * Holds the position and answer state of a question form screen, of which only the group, subgroup
 * and task positions, answer flags, editable flag and instance id survive a parcel. The template,
 * questions, visibility conditions, cached point and isWasStarted come back null or false and must
 * be set again. setQuestions must precede initAnswerPositions.
 */
package ru.privitro.wrs.ui.form.question

import android.os.Parcel
import android.os.Parcelable

import ru.privitro.wrs.core.net.model.forms.PointForm
import ru.privitro.wrs.core.net.model.forms.QuestionForm
import ru.privitro.wrs.core.net.model.forms.TemplateForm
import ru.privitro.wrs.core.net.model.forms.VisibilityQuestion

class QuestionFormModel() : Parcelable {

    var templateForm: TemplateForm? = null
        private set

    // Resolved once from the template by the current group and subgroup positions
    var pointForm: PointForm? = null
        get() {
            if(field == null) {
                // Kept after the first non-null result, so later changes to groupPosition or
                // subgroupPosition are not reflected here; an out-of-range position throws.
                field = templateForm?.groups?.let { it[groupPosition].points[subgroupPosition] }
            }
            return field
        }
        private set

    val pointsFormForCurrentGroup: List<PointForm>?
        get() = this.templateForm?.groups?.get(groupPosition)?.points

    var questions: List<QuestionForm>? = null
        private set
    var visibilityConditions: Map<Int, List<VisibilityQuestion?>?>? = null
        private set
    var isWasStarted: Boolean = false
    var groupPosition: Int = 0
    var subgroupPosition: Int = 0
    var answerPositions: BooleanArray?= null
        private set

    var isEditable: Boolean = false

    var positionTask: Int = 0

    var templateInstanceId: Int = 0

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one order without
     * the other misreads every later value.
     */
    constructor(parcel: Parcel) : this() {
        groupPosition = parcel.readInt()
        subgroupPosition = parcel.readInt()
        answerPositions = parcel.createBooleanArray()
        isEditable = parcel.readByte() != 0.toByte()
        positionTask = parcel.readInt()
        templateInstanceId = parcel.readInt()
    }

    fun setTemplateForm(templateForm: TemplateForm) {
        this.templateForm = templateForm
    }

    fun setQuestions(questions: List<QuestionForm>) {
        this.questions = questions
    }

    fun getAnswerPosition(position: Int): Boolean {
        // Gives false when the flags are not initialised or the position is past the end, e.g. an
        // array of size 3 asked for position 5.
        return answerPositions != null && answerPositions!!.size > position && answerPositions!!.get(position)
    }

    fun initAnswerPositions() {
        if (questions != null) {
            // A fresh all-false array, one flag per question; calling again discards earlier
            // answers.
            answerPositions = BooleanArray(questions!!.size)
        }
    }

    fun setAnswerPosition(value: Boolean, position: Int) {
        // Without a prior initAnswerPositions this silently does nothing, while an index beyond
        // the array still throws.
        if (answerPositions != null) {
            answerPositions!![position] = value
        }
    }

    fun initVisibilityConditions() {
        // Replaces any existing conditions with an empty map.
        visibilityConditions = HashMap<Int, List<VisibilityQuestion>>()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupPosition)
        parcel.writeInt(subgroupPosition)
        parcel.writeBooleanArray(answerPositions)
        parcel.writeByte(if (isEditable) 1 else 0)
        parcel.writeInt(positionTask)
        parcel.writeInt(templateInstanceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionFormModel> {
        const val QUESTION_FORM_MODEL: String = "QUESTION_FORM_MODEL"
        override fun createFromParcel(parcel: Parcel): QuestionFormModel {
            return QuestionFormModel(parcel)
        }

        override fun newArray(size: Int): Array<QuestionFormModel?> {
            return arrayOfNulls(size)
        }
    }
}
