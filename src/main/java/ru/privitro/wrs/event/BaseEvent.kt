/*
 * Open base class that keeps a protected source string.
 */
package ru.privitro.wrs.event

open class BaseEvent(protected val from: String)
