/*
 * Gson date adapter bound to the API_CREATE_DATE format; all conversion comes from
 * DateTypeAdapter.
 */
package ru.privitro.wrs.priceprinting.domain.common

import ru.privitro.wrs.priceprinting.util.DateFormat

class CreateDateTypeAdapter : DateTypeAdapter(DateFormat.API_CREATE_DATE)
