/*
 * Holds the task list filter state and looks up shops. The state covers status tags, a missed
 * flag, search texts and a date range kept in the injected TaskFilterHelper. getStatusTags turns
 * the tags into a comma-separated list of quoted values. resetFilters clears all of it, including
 * the helper's range and applied flag.
 */
package ru.privitro.wrs.tasks

import kotlin.Lazy

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.manualTasks.TaskFilterHelper

class TasksFilterViewModel(val filterHelper: TaskFilterHelper): KoinComponent {
    /**
     * ShopRepo is resolved from Koin the first time shopRepo is read, not at construction.
     */
    private val shopRepoLazy: Lazy<ShopRepo> = inject<ShopRepo>()
    private val shopRepo: ShopRepo
        get() = shopRepoLazy.value

    var tagNew = false
    var tagInProgress = false
    var tagClosed = false
    var tagMissed = false
    var searchQuery = ""
    /**
     * The executor, author and observer texts are trimmed on every assignment, while searchQuery
     * is stored as given.
     */
    var searchByExecutor = ""
        set(value) {
            field = value.trim()
        }
    var searchByAuthor = ""
        set(value) {
            field = value.trim()
        }
    var searchByObserver = ""
        set(value) {
            field = value.trim()
        }


    /**
     * With tagNew and tagClosed set, this returns 'OPEN','CLOSED'. tagMissed is never included,
     * and with no tags set the result is an empty string.
     */
    fun getStatusTags( ): String {
        val statuses = StringBuilder("");
        if (tagNew) {
            statuses.append("'OPEN'"); statuses.append(","); }
        if (tagInProgress) {
            statuses.append("'IN_PROGRESS'"); statuses.append(","); }
        if (tagClosed) {
            statuses.append("'CLOSED'"); statuses.append(","); }
        // Drops the trailing comma left after the last appended tag.
        if (statuses.isNotEmpty()) statuses.setLength(statuses.length-1)
        return statuses.toString()
    }

    fun isMissed(): Boolean
    {
        return tagMissed
    }

    fun resetFilters()
    {
        tagNew = false;
        tagInProgress = false;
        tagClosed = false;
        tagMissed = false;
        searchQuery = "";
        searchByExecutor = "";
        searchByAuthor = "";
        searchByObserver = "";
        filterHelper.createdFrom =  null
        filterHelper.createdTo = null
        filterHelper.isApplied = false
    }

    fun getShop(id: Long): Shop? {
        return shopRepo.getShopById(id)
    }

}
