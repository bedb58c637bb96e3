/*
 * Defines another empty exception that adds nothing beyond its distinct type.
 */
package ru.privitro.wrs.recountgoods.utils.exception

class NotFoundException : Exception()
