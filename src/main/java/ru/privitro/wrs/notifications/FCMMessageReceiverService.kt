/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each incoming message's data map
 * and send time go to a validation use case. On success the message is saved through the message
 * gateway and shown as a system notification; on failure only the error is saved. The
 * notification's tap intent is chosen from data keys (jiraType, type, taskId), and every intent
 * carries the numeric messageId as an extra. Saves and token updates run on an IO coroutine scope
 * tied to the service's job, which onDestroy cancels.
 */
package ru.privitro.wrs.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.net.Uri

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.domain.firebase.FirebaseInteractor
import ru.privitro.wrs.notifications.adapters.MessageGateway
import ru.privitro.wrs.notifications.domain.model.SharedMessage
import ru.privitro.wrs.notifications.domain.usecases.ValidateMessageUseCase
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.util.DocumentApplicationDeepLinkType
import ru.privitro.wrs.util.SupportDeepLinkType
import ru.privitro.wrs.util.getDocumentApplicationDeepLink
import ru.privitro.wrs.util.getOneTaskFragmentDeepLink
import ru.privitro.wrs.util.getSupportDeepLink

class FCMMessageReceiverService : FirebaseMessagingService(), KoinComponent {
  private var tokenDisposable: Disposable? = null

  private val messageGateway: MessageGateway by inject()

  private val firebaseInteractor: FirebaseInteractor by inject()

  private val validateMessageUseCase: ValidateMessageUseCase by inject()

  private val appSettings: AppSettings by inject()

  /**
   * SupervisorJob keeps one failed save or token update from cancelling the other launches.
   * onDestroy cancels it, so work still running at that point is dropped; message saves run
   * outside it and are not cancelled.
   */
  private val job: Job = SupervisorJob()
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    // The registered flag is cleared on every refresh. The server update is sent only when an old
    // token is stored and differs from the new one, so a first token never reaches updateToken
    // here.
    appSettings.setTokenWasRegistered(false)
    appSettings.firebaseToken?.let { oldToken ->
      if (oldToken != token) {
        updateToken(oldToken, token)
      }
    }
  }

  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)

    // The validation callbacks decide the outcome: the first runs on a valid message and the
    // second receives the error text and send time.
    val sharedMessage = SharedMessage(
      message.data,
      message.sentTime
    )

    validateMessageUseCase.execute(
      sharedMessage,
      {
        saveMessage(message)
        // The save is launched asynchronously, so the notification can be posted before the save
        // has finished.
        handleFCMMessage(message, getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
      },
      { errorMessage, sentTime ->
        saveError(errorMessage, sentTime)
      }
    )
  }

  override fun onDestroy() {
    super.onDestroy()

    job.cancel()
  }

  private fun saveMessage(message: RemoteMessage) {
    scope.launch(NonCancellable) {
      messageGateway.handleMessage(
        SharedMessage(
          message.data,
          message.sentTime
        )
      )
    }
  }

  private fun saveError(errorMessage: String, sentTime: Long) {
    scope.launch {
      messageGateway.handleError(errorMessage, sentTime)
    }
  }

  private fun handleFCMMessage(
    message: RemoteMessage,
    notificationManager: NotificationManager
  ) {
    // A missing or non-numeric messageId becomes -1; for example "abc" yields -1, which is still
    // put on the intent.
    val notificationMessageId = message.data["messageId"]?.toLongOrNull() ?: -1
    // A message with a notification payload prefers jiraType over taskId. When jiraType is absent
    // and taskId is missing or not a number, the intent is null and nothing is shown.
    if (message.notification != null) {
      val intent = message.data["jiraType"]
        ?.let {
          createSupportNotificationIntent(
            it,
            message.data["id"],
            notificationMessageId
          )
        }
        ?: message.data["taskId"]?.toLongOrNull()?.let {
          createNotificationIntent(
            it,
            notificationMessageId
          )
        }

      if (intent != null) {
        showNotification(
          message.notification!!.title,
          message.notification!!.body,
          intent,
          notificationManager
        )
      }
    } else {
      // Data-only messages are routed in this order: jiraType, then type, then the task path as
      // the catch-all.
      when {
        message.data["jiraType"] != null -> {
          handleJiraPushes(message, notificationManager, notificationMessageId)
        }
        message.data["type"] != null -> handlePushes(
          message,
          notificationManager,
          notificationMessageId
        )
        else -> {
          handleTaskPushes(message, notificationManager, notificationMessageId)
        }
      }
    }
  }

  private fun handlePushes(
    message: RemoteMessage,
    notificationManager: NotificationManager,
    notificationMessageId: Long
  ) {
    // Title and body come from the data map because data-only messages have no notification
    // payload.
    val title = message.data["title"]
    val body = message.data["body"]
    val pushType = message.data["type"]
    val id = message.data["id"]

    val intent = when {
      // Only DOC_REQUEST produces an intent, so any other type value posts no notification. A
      // non-numeric id becomes a null APPLICATION_ID extra.
      pushType == "DOC_REQUEST" -> {
        createDocumentApplicationNotificationIntent(id?.toIntOrNull(), notificationMessageId)
      }
      else -> null
    }

    if (intent != null) {
      showNotification(title, body, intent, notificationManager)
    }
  }

  private fun handleJiraPushes(
    message: RemoteMessage,
    notificationManager: NotificationManager,
    notificationMessageId: Long
  ) {
    val title: String? = message.data["title"]
    val body: String? = message.data["body"]
    val intent = message.data["jiraType"]?.let {
      createSupportNotificationIntent(it, message.data["id"], notificationMessageId)
    }
      ?: createNotificationIntent(message.data["taskId"]?.toLong(), notificationMessageId)

    showNotification(title, body, intent, notificationManager)
  }

  private fun handleTaskPushes(
    message: RemoteMessage,
    notificationManager: NotificationManager,
    notificationMessageId: Long
  ) {
    // This path always shows something: a missing or unparsable taskId falls back to
    // ChecklistsListActivity inside createNotificationIntent.
    showNotification(
      message.data["title"],
      message.data["body"],
      createNotificationIntent(
        message.data["taskId"]?.toLongOrNull(),
        notificationMessageId
      ),
      notificationManager
    )
  }

  /**
   * A non-null taskId gives an ACTION_VIEW intent on the single-task deep link with the id as an
   * extra. Null gives an explicit intent to ChecklistsListActivity.
   */
  private fun createNotificationIntent(taskId: Long?, notificationMessageId: Long): Intent {
    val notificationIntent = taskId?.run {
      Intent(
        ACTION_VIEW,
        Uri.parse(getOneTaskFragmentDeepLink())
      ).putExtra("taskId", this)
    } ?: Intent(this, ChecklistsListActivity::class.java)

    // SINGLE_TOP with CLEAR_TOP reuses a matching activity already in the task and removes the
    // activities above it, instead of stacking a new copy.
    notificationIntent.apply {
      addFlags(FLAG_ACTIVITY_SINGLE_TOP)
      addFlags(FLAG_ACTIVITY_CLEAR_TOP)
      putExtra("NOTIFICATION_MESSAGE_ID_KEY", notificationMessageId)
    }

    return notificationIntent
  }

  private fun createSupportNotificationIntent(
    jiraType: String,
    id: String?,
    notificationMessageId: Long
  ): Intent {
    return when {
      // The card deep link is used only when jiraType equals CARD's string form and an id is
      // present. Any other jiraType, or CARD without an id, opens the support list deep link.
      jiraType == SupportDeepLinkType.CARD.toString() && id != null ->
        Intent(
          ACTION_VIEW,
          Uri.parse(getSupportDeepLink(SupportDeepLinkType.CARD))
        )
          .apply {
            putExtra("id", id)
            addFlags(FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("NOTIFICATION_MESSAGE_ID_KEY", notificationMessageId)
          }
      else ->
        Intent(
          ACTION_VIEW,
          Uri.parse(getSupportDeepLink(SupportDeepLinkType.LIST))
        )
          .apply {
            addFlags(FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("NOTIFICATION_MESSAGE_ID_KEY", notificationMessageId)
          }
    }
  }

  private fun createDocumentApplicationNotificationIntent(
    applicationId: Int?,
    notificationMessageId: Long
  ): Intent {
    // The application id is passed as an extra on the document-application deep link, together
    // with the same flags and message id extra as the other intents.
    return Intent(
      ACTION_VIEW,
      Uri.parse(getDocumentApplicationDeepLink(DocumentApplicationDeepLinkType.APPLICATION))
    )
      .putExtra("APPLICATION_ID", applicationId)
      .apply {
        addFlags(FLAG_ACTIVITY_SINGLE_TOP)
        addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        putExtra("NOTIFICATION_MESSAGE_ID_KEY", notificationMessageId)
      }
  }

  private fun showNotification(
    title: String?,
    body: String?,
    intent: Intent,
    notificationManager: NotificationManager
  ) {
    // A null or empty title falls back to the app name string. A null or empty body becomes an
    // empty string.
    val notificationTitle = title?.takeIf { it.isNotEmpty() }
      ?: getString(ru.fixprice.fpa.android.R.string.fpa_app_name)
    val notificationBody = body?.takeIf { it.isNotEmpty() }
      .orEmpty()
    val notification = NotificationUtil.createNotification(
      this,
      notificationTitle,
      notificationBody,
      ru.privitro.wrs.lib.R.drawable.ic_task_small,
      PUSH_CHANNEL,
      false,
      false,
      intent
    )
    // Every notification uses the fixed NOTIFICATION_ID, so each new push replaces the one
    // currently shown instead of adding another.
    notificationManager.notify(NOTIFICATION_ID, notification)
  }

  /**
   * The update runs in the service scope, so it is dropped if onDestroy cancels the job before it
   * completes.
   */
  private fun updateToken(oldToken: String, newToken: String) {
    scope.launch {
      firebaseInteractor.updateToken(oldToken, newToken)
    }
  }

  companion object {
    /**
     * This is the channel id given to NotificationUtil for every notification built by this
     * service.
     */
    const val PUSH_CHANNEL: String = "Push"
    const val NOTIFICATION_ID: Int = 14
  }
}
