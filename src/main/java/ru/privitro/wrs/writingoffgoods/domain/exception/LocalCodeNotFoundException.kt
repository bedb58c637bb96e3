/*
 * Error for a local code that was not found, reported through a string resource.
 */
package ru.privitro.wrs.writingoffgoods.domain.exception

import ru.privitro.wrs.writingoffgoods.R

class LocalCodeNotFoundException : StringResException(R.string.wog_exception_local_code_not_found)
