package ru.privitro.wrs.priceprinting.domain.model.ui

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.android.parcel.Parcelize

/**
 * Задание на печать из справочника(ручное задание)
 * @param executableTaskId - id задания для печати
 * @param parentTaskId - id родительского задания
 */
@Parcelize
data class PricePrintFromManualTask(
    @JvmField val executableTaskId: Long,
    @JvmField val parentTaskId: Long

) : Parcelable
