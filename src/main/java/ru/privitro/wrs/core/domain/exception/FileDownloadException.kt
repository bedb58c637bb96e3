/*
 * Exception type with no message or cause, raised for failed file downloads.
 */
package ru.privitro.wrs.core.domain.exception

class FileDownloadException : Exception()
