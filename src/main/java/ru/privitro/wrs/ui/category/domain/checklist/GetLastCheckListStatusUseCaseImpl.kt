/*
 * Works out the last audit status of one question in a checklist from stored history rows. A
 * checklist id of -1 returns NOT_AUDITED without touching storage. Otherwise PackageUtil.isMd,
 * checked against a fixed package name, picks which DAO to read from: the lite DAO or the full
 * one. Both paths pass the same three fields to getLastChecklistStatus, so the mapping is the same
 * whichever DAO is used.
 */
package ru.privitro.wrs.ui.category.domain.checklist

import ru.privitro.wrs.core.data.HistoryQuestionDao
import ru.privitro.wrs.core.data.dao.HistoryQuestionLiteDao
import ru.privitro.wrs.core.util.NumberUtils.equalsWithTolerance
import ru.privitro.wrs.ui.category.model.LastCheckListStatus
import ru.privitro.wrs.ui.category.model.LastCheckListStatus.ACCEPTED
import ru.privitro.wrs.ui.category.model.LastCheckListStatus.NOT_ACCEPTED
import ru.privitro.wrs.ui.category.model.LastCheckListStatus.NOT_ACCEPTED_OK
import ru.privitro.wrs.ui.category.model.LastCheckListStatus.NOT_AUDITED
import ru.privitro.wrs.ui.category.model.LastCheckListStatus.WITHOUT_ANSWER
import ru.privitro.wrs.util.PackageUtil

class GetLastCheckListStatusUseCaseImpl(
    private val historyQuestionLiteDao: HistoryQuestionLiteDao,
    private val historyQuestionDao: HistoryQuestionDao
) : GetLastCheckListStatusUseCase {

    override suspend fun execute(checklistId: Long, questionId: Long): LastCheckListStatus {
        // -1 marks a checklist that has not been saved yet
        if (checklistId == -1L) {
            return NOT_AUDITED
        }
        return if (PackageUtil.isMd("ru.fixprice.fpa.android")) {
            val entity = historyQuestionLiteDao.coGetByChecklistAndQuestion(checklistId, questionId)
            getLastChecklistStatus(entity?.acceptedByDirector, entity?.change, entity?.answer)
        } else {
            val entity = historyQuestionDao.coGetQuestion(checklistId, questionId)
            getLastChecklistStatus(entity?.acceptedByDirector, entity?.change, entity?.answer)
        }
    }

    /**
     * NOT_ACCEPTED is the default. It stays when either flag is null (including a missing row) or
     * when the pair matches neither rule, e.g. acceptedByDirector 1 with change false. If
     * acceptedByDirector is 0 and change is false, an answer within tolerance of 100.0 gives
     * WITHOUT_ANSWER, and any other answer, null included, gives NOT_ACCEPTED_OK. If
     * acceptedByDirector is positive and change is true, the result is ACCEPTED.
     */
    private fun getLastChecklistStatus(
        acceptedByDirector: Int?,
        changeQuestion: Boolean?,
        answerPercent: Double?
    ): LastCheckListStatus {
        var result = NOT_ACCEPTED
        if (acceptedByDirector != null && changeQuestion != null) {
            result = if (acceptedByDirector == 0 && changeQuestion == false) {
                if (answerPercent != null && answerPercent.equalsWithTolerance(100.0))
                    WITHOUT_ANSWER
                else
                    NOT_ACCEPTED_OK
            } else if (acceptedByDirector > 0 && changeQuestion)
                ACCEPTED
            else
                result
        }
        return result
    }
}
