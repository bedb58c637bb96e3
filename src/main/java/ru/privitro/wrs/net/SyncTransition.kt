/*
 * Mutable record comparing the server and local copies of one checklist: their IDs, states and
 * modification times, plus sync status, local finish, resolve and resolver data, and a refresh
 * flag.
 */
package ru.privitro.wrs.net

import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.net.State

data class SyncTransition(
    var serverId: Long = -1,
    var localId: Long = -1,
    var serverState: State? = null,
    var localState: State? = null,
    var serverModTime: Long = 0,
    var localModTime: Long = 0,
    var syncStatus: Int = 0,
    var checklistDetails: Checklist? = null,
    var localFinishDate: Long = 0,
    var localResolveDate: Long = 0,
    var needRefresh: Boolean = false,
    var localResolverId: Long? = null,
) {
    /**
     * Time differences print in whole minutes. For example, localModTime 300000 and serverModTime
     * 60000 give DIFF 4. The current time is read separately for each figure.
     */
    override fun toString(): String {
        return "SyncTransition NOW ts ${System.currentTimeMillis()} " +
                "SERVER id $serverId state $serverState ts $serverModTime " +
                "LOCAL RESOLVER ID $localResolverId " + "LOCAL id $localId state $localState ts $localModTime " +
                "($syncStatus) DIFF local-server ${(localModTime - serverModTime) / 60000} " +
                "now-server ${(System.currentTimeMillis() - serverModTime) / 60000} " +
                "FLAGS needRefresh $needRefresh"
    }
}
