/*
 * Binds the code-input layout: a text field, a search button, a radio group with two radio
 * buttons, three step captions, and the included loading screen and toolbar, which are wrapped in
 * their own bindings. Both inflate overloads build the tree from R.layout.fragment_input_code and
 * call bind. bind checks ten required ids in a fixed order and throws NullPointerException naming
 * the first one missing; otherwise it returns an instance whose fields are all non-null.
 */
package ru.privitro.goodinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.privitro.goodinfo.R;

public final class FragmentInputCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final ViewLoadingScreenBinding loading;

  /**
   * The two radio buttons and their group are separate fields, and each is found by its own id
   * rather than through the group.
   */
  @NonNull
  public final RadioButton rbBarcode;

  @NonNull
  public final RadioButton rbLocalCodeOrName;

  @NonNull
  public final RadioGroup rgCodeTypeChoosing;

  @NonNull
  public final AppCompatTextView stepOneTextView;

  @NonNull
  public final AppCompatTextView stepThreeTextView;

  @NonNull
  public final AppCompatTextView stepTwoTextView;

  @NonNull
  public final ViewMaterialToolbarBinding toolbar;

  private FragmentInputCodeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnSearch, @NonNull TextInputEditText etInput,
      @NonNull ViewLoadingScreenBinding loading, @NonNull RadioButton rbBarcode,
      @NonNull RadioButton rbLocalCodeOrName, @NonNull RadioGroup rgCodeTypeChoosing,
      @NonNull AppCompatTextView stepOneTextView, @NonNull AppCompatTextView stepThreeTextView,
      @NonNull AppCompatTextView stepTwoTextView, @NonNull ViewMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etInput = etInput;
    this.loading = loading;
    this.rbBarcode = rbBarcode;
    this.rbLocalCodeOrName = rbLocalCodeOrName;
    this.rgCodeTypeChoosing = rgCodeTypeChoosing;
    this.stepOneTextView = stepOneTextView;
    this.stepThreeTextView = stepThreeTextView;
    this.stepTwoTextView = stepTwoTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only lends layout parameters. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the failed view. The result is
      // cast to AppCompatButton on assignment, so another view type under btnSearch throws
      // ClassCastException.
      id = R.id.btnSearch;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etInput;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.loading;
      // Found as a plain View and only then wrapped with ViewLoadingScreenBinding.bind. Exceptions
      // from that call skip the missing-id report.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ViewLoadingScreenBinding binding_loading = ViewLoadingScreenBinding.bind(loading);

      id = R.id.rbBarcode;
      RadioButton rbBarcode = ViewBindings.findChildViewById(rootView, id);
      if (rbBarcode == null) {
        break missingId;
      }

      id = R.id.rbLocalCodeOrName;
      RadioButton rbLocalCodeOrName = ViewBindings.findChildViewById(rootView, id);
      if (rbLocalCodeOrName == null) {
        break missingId;
      }

      id = R.id.rgCodeTypeChoosing;
      RadioGroup rgCodeTypeChoosing = ViewBindings.findChildViewById(rootView, id);
      if (rgCodeTypeChoosing == null) {
        break missingId;
      }

      id = R.id.stepOneTextView;
      AppCompatTextView stepOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepOneTextView == null) {
        break missingId;
      }

      // stepThreeTextView is checked before stepTwoTextView, so if both are absent the message
      // names stepThreeTextView.
      id = R.id.stepThreeTextView;
      AppCompatTextView stepThreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeTextView == null) {
        break missingId;
      }

      id = R.id.stepTwoTextView;
      AppCompatTextView stepTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked last, so a missing toolbar is reported only after the loading
      // binding and all other views were already found.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewMaterialToolbarBinding binding_toolbar = ViewMaterialToolbarBinding.bind(toolbar);

      // This line is reached only when all ten lookups succeed. The FrameLayout cast of the root
      // throws ClassCastException if the layout root has another type.
      return new FragmentInputCodeBinding((FrameLayout) rootView, btnSearch, etInput,
          binding_loading, rbBarcode, rbLocalCodeOrName, rgCodeTypeChoosing, stepOneTextView,
          stepThreeTextView, stepTwoTextView, binding_toolbar);
    }
    // Turns the failing id into its 'package:id/entry' name, for example ':id/rbBarcode' when that
    // button is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
