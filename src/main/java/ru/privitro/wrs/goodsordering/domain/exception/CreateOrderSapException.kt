/*
 * Order-creation failure that passes a literal message string to MessageException instead of a
 * resource id.
 */
package ru.privitro.wrs.goodsordering.domain.exception

class CreateOrderSapException(message: String) : MessageException(message)
