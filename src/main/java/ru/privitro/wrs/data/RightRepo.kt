/*
 * Reads task-creation permissions from the locally stored right table. Each Right is found by a
 * string key, and its value is the grant. insertAll replaces the stored set, and the query methods
 * combine single keys into decisions such as whether the create-task button is shown. A missing
 * key means denied, except for the shop key, where a missing key means allowed.
 */
package ru.privitro.wrs.data

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.Right
import ru.privitro.wrs.core.model.UserRole

@Deprecated("Need to be provided as interface through koin")
object RightRepo {
    /**
     * Deletes before inserting, so keys that are absent from the new list do not remain from an
     * earlier set.
     */
    fun insertAll(rights: List<Right>) {
        DbsHolder.rightDao.deleteAll()
        DbsHolder.rightDao.insertAll(rights)
    }

    fun getAllRights(): List<Right>? {
        return DbsHolder.rightDao.getAllRigths()
    }

    fun getRightValueByKey(key: String): Boolean {
        val right: Right? = DbsHolder.rightDao.getRightByKey(key)
        return right?.value ?: false
    }

    private fun getRightValueByKeyNullable(key: String): Boolean? {
        val right: Right? = DbsHolder.rightDao.getRightByKey(key)
        return right?.value
    }

    fun shouldShowCreateTaskFab(appSettings: AppSettings): Boolean {
        val isInspector = UserRole.isInspector(appSettings)
        // Example: createTask is true and every per-target key is absent. The shop right then
        // defaults to true, so the button shows unless the user is an inspector.
        return getRightValueByKey("createTask")
                && (canCreateShopDefault()
                || canCreateRegions()
                || canCreateDivisions()
                || canCreateTaskManagers()) &&
                !isInspector
    }

    fun isCommonCreatingRight(): Boolean {
        return canCreateShopDefault() || canCreateRegions() || canCreateDivisions() || canCreateTaskManagers()
    }

    fun canCreateShopDefault(): Boolean {
        val rightValueByKeyNullable = getRightValueByKeyNullable("createTaskForShop")
        return rightValueByKeyNullable ?: true
    }

    fun canCreateRegions(): Boolean {
        return getRightValueByKey("createTaskForRegion")
    }

    fun canCreateDivisions(): Boolean {
        return getRightValueByKey("createTaskForDivision")
    }

    fun canCreateTaskManagers(): Boolean {
        return getRightValueByKey("createTaskForTaskManager")
    }
}
