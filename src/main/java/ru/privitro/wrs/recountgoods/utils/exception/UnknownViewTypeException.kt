/*
 * Defines an exception that keeps the rejected integer view type and puts it into its message.
 */
package ru.privitro.wrs.recountgoods.utils.exception

class UnknownViewTypeException(val viewType: Int) : Exception("Unknown view type: $viewType")
