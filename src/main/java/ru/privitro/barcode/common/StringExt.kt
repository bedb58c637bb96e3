/*
 * Validation helpers for strings: an EAN-13 checksum test, digit conversion and an email pattern
 * match.
 */
package ru.privitro.barcode.common

import android.util.Patterns

fun String.isEan13(): Boolean {
  if (length != 13 || !isLong()) return false
  val checkDigit = this[12].toDecimalInt()
  var odd = 0
  var even = 0
  for ((ind, c) in this.removeRange(12,
                                    13)
    .withIndex()) {
    if (ind % 2 == 0) odd += c.toDecimalInt()
    else even += c.toDecimalInt()
  }
  // Digits at even indices weigh 1 and odd indices weigh 3; for 4006381333931 that is 20 + 23*3 =
  // 89, whose last digit 9 gives 10 - 9 = 1, matching the check digit.
  val sum = odd + even * 3
  val lastDigit = lastDigit(sum)
  // A sum ending in 0 needs check digit 0, because 10 - 0 can never equal a single digit.
  return lastDigit == 0 && checkDigit == 0 || 10 - lastDigit == checkDigit
}

fun lastDigit(i: Int): Int {
  return i.toString().last().toDecimalInt()
}

fun String.isLong(): Boolean = toLongOrNull() != null

fun Char.toDecimalInt(): Int = this.toString()
  .toIntOrNull() ?: throw TypeCastException()

fun CharSequence.isEmail(): Boolean =
  Patterns.EMAIL_ADDRESS.matcher(this).matches()
