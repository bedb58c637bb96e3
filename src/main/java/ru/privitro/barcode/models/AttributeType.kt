/*
 * Kinds of attribute: date values or dictionary values.
 */
package ru.privitro.barcode.models

enum class AttributeType {
    DATE,
    DICTIONARY,
}
