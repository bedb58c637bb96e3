/*
 * Executor levels, each exposing a selection list that can be rendered as name strings.
 */
package ru.privitro.wrs.manualTasks.tasks

enum class ExecutorLevel {
    /**
     * Selects nothing, so getAsLevelsList returns null, not an empty list.
     */
    NOT_MATTER {
        override val selectionList: List<ExecutorLevel>?
            get() = null
    },
    COMPANY {
        override val selectionList: List<ExecutorLevel>?
            get() = listOf(this)
    },
    DIVISION {
        override val selectionList: List<ExecutorLevel>?
            get() = listOf(this)
    },
    REGION {
        override val selectionList: List<ExecutorLevel>?
            get() = listOf(this)
    },
    SHOP {
        override val selectionList: List<ExecutorLevel>?
            get() = listOf(this)
    };

    abstract val selectionList: List<ExecutorLevel>?

    fun getAsLevelsList(): List<String>? {
        // Other levels give their own name, e.g. SHOP yields ["SHOP"].
        return selectionList?.map { it.toString() }
    }
}
