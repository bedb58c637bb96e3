/*
 * Implements that request by passing its held Context to the static enqueueSyncImmediately of
 * InspectorChecklistsSyncWorker.
 */
package ru.privitro.wrs.sync.adapters

import android.content.Context

import ru.privitro.wrs.net.sync.InspectorChecklistsSyncWorker

class InspectorChecklistsSyncWorkerGatewayImpl(
    private val context: Context,
) : InspectorChecklistsSyncWorkerGateway {

    override fun enqueueImmediately() {
        InspectorChecklistsSyncWorker.enqueueSyncImmediately(context)
    }
}
