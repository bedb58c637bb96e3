/*
 * Lists three banner kinds, each carrying a lowercase string in value.
 */
package ru.privitro.wrs.ui.list.domain.models

enum class BannerType (val value: String){
    MAIN(value = "main"),
    PINNED_TEXT(value = "pinnedtext"),
    FAST_LINK(value = "fastlink")
}
