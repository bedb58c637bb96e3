/*
 * Wraps the inflated item_mdt_meter layout, whose root is a MaterialCardView holding two EditText
 * fields and four MaterialTextView fields, all exposed as public final references. inflate reads
 * the layout and passes the root to bind. bind finds each child by id and builds the binding
 * through the private constructor, or throws if any child is absent.
 */
package ru.privitro.wrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.R;

public final class ItemMdtMeterBinding implements ViewBinding {
  /**
   * The root is a MaterialCardView rather than a ConstraintLayout, so getRoot returns the card
   * itself.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The two EditText fields are the binding's input views; the four MaterialTextView fields that
   * follow are display views.
   */
  @NonNull
  public final EditText etMeterIndication;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final MaterialTextView tvMeterCode;

  @NonNull
  public final MaterialTextView tvMeterIndication;

  @NonNull
  public final MaterialTextView tvMeterNumberTitle;

  @NonNull
  public final MaterialTextView tvNote;

  private ItemMdtMeterBinding(@NonNull MaterialCardView rootView,
      @NonNull EditText etMeterIndication, @NonNull EditText etNote,
      @NonNull MaterialTextView tvMeterCode, @NonNull MaterialTextView tvMeterIndication,
      @NonNull MaterialTextView tvMeterNumberTitle, @NonNull MaterialTextView tvNote) {
    this.rootView = rootView;
    this.etMeterIndication = etMeterIndication;
    this.etNote = etNote;
    this.tvMeterCode = tvMeterCode;
    this.tvMeterIndication = tvMeterIndication;
    this.tvMeterNumberTitle = tvMeterNumberTitle;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMdtMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMdtMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False suits callers that attach the view themselves, such as a RecyclerView adapter; true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_mdt_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMdtMeterBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.etMeterIndication;
      EditText etMeterIndication = ViewBindings.findChildViewById(rootView, id);
      if (etMeterIndication == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.tvMeterCode;
      MaterialTextView tvMeterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterCode == null) {
        break missingId;
      }

      id = R.id.tvMeterIndication;
      MaterialTextView tvMeterIndication = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterIndication == null) {
        break missingId;
      }

      id = R.id.tvMeterNumberTitle;
      MaterialTextView tvMeterNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvNote;
      MaterialTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's card root; binding any other view type
      // throws ClassCastException.
      return new ItemMdtMeterBinding((MaterialCardView) rootView, etMeterIndication, etNote,
          tvMeterCode, tvMeterIndication, tvMeterNumberTitle, tvNote);
    }
    // Reports the first absent id in lookup order, from etMeterIndication to tvNote, by its
    // resource name. Throwing instead of returning null is what lets the @NonNull result hold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
