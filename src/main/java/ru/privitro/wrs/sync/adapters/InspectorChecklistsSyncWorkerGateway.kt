/*
 * Single-method contract for requesting an immediate inspector checklist sync.
 */
package ru.privitro.wrs.sync.adapters

fun interface InspectorChecklistsSyncWorkerGateway {
    fun enqueueImmediately()
}
