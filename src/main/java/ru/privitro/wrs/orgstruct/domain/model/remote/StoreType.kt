package ru.privitro.wrs.orgstruct.domain.model.remote

/**
 * Known store type values; Store.type defaults to the SHOP name.
 */
enum class StoreType {
    SHOP,
    RC,
}
