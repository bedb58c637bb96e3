/*
 * Request list categories, each with the string resource used as its title.
 */
package ru.privitro.wrs.support.domain.common

import androidx.annotation.StringRes

import ru.privitro.wrs.support.R

enum class IssueType(@StringRes val title: Int) {
    OPENED(R.string.support_opened),
    ARCHIVED(R.string.support_archived)
}
