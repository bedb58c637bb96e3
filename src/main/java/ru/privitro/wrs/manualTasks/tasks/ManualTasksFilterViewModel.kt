/*
 * Holds the task list filter as mutable flags and search strings and turns the selected flags into
 * comma-separated lists of roles, statuses and task types. Each getter walks its flags in a fixed
 * order, appends a value and a comma per set flag, then trims the final comma. resetFilters clears
 * the flags, the search strings and the date range and applied state on filterHelper.
 */
package ru.privitro.wrs.manualTasks.tasks

import ru.privitro.wrs.manualTasks.TaskFilterHelper
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.data.ManualTasksFilterRoles
import ru.privitro.wrs.manualTasks.data.ManualTasksFilterStatuses

class ManualTasksFilterViewModel(val filterHelper: TaskFilterHelper) {

    /*
     * Tags..
     */
    var tagTypeRecountOfGoods = false
    var tagTypeUnsoldGoods = false
    var tagTypeMetersData = false
    var tagTypeEquipment = false
    var tagTypeForms = false
    var tagTypeCommon = false
    var tagTypePhoto = false
    var tagTypePricePrint = false
    var tagTypeAddExpirationDate = false
    var tagTypeCheckExpirationDate = false
    var tagMissed = false
    /**
     * Status and role flags start true and type flags false, so before any change getRole and
     * getStatusTags list all three values and getTaskTypeTags returns an empty string.
     */
    var tagNew = true
    var tagInProgress = true
    var tagClosed = true
    var tagUrgent = false
    var tagRoleAssigned = true
    var tagRoleDoing = true
    var tagRoleWatching = true

    /**
     * resetFilters leaves this value as it is.
     */
    var executorLevel = ExecutorLevel.NOT_MATTER

    /*
     * Search queries..
     */
    var searchQuery = ""
    var searchByExecutor = ""
    var searchByAuthor = ""
    var searchByObserver = ""

    /**
     * Example: with tagRoleAssigned and tagRoleWatching set, this returns the AUTHOR text, a
     * comma, then the OBSERVER text; with no role flag set it returns an empty string.
     */
    fun getRole(): String {
        val role = StringBuilder("")

        if (tagRoleAssigned) {
            role.append(ManualTasksFilterRoles.AUTHOR.text)
            role.append(",")
        }
        if (tagRoleDoing) {
            role.append(ManualTasksFilterRoles.EXECUTOR.text)
            role.append(",")
        }
        if (tagRoleWatching) {
            role.append(ManualTasksFilterRoles.OBSERVER.text)
            role.append(",")
        }
        // Drops the comma after the last value; the check keeps an empty builder from being given
        // a negative length.
        if (role.isNotEmpty()) {
            role.setLength(role.length - 1)
        }

        return role.toString()
    }

    fun getStatusTags(): String {
        val status = StringBuilder("")

        if (tagNew) {
            status.append(ManualTasksFilterStatuses.OPEN.text)
            status.append(",")
        }
        if (tagInProgress) {
            status.append(ManualTasksFilterStatuses.IN_PROGRESS.text)
            status.append(",")
        }
        if (tagClosed) {
            status.append(ManualTasksFilterStatuses.CLOSED.text)
            status.append(",")
        }
        if (status.isNotEmpty()) {
            status.setLength(status.length - 1)
        }

        return status.toString()
    }

    /**
     * Each value is the type's string form wrapped in single quotes; with tagTypePhoto and
     * tagTypeForms set the result is the quoted PHOTO_REPORT, a comma, and the quoted FORMS.
     */
    fun getTaskTypeTags(): String {
        val taskType = StringBuilder("")

        if (tagTypeCommon) {
            // The common type adds two quoted entries, its own and an empty one, so this single
            // flag contributes both.
            taskType.append("'${TaskTypeE.COMMON}',''")
            taskType.append(",")
        }
        if (tagTypePhoto) {
            taskType.append("'${TaskTypeE.PHOTO_REPORT}'")
            taskType.append(",")
        }
        // Recount of goods selects two types, automatic and manual recount.
        if (tagTypeRecountOfGoods) {
            taskType.append("'${TaskTypeE.AUTO_RECOUNT}'")
            taskType.append(",")
            taskType.append("'${TaskTypeE.MANUAL_RECOUNT}'")
            taskType.append(",")
        }
        if (tagTypeUnsoldGoods) {
            taskType.append("'${TaskTypeE.UNSOLD_GOODS}'")
            taskType.append(",")
        }
        if (tagTypeEquipment) {
            taskType.append("'${TaskTypeE.EQUIPMENT}'")
            taskType.append(",")
        }
        if (tagTypeMetersData) {
            taskType.append("'${TaskTypeE.METER}'")
            taskType.append(",")
        }
        if (tagTypePricePrint) {
            taskType.append("'${TaskTypeE.PRINT_PRICE_TAGS}'")
            taskType.append(",")
        }
        if (tagTypeAddExpirationDate) {
            taskType.append("'${TaskTypeE.ADD_EXPIRATION_DATE}'")
            taskType.append(",")
        }
        if (tagTypeCheckExpirationDate) {
            taskType.append("'${TaskTypeE.CHECK_EXPIRATION_DATE}'")
            taskType.append(",")
        }
        if (tagTypeForms) {
            taskType.append("'${TaskTypeE.FORMS}'")
            taskType.append(",")
        }

        if (taskType.isNotEmpty()) {
            taskType.setLength(taskType.length - 1)
        }
        return taskType.toString()
    }

    fun isMissed() : Boolean {
      return tagMissed
    }

    /**
     * Returns the missed status text with a leading comma so it can be appended to another
     * comma-separated status list, or an empty string when tagMissed is off.
     */
    fun getTagMissed_2(): String {
        return if (tagMissed) ",${ManualTasksFilterStatuses.MISSED.text}" else ""
    }

    fun isUrgent() : Boolean {
        return tagUrgent
    }

    /**
     * Unlike the initial values, every status and role flag ends false here, so getRole and
     * getStatusTags return empty strings after a reset.
     */
    fun resetFilters() {
        tagNew = false
        tagInProgress = false
        tagClosed = false
        tagRoleAssigned = false
        tagRoleDoing = false
        tagRoleWatching = false
        tagTypeCommon = false
        tagTypePhoto = false
        tagTypeRecountOfGoods = false
        tagTypeUnsoldGoods = false
        tagTypeForms = false
        tagTypePricePrint = false
        tagTypeMetersData = false
        tagTypeEquipment = false
        tagTypeAddExpirationDate = false
        tagTypeCheckExpirationDate = false
        tagUrgent = false
        tagMissed = false
        searchQuery = ""
        searchByExecutor = ""
        searchByAuthor = ""
        searchByObserver = ""
        // Also clears the creation date range and the applied state held by the shared
        // filterHelper.
        filterHelper.apply {
            createdFrom = null
            createdTo = null
            isApplied = false
        }
    }
}
