package ru.privitro.barcode.common

/**
 * Every item of list that matches predicate, in list order; an empty list when none does.
 */
fun <T> findAll(list: List<T>, predicate: (T) -> Boolean): List<T> = list.filter(predicate)

/**
 * Index of the first item that matches predicate, or null when none does.
 */
fun <T> List<T>.findIndexOf(predicate: (T) -> Boolean): Int? = indexOfFirst(predicate).takeIf { it >= 0 }
