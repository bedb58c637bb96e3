/*
 * Stand-in for the androidx.databinding "adapters" CompoundButtonBindingAdapter (data binding
 * runtime library, not served at a usable version here): only setChecked, which the generated
 * bindings call.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    private CompoundButtonBindingAdapter() {
    }

    /** Checks or unchecks the button only if that changes it, so listeners do not fire on a rebind. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
