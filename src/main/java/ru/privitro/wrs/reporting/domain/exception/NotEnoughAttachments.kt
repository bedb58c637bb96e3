/*
 * Signals that too few attachments are present when a report is sent.
 */
package ru.privitro.wrs.reporting.domain.exception

class NotEnoughAttachments : Exception()
