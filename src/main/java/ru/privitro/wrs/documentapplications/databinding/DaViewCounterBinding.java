/*
 * Binds the da_view_counter layout: a LinearLayout root holding decrease and increase ImageButtons
 * and an EditText for the value. Both inflate overloads end in bind, which requires all three
 * children and reports the first absent one by its resource name.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class DaViewCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton counterDecrease;

  @NonNull
  public final ImageButton counterIncrease;

  @NonNull
  public final EditText counterValue;

  private DaViewCounterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton counterDecrease, @NonNull ImageButton counterIncrease,
      @NonNull EditText counterValue) {
    this.rootView = rootView;
    this.counterDecrease = counterDecrease;
    this.counterIncrease = counterIncrease;
    this.counterValue = counterValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaViewCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaViewCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done by hand so the LinearLayout root
    // is what gets returned. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.da_view_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaViewCounterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each of the three lookups, so a break carries the missing view's id
      // out of the block.
      id = R.id.counter_decrease;
      ImageButton counterDecrease = ViewBindings.findChildViewById(rootView, id);
      if (counterDecrease == null) {
        break missingId;
      }

      id = R.id.counter_increase;
      ImageButton counterIncrease = ViewBindings.findChildViewById(rootView, id);
      if (counterIncrease == null) {
        break missingId;
      }

      id = R.id.counter_value;
      // The result is cast to EditText through the declared type. A child with this id of another
      // class throws ClassCastException.
      EditText counterValue = ViewBindings.findChildViewById(rootView, id);
      if (counterValue == null) {
        break missingId;
      }

      return new DaViewCounterBinding((LinearLayout) rootView, counterDecrease, counterIncrease,
          counterValue);
    }
    // For example, with counter_decrease present and counter_increase absent, lookup stops at the
    // second step. The message then names id/counter_increase, and counter_value is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
