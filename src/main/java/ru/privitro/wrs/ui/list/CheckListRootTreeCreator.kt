/*
 * Builds the main-screen menu as a list of CheckListItem groups and menu entries.
 * getMainScreenItems first asks createRootItemFilters for the set of states this user may see,
 * based on AppSettings, AppDefaults, SecurePreferences and system properties. Each group then
 * keeps only its listed states that are in that set and turns each one into a menu entry with a
 * title and icon from getStateInfo. The support entry skips filtering, and the personnel group is
 * added only for Russia. A group whose states are all filtered out is still added, with an empty
 * child list.
 */
package ru.privitro.wrs.ui.list

import android.content.res.Resources
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.SecurePreferences
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.model.Country
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.net.model.UserLevel
import ru.privitro.wrs.properties.app.AppDefaults

/**
 * Keeps no state of its own, so every call rebuilds the tree from its arguments and from the
 * AppDefaults and SecurePreferences values read at that moment.
 */
object CheckListRootTreeCreator {

    /**
     * Public entry point that hands everything to getMainScreenItems; resources are used at build
     * time to resolve group and item titles.
     */
    fun createTree(
        resources: Resources,
        appSettings: AppSettings,
        systemPropertyRepository: SystemPropertyRepository
    ): List<CheckListItem> {
        return getMainScreenItems(resources, appSettings, systemPropertyRepository)
    }

    /**
     * Reads the title from the REVIEW branch of getStateInfo (R.string.fpa_sent), so callers show
     * the same text the state mapping defines.
     */
    fun getReviewStateStringResId(): Int {
        return getStateInfo(State.REVIEW).stringResId
    }

    /**
     * Same lookup for EDITING, giving R.string.fpa_editing.
     */
    fun getEditingStateStringResId(): Int {
        return getStateInfo(State.EDITING).stringResId
    }

    /**
     * Display data for one state: a string resource for the title, a drawable for the icon, and a
     * showCount flag.
     */
    private data class StateInfo(
        val stringResId: Int,
        val iconId: Int,
        val showCount: Boolean
    )

    /**
     * Any state without a branch here, such as SUPPORT, throws IllegalStateException. Every state
     * passed to toCheckListItem therefore needs a branch, and a new menu state must be added here
     * first.
     */
    private fun getStateInfo(state: State): StateInfo {
        return when (state) {
            State.PLANNING -> StateInfo(R.string.fpa_planned, ru.privitro.wrs.lib.R.drawable.ic_planned, true)
            State.EDITING -> StateInfo(R.string.fpa_editing, ru.privitro.wrs.lib.R.drawable.ic_edit, true)
            // REVIEW and ACCEPTED take their icons from the app's R, while most task states take
            // theirs from the lib's R.
            State.REVIEW -> StateInfo(R.string.fpa_sent, R.drawable.status_review, false)
            State.ACCEPTED -> StateInfo(R.string.fpa_accepted, R.drawable.status_accepted, false)
            State.TO_PLAN -> StateInfo(R.string.fpa_to_plan, ru.privitro.wrs.lib.R.drawable.ic_plan, false)
            State.INSPECTION_HISTORY -> StateInfo(
                R.string.fpa_checks_history,
                ru.privitro.wrs.lib.R.drawable.ic_history,
                false
            )

            State.INCIDENTS -> StateInfo(R.string.fpa_incidents, ru.privitro.wrs.lib.R.drawable.ic_incidents, false)
            State.TASKS -> StateInfo(R.string.fpa_checklists_tasks, ru.privitro.wrs.lib.R.drawable.ic_tasks, true)
            State.CREATABLE_TASKS -> StateInfo(R.string.fpa_tasks, ru.privitro.wrs.lib.R.drawable.ic_tasks, true)
            State.SCHEDULER -> StateInfo(R.string.fpa_scheduler, ru.privitro.wrs.lib.R.drawable.ic_scheduler, false)
            State.FINISHED -> StateInfo(R.string.fpa_finished, ru.privitro.wrs.lib.R.drawable.ic_finished, true)
            // ACCEPTEDBYSYSTEM reuses the ACCEPTED title and FIXED reuses the FINISHED title, so
            // these pairs differ only by the question-mark icon.
            State.ACCEPTEDBYSYSTEM -> StateInfo(
                R.string.fpa_accepted,
                ru.fixprice.fpa.android.R.drawable.fpa_question_mark,
                false
            )

            State.FIXED -> StateInfo(
                R.string.fpa_finished,
                ru.fixprice.fpa.android.R.drawable.fpa_question_mark,
                false
            )

            State.HELP -> StateInfo(R.string.fpa_support, R.drawable.ic_help, false)
            State.CHAT -> StateInfo(R.string.fpa_chat, R.drawable.ic_chat, false)
            State.ANALYTICS -> StateInfo(R.string.fpa_analytics, R.drawable.ic_analytics, false)
            State.BARCODES -> StateInfo(R.string.fpa_barcodes, R.drawable.ic_qrcode, false)
            State.WRITING_OFF_GOODS -> StateInfo(
                R.string.wog_writing_off_goods,
                R.drawable.ic_baseline_remove_shopping_cart_24,
                false
            )

            State.ACCEPTANCE_GOODS -> StateInfo(
                R.string.fpa_acceptance_goods,
                R.drawable.ic_acceptance_goods,
                false
            )

            State.ACCEPTANCE_ACTS -> StateInfo(R.string.fpa_acceptance_acts, R.drawable.ic_floor_plan, false)
            State.GOOD_INFO -> StateInfo(R.string.fpa_good, R.drawable.ic_basket, false)
            State.GOOD_ORDER -> StateInfo(
                R.string.fpa_goods_ordering,
                R.drawable.ic_baseline_add_shopping_cart_24,
                false
            )

            State.PICKUP -> StateInfo(R.string.fpa_pickup, R.drawable.ic_pickup, false)
            State.PRICE_PRINTING -> StateInfo(
                R.string.pp_price_printing,
                R.drawable.ic_pp_price_printing,
                false
            )

            State.KL_TRANSACTIONS -> StateInfo(
                R.string.fpa_kl_transactions,
                R.drawable.ic_wallet_giftcard,
                false
            )

            State.SUPPLIES -> StateInfo(
                R.string.fpa_supplies,
                R.drawable.ic_supplies,
                false
            )

            State.DOCUMENT_APPLICATIONS -> StateInfo(
                R.string.fpa_document_applications,
                R.drawable.da_applications,
                false
            )
            else -> throw IllegalStateException("Such screen does not exist or is not supported")
        }
    }

    /**
     * Builds the top-level entries in display order: tasks, products, support, other, online
     * orders, SSB, and then personnel for Russia only. Inside each group, states keep the order
     * they are listed in.
     */
    private fun getMainScreenItems(
        resources: Resources,
        settings: AppSettings,
        systemPropertyRepository: SystemPropertyRepository
    ): List<CheckListItem> {
        // Computed once, so every group filters against the same permission snapshot.
        val rootItemFilters = createRootItemFilters(settings, systemPropertyRepository)

        // Local extension that keeps list order and drops states missing from the filter set. For
        // example, a user who is not a supervisor, curator or director loses PLANNING, EDITING and
        // TASKS from the tasks group.
        fun List<State>.filterAndMap(): List<CheckListItem> = this
            .filter { rootItemFilters.contains(it) }
            .map { it.toCheckListItem(resources) }

        // A state appears only if it is listed both here and in the candidate list inside
        // createRootItemFilters.
        val checkListTree = CheckListItem(
            group = CheckListGroup(
                resources.getText(R.string.fpa_group_name_tasks),
                R.drawable.ic_calendar_check,
                listOf(
                    State.PLANNING, State.EDITING, State.FINISHED, State.SCHEDULER,
                    State.INSPECTION_HISTORY, State.TASKS, State.CREATABLE_TASKS
                ).filterAndMap()
            )
        )

        val checkListProducts = CheckListItem(
            group = CheckListGroup(
                resources.getText(R.string.fpa_group_name_products),
                R.drawable.ic_cart,
                listOf(
                    State.BARCODES, State.GOOD_INFO, State.GOOD_ORDER,
                    State.WRITING_OFF_GOODS, State.SUPPLIES, State.PRICE_PRINTING
                ).filterAndMap()
            )
        )

        // The support entry has no StateInfo and is always shown
        val checkListSupport = CheckListItem(
            menu = CheckListMenu(
                resources.getText(R.string.support_support),
                R.drawable.ic_support,
                State.SUPPORT
            )
        )

        val checkListOther = CheckListItem(
            group = CheckListGroup(
                resources.getText(R.string.fpa_group_name_other),
                R.drawable.ic_expand_all_outline,
                listOf(State.ACCEPTANCE_ACTS).filterAndMap()
            )
        )

        val checkListOnlineOrders = CheckListItem(
            group = CheckListGroup(
                resources.getText(R.string.fpa_group_name_online_orders),
                R.drawable.ic_online_orders,
                listOf(State.PICKUP).filterAndMap()
            )
        )

        val checkListSsb = CheckListItem(
            group = CheckListGroup(
                resources.getText(R.string.fpa_ssb),
                R.drawable.ic_shield_check,
                listOf(State.KL_TRANSACTIONS).filterAndMap()
            )
        )

        // Mutable so the country-specific group can be appended after the fixed six.
        val result = mutableListOf(
            checkListTree,
            checkListProducts,
            checkListSupport,
            checkListOther,
            checkListOnlineOrders,
            checkListSsb
        )

        // Only a country code that maps to Country.RU adds the personnel group. Even then,
        // DOCUMENT_APPLICATIONS inside it still needs the inspector role to pass the filter.
        if (Country.fromCode(settings.countryCode) == Country.RU) {
            val checkListStaff = CheckListItem(
                group = CheckListGroup(
                    resources.getText(R.string.fpa_group_name_personnel),
                    R.drawable.ic_personnel,
                    listOf(State.DOCUMENT_APPLICATIONS).filterAndMap()
                )
            )

            result.add(checkListStaff)
        }


        return result
    }

    /**
     * Turns one state into a leaf menu entry. The title is resolved to a plain String here, while
     * group titles use getText and so keep any styled CharSequence.
     */
    private fun State.toCheckListItem(resources: Resources): CheckListItem {
        val stateInfo = getStateInfo(this)
        val title = resources.getString(stateInfo.stringResId)
        return CheckListItem(
            menu = CheckListMenu(
                name = title,
                icon = stateInfo.iconId,
                category = this
            )
        )
    }

    /**
     * Returns the candidates from the fixed list below for which mapper is true. A state missing
     * from that list never enters the set, whatever its mapper branch would return.
     */
    private fun createRootItemFilters(
        settings: AppSettings,
        systemPropertyRepository: SystemPropertyRepository
    ): Set<State> {
        // Shop director mode needs both the global default flag and the user's own director flag.
        val defaults = AppDefaults.getInstance()
        val isShopDirectorMode = defaults.isShopDirectorModeEnabled && settings.isDirector
        // Resolved once and passed to the helpers below, so they do not each recompute it.
        val isInspector = UserRole.isInspector(settings)

        // States that reach the else branch, namely FINISHED, INSPECTION_HISTORY and
        // PRICE_PRINTING among the candidates, are allowed for every user.
        fun mapper(state: State) = when (state) {
            State.PLANNING, State.EDITING -> canSeeChecklists(settings)
            State.TASKS -> canSeeChecklists(settings)
            State.INCIDENTS -> canHandleIncidents(isShopDirectorMode)
            State.CREATABLE_TASKS -> needManualTasks(settings, systemPropertyRepository)
            State.TO_PLAN -> canPlanChecklists(settings)
            State.SCHEDULER -> isSchedulerEnabled(systemPropertyRepository)
            State.GOOD_INFO -> true
            State.CHAT -> {
                isChatAvailable()
            }

            State.ANALYTICS -> canSeeAnalytics(settings, systemPropertyRepository)
            State.BARCODES -> canSeeBarcodes(settings, isInspector)
            State.ACCEPTANCE_GOODS, State.WRITING_OFF_GOODS -> {
                isShopDirector(settings, isInspector)
            }

            State.ACCEPTANCE_ACTS -> canSeeAcceptanceActs(settings)
            State.GOOD_ORDER -> canSeeGoodsOrdering(settings, isInspector)
            State.PICKUP -> canSeeOnlineOrders(settings, isInspector)
            State.KL_TRANSACTIONS -> {
                isShopDirector(settings, isInspector)
            }

            // SUPPLIES and DOCUMENT_APPLICATIONS split on the inspector role: non-inspectors get
            // only supplies and inspectors get only document applications.
            State.SUPPLIES -> !isInspector
            State.DOCUMENT_APPLICATIONS -> UserRole.isInspector(settings)
            else -> true
        }

        return listOf(
            State.PLANNING, State.EDITING, State.FINISHED, State.SCHEDULER, State.INCIDENTS,
            State.INSPECTION_HISTORY, State.TASKS, State.CREATABLE_TASKS,
            State.BARCODES, State.ACCEPTANCE_ACTS, State.ACCEPTANCE_GOODS,
            State.PRICE_PRINTING, State.GOOD_INFO, State.SUPPLIES, State.GOOD_ORDER,
            State.KL_TRANSACTIONS, State.WRITING_OFF_GOODS, State.PICKUP, State.DOCUMENT_APPLICATIONS
        )
            .filter {
                mapper(it)
            }.toSet()
    }

    /**
     * Incidents show in shop director mode, or for everyone when the global incidents default is
     * on.
     */
    private fun canHandleIncidents(isShopDirectorMode: Boolean) =
        isShopDirectorMode || AppDefaults.getInstance().isIncidentsEnabled

    /**
     * The comparison with true makes a null property value count as disabled.
     */
    private fun isSchedulerEnabled(systemPropertyRepository: SystemPropertyRepository): Boolean {
        return systemPropertyRepository.getBooleanProperty("calendar.enabled") == true
    }

    /**
     * Chat counts as available only when a chat application id is stored and is not empty.
     */
    private fun isChatAvailable(): Boolean {
        return SecurePreferences.getChatApplicationId().isNotEmpty()
    }

    /**
     * The property gate comes first. With tasks.manual.show off, even directors get false. With it
     * on, either the director flag or any role in canSeeManualTasks is enough.
     */
    private fun needManualTasks(
        settings: AppSettings,
        systemPropertyRepository: SystemPropertyRepository
    ): Boolean {
        val manualTasksEnabled =
            systemPropertyRepository.getBooleanProperty("tasks.manual.show") == true

        if (!manualTasksEnabled) {
            return false
        }

        return settings.isDirector || canSeeManualTasks(settings)
    }

    /**
     * Planning is limited to supervisors and curators, while viewing checklists also lets
     * directors in.
     */
    private fun canPlanChecklists(settings: AppSettings): Boolean {
        return UserRole.isSupervisor(settings) || UserRole.isCurator(settings)
    }

    private fun canSeeChecklists(settings: AppSettings): Boolean {
        return UserRole.isSupervisor(settings) || UserRole.isCurator(settings) || UserRole.isDirector(settings)
    }

    /**
     * All three must hold: not a franchise, level other than SHOP, and not an inspector. A
     * franchise user at any level is therefore refused.
     */
    private fun canSeeAcceptanceActs(settings: AppSettings): Boolean {
        return (!settings.isFranchise)
                && settings.level != UserLevel.SHOP
                && !UserRole.isInspector(settings)
    }

    /**
     * Inspectors are refused. A SHOP-level, non-franchise user needs the director flag. Everyone
     * else passes; for example, a franchise shop user without the director flag gets true.
     */
    private fun canSeeGoodsOrdering(settings: AppSettings, isInspector: Boolean): Boolean {
        if (isInspector) {
            return false
        }

        return if (settings.level == UserLevel.SHOP && !settings.isFranchise) {
            settings.isDirector
        } else true
    }

    /**
     * Same rule as goods ordering, but the director check applies only in Russia. A non-director
     * at a non-franchise shop in KZ gets true, because isRu is false and the else branch is taken.
     */
    private fun canSeeOnlineOrders(settings: AppSettings, isInspector: Boolean): Boolean {
        if (isInspector) {
            return false
        }

        val isRu = Country.fromCode(settings.countryCode) == Country.RU
        return if (settings.level == UserLevel.SHOP && !settings.isFranchise && isRu) {
            settings.isDirector
        } else true
    }

    /**
     * Inspectors are refused. In RU every other user passes, in KZ only non-franchise users pass,
     * and any other country value gives false.
     */
    private fun canSeeBarcodes(settings: AppSettings, isInspector: Boolean): Boolean {
        if (isInspector) {
            return false
        }

        return when (Country.fromCode(settings.countryCode)) {
            Country.RU -> true
            Country.KZ -> !settings.isFranchise
            else -> false
        }
    }

    /**
     * Shared by ACCEPTANCE_GOODS, WRITING_OFF_GOODS and KL_TRANSACTIONS. SHOP-level users need the
     * director flag, other levels pass, and inspectors never do.
     */
    private fun isShopDirector(settings: AppSettings, isInspector: Boolean): Boolean {
        if (isInspector) {
            return false
        }
        return if (settings.level == UserLevel.SHOP) {
            settings.isDirector
        } else true
    }

    /**
     * Any one of these five roles is enough; needManualTasks uses this only after the property
     * gate passes.
     */
    private fun canSeeManualTasks(settings: AppSettings): Boolean {
        return UserRole.isCurator(settings)
                || UserRole.isDirector(settings)
                || UserRole.isClusterDirector(settings)
                || UserRole.isOperationDirector(settings)
                || UserRole.isTaskManager(settings)
    }

    /**
     * All three conditions must hold: a non-empty BI URL property, non-null roles, and the report
     * role. The && stops at the null check, so isReportMbi runs only when roles is present.
     */
    private fun canSeeAnalytics(
        settings: AppSettings,
        systemPropertyRepository: SystemPropertyRepository
    ): Boolean {
        return systemPropertyRepository.getStringProperty("mobile.bi.url")
            .isNotEmpty() && settings.roles != null && UserRole.isReportMbi(settings)
    }
}
