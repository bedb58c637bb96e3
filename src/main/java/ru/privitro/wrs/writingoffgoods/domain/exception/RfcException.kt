/*
 * RFC error that overrides message with the text it is given, while its string resource stays
 * fixed.
 */
package ru.privitro.wrs.writingoffgoods.domain.exception

import ru.privitro.wrs.writingoffgoods.R

class RfcException(override val message: String?) : StringResException(R.string.wog_rfc_sap_error)
