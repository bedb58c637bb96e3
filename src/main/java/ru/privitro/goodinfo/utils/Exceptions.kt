package ru.privitro.goodinfo.utils

/**
 * The barcode lookup succeeded but returned no local code.
 */
class EmptyLocalCode : Exception()

/**
 * The barcode is known but has no local code (500 with x-error NullPointerException).
 */
class LocalCodeNotFound : Exception()

/**
 * The barcode was not found (404).
 */
class NotFound : Exception()

/**
 * The goods info request returned no body.
 */
class NullGoodsInfo : Exception()

/**
 * The store list request returned no body.
 */
class NullSapList : Exception()
