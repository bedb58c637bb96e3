/*
 * Lists the calls a tasks screen must support. They cover loading state, send results, row-level
 * list updates, filter setup, and opening editors for the different kinds of task. Most of the
 * open methods take a taskId together with an objectId, and some also take a goods, equipment or
 * meter id plus boolean flags.
 */
package ru.privitro.wrs.manualTasks.tasks

import ru.privitro.wrs.manualTasks.event.CloseManualTask

interface TasksView {
    val targetTaskId: Long
    fun isDetached(): Boolean
    fun onInit()
    fun setFilterView()
    fun showLoading(b: Boolean)
    /**
     * The event is nullable, so implementations must handle an error that comes with no
     * CloseManualTask.
     */
    fun onErrorWhileSendingAnswers(v: CloseManualTask?)
    fun notifyItemChanged(adapterPosition: Int)
    fun clearSearchViewFocus()
    fun notifyItemInserted(position: Int)
    /**
     * Takes a start position and a count, not an end position.
     */
    fun notifyItemRangeRemoved(from: Int, count: Int)
    fun initData(title: String, targetClass: String, targetId: String)
    fun updateTask(newTaskId: Int)
    fun showRecountResponseClosedDialog()
    fun resetFilterDate()
    fun successSendingAnswers(closeManualTask: CloseManualTask)
    fun initFiltersView()
    fun showExecuteToQueueMessage(saveTasks: Long)
    /**
     * Unlike openAddExpirationDateGoods, this call also takes a goodsId that names the item to
     * check.
     */
    fun openCheckExpirationDateGoods(
        taskId: Long,
        objectId: Long,
        isEditable: Boolean,
        goodsId: Long
    )

    fun openAddExpirationDateGoods(taskId: Long, objectId: Long, isEditable: Boolean)
    fun openUnsoldGoods(taskId: Long, objectId: Long, goodsId: Long, isSave: Boolean, mark: Boolean)
    fun openEquipmentsTask(
        taskId: Long,
        objectId: Long,
        equipmentId: Long,
        isSave: Boolean,
        mark: Boolean,
    )

    fun openMetersData(
        taskId: Long,
        objectId: Long,
        meterId: Long,
        onMetersDataTakeResult: Boolean,
    )

    fun openRecountTask(taskId: Long, objectId: Long, isSave: Boolean, mark: Boolean)
    fun openPricePrinting(taskId: Long, objectId: Long)
    fun openReviewDialog()
}
