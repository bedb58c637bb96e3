/*
 * Signals that an equipment comment is missing when a report is sent.
 */
package ru.privitro.wrs.reporting.domain.exception

class CommentNotFilledException : Exception()
