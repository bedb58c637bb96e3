/*
 * Act template shape: uid, numeric id, optional name and a non-null section list.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

interface ActTemplate: Unique {
    val uid: String
    val id: Long
    val name: String?
    val sections: List<ActTemplateSection>
}
