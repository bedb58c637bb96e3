/*
 * Opens the store app's rating screen through an explicit intent sent by an
 * ActivityResultLauncher. initialize must run first, on an AppCompatActivity and early enough that
 * it can still register for activity results. requestReview then sends the intent, and the
 * returned result code is only logged.
 */
package ru.privitro.wrs.core.review

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Класс для автоматического запуска диалогов оценки для Huawei AppGallery
 */
class HuaweiInAppReviewManager : InAppReviewManager() {

    companion object {
        private val TAG = HuaweiInAppReviewManager::class.java.simpleName
        private const val INTENT_ACTION = "com.huawei.appmarket.intent.action.guidecomment"
        private const val INTENT_PACKAGE = "com.huawei.appmarket"

        const val UNKNOWN_ERROR = 0
        const val APP_NOT_RELEASED = 101
        const val INVALID_HUAWEI_ID = 104
        const val CANNOT_DISPLAY_COMMENT = 105
        const val COMMENT_DISABLED = 106
        const val COMMENT_NOT_SUPPORTED = 107
    }

    private var huaweiCommentService: ActivityResultLauncher<Intent>? = null

    override fun initialize(activity: Activity) {
        // The cast throws ClassCastException for any activity that is not an AppCompatActivity.
        huaweiCommentService =
            (activity as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Log.d(TAG, "result code = " + result.resultCode)
            }
    }

    override fun requestReview(activity: Activity) {
        val intent = Intent(INTENT_ACTION)
        intent.setPackage(INTENT_PACKAGE)
        try {
            // Without a prior initialize call the launcher is null, and the request silently does
            // nothing.
            if (huaweiCommentService != null) huaweiCommentService!!.launch(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
