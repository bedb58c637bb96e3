/*
 * Exception whose only data is the message string given to its constructor.
 */
package ru.privitro.wrs.onlineorders.domain.exceptions

class RemoteException(message: String): Exception(message)
