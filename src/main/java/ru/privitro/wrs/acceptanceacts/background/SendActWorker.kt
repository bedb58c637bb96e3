/*
 * Uploads one act in the background through WorkManager and reports the outcome in notifications.
 * startUpload enqueues unique work under TAG with KEEP, and isWorkInProgress watches the same tag
 * for unfinished work. doWork reads the act uid from the input data and calls uploadAct. On
 * success it posts a completion notification and broadcasts ACTION_END_UPLOAD; on failure it posts
 * an error notification and fails the work. All notification ids come from one IdCounter held in
 * the companion object.
 */
package ru.privitro.wrs.acceptanceacts.background

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ConflictException
import ru.privitro.wrs.acceptanceacts.domain.interactors.LocalActsInteract
import ru.privitro.wrs.acceptanceacts.ui.ErrorMessage
import ru.privitro.wrs.acceptanceacts.ui.getUserReadableMessage
import ru.privitro.wrs.core.util.DebugLogger

class SendActWorker(private val context: Context, workerParams: WorkerParameters) :
		CoroutineWorker(context, workerParams), KoinComponent {
	
	companion object {
		/**
		 * TAG is both the unique work name and the tag, so startUpload and isWorkInProgress refer
		 * to the same work.
		 */
		val TAG: String = SendActWorker::class.java.simpleName
		
		private const val KEY_UID = "KEY_UID"
		private const val CHANNEL_ID = "ACT_UPLOAD"
		
		/**
		 * Kept in the companion, so every worker instance in the process draws ids from one
		 * counter.
		 */
		private val idCounter = IdCounter()
		
		val ACTION_END_UPLOAD: String = "${SendActWorker::class.simpleName}.end_upload"
		
		fun startUpload(context: Context, actUid: String) {
			val data = Data.Builder()
					.putString(KEY_UID, actUid)
					.build()
			val request = OneTimeWorkRequest.Builder(SendActWorker::class.java)
					.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
					.addTag(TAG)
					.setInputData(data)
					.build()
			// With KEEP, a call made while earlier work under TAG is unfinished is ignored, so a
			// second act uid in that window is not uploaded.
			WorkManager.getInstance(context).enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
		}
		
		fun isWorkInProgress(context: Context): LiveData<Boolean> {
			return WorkManager.getInstance(context).getWorkInfosByTagLiveData(TAG).map {
				it.any { wi ->
					when (wi.state) {
						// BLOCKED, ENQUEUED and RUNNING count as in progress; SUCCEEDED, FAILED
						// and CANCELLED map to false, and an empty list also gives false.
						WorkInfo.State.BLOCKED, WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> true
						else -> false
					}
				}
			}
		}
	}
	
	private val localActsInteract: LocalActsInteract by inject()
	private val analytics = FirebaseAnalytics.getInstance(context)
	private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
	
	@SuppressLint("WrongConstant", "MissingPermission")
	override suspend fun doWork(): Result {
		val tag = TAG
		DebugLogger.i(tag, "$tag work started")
		val bundle = Bundle()
		bundle.putString("worker_name", tag)
		analytics.logEvent(tag, bundle)
		
		//create channel
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createNotificationChannel(CHANNEL_ID, "ACTS")
		}
		
		val uid = inputData.getString(KEY_UID)
		
		// A missing uid ends the work as failed, with no notification and no retry.
		if (uid == null) {
			return Result.failure()
		} else {
			try {
				localActsInteract.uploadAct(uid)
				completeNotification(notificationManager, uid)
				context.sendBroadcast(Intent(ACTION_END_UPLOAD))
				return Result.success()
			} catch (e: Throwable) {
				// Cancellation is rethrown, so a stopped work is reported as stopped and not as an
				// upload error.
				if (e is CancellationException) throw e
				e.printStackTrace()
				errorNotification(notificationManager, e)
				return Result.failure()
			}
		
		}
	}
	
	override suspend fun getForegroundInfo(): ForegroundInfo {
		// Needs KEY_UID in the input data, which startUpload always puts there.
		val uid = inputData.getString(KEY_UID)!!
		// Takes a fresh id, so the progress notification does not replace an earlier completion or
		// error notification.
		val id = idCounter.newId()
		val builder = getProgressBuilder(uid)
		// A max and progress of 0 with indeterminate set to true show a progress bar without a
		// percentage.
		return ForegroundInfo(id, builder.setProgress(0, 0, true).build())
	}
	
	private fun getProgressBuilder(uid: String): NotificationCompat.Builder {
		val builder = NotificationCompat.Builder(context, CHANNEL_ID)
				.setContentTitle(
						TextUtils.concat(context.getText(R.string.aa_send_act_service_act), " ", uid)
				)
		builder.setContentText(context.getText(R.string.aa_send_act_service_act_upload))
		builder.priority = NotificationManagerCompat.IMPORTANCE_NONE
		builder.setSmallIcon(R.drawable.ic_file_upload_black_24dp)
		return builder
	}
	
	@SuppressLint("MissingPermission")
	private fun completeNotification(notificationManager: NotificationManagerCompat, uid: String) {
		val build = NotificationCompat.Builder(context, CHANNEL_ID)
				.setContentTitle(context.getText(R.string.aa_send_act_service_act_upload_complete))
				.setContentText(uid)
				.setDefaults(NotificationCompat.DEFAULT_SOUND)
				.setPriority(NotificationManagerCompat.IMPORTANCE_NONE)
				.setSmallIcon(R.drawable.ic_check_circle_black_24dp)
				.build()
		// A new id per result means several finished uploads each keep their own notification.
		notificationManager.notify(idCounter.newId(), build)
	}
	
	@SuppressLint("MissingPermission")
	private fun errorNotification(notificationManager: NotificationManagerCompat, th: Throwable) {
		val build = NotificationCompat.Builder(context, CHANNEL_ID)
				.setContentTitle(context.getText(R.string.aa_send_act_service_act_upload_error))
				.setContentText(getErrorMessage(th).message)
				.setDefaults(NotificationCompat.DEFAULT_SOUND)
				.setPriority(NotificationManagerCompat.IMPORTANCE_NONE)
				.setSmallIcon(R.drawable.ic_error_black_24dp)
				.build()
		notificationManager.notify(idCounter.newId(), build)
	}
	
	private fun getErrorMessage(th: Throwable): ErrorMessage {
		// A conflict gets its own fixed title and message, and any other throwable is turned into
		// text by getUserReadableMessage.
		if (th is ConflictException) {
			val errorTitle: CharSequence = context.getText(R.string.aa_send_act_service_act_upload_conflict_error)
			val errorMessage: CharSequence = context.getText(R.string.aa_send_act_service_act_upload_conflict_error_message)
			return ErrorMessage(errorTitle, errorMessage)
		} else {
			return th.getUserReadableMessage(context)
		}
	}
	
	@RequiresApi(Build.VERSION_CODES.O)
	private fun createNotificationChannel(channelId: String, channelName: String): String {
		val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
		chan.lightColor = Color.BLUE
		// VISIBILITY_PRIVATE hides the notification content on a secure lock screen.
		chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
		notificationManager.createNotificationChannel(chan)
		return channelId
	}
	
}
