/*
 * Forwards checked-state changes to onCheckedChange unless skipNextChange is set, letting code
 * change the button without triggering the handler.
 */
package ru.privitro.wrs.acceptanceacts.ui

import android.widget.CompoundButton

abstract class SkippedCheckedCangeListener : CompoundButton.OnCheckedChangeListener {

    /**
     * While true, every change is dropped; this class never clears it.
     */
    var skipNextChange = false

    abstract fun onCheckedChange(isChecked: Boolean)

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (skipNextChange) {
            return
        }
        onCheckedChange(isChecked)
    }

}
