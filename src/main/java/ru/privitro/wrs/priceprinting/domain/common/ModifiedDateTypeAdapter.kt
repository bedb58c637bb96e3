/*
 * Gson date adapter bound to the API_DATE format; all conversion comes from DateTypeAdapter.
 */
package ru.privitro.wrs.priceprinting.domain.common

import ru.privitro.wrs.priceprinting.util.DateFormat

class ModifiedDateTypeAdapter : DateTypeAdapter(DateFormat.API_DATE)
