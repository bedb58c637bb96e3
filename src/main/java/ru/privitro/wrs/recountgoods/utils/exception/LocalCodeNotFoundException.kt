/*
 * Provides a payload-free exception that callers recognise only by its class.
 */
package ru.privitro.wrs.recountgoods.utils.exception

class LocalCodeNotFoundException : Exception()
