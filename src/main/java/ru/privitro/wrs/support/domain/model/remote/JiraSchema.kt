/*
 * Plain value holder in which type is required, while system, custom and customId may be null.
 */
package ru.privitro.wrs.support.domain.model.remote

data class JiraSchema (
	val type : String,
	val system : String?,
	val custom : String?,
	val customId : Int?
)
