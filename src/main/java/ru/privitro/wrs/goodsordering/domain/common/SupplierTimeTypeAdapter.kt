/*
 * Gson Date adapter fixed to the SUPPLIER_TIME format; parsing failures yield Date(0).
 */
package ru.privitro.wrs.goodsordering.domain.common

import ru.privitro.wrs.goodsordering.util.DateFormat

class SupplierTimeTypeAdapter : DateTypeAdapter(DateFormat.SUPPLIER_TIME)
