/*
 * Builds the on-screen controller for each Jira request field, in one of two modes. mapToMutable
 * builds editable controllers from a request-type field definition and chooses the controller by
 * fieldType. It wraps each controller callback so that a user gesture becomes a FieldAction passed
 * to the caller's fieldAction lambda. mapToImmutable builds read-only controllers from an existing
 * request's values. It first checks the runtime shape of the raw value (String, Map or List), then
 * the field type, and finally falls back to a placeholder or an unsupported-type marker. A null
 * result from either method means no field is shown.
 */
package ru.privitro.wrs.support.domain.mapper

import android.view.View
import android.webkit.MimeTypeMap
import androidx.annotation.MainThread
import ru.privitro.wrs.support.di.SupportSettings
import ru.privitro.wrs.support.domain.common.AuthorFieldFix
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.domain.model.FieldAction
import ru.privitro.wrs.support.domain.model.FieldType
import ru.privitro.wrs.support.domain.model.RequestUI
import ru.privitro.wrs.support.domain.model.RequestValueUI
import ru.privitro.wrs.support.domain.model.fieldType
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.ui.field.controller.AttachmentField
import ru.privitro.wrs.support.ui.field.controller.AuthorField
import ru.privitro.wrs.support.ui.field.controller.CascadingSelectField
import ru.privitro.wrs.support.ui.field.controller.DatePickerField
import ru.privitro.wrs.support.ui.field.controller.ImmutableMultiCheckBoxesField
import ru.privitro.wrs.support.ui.field.controller.ImmutableMultiSelectField
import ru.privitro.wrs.support.ui.field.controller.InputTextField
import ru.privitro.wrs.support.ui.field.controller.JiraField
import ru.privitro.wrs.support.ui.field.controller.MultiCheckBoxesBoundField
import ru.privitro.wrs.support.ui.field.controller.MultiCheckBoxesField
import ru.privitro.wrs.support.ui.field.controller.MultiSelectField
import ru.privitro.wrs.support.ui.field.controller.NotImplementedField
import ru.privitro.wrs.support.ui.field.controller.RadioButtonField
import ru.privitro.wrs.support.ui.field.controller.RemoteAttachmentField
import ru.privitro.wrs.support.ui.field.controller.SelectField
import ru.privitro.wrs.support.ui.field.controller.SqlFeedField
import ru.privitro.wrs.support.ui.field.controller.SummaryField
import ru.privitro.wrs.support.ui.field.controller.TextAreaField
import ru.privitro.wrs.support.ui.field.controller.TextField
import ru.privitro.wrs.support.ui.field.controller.UserPickerField
import ru.privitro.wrs.support.util.JiraMediaResolver

/**
 * Stateless singleton, so both mappers can be called from anywhere without setup; the only member
 * besides the two methods is the constant key below.
 */
object JiraFieldMapper {

    /**
     * Key used to read an option's display text from Jira option objects, both for single Map
     * values and for each element of multi-value lists.
     */
    private const val VALUE_KEY = "value"

    /**
     * Because the when has no else branch, it must cover every FieldType. Among the shown
     * branches, only SQL_FEED with customId 11818 yields null; every other case returns a
     * controller.
     */
    fun mapToMutable(
        request: RequestTypeField,
        supportSettings: SupportSettings,
        @MainThread fieldAction: (action: FieldAction) -> Unit
    ): JiraField<out View>? {
        return when (request.fieldType) {
            // Summary and description share the same controller and differ only in the boolean
            // flag.
            FieldType.SUMMARY -> InputTextField(request, true)
            FieldType.DESCRIPTION -> InputTextField(request, false)
            FieldType.TEXT_FIELD -> {
                // A text field that AuthorFieldFix.isAuthorCustomField accepts gets AuthorField
                // with the user's login from supportSettings instead of a plain input.
                if (AuthorFieldFix.isAuthorCustomField(request)) {
                    AuthorField(request, supportSettings.login)
                } else {
                    InputTextField(request, true)
                }
            }
            FieldType.URL -> InputTextField(request, true)
            FieldType.ATTACHMENT -> AttachmentField(
                requestTypeField = request,
                addAttachmentCallback = { fieldAction(FieldAction.SelectAttachment(it)) },
                openAttachmentCallback = { attachments, tappedAtt ->
                    if (tappedAtt.isImage) {
                        // Only image attachments go to the gallery, and the position is the tapped
                        // file's index within that filtered list. For example, with [a.pdf, b.png,
                        // c.jpg] and a tap on c.jpg, images is [b.png, c.jpg] and position is 1.
                        // If two attachments share a filePath, indexOf returns the first one.
                        val images = attachments.filter { it.isImage }.map { it.filePath }
                        val position = images.indexOf(tappedAtt.filePath)
                        fieldAction.invoke(FieldAction.OpenImageAttachment(images, position))
                    } else {
                        fieldAction.invoke(FieldAction.OpenFileAttachment(tappedAtt))
                    }
                }
            )
            FieldType.RADIO_BUTTON -> {
                RadioButtonField(request)
            }
            FieldType.SELECT -> {
                // The current choice is sent as a list: empty when nothing is selected
                // (listOfNotNull), otherwise one value. The flag is true here and false for
                // MULTI_SELECT.
                SelectField(
                    requestTypeField = request,
                    openSelectScreen = { position, validValue ->
                        fieldAction.invoke(
                            FieldAction.SelectValueData(
                                request.name,
                                position,
                                true,
                                request.validValues,
                                listOfNotNull(validValue?.value)
                            )
                        )
                    }
                )
            }
            FieldType.CASCADING_SELECT -> {
                // Unlike SELECT, the picker title is the parent option's label and the choices are
                // that parent's children. The parent's value is passed as an extra argument so the
                // child can be tied to it.
                CascadingSelectField(
                    requestTypeField = request,
                    openSelectScreen = { position, parentValue, validValue ->
                        fieldAction.invoke(
                            FieldAction.SelectValueData(
                                parentValue.label,
                                position,
                                true,
                                parentValue.children,
                                listOfNotNull(validValue?.value),
                                parentValue.value
                            )
                        )
                    }
                )
            }
            FieldType.USER_PICKER -> {
                // The event carries fieldId as well as the name and position, unlike the other
                // pickers.
                UserPickerField(request, openSelectUserScreen = { position ->
                    fieldAction.invoke(
                        FieldAction.SelectUserData(
                            request.name,
                            position,
                            request.fieldId
                        )
                    )
                })
            }
            // The same customId is also suppressed in mapToImmutable's List branch and in its
            // fallback, but not when the stored value arrives as a String or Map.
            FieldType.SQL_FEED -> {
                if (request.jiraSchema.customId == 11818) { // this custom field gets no editable field
                    null
                } else {
                    SqlFeedField(request, openSelectScreen = {
                        fieldAction.invoke(FieldAction.SelectSapData(request.name, it))
                    })
                }
            }
            FieldType.MULTI_SELECT -> {
                // All currently selected options are sent by their value strings, so the picker
                // opens with every one of them marked.
                MultiSelectField(
                    requestTypeField = request,
                    openSelectScreen = { position, validValues ->
                        fieldAction.invoke(
                            FieldAction.SelectValueData(
                                request.name,
                                position,
                                false,
                                request.validValues,
                                validValues.map { it.value }
                            )
                        )
                    }
                )
            }
            FieldType.MULTI_CHECKBOXES -> {
                if (request.jiraSchema.customId == 13010) { // this custom field uses the bound checkbox variant
                    MultiCheckBoxesBoundField(request)
                } else {
                    MultiCheckBoxesField(request)
                }
            }
            FieldType.TEXT_AREA -> TextAreaField(request)
            FieldType.DATE_PICKER -> {
                DatePickerField(
                    requestTypeField = request,
                    openSelectDateScreen = { fieldAction.invoke(FieldAction.SelectDateData(it)) }
                )
            }
            // The label prefers the schema's system name, then its custom name, and finally the
            // enum name itself.
            FieldType.UNKNOWN -> {
                NotImplementedField(
                    typeName = request.jiraSchema.system
                        ?: request.jiraSchema.custom ?: request.fieldType.name
                )
            }
        }
    }

    /**
     * The first when may yield null, either because the value's shape is unmatched (including a
     * null value) or because a branch returned null. In both cases the run block after the elvis
     * decides. For example, an empty MULTI_SELECT list yields null, then the fallback's else
     * branch produces an empty TextField placeholder.
     */
    fun mapToImmutable(
        request: RequestUI,
        requestValue: RequestValueUI,
        jiraMediaResolver: JiraMediaResolver,
        @MainThread fieldAction: (action: FieldAction) -> Unit,
    ): JiraField<out View>? {
        // Binding value in the subject lets each branch use it smart-cast to String, Map or List.
        return when (val value = requestValue.value) {
            is String -> {
                when (requestValue.fieldType) {
                    FieldType.SUMMARY -> {
                        // Summary is shown with the issue key and current status rather than as a
                        // labelled text row.
                        SummaryField(request.issueKey, value, request.currentStatus.status)
                    }

                    else -> {
                        // The author field is hidden here; the fallback checks the same condition,
                        // so it also gets no placeholder.
                        if (AuthorFieldFix.isAuthorCustomField(requestValue)) {
                            null
                        } else {
                            TextField(requestValue.fieldType, requestValue.label, value)
                        }
                    }
                }
            }

            is Map<*, *> -> {
                when (requestValue.fieldType) {
                    // User objects are shown by their "displayName". If the key is missing or not
                    // a String, let is skipped and the fallback shows an empty placeholder.
                    FieldType.USER_PICKER -> {
                        ((value as? Map<String, Any?>)?.get("displayName") as? String)?.let { name ->
                            TextField(requestValue.fieldType, requestValue.label, name)
                        }
                    }

                    else -> {
                        ((value as? Map<String, Any?>)?.get(VALUE_KEY) as? String)?.let { singleValue ->
                            TextField(
                                requestValue.fieldType,
                                requestValue.label,
                                singleValue
                            )
                        }
                    }
                }
            }

            is List<*> -> {
                when (requestValue.fieldType) {
                    FieldType.ATTACHMENT -> {
                        if (value.isNotEmpty()) {
                            val attachments = value.mapNotNull {
                                if (it is Map<*, *>) {
                                    // Splits on the last dot. For example, "report.final.pdf"
                                    // gives ("report.final", "pdf") and ".gitignore" gives ("",
                                    // "gitignore"). "README" and "archive." keep the whole name
                                    // with an empty extension, because there is no dot or nothing
                                    // follows it.
                                    val filename = (it["filename"] as? String).orEmpty()
                                    val index = filename.lastIndexOf(".")
                                    val (fileName, fileExtension) = if (index != -1 && index + 1 < filename.length) {
                                        Pair(
                                            filename.substring(0, index),
                                            filename.substring(index + 1)
                                        )
                                    } else {
                                        filename to ""
                                    }
                                    // The server-supplied mimeType wins; otherwise the type is
                                    // looked up from the extension, which can give null for an
                                    // empty or unknown extension.
                                    val mimeType = (it["mimeType"] as? String)
                                        ?: MimeTypeMap.getSingleton()
                                            .getMimeTypeFromExtension(fileExtension)
                                    // Any MIME type containing "image" counts, so a null type is
                                    // treated as a plain file.
                                    val isImage = mimeType?.contains("image") ?: false
                                    Attachment(
                                        filePath = it["content"] as? String ?: return@mapNotNull null,
                                        name = fileName,
                                        extension = fileExtension,
                                        mimeType = mimeType,
                                        isImage = isImage,
                                        isLocal = false
                                    )
                                } else {
                                    null
                                }
                            }
                            // If every entry was dropped, the list is empty but the remote field
                            // is still created, since only the raw list's emptiness was checked.
                            RemoteAttachmentField(attachments, jiraMediaResolver, { attachment ->
                                if (attachment.isImage) {
                                    // This uses the same gallery indexing as the editable
                                    // attachment callback, computed over the parsed remote list.
                                    val images = attachments.filter { it.isImage }.map { it.filePath }
                                    val position = images.indexOf(attachment.filePath)
                                    fieldAction.invoke(FieldAction.OpenImageAttachment(images, position))
                                } else {
                                    fieldAction.invoke(FieldAction.OpenFileAttachment(attachment))
                                }
                            })
                        } else {
                            // A null here reaches the fallback, whose ATTACHMENT branch also
                            // returns null, so an empty attachment list shows nothing.
                            null
                        }
                    }
                    FieldType.SQL_FEED -> {
                        if (requestValue.jiraSchema.customId == 11818) { // this custom field is not shown
                            null
                        } else {
                            // Only the first element is displayed; if it is missing or not a
                            // String, the text is null.
                            TextField(requestValue.fieldType, requestValue.label, value.firstOrNull() as? String)
                        }
                    }
                    FieldType.MULTI_SELECT -> {
                        // Elements that are not Maps or lack a String value are skipped. An empty
                        // result falls through to the fallback placeholder.
                        val values: List<String> = value.mapNotNull { (it as? Map<String, Any?>)?.get(VALUE_KEY) as? String }
                        if (values.isNotEmpty()) {
                            ImmutableMultiSelectField(requestValue.label, values = values)
                        } else {
                            null
                        }
                    }
                    FieldType.MULTI_CHECKBOXES -> {
                        val values = value.mapNotNull {
                            (it as? Map<String, Any?>)?.get(VALUE_KEY) as? String
                        }
                        if (values.isNotEmpty()) {
                            ImmutableMultiCheckBoxesField(requestValue.label, values = values)
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }

            else -> null
        } ?: run {
            // Reached for unmatched shapes and for null branch results. UNKNOWN gets the
            // unsupported-type marker.
            when (requestValue.fieldType) {
                FieldType.UNKNOWN -> {
                    NotImplementedField(
                        typeName = requestValue.jiraSchema.system
                            ?: requestValue.jiraSchema.custom ?: requestValue.fieldType.name
                    )
                }
                FieldType.ATTACHMENT -> null
                else -> {
                    if (requestValue.jiraSchema.customId == 11818
                        || AuthorFieldFix.isAuthorCustomField(requestValue)) { // these fields get no empty placeholder
                        null
                    } else {
                        // Label-only TextField acts as the empty placeholder for a field with no
                        // displayable value.
                        TextField(requestValue.fieldType, requestValue.label)
                    }
                }
            }
        }
    }
}
