/*
 * Wraps the fpa_item_month_view layout, a LinearLayout root holding a single LocalizedTextView,
 * and exposes that text view as a field. Both inflate overloads end in bind, which looks the child
 * up by id and throws NullPointerException naming the id when it is absent.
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

public final class FpaItemMonthViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizedTextView itemMonthText;

  private FpaItemMonthViewBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizedTextView itemMonthText) {
    this.rootView = rootView;
    this.itemMonthText = itemMonthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaItemMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaItemMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false; attaching happens through addView.
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fpa_item_month_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaItemMonthViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set, so the message below can name
    // it.
    missingId: {
      id = R.id.item_month_text;
      LocalizedTextView itemMonthText = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new FpaItemMonthViewBinding((LinearLayout) rootView, itemMonthText);
    }
    // getResourceName gives the full package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
