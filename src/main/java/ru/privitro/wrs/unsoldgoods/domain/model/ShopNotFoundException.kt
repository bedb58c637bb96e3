/*
 * Single shared exception instance, likewise carrying its own name as message.
 */
package ru.privitro.wrs.unsoldgoods.domain.model

object ShopNotFoundException : Exception("ShopNotFoundException")
