/*
 * Binds the write-off item layout, a CardView root, to typed references for its controls and
 * texts. These are the quantity controls (minus and plus buttons with a count text), a remove
 * control, the name, local code, reason and error texts, a divider and two ConstraintLayout
 * barriers. Both inflate overloads end in bind, which checks all eleven ids one after another. It
 * throws with the resource name of the first one absent, so a returned binding never holds a null
 * view. Callers read the public fields directly; nothing here sets text or listeners.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.writingoffgoods.R;

public final class ItemWogWriteOffBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The barriers are layout helpers rather than content, yet bind requires them like any other
   * view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierFooter;

  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final MaterialButton btnMinus;

  @NonNull
  public final MaterialButton btnPlus;

  @NonNull
  public final ImageView btnRemove;

  /**
   * divider is bound as a plain View, so any view type carrying that id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView tvCount;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvLocalCode;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvReason;

  private ItemWogWriteOffBinding(@NonNull CardView rootView, @NonNull Barrier barrierFooter,
      @NonNull Barrier barrierHeader, @NonNull MaterialButton btnMinus,
      @NonNull MaterialButton btnPlus, @NonNull ImageView btnRemove, @NonNull View divider,
      @NonNull MaterialTextView tvCount, @NonNull MaterialTextView tvError,
      @NonNull MaterialTextView tvLocalCode, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvReason) {
    this.rootView = rootView;
    this.barrierFooter = barrierFooter;
    this.barrierHeader = barrierHeader;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnRemove = btnRemove;
    this.divider = divider;
    this.tvCount = tvCount;
    this.tvError = tvError;
    this.tvLocalCode = tvLocalCode;
    this.tvName = tvName;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWogWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card root gets no layout params from a parent at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWogWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the card root rather than the parent, while a
    // non-null parent still supplies layout params. A true attachToParent requires that parent to
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_wog_write_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWogWriteOffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in constructor parameter order. If both barrierFooter and tvName are absent,
      // the exception names barrierFooter, because the break happens at the first failure.
      id = R.id.barrierFooter;
      Barrier barrierFooter = ViewBindings.findChildViewById(rootView, id);
      if (barrierFooter == null) {
        break missingId;
      }

      id = R.id.barrierHeader;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      MaterialButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      MaterialButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvCount;
      MaterialTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvError;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLocalCode;
      MaterialTextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReason;
      MaterialTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws ClassCastException rather
      // than the missing-view error.
      return new ItemWogWriteOffBinding((CardView) rootView, barrierFooter, barrierHeader, btnMinus,
          btnPlus, btnRemove, divider, tvCount, tvError, tvLocalCode, tvName, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
