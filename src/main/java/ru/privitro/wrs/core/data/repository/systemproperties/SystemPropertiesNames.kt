/*
 * Holds the text keys of the system properties as constants. The repository's typed getters take
 * these strings as their key argument, and the server-supplied property list stores its values
 * under them. A key has to match the stored name exactly, character for character.
 */
package ru.privitro.wrs.core.data.repository.systemproperties

object SystemPropertiesNames {
    const val ALLOW_NEW_SYNC = "mobile.tasks.sync.version"
    const val ALLOW_NEW_LATEST_CHECKLISTS_SYNC = "mobile.checklists.latest.sync"
    const val ALLOW_MULTIPLE_CREATION_PER_DAY =  "checklist.allowMultipleCreationPerDay"
    const val CHECKLIST_DAYS_BEFORE_BEGIN = "checklist.daysBeforeBegin"
    const val MTASKS_DEADLINE_EDITING = "tasks.manual.enableDeadlineDateControl.forAuthor"

    /**
     * This is a different key from CHECKLIST_DAYS_BEFORE_BEGIN, so the two must not be swapped.
     */
    const val CHECKLIST_DAYS_TO_BEGIN = "checklist.daysToBegin"
    const val CHECKLIST_CONSIDERING_COORDINATES = "checklist.consideringCoordinates"
    const val CHECKLIST_CONSIDERING_COORDINATES_FOR_DM = "checklist.supervisingDirector.treatCoordinatesAsSupervisor"

    const val CHECKLIST_DEFAULT_MINIMAL_INTERVAL = "checklist.defaultMinimalInterval"

    const val BEGIN_PLANING_PERIOD_DAY = "checklist.BEGIN_PLANING_PERIOD_DAY"

    const val CHECKLIST_PLANNING_PROHIBIT_MODE = "checklist.enablePlanningDateControl"
    const val DAYS_WITHOUT_SALE = "tasks.manual.goods.withoutsale.days"
    const val AVAILABLE_DISTANCE_FOR_CHECKING = "mobile.geolocation.distance"
    /**
     * The inspector and manager geolocation keys differ only in their prefix, ssb versus mpp. The
     * frequency keys below follow the same pairing.
     */
    const val COLLECT_INSPECTOR_GEOLOCATION = "ssb.geoposition.on"
    /**
     * This is the same string as the private SHOULD_SHOW_TASKS in SystemPropertyRepositoryImpl,
     * which shouldShowTasks reads. Change both together or they will split.
     */
    const val SHOULD_SHOW_TASKS = "tasks.manual.show"
    const val HIDE_PERIODIC_TASK_CREATION = "tasks.periodic.hide"
    const val ANALYTICS_URL = "mobile.bi.url"
    const val FORMS_ENABLED = "forms.enabled"
    const val NEED_COMMENT_RETURN = "tasks.manual.supervisor.comment.need"

    const val COLLECT_MANAGER_GEOLOCATION = "mpp.geoposition.on"
    const val SHOULD_CONSIDER_INTERVAL_FOR_CHECKLIST = "checklist.check.interval"
    const val INSPECTOR_GEOLOCATION_REQUEST_FREQUENCY = "ssb.geoposition.frequency"
    const val MANAGER_GEOLOCATION_REQUEST_FREQUENCY = "mpp.geoposition.frequency"
    const val GOOD_BOXES_VERIFY_PERCENT = "goods.order.box"
    const val CALENDAR_ENABLED = "calendar.enabled"
}
