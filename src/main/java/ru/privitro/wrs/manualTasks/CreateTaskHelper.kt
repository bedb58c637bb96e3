/*
 * Holds, as one process-wide singleton, the state of a task being created: selected regions,
 * divisions, shops and executors, goods, dates, deadline time, attachments, text fields and ids of
 * tasks already created. The three role lists are registered in selectedIdsMap at init, so
 * role-keyed methods and the named lists share the same list objects. currentLevel is set through
 * either setSelectedRights overload and read back as a rights code by getSelectedRights. clear()
 * resets most of this state and deletes captured photo files; until it runs, the previous
 * selection stays in these fields.
 */
package ru.privitro.wrs.manualTasks

import android.net.Uri
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.WrsApp
import ru.privitro.wrs.core.net.model.ExecutorRole
import ru.privitro.wrs.core.net.model.User
import ru.privitro.wrs.recountgoods.domain.model.Good
import ru.privitro.wrs.util.Logger
import ru.privitro.wrs.util.PhotoUtil

object CreateTaskHelper : Serializable {
    var byLocalTime = false

    var savedSelectedRights: Int? = null
    var allSelected: Boolean = false
    /**
     * Maps each role to its id list. Its values are the same instances as selectedShopsIds,
     * selectedRegionsIds and selectedDividionsIds, so clearing those lists also empties the map's
     * entries. Executor users are not in it.
     */
    val selectedIdsMap: HashMap<ExecutorRole, ArrayList<Int>> =
        HashMap<ExecutorRole, ArrayList<Int>>()
    private var currentLevel: ExecutorRole? = null

    // регионы
    val selectedRegionsIds: ArrayList<Int> = ArrayList<Int>()

    // отделы
    val selectedDividionsIds: ArrayList<Int> = ArrayList<Int>()

    // магазины
    val selectedShopsIds: ArrayList<Int> = ArrayList<Int>()

    // исполнители
    val selectedExecutorIds: ArrayList<User> = ArrayList<User>()

    var selectedIds: ArrayList<Int> = ArrayList<Int>()

    var selectedGoods: MutableList<Good> = ArrayList<Good>()

    val dates: HashMap<Int, Long> = HashMap<Int, Long>()
    @JvmField
    val DEADLINE_DATE_ID: Int = R.id.selectedDateBT
    private const val DEFAULT_DEADLINE_HOUR = 23
    private const val DEFAULT_DEADLINE_MINUTE = 59
    /**
     * Deadline time of day defaults to 23:59, and clear() restores it to that through resetTime().
     */
    var deadLineHour = DEFAULT_DEADLINE_HOUR
    var deadLineMinute = DEFAULT_DEADLINE_MINUTE
    var uris: ArrayList<PreparedAttachment> = ArrayList<PreparedAttachment>()


    var name: String = ""
    var description: String = ""

    val tasksManagersIds: ArrayList<Long> = ArrayList<Long>()


    /**
     * Stays null until the first addCreatedTaskId call creates the list; clear() does not reset
     * it.
     */
    var createdTaskIds: MutableList<Long>? = null


    init {
        selectedIdsMap.put(ExecutorRole.SHOP, selectedShopsIds)
        selectedIdsMap.put(ExecutorRole.REGION, selectedRegionsIds)
        selectedIdsMap.put(ExecutorRole.DIVISION, selectedDividionsIds)
    }

    /**
     * Maps the numeric rights type to its role list and checks whether that list holds the id; a
     * type other than SHOP, DIVISION or REGION yields false.
     */
    fun isContainsSelectedIdId(selectedType: Int, id: Int): Boolean {
        if (selectedType == Rights.RightsEnum.SHOP.getValue()) return selectedIdsMap.get(ExecutorRole.SHOP)?.contains(id) ?: false
        else if (selectedType == Rights.RightsEnum.DIVISION.getValue()) return selectedIdsMap.get(
            ExecutorRole.DIVISION
        )?.contains(id) ?: false
        else if (selectedType == Rights.RightsEnum.REGION.getValue()) return selectedIdsMap.get(
            ExecutorRole.REGION
        )?.contains(id) ?: false
        return false
    }

    fun setSelectedRights(selectedType: Int) {
        currentLevel = when (selectedType) {
            Rights.RightsEnum.SHOP.getValue() -> ExecutorRole.SHOP
            Rights.RightsEnum.REGION.getValue() -> ExecutorRole.REGION
            Rights.RightsEnum.DIVISION.getValue() -> ExecutorRole.DIVISION
            else -> null
        }
    }

    /**
     * Refills each matching role list in place rather than swapping it, so the map and the named
     * fields keep sharing instances. Unknown types are ignored, and roles absent from selectedMap
     * keep their ids.
     */
    fun setSelectedIdsMap(selectedMap: HashMap<Int, ArrayList<Int>>) {
        for (entry in selectedMap.entries) {
            var ids: MutableList<Int>? = null
            val type: Int = entry.key
            if (type == Rights.RightsEnum.SHOP.getValue()) {
                ids = selectedIdsMap.get(ExecutorRole.SHOP)
            } else if (type == Rights.RightsEnum.DIVISION.getValue()) {
                ids = selectedIdsMap.get(ExecutorRole.DIVISION)
            } else if (type == Rights.RightsEnum.REGION.getValue()) {
                ids = selectedIdsMap.get(ExecutorRole.REGION)
            }
            ids?.clear()
            ids?.addAll(entry.value)
        }
    }

    /**
     * Ids arrive as Long but are stored as Int via toInt(), which keeps only the low 32 bits; an
     * id already present is not added twice.
     */
    fun addId(level: ExecutorRole, id: Long) {
        val ids: ArrayList<Int>? = selectedIdsMap.get(level)
        if (ids != null && !ids.contains(id.toInt())) ids.add(id.toInt())
    }

    fun addIds(level: ExecutorRole, ids: List<Long>) {
        val idsList: ArrayList<Int>? = selectedIdsMap.get(level)
        for (id in ids) {
            if (idsList != null && !idsList.contains(id.toInt())) idsList.add(id.toInt())
        }
    }

    /**
     * remove here takes the Int value, not an index, so it deletes the first element equal to the
     * id.
     */
    fun removeId(level: ExecutorRole, id: Long) {
        val ids: ArrayList<Int>? = selectedIdsMap.get(level)
        if (ids != null && ids.contains(id.toInt())) ids.remove(id.toInt())
    }


    /**
     * Every attachment added here gets needConvert false, so clear() will not try to delete its
     * file.
     */
    fun addUris(selectedType: Int, withListElementId: Boolean, isCrop: Boolean, uris: List<String>) {
        for (uri in uris) {
            addUri(selectedType, uri, isCrop, false)
        }
    }

    fun addCreatedTaskId(id: Long) {
        if (createdTaskIds == null) {
            createdTaskIds = ArrayList<Long>()
        }
        createdTaskIds?.add(id)
    }

    fun getAttachesSize(): Int {
        return uris.size
    }

    fun addUri(selectedType: Int, uri: String, isCrop: Boolean, needConvert: Boolean) {
        val attachment: PreparedAttachment = PreparedAttachment(selectedType, uri, isCrop, needConvert)
        // The duplicate check relies on PreparedAttachment equality.
        if (!uris.contains(attachment)) uris.add(attachment)
    }

    /**
     * Removes only the first attachment with this uri. Breaking right after remove also stops
     * iterating a list changed inside the loop, which ArrayList's iterator would reject with
     * ConcurrentModificationException.
     */
    fun removeUri(uri: String) {
        for (attachment in uris) {
            if (attachment.uri == uri) {
                uris.remove(attachment)
                break
            }
        }
    }

    /**
     * Only the three role lists are checked; selectedExecutorIds is not consulted.
     */
    val isExecutorsEmpty: Boolean
        get() {
            for (ids in selectedIdsMap.values) {
                if (!ids.isEmpty()) return false
            }
            return true
        }

    /**
     * Sums the sizes of the three role lists; for example, two shops and one region give 3.
     */
    val selectedExecutorsCount: Int
        get() {
            var result = 0
            for (entry in selectedIdsMap.entries) {
                result += entry.value.size
            }
            return result
        }

    // коды прав: 1023 - магазин, 1024 - регион, 1025 - отдел
    fun getSelectedRights(): Int? {
        return when (currentLevel) {
            ExecutorRole.SHOP -> Rights.CREATE_TASK_SHOP
            ExecutorRole.REGION -> Rights.CREATE_TASK_REG
            ExecutorRole.DIVISION -> Rights.CREATE_TASK_DIV
            else -> null
        }
    }

    fun setSelectedRights(currentLevel: ExecutorRole?) {
        this.currentLevel = currentLevel
    }


    /**
     * Leaves name, byLocalTime, selectedIds, tasksManagersIds, savedSelectedRights and
     * createdTaskIds untouched.
     */
    fun clear() {
        clearExecutors()
        description = ""
        for (attachment in uris) {
            if (attachment.needConvert) {
                // If uri is not an existing file path, it is treated as a content URI and resolved
                // through PhotoUtil. When that throws, file keeps the original path, delete()
                // returns false and the failure is logged.
                var file = File(attachment.uri)
                if (!file.exists()) {
                    try {
                        file = File(PhotoUtil.getRealPathFromURI(WrsApp.appContext, Uri.parse(attachment.uri)))
                    } catch (e: Exception) {
                        Logger.l("can't delete captured file, path -> " + attachment.uri)
                    }
                }
                if (file.delete()) {
                    Logger.l("deleting captured photo file by path -> " + attachment.uri)
                } else {
                    Logger.l("can't delete captured file, path -> " + attachment.uri)
                }
            }
        }
        uris.clear()
        dates.clear()
        currentLevel = null
        selectedGoods.clear()
        resetTime()
    }

    /**
     * Empties the role lists, which also empties selectedIdsMap's values, and the executor users.
     */
    fun clearExecutors() {
        selectedRegionsIds.clear()
        selectedDividionsIds.clear()
        selectedShopsIds.clear()
        selectedExecutorIds.clear()
        allSelected = false
    }

    private fun resetTime() {
        deadLineHour = DEFAULT_DEADLINE_HOUR
        deadLineMinute = DEFAULT_DEADLINE_MINUTE
    }
}
