/*
 * Runs one sync transition through the worker's decision maker as a RetrofitWrapperInterface task.
 */
package ru.privitro.wrs.net

import ru.privitro.wrs.data.ChecklistRepo

class TransitionWrapper(
    private val worker: SyncWorker,
    private val transition: SyncTransition
) :
    SyncWorker.RetrofitWrapperInterface {

    @Throws(NetError::class)
    override fun run() {
        // Runs first, so if it throws, the saved checklist error is left unchanged.
        worker.decisionMaker.makeDecision(transition)
        // Сбрасываем сохранённую ошибку чек-листа
        ChecklistRepo.saveChecklistError(transition.localId, "", "")
    }

}
