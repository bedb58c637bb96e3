/*
 * Turns each ExecutorTaskScreenEvent from the view model into UI work on the owning
 * FragmentExecutorTasks. The work is one of four kinds: launching camera, gallery, file or
 * price-printing requests; showing snackbars and dialogs; starting a sync; or navigating. Most
 * navigation branches build a child screen, replace the R.id.nest container with it through the
 * parent fragment manager and add a back-stack entry, so Back returns to the task screen. The
 * collector keeps no state of its own and reads and writes only the fragment's members: launchers,
 * ids, view model, settings and managers. Because branches call requireContext and the fragment
 * managers, events must be collected while the fragment is attached, or those calls throw.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.afollestad.materialdialogs.MaterialDialog

import kotlinx.coroutines.flow.FlowCollector

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.data.ExecutorTaskScreenEvent
import ru.privitro.wrs.expirationdates.ui.addDates.AddExpirationDatesFragment
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckExpirationDatesFragment
import ru.privitro.wrs.inventory.ui.InventoryFragment
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.ui.MrmPhotoTaskFragment
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.ui.PhotoTaskFragment
import ru.privitro.wrs.priceprinting.PricePrintingActivity
import ru.privitro.wrs.priceprinting.domain.model.ui.PricePrintFromManualTask
import ru.privitro.wrs.recountgoods.ui.recountGoods.RecountGoodsFragment
import ru.privitro.wrs.recountgoods.ui.sendGoods.SendGoodsFragment
import ru.privitro.wrs.reporting.ui.equipments.EquipmentsFragment
import ru.privitro.wrs.ui.form.point.PointFormFragment
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.ui.metersData.MetersDataFragment
import ru.privitro.wrs.ui.metersData.MetersDataViewModel
import ru.privitro.wrs.unsoldgoods.ui.unsoldGoods.UnsoldGoodsFragment
import ru.privitro.wrs.writingoffgoods.ui.writingOffList.WritingOffListFragment

/**
 * Every branch goes through this fragment reference, so the collector lives only as long as the
 * fragment it was built for.
 */
class ScreenEventCollector(private val tasks: FragmentExecutorTasks) : FlowCollector<ExecutorTaskScreenEvent> {
    override suspend fun emit(event: ExecutorTaskScreenEvent) {
        when (event) {
            // Camera capture is delegated to the fragment, which owns the intent and its result
            // handling.
            ExecutorTaskScreenEvent.OpenCamera -> tasks.dispatchTakePictureIntent()
            // Asks the system photo picker for images only; the chosen item arrives in the
            // callback registered with galleryLauncher.
            ExecutorTaskScreenEvent.PickImageFromGallery ->
                tasks.galleryLauncher.launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly))

            ExecutorTaskScreenEvent.PickFile -> tasks.selectFileLauncher.launch("*/*")
            is ExecutorTaskScreenEvent.ShowMessage -> tasks.showSnack(event.messageResId)
            is ExecutorTaskScreenEvent.ShowError -> {
                // A ready textMessage wins; the resource id is used only when textMessage is null.
                if (event.textMessage == null) {
                    // formatArg is appended directly after the resolved string with no separator,
                    // e.g. a resource text "Error: " with formatArg 42 gives "Error: 42", and a
                    // null formatArg appends nothing.
                    tasks.showSnack(tasks.getString(event.messageResId) + if (event.formatArg != null) event.formatArg else "")
                } else {
                    tasks.showSnack(event.textMessage)
                }
            }

            is ExecutorTaskScreenEvent.ErrorSaveData -> {
                // This event carries no text, so title and message are always these two fixed
                // resources.
                val title = tasks.getString(R.string.fpa_attention)
                val msg = tasks.getString(R.string.fpa_sap_not_accept_data)
                tasks.showError(title, msg)
            }

            is ExecutorTaskScreenEvent.ErrorTaskClosed -> {
                // Unlike ErrorSaveData, the title and message resource ids come from the event
                // itself.
                val title = tasks.getString(event.title)
                val msg = tasks.getString(event.message)
                tasks.showError(title, msg)
            }

            is ExecutorTaskScreenEvent.ShowSendRecountGoodsConfirmDialog -> {
                // The content formats filled then total into fpa_goods_filled, e.g. filled 3 and
                // total 10 fill the first and second placeholders in that order. Yes opens
                // SendGoodsFragment; cancel only dismisses.
                MaterialDialog.Builder(tasks.requireContext())
                    .title(R.string.fpa_attention)
                    .content(
                        tasks.requireContext().getString(
                            R.string.fpa_goods_filled,
                            event.goodsFilled.filled,
                            event.goodsFilled.total
                        )
                    )
                    .positiveText(R.string.fpa_word_yes)
                    .onPositive { _, _ ->
                        val fragment =
                            SendGoodsFragment.newInstance(
                                tasks.manualTaskId,
                                tasks.taskResponseId

                            )
                        // Same transaction as the OpenRecountGoodsFragment branch, but the
                        // floating button is left visible here.
                        tasks.parentFragmentManager.beginTransaction()
                            .replace(R.id.nest, fragment)
                            .addToBackStack(SendGoodsFragment.TAG)
                            .commit()
                    }
                    .negativeText(R.string.cancel_button_label)
                    .onNegative { dialog, _ -> dialog.dismiss() }
                    .build()
                    .show()
            }

            is ExecutorTaskScreenEvent.OpenShowWarningGoodsFilled -> {
                // Same counts text as the send confirmation, but Yes asks the view model to close
                // the recount task instead of navigating.
                MaterialDialog.Builder(tasks.requireContext())
                    .title(R.string.fpa_attention)
                    .content(
                        tasks.requireContext().getString(
                            R.string.fpa_goods_filled,
                            event.goodsFilled.filled,
                            event.goodsFilled.total
                        )
                    )
                    .positiveText(R.string.fpa_word_yes)
                    .onPositive { _, _ ->
                        tasks.viewModel.onCloseRecountTask()
                    }
                    .negativeText(R.string.cancel_button_label)
                    .onNegative { dialog, _ -> dialog.dismiss() }
                    .build()
                    .show()
            }

            is ExecutorTaskScreenEvent.OpenRecountGoodsFragment -> {
                // The ids come from the fragment's own fields, not from the event.
                val fragment =
                    SendGoodsFragment.newInstance(
                        tasks.manualTaskId,
                        tasks.taskResponseId
                    )
                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(SendGoodsFragment.TAG)
                    .commit()
                // commit only schedules the transaction, so the button is hidden before the new
                // screen is actually attached.
                tasks.hideFloatingButton()
            }

            is ExecutorTaskScreenEvent.OpenMeterTask -> {
                // The open mode is derived from the closed flag, with false always given as the
                // second argument.
                val fragment = MetersDataFragment.newInstance(
                    event.shopId,
                    event.manualTaskId,
                    event.taskResponseId,
                    MetersDataViewModel.OpenTaskType.getType(event.isClosedTask, false)
                )

                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(MetersDataFragment.TAG)
                    .commit()
            }

            is ExecutorTaskScreenEvent.OpenAddExpirationDateGoods -> {
                // Argument names differ from the event's: taskResponseId goes in as parentTaskId
                // and manualTaskId as taskId, so keep this mapping when editing.
                val fragment = AddExpirationDatesFragment.newInstance(
                    parentTaskId = event.taskResponseId,
                    taskId = event.manualTaskId,
                    isTaskClosed = event.isClosedTask,
                )

                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(AddExpirationDatesFragment.TAG)
                    .commit()
            }

            is ExecutorTaskScreenEvent.OpenCheckExpirationDateGoods -> {
                // Here taskResponseId is passed as serverTaskId, and shopId is passed as well,
                // unlike the add-dates screen.
                val fragment = CheckExpirationDatesFragment.newInstance(
                    serverTaskId = event.taskResponseId,
                    manualTaskId = event.manualTaskId,
                    isTaskClosed = event.isClosedTask,
                    shopId = event.shopId,
                )

                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(CheckExpirationDatesFragment.TAG)
                    .commit()
            }

            is ExecutorTaskScreenEvent.OpenAnswersVideoMonitoring -> {
                // Shown as a dialog in the child fragment manager, so it belongs to this fragment
                // and leaves the nest container and back stack untouched.
                SelectVideoMonitoringAnswerFragment
                    .newInstance(event.typeId, event.selectedAnswerId, tasks.taskResponseId)
                    .show(tasks.childFragmentManager, "SelectVideoMonitoringAnswerDialog")
            }

            is ExecutorTaskScreenEvent.OpenUnsoldGoods -> {
                // Logs a fixed message before building the screen, so the opening can be traced in
                // logs.
                LoggingManager.log("UnsoldGoodsFragment открывается из FragmentExecutorTasks")
                // The last argument is always false for this entry point.
                val fragment =
                    UnsoldGoodsFragment.newInstance(
                        event.shopId,
                        event.taskResponseId,
                        event.manualTaskId,
                        event.isClosedTask,
                        false
                    )
                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(UnsoldGoodsFragment.TAG)
                    .commit()
            }

            is ExecutorTaskScreenEvent.OpenWriteOffFragment -> {
                // display is always true here, whatever event.isClosedTask says.
                val fragment = WritingOffListFragment.Companion.newInstance(
                    serverTaskId = event.taskResponseId,
                    manualTaskId = event.manualTaskId,
                    sap = event.sap,
                    display = true,
                )
                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(WritingOffListFragment.TAG)
                    .commit()
                // Hiding the toolbar is paired with setting the view-model flag, so anything
                // reading toolbarWasHided sees the same state as the view.
                tasks.hideToolbar()
                tasks.viewModel.toolbarWasHided = true
            }

            is ExecutorTaskScreenEvent.OpenRecount -> {
                val fragment =
                    RecountGoodsFragment.newInstance(
                        event.shopId,
                        event.taskResponseId,
                        event.isManualRecountTask,
                        event.isClosedTask
                    )
                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(RecountGoodsFragment.TAG)
                    .commit()
            }

            is ExecutorTaskScreenEvent.OpenEquipment -> {
                val fragment =
                    EquipmentsFragment.newInstance(
                        event.shopId,
                        event.taskResponseId,
                        event.manualTaskId,
                        event.isClosedTask,
                        false
                    )
                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(EquipmentsFragment.TAG)
                    .commit()
            }

            is ExecutorTaskScreenEvent.OpenForms -> {
                // templateInstanceId is narrowed with toInt, the second argument is the negation
                // of isClosedTask, and the third is always 0.
                val fragment = PointFormFragment.getInstance(
                    event.templateInstanceId.toInt(),
                    !event.isClosedTask,
                    0
                )
                // The back-stack name is a literal here, while every other screen branch uses its
                // fragment's TAG.
                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack("TEMPLATE_FORM")
                    .commit()
            }

            is ExecutorTaskScreenEvent.OpenPricePrinting -> {
                // Price printing runs in its own activity; its result comes back through
                // pricePrintLauncher rather than a fragment transaction.
                val intent = PricePrintingActivity.getIntent(
                    tasks.requireContext(),
                    PricePrintFromManualTask(
                        event.taskResponseId,
                        event.manualTaskId,
                    )
                )
                tasks.pricePrintLauncher.launch(intent)
            }

            is ExecutorTaskScreenEvent.NeedSyncTaskEvent -> {
                // While a sync is already in progress the whole branch is skipped, so a repeated
                // event starts no second worker, indicator update or review request.
                if (tasks.appSettings.syncStatus != AppSettings.SyncStatus.progress) {
                    ManualTaskSyncWorker.startWorker(tasks.requireContext())
                    tasks.syncIndicatorUpdate()
                    // This assumes the host is a ChecklistsListActivity: any other host makes the
                    // cast throw, and a null activity makes the non-null assertion throw.
                    val mainActivity = tasks.activity as ChecklistsListActivity?
                    tasks.inAppReviewManager.requestReview(mainActivity!!)
                }
            }

            is ExecutorTaskScreenEvent.OpenInventory -> {
                // This screen takes responseId from the event's own responseId field, not from
                // taskResponseId.
                val fragment = InventoryFragment.Companion.newInstance(
                    shopId = event.shopId,
                    responseId = event.responseId,
                    isClosedTask = event.isClosedTask
                )
                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(InventoryFragment.TAG)
                    .commit()
            }

            is ExecutorTaskScreenEvent.OpenWeeklyPhotoTaskFragment -> {
                // popBackStack is queued before the replace below, so the top entry is removed
                // first and the new photo screen takes its place instead of stacking on it.
                if (event.needClearStack) {
                    tasks.parentFragmentManager.popBackStack()
                }
                val fragment = PhotoTaskFragment.newInstance(
                    manualTaskId = event.manualTaskId,
                    taskResponseId = event.taskResponseId,
                    isTaskClosed = event.isClosedTask,
                )
                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(PhotoTaskFragment.TAG)
                    .commit()
            }

            is ExecutorTaskScreenEvent.OpenMrmPhotoTaskFragment -> {
                // isFinishedOffline is passed through only to this screen; no other branch
                // forwards it.
                val fragment = MrmPhotoTaskFragment.newInstance(
                    manualTaskId = event.manualTaskId,
                    taskResponseId = event.taskResponseId,
                    isTaskClosed = event.isClosedTask,
                    isFinishedOffline = event.isFinishedOffline,
                )

                tasks.parentFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(MrmPhotoTaskFragment.TAG)
                    .commit()
            }
        }
    }
}
