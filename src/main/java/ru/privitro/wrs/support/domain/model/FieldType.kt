/*
 * Maps schema type strings to known kinds of field, with UNKNOWN as the fallback when no string
 * matches.
 */
package ru.privitro.wrs.support.domain.model

/**
 * The lookup compares type with both the schema's system string and its custom string, so bare
 * system names and full plugin keys share one table; if several constants could match, the first
 * in declaration order wins.
 */
enum class FieldType(val type: String) {
    SUMMARY("summary"),
    DESCRIPTION("description"),
    TEXT_FIELD("com.atlassian.jira.plugin.system.customfieldtypes:textfield"),
    ATTACHMENT("attachment"),
    RADIO_BUTTON("com.atlassian.jira.plugin.system.customfieldtypes:radiobuttons"),
    SELECT("com.atlassian.jira.plugin.system.customfieldtypes:select"),
    CASCADING_SELECT("com.atlassian.jira.plugin.system.customfieldtypes:cascadingselect"),
    USER_PICKER("com.atlassian.jira.plugin.system.customfieldtypes:userpicker"),
    SQL_FEED("com.valiantys.jira.plugins.SQLFeed:nfeed-standard-customfield-type"),
    MULTI_SELECT("com.atlassian.jira.plugin.system.customfieldtypes:multiselect"),
    DATE_PICKER("com.atlassian.jira.plugin.system.customfieldtypes:datepicker"),
    MULTI_CHECKBOXES("com.atlassian.jira.plugin.system.customfieldtypes:multicheckboxes"),
    TEXT_AREA("com.atlassian.jira.plugin.system.customfieldtypes:textarea"),
    URL("com.atlassian.jira.plugin.system.customfieldtypes:url"),
    /**
     * The lookup returns this when nothing matches; a schema whose type is literally unknown also
     * lands here.
     */
    UNKNOWN("unknown");

    companion object {
        const val CORRECT_SAP_CUSTOM_FIELD_ID = 11818
        const val APP_VERSION_CUSTOM_FIELD_ID = 10901
        const val BOUND_MULTIPLE_CHECKBOXES_CUSTOM_FIELD_ID = 13010
    }
}
