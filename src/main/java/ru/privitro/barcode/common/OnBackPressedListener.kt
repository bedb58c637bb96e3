/*
 * Callback contract for handling a back press.
 */
package ru.privitro.barcode.common

interface OnBackPressedListener {

  fun onBackPressed()
}
