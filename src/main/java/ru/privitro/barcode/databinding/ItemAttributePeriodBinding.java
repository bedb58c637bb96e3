/*
 * Binds a row for entering a period range: a name label, from and to edit fields, and a clear icon
 * inside a LinearLayout. inflate creates R.layout.item_attribute_period and hands it to bind. bind
 * finds the four children by id in a fixed order and returns them with the root, or throws
 * NullPointerException naming the first one missing. The root appears both as getRoot and as the
 * public root field, which are the same object.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.barcode.R;

public final class ItemAttributePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No listener is set here, so whatever the icon does is wired by the code that holds the
   * binding.
   */
  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatEditText periodFromEditText;

  @NonNull
  public final AppCompatEditText periodToEditText;

  @NonNull
  public final LinearLayout root;

  private ItemAttributePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clear, @NonNull TextView name,
      @NonNull AppCompatEditText periodFromEditText, @NonNull AppCompatEditText periodToEditText,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.clear = clear;
    this.name = name;
    this.periodFromEditText = periodFromEditText;
    this.periodToEditText = periodToEditText;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_attribute_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributePeriodBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The order is clear, name, periodFromEditText, periodToEditText. For example, if both edit
    // fields were missing, periodFromEditText is named because it is checked first.
    missingId: {
      id = R.id.clear;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.periodFromEditText;
      AppCompatEditText periodFromEditText = ViewBindings.findChildViewById(rootView, id);
      if (periodFromEditText == null) {
        break missingId;
      }

      id = R.id.periodToEditText;
      AppCompatEditText periodToEditText = ViewBindings.findChildViewById(rootView, id);
      if (periodToEditText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type fails with
      // ClassCastException, not the missing-view message. root and rootView end up the same
      // object.
      LinearLayout root = (LinearLayout) rootView;

      return new ItemAttributePeriodBinding((LinearLayout) rootView, clear, name,
          periodFromEditText, periodToEditText, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
