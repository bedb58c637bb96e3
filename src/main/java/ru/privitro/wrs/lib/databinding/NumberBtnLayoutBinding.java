/*
 * Binds number_btn_layout, a LinearLayout that contains one LocalizedTextView with the id numText.
 * inflate creates the view tree and hands the root to bind. bind finds numText or throws a
 * NullPointerException naming the id, so numText is set on every instance returned.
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

@SuppressWarnings({"unchecked", "rawtypes"})
public final class NumberBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizedTextView numText;

  private NumberBtnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizedTextView numText) {
    this.rootView = rootView;
    this.numText = numText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the root is added to parent afterwards if asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.number_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberBtnLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // If numText is not found, control leaves the block with id holding R.id.numText for the error
    // below.
    missingId: {
      id = R.id.numText;
      LocalizedTextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws otherwise.
      return new NumberBtnLayoutBinding((LinearLayout) rootView, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
