/*
 * Describes one attachment, in which mimeType may be null while id, filename and content are
 * required.
 */
package ru.privitro.wrs.support.domain.model.remote

data class RequestAttachment(
	val id : Int,
	val filename : String,
	val mimeType : String?,
	val content : String
)
