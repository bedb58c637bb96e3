/*
 * Stand-in for the androidx.databinding "adapters" Converters (data binding runtime library, not
 * served at a usable version here): only convertColorToDrawable, which the generated bindings call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    private Converters() {
    }

    /** A drawable filled with the given ARGB color, for binding a color int to a background. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
