/*
 * Defines a message-less exception whose only signal is its type.
 */
package ru.privitro.wrs.recountgoods.utils.exception

class EmptyLocalCodeException : Exception()
