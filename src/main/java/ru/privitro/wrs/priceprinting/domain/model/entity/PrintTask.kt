/*
 * Defines the Room table for print tasks and the shapes Room fills from queries on it.
 * WithPriceItem and WithPriceList attach child rows through their printTaskId column. WithStatus
 * pairs a task with an item count and gives list adapters a DiffUtil callback.
 */
package ru.privitro.wrs.priceprinting.domain.model.entity

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation
import java.util.Date
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskStatus
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType

@Entity(tableName = "print_task")
data class PrintTask(
    val sap: String,
    val type: PrintTaskType,
    val inStock: Boolean = false,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val createdAt: Date = Date()
) {
    /**
     * Room loads every PriceItem whose printTaskId equals this task's id. With none, the list is
     * empty.
     */
    data class WithPriceItem(
        @Embedded
        val printTask: PrintTask,
        @Relation(
            entity = PriceItem::class,
            parentColumn = "id",
            entityColumn = "printTaskId"
        )
        val items: List<PriceItem>
    )

    data class WithPriceList(
        @Embedded
        val printTask: PrintTask,
        @Relation(
            entity = PriceList::class,
            parentColumn = "id",
            entityColumn = "printTaskId"
        )
        val items: List<PriceList>
    )

    /**
     * Room fills itemCount from a query column of that name.
     */
    data class WithStatus(
        @Embedded
        val printTask: PrintTask,
        private val itemCount: Int
    ) {
        // A task without items is still new; once it has items it is in work.
        val status: PrintTaskStatus
            get() = if (itemCount == 0) PrintTaskStatus.NEW else PrintTaskStatus.IN_WORK

        companion object {
            /**
             * The getter builds a new callback on each access.
             */
            val DIFF_UTIL: DiffUtil.ItemCallback<WithStatus>
                get() = object : DiffUtil.ItemCallback<WithStatus>() {
                    override fun areItemsTheSame(
                        oldItem: WithStatus,
                        newItem: WithStatus
                    ): Boolean {
                        return oldItem.printTask.id == newItem.printTask.id
                    }

                    override fun areContentsTheSame(
                        oldItem: WithStatus,
                        newItem: WithStatus
                    ): Boolean {
                        // Changes in the count alone are ignored here. A move from 3 to 5 items
                        // keeps IN_WORK and does not rebind, while 0 to 1 does.
                        return oldItem.printTask == newItem.printTask && oldItem.status == newItem.status
                    }

                }
        }
    }

    data class UpdateInStock(
        val id: Long,
        val inStock: Boolean = false
    )
}
