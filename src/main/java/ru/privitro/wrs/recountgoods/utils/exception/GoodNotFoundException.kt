/*
 * Declares a bare exception type with no message, cause or fields.
 */
package ru.privitro.wrs.recountgoods.utils.exception

class GoodNotFoundException : Exception()
