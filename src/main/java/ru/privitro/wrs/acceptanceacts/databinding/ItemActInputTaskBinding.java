/*
 * Holds typed references to the eleven views of the item_act_input_task layout, whose root is a
 * LinearLayout. Callers get an instance either from inflate, which inflates the layout and hands
 * the result to bind, or from bind on a view that is already inflated. bind looks up each child by
 * id in a fixed order and stops at the first one it can't find, throwing a NullPointerException
 * that names that id. The private constructor sets every final field once, so a returned binding
 * holds every view.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.acceptanceacts.R;

public final class ItemActInputTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout commentTextInput;

  @NonNull
  public final Chip correctChip;

  @NonNull
  public final TextInputLayout digitFactTextInput;

  @NonNull
  public final MaterialCheckBox dpAcceptCheckBox;

  @NonNull
  public final LinearLayout factBinaryLayout;

  @NonNull
  public final MaterialRadioButton falseRadioButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView standardText;

  @NonNull
  public final MaterialButton taskPhotoButton;

  @NonNull
  public final MaterialButton taskPhotoButtonRequired;

  @NonNull
  public final MaterialRadioButton trueRadioButton;

  private ItemActInputTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout commentTextInput, @NonNull Chip correctChip,
      @NonNull TextInputLayout digitFactTextInput, @NonNull MaterialCheckBox dpAcceptCheckBox,
      @NonNull LinearLayout factBinaryLayout, @NonNull MaterialRadioButton falseRadioButton,
      @NonNull TextView nameText, @NonNull TextView standardText,
      @NonNull MaterialButton taskPhotoButton, @NonNull MaterialButton taskPhotoButtonRequired,
      @NonNull MaterialRadioButton trueRadioButton) {
    this.rootView = rootView;
    this.commentTextInput = commentTextInput;
    this.correctChip = correctChip;
    this.digitFactTextInput = digitFactTextInput;
    this.dpAcceptCheckBox = dpAcceptCheckBox;
    this.factBinaryLayout = factBinaryLayout;
    this.falseRadioButton = falseRadioButton;
    this.nameText = nameText;
    this.standardText = standardText;
    this.taskPhotoButton = taskPhotoButton;
    this.taskPhotoButtonRequired = taskPhotoButtonRequired;
    this.trueRadioButton = trueRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActInputTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against, so the
    // caller must set layout params if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActInputTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout always inflates unattached, and the parent is passed only so that LayoutInflater
    // can build the matching layout params; attaching is done separately below. When
    // attachToParent is true, parent must not be null, because it is used directly.
    View root = inflater.inflate(R.layout.item_act_input_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActInputTaskBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed and the error
    // message can name it.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw below.
    // Only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.commentTextInput;
      // The lookups run in the order of the constructor's parameters, so when several views are
      // absent, the error reports the first one in that order.
      TextInputLayout commentTextInput = ViewBindings.findChildViewById(rootView, id);
      if (commentTextInput == null) {
        break missingId;
      }

      id = R.id.correctChip;
      Chip correctChip = ViewBindings.findChildViewById(rootView, id);
      if (correctChip == null) {
        break missingId;
      }

      id = R.id.digitFactTextInput;
      TextInputLayout digitFactTextInput = ViewBindings.findChildViewById(rootView, id);
      if (digitFactTextInput == null) {
        break missingId;
      }

      id = R.id.dpAcceptCheckBox;
      MaterialCheckBox dpAcceptCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dpAcceptCheckBox == null) {
        break missingId;
      }

      id = R.id.factBinaryLayout;
      LinearLayout factBinaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (factBinaryLayout == null) {
        break missingId;
      }

      id = R.id.falseRadioButton;
      MaterialRadioButton falseRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (falseRadioButton == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.standardText;
      TextView standardText = ViewBindings.findChildViewById(rootView, id);
      if (standardText == null) {
        break missingId;
      }

      id = R.id.taskPhotoButton;
      MaterialButton taskPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (taskPhotoButton == null) {
        break missingId;
      }

      id = R.id.taskPhotoButtonRequired;
      MaterialButton taskPhotoButtonRequired = ViewBindings.findChildViewById(rootView, id);
      if (taskPhotoButtonRequired == null) {
        break missingId;
      }

      id = R.id.trueRadioButton;
      MaterialRadioButton trueRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (trueRadioButton == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a LinearLayout
      // fails with a ClassCastException instead of the missing-id error.
      return new ItemActInputTaskBinding((LinearLayout) rootView, commentTextInput, correctChip,
          digitFactTextInput, dpAcceptCheckBox, factBinaryLayout, falseRadioButton, nameText,
          standardText, taskPhotoButton, taskPhotoButtonRequired, trueRadioButton);
    }
    // Turns the numeric id into its resource name so that the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
