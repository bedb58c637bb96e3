/*
 * Carries an info message so that recordExceptionWithInfo can report it as a Crashlytics
 * exception.
 */
package ru.privitro.wrs.core.util

class CrashlyticsInfoException(message: String) : Exception(message)
