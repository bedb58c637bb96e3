/*
 * Binds a label card: three text views and a layout guideline inside a CardView root. inflate
 * creates R.layout.item_label and passes it to bind. bind finds the four children by id in a fixed
 * order and returns them with the root, or throws NullPointerException naming the first one
 * missing. All fields are final, so one binding serves the same card for its whole life.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.barcode.R;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Guideline is a zero-size positioning aid, yet it is bound like the other views, so its
   * absence also makes bind throw.
   */
  @NonNull
  public final Guideline guideline0;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocalcode;

  @NonNull
  public final TextView tvName;

  private ItemLabelBinding(@NonNull CardView rootView, @NonNull Guideline guideline0,
      @NonNull TextView tvDate, @NonNull TextView tvLocalcode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.guideline0 = guideline0;
    this.tvDate = tvDate;
    this.tvLocalcode = tvLocalcode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView below attaches the card when asked.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The resource id keeps its underscore, guideline_0, while the field drops it, so an error
      // message for this view names guideline_0.
      id = R.id.guideline_0;
      Guideline guideline0 = ViewBindings.findChildViewById(rootView, id);
      if (guideline0 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLocalcode;
      TextView tvLocalcode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalcode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The CardView cast runs last, after all four lookups; a root of another type fails with
      // ClassCastException.
      return new ItemLabelBinding((CardView) rootView, guideline0, tvDate, tvLocalcode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
