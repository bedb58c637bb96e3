/*
 * Builds per-checklist and per-category statistics and grades from question rows held by
 * DbsHolder.questionDao. Raw Cursors from the DAO are read here into maps or integers: answer
 * counts, fix counts and aggregated statuses. Grades are computed by GradeUtil from the
 * gradeProcessor expression of a template fetched through TemplateRepo.
 * isAddedAllRequireAttachments also consults DbsHolder.photoDao and, for questions with no local
 * photos, the REST API. Question inserts are returned as unsubscribed Completables.
 */
package ru.privitro.wrs.data

import android.database.Cursor
import android.database.SQLException
import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Single
import ru.privitro.wrs.core.model.Photo
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.util.DoubleCompare
import ru.privitro.wrs.util.GradeUtil

object QuestionRepo {

    /**
     * One cold Completable is built per question, and nothing is inserted until it is subscribed.
     * A SQLException becomes onError.
     */
    fun saveQuestions(questions: List<Question>): List<Completable> {
        val completables = mutableListOf<Completable>()
        for (item in questions) {
            completables.add(Completable.create { emitter ->
                try {
                    DbsHolder.questionDao.insertQuestion(item)
                    emitter.onComplete()
                } catch (exception: SQLException) {
                    emitter.onError(exception)
                }
            })
        }
        return completables
    }

    fun getCategoryComplete(checklistId: Long, categoryId: Long): Boolean {
        return DbsHolder.questionDao.getCategoryComplete(checklistId, categoryId)
    }

    fun getChecklistComplete(checklistId: Long): Boolean {
        return DbsHolder.questionDao.getChecklistComplete(checklistId)
    }

    fun getCategoryThirdAnswerInfo(checklistId: Long, categoryId: Long): Boolean {
        return DbsHolder.questionDao.getCategoryThirdAnswerInfo(checklistId, categoryId)
    }

    /**
     * All four answer keys are seeded with 0, so callers can read them with getValue even when the
     * cursor is empty.
     */
    fun getCategoryAnswersStat(checklistId: Long, categoryId: Long): HashMap<Int, Int> {
        val cursor = DbsHolder.questionDao.getCategoryAnswersStat(checklistId, categoryId)
        val result = HashMap<Int, Int>()
        result[valueNoInt] = 0
        result[valueYesInt] = 0
        result[valueMidInt] = 0
        result[valueNoAnswerInt] = 0

        cursor.use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    // Column 0 is an answer value and column 1 its row count. Answers are matched
                    // with DoubleCompare.dc rather than ==, and counts add up across rows, so rows
                    // (yes, 3) and (yes, 2) give 5 under valueYesInt. An answer matching none of
                    // the four keys is dropped.
                    val answer = cursor.getDouble(0)
                    val count = cursor.getInt(1)

                    // A partial answer (2.5) is counted under key 200
                    if (DoubleCompare.dc(answer, valueYesDouble)) {
                        result[valueYesInt] = result.getValue(valueYesInt) + count
                    } else if (DoubleCompare.dc(answer, valueNoDouble)) {
                        result[valueNoInt] = result.getValue(valueNoInt) + count
                    } else if (DoubleCompare.dc(answer, valueMiddleDouble)) {
                        result[valueMidInt] = result.getValue(valueMidInt) + count
                    } else if (DoubleCompare.dc(answer, valueNoAnswerDouble)) {
                        result[valueNoAnswerInt] = result.getValue(valueNoAnswerInt) + count
                    }
                    cursor.moveToNext()
                }
            }
        }
        return result
    }

    /**
     * Only the first row is read, and an empty cursor leaves both keys at 0.
     */
    fun getChecklistFixedStat(checklistId: Long): HashMap<Int, Int> {
        val cursor = DbsHolder.questionDao.getChecklistFixedStat(checklistId)
        val result = HashMap<Int, Int>()
        result[valueChangedInt] = 0
        result[valueAcceptedInt] = 0

        cursor.use { cursor ->
            if (cursor.moveToFirst()) {
                result[valueChangedInt] = cursor.getInt(0)
                // Integer division truncates, so a value of 12 in column 1 gives 2.
                result[valueAcceptedInt] = cursor.getInt(1) / 5
            }
        }
        return result
    }

    /**
     * The result holds exactly one key. It is "template_is_null" with 0 when the template is
     * missing or its gradeProcessor is empty. Otherwise it is "grade", which stays 0 when the
     * cursor has no rows.
     */
    fun getCategoryGrade(checklistId: Long, categoryId: Long, templateId: Long): HashMap<String, Float> {
        val result = HashMap<String, Float>()
        val template = TemplateRepo.getTemplateById(templateId)
        val cursor = DbsHolder.questionDao.getCategoryGrade(checklistId, categoryId)
        cursor.use { cursor ->

           if (template == null || TextUtils.isEmpty(template.gradeProcessor)) {
               result["template_is_null"] = 0.0f
               // Returning from inside use still closes the cursor.
               return result
           } else {
                val expression = template.gradeProcessor!!
                var grade = 0.0f
                if (cursor.moveToFirst()) {
                    grade = calculateGrade(cursor, false, expression)
                    cursor.close()
                }
                result["grade"] = grade
           }
        }
        return result
    }

    /**
     * Works like getCategoryGrade but over the whole checklist, passing isChecklist = true to
     * GradeUtil.
     */
    fun getChecklistGrade(checklistId: Long, templateId: Long): HashMap<String, Float> {
        val result = HashMap<String, Float>()
        val template = TemplateRepo.getTemplateById(templateId)
        val cursor = DbsHolder.questionDao.getChecklistGrade(checklistId)
        cursor.use {cursor ->
            if (template == null || TextUtils.isEmpty(template.gradeProcessor)) {
                result["template_is_null"] = 0.0f
                return result
            } else {
                val expression = template.gradeProcessor!!
                var grade = 0.0f
                if (cursor.moveToFirst()) {
                    grade = calculateGrade(cursor, true, expression)
                    cursor.close()
                }
                result["grade"] = grade
            }
        }
        return result
    }

    fun getQuestionsCount(checklistId: Long, categoryId: Long): Int {
        return DbsHolder.questionDao.getQuestionsCount(checklistId, categoryId)
    }

    /**
     * The four columns are looked up by name before summing. A query lacking any of answer,
     * weight, blockCategory or blockChecklist therefore throws IllegalArgumentException.
     */
    private fun calculateGrade(cursor: Cursor, isChecklist: Boolean, expression: String): Float {
        val grade = GradeUtil.calculateSum(cursor, expression, isChecklist,
                cursor.getColumnIndexOrThrow("answer"),
                cursor.getColumnIndexOrThrow("weight"),
                cursor.getColumnIndexOrThrow("blockCategory"),
                cursor.getColumnIndexOrThrow("blockChecklist"))
        cursor.close()
        return grade
    }

    /**
     * Statuses above 0 count as positive, and all others, zero included, as negative. Only
     * positives give 0, a mix gives 1, only negatives give 2 and no rows give 0, so statuses 3 and
     * 0 give 1.
     */
    fun getCategoryAggregatedStatus(checklistId: Long, categoryId: Long, isChecklist: Boolean): Int {
        val cursor = DbsHolder.questionDao.getCategoryAggregatedStatus(checklistId, categoryId)
        return cursor.use { cursor ->
            val positive = ArrayList<Int>()
            val negative = ArrayList<Int>()
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val status = cursor.getInt(0)
                    when {
                        status > 0 -> positive.add(status)
                        else -> negative.add(status)
                    }
                    cursor.moveToNext()
                }
            }
            when {
                positive.size > 0 && negative.isEmpty() -> 0
                positive.size > 0 && negative.size > 0 -> 1
                positive.isNotEmpty() -> 0
                negative.size > 0 -> 2
                else -> 0
            }
        }
    }

    fun hasChecklistEmptyRequiredComments(checklistId: Long): Boolean {
        return DbsHolder.questionDao.hasChecklistEmptyRequiredComments(checklistId)
    }

    fun getChecklistQuestions(checklistId: Long): List<Question> {
        // A null list from the DAO becomes an empty list.
        return DbsHolder.questionDao.getChecklistQuestions(checklistId) ?: emptyList()
    }

    /**
     * Emits true unless some fetch returns an empty list. Supervisor photos are fetched only for a
     * required-attachment question whose local photo list is empty but not null, and only when
     * checklistId is not negative. A question with local photos, or with a null list, adds no
     * fetch, and with no fetches the result is true. Any failed request fails the Single.
     */
    fun isAddedAllRequireAttachments(checklistId: Long): Single<Boolean> {
        return DbsHolder.questionDao.getAllQuestionsWithAttachmentsRequired(checklistId).flatMap { questions ->
            val photos = mutableListOf<Single<List<String>>>()
            for (question in questions) {

                val localPhotos = DbsHolder.photoDao.getQuestionPhotos(checklistId, question.id)

                // The API interface is dereferenced only when a fetch is needed.
                if (localPhotos != null && localPhotos.size == 0 && checklistId >= 0) {
                    photos.add(RestApiClient.getApiInterface()!!.getSupervisorsPhotosForHistory(checklistId,question.id))
                }
            }

            // Single.merge runs the fetches and gathers their lists in completion order, which
            // does not matter since every list is checked.
            Single.merge(photos).toList()

        }.flatMap { photos ->
            var isAdded = true
            for (ph in photos) {
                // The loop stops at the first empty list, and isAdded keeps the last checked
                // value, so it is false exactly when some list was empty.
                isAdded = !ph!!.isEmpty()
                if (!isAdded) {
                    break
                }
            }

            Single.just(isAdded)
        }
    }
}
