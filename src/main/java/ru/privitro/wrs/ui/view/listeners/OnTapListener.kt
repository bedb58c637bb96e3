/*
 * Single no-argument callback contract; implementers receive onTap without event data.
 */
package ru.privitro.wrs.ui.view.listeners

interface OnTapListener {
    fun onTap()
}
