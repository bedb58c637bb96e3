/*
 * Defines the closed set of events an executor task screen can receive: error and message notices,
 * screens to open for each kind of task, goods-filled dialogs, and camera, gallery or file
 * pickers. Because the class is sealed, a `when` over these events can be exhaustive without an
 * else branch, so every new subtype must be handled there. Many navigation events carry a task
 * response id, a manual task id, a shop id and a closed-task flag.
 */
package ru.privitro.wrs.data

import androidx.annotation.StringRes
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.task.GoodsFilled

sealed class ExecutorTaskScreenEvent {



    data object ErrorSaveData : ExecutorTaskScreenEvent()
    /**
     * All three fields have defaults, so a bare ShowError() still carries the generic
     * unknown-error string resource, while textMessage and formatArg stay null.
     */
    class ShowError(
        @StringRes val messageResId: Int = R.string.fpa_unknown_error,
        val textMessage: String? = null,
        val formatArg: Any? = null
    ) : ExecutorTaskScreenEvent()

    data class OpenWeeklyPhotoTaskFragment(
        val taskResponseId: Long,
        val manualTaskId: Long,
        val isClosedTask: Boolean,
        val needClearStack: Boolean,
    ) : ExecutorTaskScreenEvent()

    data class OpenMrmPhotoTaskFragment(
        val taskResponseId: Long,
        val manualTaskId: Long,
        val isClosedTask: Boolean,
        val isFinishedOffline: Boolean
    ) : ExecutorTaskScreenEvent()

    class OpenMeterTask(
        val taskResponseId: Long,
        val manualTaskId: Long,
        val shopId: Long,
        val isClosedTask: Boolean
    ) : ExecutorTaskScreenEvent()

    class OpenAnswersVideoMonitoring(val typeId: Long, val selectedAnswerId: Long) :
        ExecutorTaskScreenEvent()

    class OpenEquipment(
        val taskResponseId: Long,
        val manualTaskId: Long,
        val shopId: Long,
        val isClosedTask: Boolean
    ) :
        ExecutorTaskScreenEvent()

    class OpenUnsoldGoods(
        val taskResponseId: Long,
        val manualTaskId: Long,
        val shopId: Long,
        val isClosedTask: Boolean
    ) :
        ExecutorTaskScreenEvent()

    /**
     * Takes the response id as responseId rather than taskResponseId, and has no manual task id.
     */
    class OpenInventory(
        val responseId: Long,
        val isClosedTask: Boolean,
        val shopId: Long,
    ) :
        ExecutorTaskScreenEvent()

    class OpenPricePrinting(
        val manualTaskId: Long,
        val taskResponseId: Long
    ) :
        ExecutorTaskScreenEvent()

    class OpenCheckExpirationDateGoods(
        val taskResponseId: Long,
        val manualTaskId: Long,
        val isClosedTask: Boolean,
        val shopId:Long
    ) :
        ExecutorTaskScreenEvent()


    /**
     * Has no manual task id; isManualRecountTask carries that distinction instead.
     */
    class OpenRecount(
        val taskResponseId: Long,
        val shopId: Long,
        val isManualRecountTask: Boolean,
        val isClosedTask: Boolean
    ) : ExecutorTaskScreenEvent()

    class OpenShowWarningGoodsFilled(val goodsFilled: GoodsFilled) : ExecutorTaskScreenEvent()

    /**
     * Carries the same GoodsFilled payload as OpenShowWarningGoodsFilled, but asks for
     * confirmation before the recount goods are sent.
     */
    class ShowSendRecountGoodsConfirmDialog(val goodsFilled: GoodsFilled) :
        ExecutorTaskScreenEvent()

    data object NeedSyncTaskEvent : ExecutorTaskScreenEvent()

    data class ShowMessage(@StringRes val messageResId: Int) : ExecutorTaskScreenEvent()


    data class OpenWriteOffFragment(
        val taskResponseId: Long,
        val manualTaskId: Long,
        val sap:String
        ) :
        ExecutorTaskScreenEvent()

    object OpenCamera : ExecutorTaskScreenEvent()

    object PickImageFromGallery : ExecutorTaskScreenEvent()

    /**
     * Identified by a template instance id, not by task response or manual task ids.
     */
    class OpenForms(
        val templateInstanceId: Long,
        val isClosedTask: Boolean
    ) : ExecutorTaskScreenEvent()

    class OpenAddExpirationDateGoods(
        val taskResponseId: Long,
        val manualTaskId: Long,
        val isClosedTask: Boolean
    ) : ExecutorTaskScreenEvent()

    object PickFile: ExecutorTaskScreenEvent()

    class ErrorTaskClosed(val title: Int, val message: Int) : ExecutorTaskScreenEvent()
    class OpenRecountGoodsFragment() : ExecutorTaskScreenEvent()


}
