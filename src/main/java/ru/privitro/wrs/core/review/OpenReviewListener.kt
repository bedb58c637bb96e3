/*
 * Callback with one method that asks its implementer to open the review dialog.
 */
package ru.privitro.wrs.core.review

interface OpenReviewListener {

    fun openReviewDialog()
}
