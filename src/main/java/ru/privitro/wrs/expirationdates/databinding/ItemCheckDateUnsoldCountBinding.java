/*
 * Binds a layout that consists of a single TextView showing an unsold count, so the root and the
 * count field are the same object. No child lookups happen; bind only checks and casts the view it
 * is given.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.expirationdates.R;

public final class ItemCheckDateUnsoldCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView unsoldCount;

  private ItemCheckDateUnsoldCountBinding(@NonNull TextView rootView,
      @NonNull TextView unsoldCount) {
    this.rootView = rootView;
    this.unsoldCount = unsoldCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckDateUnsoldCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckDateUnsoldCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_date_unsold_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckDateUnsoldCountBinding bind(@NonNull View rootView) {
    // The explicit null check stands in for the id lookups other bindings do, since there is
    // nothing to find under this root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as unsoldCount, so text set through either field lands in the same view. A
    // root that is not a TextView throws ClassCastException.
    TextView unsoldCount = (TextView) rootView;

    return new ItemCheckDateUnsoldCountBinding((TextView) rootView, unsoldCount);
  }
}
