/*
 * Lists the user roles the app knows and answers, for each role, whether the roles stored in
 * AppSettings include it. Each is… check delegates to hasRole, so all eleven share one matching
 * rule.
 */
package ru.privitro.wrs.core.model

import ru.privitro.wrs.core.data.AppSettings

enum class UserRole {
    ROLE_SUPERVISOR,
    ROLE_CURATOR,
    ROLE_DIRECTOR,
    ROLE_NOO,
    ROLE_SHOPDIR,
    REPORT_MBI,
    ROLE_INSPECTOR,
    ROLE_DIRECTOR_CLUSTER,
    ROLE_OPERATION_DIRECTOR,
    ROLE_TASK_MANAGER,
    ROLE_ADMIN;

    companion object {
        /**
         * Looks up the constant's exact name, such as "ROLE_ADMIN", in settings.roles, so renaming
         * a constant stops it matching stored roles. When roles is null the result is false rather
         * than an exception.
         */
        private fun hasRole(role: UserRole, settings: AppSettings): Boolean {
            return settings.roles?.contains(role.name) ?: false
        }
        const val REPORT_PREFIX = "REPORT"

        @JvmStatic
        fun isInspector(appSettings: AppSettings): Boolean = hasRole(
            ROLE_INSPECTOR, appSettings
        )

        @JvmStatic
        fun isReportMbi(appSettings: AppSettings): Boolean = hasRole(
            REPORT_MBI, appSettings
        )

        @JvmStatic
        fun isNoo(appSettings: AppSettings): Boolean = hasRole(
            ROLE_NOO, appSettings
        )

        @JvmStatic
        fun isSupervisor(appSettings: AppSettings): Boolean = hasRole(
            ROLE_SUPERVISOR, appSettings
        )
        @JvmStatic
        fun isCurator(appSettings: AppSettings): Boolean = hasRole(
            ROLE_CURATOR, appSettings
        )

        @JvmStatic
        fun isDirector(appSettings: AppSettings): Boolean = hasRole(
            ROLE_DIRECTOR, appSettings
        )
        @JvmStatic
        fun isShopDirector(appSettings: AppSettings): Boolean = hasRole(
            ROLE_SHOPDIR, appSettings
        )

        @JvmStatic
        fun isClusterDirector(appSettings: AppSettings): Boolean = hasRole(
            ROLE_DIRECTOR_CLUSTER, appSettings
        )

        @JvmStatic
        fun isOperationDirector(appSettings: AppSettings): Boolean = hasRole(
            ROLE_OPERATION_DIRECTOR, appSettings
        )

        @JvmStatic
        fun isTaskManager(appSettings: AppSettings): Boolean = hasRole(
            ROLE_TASK_MANAGER, appSettings
        )
        @JvmStatic
        fun isAdmin(appSettings: AppSettings): Boolean = hasRole(
            ROLE_ADMIN, appSettings
        )
    }
}
