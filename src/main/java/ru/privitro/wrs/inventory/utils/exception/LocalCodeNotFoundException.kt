/*
 * Parameterless exception; its message is null because none is passed.
 */
package ru.privitro.wrs.inventory.utils.exception

class LocalCodeNotFoundException : Exception() {
}
