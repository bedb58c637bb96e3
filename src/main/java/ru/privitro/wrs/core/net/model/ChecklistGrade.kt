/*
 * Java-serializable checklist grade; every field is mutable and starts null.
 */
package ru.privitro.wrs.core.net.model

import java.io.Serializable

class ChecklistGrade : Serializable {
    var templateId: Long? = null
    var templateName: String? = null
    var clGrade: Double? = null
}
