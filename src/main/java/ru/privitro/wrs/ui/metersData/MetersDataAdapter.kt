/*
 * Shows meter readings in a RecyclerView list and, when the adapter is editable, lets the user
 * change each reading and its note. Each view holder gets its two text watchers once, at creation,
 * and they look up the bound item by the holder's current position whenever text changes. The
 * indication watcher works in two steps: onTextChanged computes a cleaned string into the
 * watcher's own fields, and afterTextChanged writes that string back into the field and reports
 * the parsed number. Both watchers detach themselves while rewriting the text and then report the
 * result to OnItemChangedListener.
 */
package ru.privitro.wrs.ui.metersData

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.common.truncateLeadingZero
import ru.privitro.wrs.domain.model.ui.MeterDataUI

class MetersDataAdapter(
    private val isEditable: Boolean,
    private val onItemChangedListener: OnItemChangedListener,
) : ListAdapter<MeterDataUI, MetersDataViewHolder>(DIFF_UTIL) {
    /**
     * Receives each edit as it happens; the value is null when the field ends up empty or, for
     * indications, does not parse as a number.
     */
    interface OnItemChangedListener {
        fun onIndicationChanged(
            data: MeterDataUI,
            indication: Double?,
        )

        fun onNoteChanged(
            data: MeterDataUI,
            note: String?,
        )
    }

    companion object {
        /**
         * While the user types, at most one digit is kept after the dot and six before it.
         */
        private const val DIGITS_AFTER_DOT = 1
        private const val DIGITS_BEFORE_DOT = 6
        private const val DOT = '.'
        private val DIFF_UTIL =
            object : DiffUtil.ItemCallback<MeterDataUI>() {
                // Items are matched by their code.
                override fun areItemsTheSame(
                    oldItem: MeterDataUI,
                    newItem: MeterDataUI,
                ) = oldItem.code == newItem.code

                override fun areContentsTheSame(
                    oldItem: MeterDataUI,
                    newItem: MeterDataUI,
                ) = oldItem.code == newItem.code
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MetersDataViewHolder {
        val viewHolder = MetersDataViewHolder.create(parent)
        // Fields are disabled in read-only mode, so no watchers are attached there.
        with(viewHolder) {
            etMeterIndication.isEnabled = isEditable
            etNote.isEnabled = isEditable
        }
        if (isEditable) {
            // The lambda resolves the item at event time through bindingAdapterPosition, so a
            // recycled holder reports the item it currently shows, not the one it was created for.
            viewHolder.etMeterIndication.addTextChangedListener(
                createIndicationTextWatcher(viewHolder.etMeterIndication) {
                    getItem(
                        viewHolder.bindingAdapterPosition,
                    )
                },
            )
            viewHolder.etNote.addTextChangedListener(
                createNoteTextWatcher(viewHolder.etNote) {
                    getItem(
                        viewHolder.bindingAdapterPosition,
                    )
                },
            )
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: MetersDataViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position), isEditable)
    }

    private fun createNoteTextWatcher(
        editText: EditText,
        getItem: () -> MeterDataUI,
    ): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // Empty text becomes a null note; any other text passes through trimIndent.
                val resultNote = editable?.toString()?.ifEmpty { null }?.trimIndent()
                if (editable != null) {
                    // The watcher is removed while the text is replaced, because the replace would
                    // otherwise call afterTextChanged again and loop.
                    editText.removeTextChangedListener(this)
                    editable.replace(0, editable.length, resultNote ?: "")
                    editText.addTextChangedListener(this)
                }
                onItemChangedListener.onNoteChanged(
                    data = getItem(),
                    note = resultNote,
                )
            }
        }
    }

    private fun createIndicationTextWatcher(
        editText: EditText,
        getItem: () -> MeterDataUI,
    ): TextWatcher {
        return object : TextWatcher {
            /**
             * Both fields carry the result of onTextChanged over to afterTextChanged and are reset
             * there after each edit.
             */
            private var wasDotAdded = false

            private var validInput: String? = null

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // An edit counts as an addition when more characters were inserted than replaced;
                // wasDotAdded is set only when the inserted span contains a dot.
                val isTextAdded = before < count
                wasDotAdded = isTextAdded && s?.subSequence(start, start + count)?.contains(DOT) == true
                validInput =
                    s?.toString()?.let {
                        it.truncateLeadingZero()
                            ?.ifEmpty { null }
                            ?.let { newString ->
                                when {
                                    // When a dot was just typed: a lone dot clears the field, text
                                    // whose last character follows the dot is kept, a trailing dot
                                    // gets a zero (12. becomes 12.0), and otherwise all dots are
                                    // dropped and .0 appended (1.23 becomes 123.0).
                                    wasDotAdded -> {
                                        when {
                                            newString.first() == DOT && newString.length == 1 -> ""
                                            newString[newString.length - 2] == DOT -> newString
                                            newString.last() == DOT -> "${newString}0"
                                            else -> {
                                                newString
                                                    .replace(".", "")
                                                    .takeIf { it.isNotEmpty() }
                                                    ?.let { "$it.0" }
                                                    ?: ""
                                            }
                                        }
                                    }
                                    else -> newString.takeIf { s -> s.endsWith(DOT) }?.dropLast(1) ?: newString
                                }
                            }?.let {
                                if (it.contains(DOT)) {
                                    // Only the last character is kept as the decimal part, so
                                    // typing 4 after 12.3 gives 12.34 and then 12.4.
                                    val decimalPlaces =
                                        it.substring(
                                            startIndex = it.length - DIGITS_AFTER_DOT,
                                            endIndex = it.length,
                                        )
                                    val wholePart =
                                        it
                                            .substring(
                                                startIndex = 0,
                                                endIndex = it.indexOf(DOT),
                                            ).let { wholeString ->
                                                if (isTextAdded && wholeString.length > DIGITS_BEFORE_DOT) {
                                                    wholeString.removeRange(start, start + count).toString()
                                                } else {
                                                    wholeString
                                                }
                                            }
                                    wholePart + DOT + decimalPlaces
                                } else {
                                    // The same limit without a dot: 1234567 with the 7 inserted at
                                    // index 6 goes back to 123456.
                                    if (isTextAdded && it.length > DIGITS_BEFORE_DOT) {
                                        it.removeRange(start, start + count).toString()
                                    } else {
                                        it
                                    }
                                }
                            }
                    }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Any string that does not parse as a Double is treated as invalid.
                val catchDouble =
                    try {
                        validInput?.toDouble()
                    } catch (e: NumberFormatException) {
                        null
                    }
                // The text written back is validInput only when it parsed; null or unparsable
                // input leaves an empty field and a null indication.
                val resultDouble = catchDouble?.let { validInput } ?: ""
                if (editable != null) {
                    editText.removeTextChangedListener(this)
                    editable.replace(0, editable.length, resultDouble)
                    editText.addTextChangedListener(this)
                    // After a dot edit the cursor is put at the end of the rewritten text, for
                    // example after the 0 added to 12.0.
                    if (wasDotAdded) {
                        editText.setSelection(editable.length)
                    }
                }
                onItemChangedListener.onIndicationChanged(
                    data = getItem(),
                    indication = catchDouble,
                )
                validInput = null
                wasDotAdded = false
            }
        }
    }
}
