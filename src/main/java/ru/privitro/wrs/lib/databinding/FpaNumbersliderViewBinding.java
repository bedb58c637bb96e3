/*
 * Wraps an inflated slider layout whose root is a LinearLayout and exposes its three
 * LocalizedTextView children as final fields. Both inflate overloads end in bind, which either
 * returns a binding with every field set or throws, so no field of a returned instance is null.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FpaNumbersliderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizedTextView sidespinnerViewCurrentValue;

  @NonNull
  public final LocalizedTextView sidespinnerViewNext;

  @NonNull
  public final LocalizedTextView sidespinnerViewPrevious;

  private FpaNumbersliderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizedTextView sidespinnerViewCurrentValue,
      @NonNull LocalizedTextView sidespinnerViewNext,
      @NonNull LocalizedTextView sidespinnerViewPrevious) {
    this.rootView = rootView;
    this.sidespinnerViewCurrentValue = sidespinnerViewCurrentValue;
    this.sidespinnerViewNext = sidespinnerViewNext;
    this.sidespinnerViewPrevious = sidespinnerViewPrevious;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaNumbersliderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaNumbersliderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true. The parent only lends
    // its layout params, and addView below does the attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fpa_numberslider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaNumbersliderViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first miss. If the current-value view exists but
    // the next view does not, id holds R.id.sidespinner_view_next at the break, and the previous
    // view is never searched.
    missingId: {
      id = R.id.sidespinner_view_current_value;
      LocalizedTextView sidespinnerViewCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (sidespinnerViewCurrentValue == null) {
        break missingId;
      }

      id = R.id.sidespinner_view_next;
      LocalizedTextView sidespinnerViewNext = ViewBindings.findChildViewById(rootView, id);
      if (sidespinnerViewNext == null) {
        break missingId;
      }

      id = R.id.sidespinner_view_previous;
      LocalizedTextView sidespinnerViewPrevious = ViewBindings.findChildViewById(rootView, id);
      if (sidespinnerViewPrevious == null) {
        break missingId;
      }

      // This cast throws ClassCastException when rootView is not a LinearLayout, even if all three
      // children were found.
      return new FpaNumbersliderViewBinding((LinearLayout) rootView, sidespinnerViewCurrentValue,
          sidespinnerViewNext, sidespinnerViewPrevious);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
