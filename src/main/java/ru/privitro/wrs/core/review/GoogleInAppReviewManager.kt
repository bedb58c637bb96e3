/*
 * Requests a Play in-app review in two asynchronous steps. requestReviewFlow first fetches a
 * ReviewInfo, and launchReviewFlow starts on the same activity only when that task succeeds. If
 * the first step fails, the failure is logged and nothing else happens.
 */
package ru.privitro.wrs.core.review

import android.app.Activity
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Класс для автоматического запуска диалогов оценки для Google Play In App Review
 */
class GoogleInAppReviewManager : InAppReviewManager() {

    companion object {
        private val TAG = GoogleInAppReviewManager::class.java.simpleName
    }

    override fun requestReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val result = task.result
                val flow = manager.launchReviewFlow(activity, result)
                // This is logged whatever the task's outcome, so it does not show whether a dialog
                // actually appeared.
                flow.addOnCompleteListener { task ->
                    Log.e(TAG, "GoogleInAppReview flow completed")
                }
            } else {
                Log.e(TAG, task.exception.toString())
            }
        }
    }
}
