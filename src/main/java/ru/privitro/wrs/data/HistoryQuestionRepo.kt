/*
 * Reads and writes history questions through DbsHolder.historyQuestionDao. Saves are wrapped in Rx
 * sources that insert only on subscription and turn SQLException into onError; the other calls run
 * synchronously. It also derives the per-checklist answer statistics that HistoryChecklistRepo
 * attaches to its view models.
 */
package ru.privitro.wrs.data

import android.database.SQLException
import io.reactivex.Completable
import io.reactivex.Observable
import ru.privitro.wrs.core.model.HistoryQuestion
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse

object HistoryQuestionRepo {

    /**
     * Returns one cold Completable per question, so the caller decides whether they run in
     * sequence, in parallel or at all.
     */
    fun saveQuestions(questions: List<HistoryQuestion>): List<Completable> {
        return questions.map { q ->
            Completable.create { subscriber ->
                try {
                    DbsHolder.historyQuestionDao.insertQuestion(q)
                    subscriber.onComplete()
                    } catch (e: SQLException) {
                        subscriber.onError(e)
                    }
            }
        }
    }

    fun saveQuestion(question: HistoryQuestion): Observable<Long> {
        return Observable.create { subscriber ->
            try {
                // The DAO's Long result is emitted as the single item before completion.
                val ids = DbsHolder.historyQuestionDao.insertQuestion(question)
                subscriber.onNext(ids)
                subscriber.onComplete()
            } catch (e: SQLException) {
                subscriber.onError(e)
            }
        }
    }

    fun getQuestion(checklistId: Long, questionId: Long): HistoryQuestion? {
        return DbsHolder.historyQuestionDao.getQuestion(checklistId, questionId)
    }

    /**
     * Makes two count queries and puts the change count under valueChangedInt and the accepted
     * count under valueAcceptedInt; for example, 3 changed and 5 accepted answers map those keys
     * to 3 and 5.
     */
    fun getLastChecklistAnswersStat(checklistId: Long): HashMap<Int, Int> {
        val result = HashMap<Int, Int>()
        val incorrectAnswers = DbsHolder.historyQuestionDao.getChangeCountForChecklist(checklistId)
        val noReplacementAnswers = DbsHolder.historyQuestionDao.getAcceptedCountForChecklist(checklistId)
        result[valueChangedInt] = incorrectAnswers
        result[valueAcceptedInt] = noReplacementAnswers
        return result
    }

    fun getQuestionsForChecklist(checklistId: Long): List<HistoryQuestion>? {
        return DbsHolder.historyQuestionDao.getQuestionsForChecklist(checklistId)
    }

    fun getLastChecklistDaysForAction(checklistId: Long, questionId: Long): Int {
        val question = getQuestion(checklistId, questionId)
        // -1 stands for both a missing question and a question without daysForAction, so callers
        // cannot tell the two cases apart.
        if (question != null && question.daysForAction != null)
            return question.daysForAction!!
        return -1
    }

    fun insertHistoryQuestions(historyQuestions: List<HistoryQuestion>) {
        DbsHolder.historyQuestionDao.insertQuestions(historyQuestions)
    }

    fun getQuestionsByShopAndTemplate(shopId: Long, templateId: Long, checklistId: Long)
            : List<QuestionPrevCheckResponse> {
        return DbsHolder.historyQuestionDao
                .getQuestionsByShopAndTemplate(shopId, templateId, checklistId)
    }

    fun clearName(shopId: Long, templateId: Long): Int {
        return DbsHolder.historyQuestionDao.clearName(shopId, templateId)
    }
}
