/*
 * Exception that keeps the rejected view type and also puts it in its message.
 */
package ru.privitro.wrs.inventory.utils.exception

class UnknownViewTypeException(val viewType: Int) : Exception("Unknown view type: $viewType") {
}
