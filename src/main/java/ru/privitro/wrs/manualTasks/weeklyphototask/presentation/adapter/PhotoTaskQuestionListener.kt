/*
 * Callbacks through which a question row asks to take or view photos.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.adapter

interface PhotoTaskQuestionListener {

    fun takePhoto(questionId:Long)

    fun openPhotos(questionId: Long)
}
