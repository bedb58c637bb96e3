package ru.privitro.wrs.writingoffgoods.utils

/** Отрезать начальные нули */
fun String.truncateLeadingZero(): String = trim().replaceFirst("^0+".toRegex(), "")
