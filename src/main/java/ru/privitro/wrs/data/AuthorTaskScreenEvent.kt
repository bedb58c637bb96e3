/*
 * Defines the one-shot events that an author-task screen reacts to. Most variants open a
 * task-specific screen and carry the ids it needs, plus a flag for whether the task is closed. The
 * rest finish the activity, sync the online list, hide the progress bar, show an error as an Int
 * or as text, or ask for a comment. Being sealed, a `when` over these events can be checked for
 * exhaustiveness, so adding a variant forces every such `when` to handle it.
 */
package ru.privitro.wrs.data

sealed class AuthorTaskScreenEvent {
    object ActivityFinish : AuthorTaskScreenEvent()
    class OpenPhotoMonitoringTask(val taskId: Long, val responseId: Long,
                                  val isClosedTask: Boolean) : AuthorTaskScreenEvent()
    class OpenMrmPhotoTask(val taskId: Long, val responseId: Long,
                           val isClosedTask: Boolean) : AuthorTaskScreenEvent()
    class OpenEquipment(val shopId: Long, val taskId: Long,
                        val responseId: Long, val isClosedTask: Boolean) : AuthorTaskScreenEvent()
    class OpenForms(val templateInstanceId: Long,
                    val isClosedTask: Boolean) : AuthorTaskScreenEvent()
    /**
     * isManualRecountTask tells the target screen whether the recount is manual; it is separate
     * from the closed flag.
     */
    class OpenAutoRecount(val shopId: Long, val responseId: Long,
                          val isManualRecountTask: Boolean,
                          val isClosedTask: Boolean) : AuthorTaskScreenEvent()
    /**
     * Parameter order differs between variants (here shopId comes last), so named arguments avoid
     * swapping the same-typed Long ids.
     */
    class OpenCheckExpirationDateGoods(val taskId: Long, val responseId: Long,
                                       val isClosedTask: Boolean,
                                       val shopId: Long) : AuthorTaskScreenEvent()
    /**
     * responseId comes before taskId here, unlike OpenPhotoMonitoringTask; both are Long, so
     * swapped positional arguments still compile.
     */
    class OpenAddExpirationDateGoods(val responseId: Long, val taskId: Long,
                                     val isClosedTask: Boolean) : AuthorTaskScreenEvent()
    class OpenMeterTask(val shopId: Long, val taskId: Long, val responseId: Long,
                        val isClosedTask: Boolean) : AuthorTaskScreenEvent()

    class OpenUnsoldGoods(val shopId: Long, val taskId: Long, val responseId: Long,
                          val isClosedTask: Boolean) : AuthorTaskScreenEvent()
    class OpenInventory(val responseId: Long, val isClosedTask: Boolean,
                        val shopId: Long) : AuthorTaskScreenEvent()
    object SyncOnlineList : AuthorTaskScreenEvent()
    object HideProgressBar : AuthorTaskScreenEvent()
    class OpenError(val message: Int) : AuthorTaskScreenEvent()
    class OpenErrorText(val message: String) : AuthorTaskScreenEvent()
    class OpenExecutorTask(val executableTaskId:Long) : AuthorTaskScreenEvent()
    /**
     * Carries whether a comment is mandatory, together with a version number and the response it
     * belongs to.
     */
    class OpenAlertForComment(val isCommentRequired: Boolean, val version: Int,
                              val responseId: Long) : AuthorTaskScreenEvent()
}
