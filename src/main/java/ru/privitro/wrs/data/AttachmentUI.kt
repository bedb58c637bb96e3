/*
 * Immutable value holding an attachment's name, type and URL as strings.
 */
package ru.privitro.wrs.data

data class AttachmentUI (
    val name: String,
    val type: String,
    val url: String
)
