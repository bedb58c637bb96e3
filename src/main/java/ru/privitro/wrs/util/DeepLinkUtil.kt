package ru.privitro.wrs.util

const val DEEP_LINK_SCHEME = "retailapp://"

const val SUPPORT_MODULE_HOST = "support"
const val DOCUMENT_APPLICATION_MODULE_HOST = "documentapplications"
const val MANUAL_TASKS_FRAGMENT_LINK = "tasks/manual"

// Deep link params
const val ISSUE_ID = "id"
const val TASK_ID = "taskId"
const val APPLICATION_ID = "APPLICATION_ID"
const val APPLICATION_TYPE = "DOC_REQUEST"

fun getOneTaskFragmentDeepLink() = "$DEEP_LINK_SCHEME$MANUAL_TASKS_FRAGMENT_LINK"

fun getSupportDeepLink(type: SupportDeepLinkType) = "$DEEP_LINK_SCHEME${type.link}"

fun getDocumentApplicationDeepLink(type: DocumentApplicationDeepLinkType) = "$DEEP_LINK_SCHEME${type.link}"

fun getTaskIdFromDeepLink(deepLink: String?): Long? {
    deepLink ?: return null

    // Group 1 is the optional environment suffix and group 2 the numeric id: a URL ending in
    // /#/tasks/fullView/42 yields 42, while a trailing slash, another host or an id too large for
    // Long yields null.
    val regex = "^https://audit(-dev\\d+|-test)?\\.retailapp\\.example/#/tasks/fullView/(\\d+)$".toRegex()

    return regex.find(deepLink)?.groups?.get(2)?.value?.toLongOrNull()
}

const val type = "type"
const val jiraType = "jiraType"
const val id = "id"
const val title = "title"
const val body = "body"
