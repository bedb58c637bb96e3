/*
 * Stand-in for the androidx.databinding "adapters" ViewBindingAdapter (data binding runtime
 * library, not served at a usable version here): only setBackground, which the generated bindings
 * call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /** Sets the background and keeps the view's own padding (a drawable with padding would reset it). */
    public static void setBackground(View view, Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
