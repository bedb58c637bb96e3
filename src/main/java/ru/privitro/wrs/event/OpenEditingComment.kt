/*
 * Event carrying a list position and a transition text.
 */
package ru.privitro.wrs.event

class OpenEditingComment(
    val position: Int,
    val transitionText: String
)
