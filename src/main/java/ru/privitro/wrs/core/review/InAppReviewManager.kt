package ru.privitro.wrs.core.review

import android.app.Activity

/**
 * Базовый класс для оценки приложения
 */
abstract class InAppReviewManager {

    /**
     * Подготовка с использованием Activity, по умолчанию ничего не делает
     */
    open fun initialize(activity: Activity) {}

    /**
     * Starts the rating flow. The Huawei implementation silently does nothing unless initialize
     * was called first.
     */
    abstract fun requestReview(activity: Activity)
}
