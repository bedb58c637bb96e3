/*
 * Error for an empty input field, with its message given as a string resource.
 */
package ru.privitro.wrs.writingoffgoods.domain.exception

import ru.privitro.wrs.writingoffgoods.R

class EmptyFieldException : StringResException(R.string.wog_empty_field)
