/*
 * Pairs a field id with an answer of any type; the nested classes give answer shapes, such as a
 * cascading parent and child selection.
 */
package ru.privitro.wrs.support.domain.model

data class FieldAnswer<T>(val fieldId: String,
                          val answer: T) {
    data class Attachment(val attachments: List<ru.privitro.wrs.support.domain.model.Attachment>)
    data class Value(val id: String)
    data class User(val name: String)
    data class Cascading(val id: String, val child: Value)
}
