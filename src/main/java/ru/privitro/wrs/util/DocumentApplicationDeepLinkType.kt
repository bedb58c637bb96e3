package ru.privitro.wrs.util

enum class DocumentApplicationDeepLinkType(val link: String) {
    //Создание заявки на ТОРГ
    APPLICATION("$DOCUMENT_APPLICATION_MODULE_HOST/application"),
}
