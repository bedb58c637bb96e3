/*
 * Error raised when the local code is empty, reported through a string resource.
 */
package ru.privitro.wrs.writingoffgoods.domain.exception

import ru.privitro.wrs.writingoffgoods.R

class EmptyLocalCodeException : StringResException(R.string.wog_exception_empty_local_code)
