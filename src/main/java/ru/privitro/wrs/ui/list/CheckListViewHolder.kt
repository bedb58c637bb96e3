package ru.privitro.wrs.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.lib.databinding.ItemGroupChecklistBinding

/**
 * `CheckListViewHolder` is the base class for checklist and its group and menu holders.
 */
sealed class CheckListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * `Menu` represents menu and its image and count.
     *
     * @property binding is binding layout with item interior
     * @param onMenuClick is event for a menu click
     */
    class Menu(
        private val binding: ItemGroupChecklistBinding,
        onMenuClick: (menu: CheckListMenu) -> Unit
    ) : CheckListViewHolder(binding.root) {

        companion object {
            /**
             * `create` inflates the item layout and builds a menu holder
             *
             * @param parent is a parent viewGroup of the menu
             * @param onMenuClick is a choice menu event
             */
            fun create(parent: ViewGroup, onMenuClick: (menu: CheckListMenu) -> Unit): Menu {
                // attachToRoot is false because RecyclerView adds the view itself; the parent only
                // supplies layout params.
                val binding: ItemGroupChecklistBinding =
                    ItemGroupChecklistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Menu(binding, onMenuClick)
            }
        }

        /**
         * Current menu item content.
         */
        private var menu: CheckListMenu? = null

        init {
            // The listener is set once per holder and reads the current menu at click time, so
            // rebinding a recycled holder retargets clicks without adding listeners. A click
            // before the first bind is ignored.
            binding.rootLayout.setOnClickListener {
                menu?.let(onMenuClick)
            }
        }

        /**
         * `bind` is a method for updating menu data.
         */
        fun bind(menu: CheckListMenu, menuCount: Long?) {
            binding.groupTitle.setText(menu.name)
            binding.groupImage.setImageResource(menu.icon)
            // A null count hides the badge and clears its text, so a recycled view never shows a
            // previous item's number.
            binding.groupCount.isVisible = menuCount != null
            binding.groupCount.text = menuCount?.toString() ?: ""
            this.menu = menu
        }
    }

    /**
     * `Group` represents group title and its image.
     *
     * @property binding is binding layout with item interior
     * @param onGroupClick is event for a group click
     */
    class Group(
        private val binding: ItemGroupChecklistBinding,
        onGroupClick: (group: CheckListGroup) -> Unit
    ) : CheckListViewHolder(binding.root) {

        companion object {
            /**
             * `create` inflates the item layout and builds a group holder
             *
             * @param parent is a parent viewGroup of the group
             * @param onGroupClick is a choice group event
             */
            fun create(parent: ViewGroup, onGroupClick: (group: CheckListGroup) -> Unit): Group {
                val binding: ItemGroupChecklistBinding =
                    ItemGroupChecklistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Group(binding, onGroupClick)
            }
    }
        /**
         * Current group item content.
         */
        private var group: CheckListGroup? = null

        init {
            // Clicks go to the group bound last, and are ignored before the first bind, as in
            // Menu.
            binding.rootLayout.setOnClickListener {
                group?.let(onGroupClick)
            }
        }

        /**
         * `bind` is a method for updating group data.
         */
        fun bind(group: CheckListGroup) {
            binding.groupTitle.setText(group.name)
            binding.groupImage.setImageResource(group.icon)
            // Groups share the menu layout, so the count view is always hidden for them.
            binding.groupCount.isVisible = false
            this.group = group
        }
    }

    /**
     * TYPE enum class
     */
    enum class TYPE(val intVal: Int) {
        /**
         * is type for group
         */
        GROUP(0),
        /**
         * is type for menu
         */
        MENU(1);

        companion object {
            /**
             * Any value other than MENU's 1 maps to GROUP, including unknown view types.
             */
            fun fromInt(value: Int): TYPE = if (value == MENU.intVal) MENU else GROUP
        }
    }
}
