/*
 * Holds typed references to the views of the fragment_wog_input_code layout under a
 * CoordinatorLayout root. These are the nested app bar binding, a text field, a radio group, two
 * radio buttons, a button, a progress bar, a group and three labels. inflate creates the view tree
 * and passes it to bind. bind resolves each required child by ID in a fixed order and either
 * returns a binding holding all of them or throws, naming the first one it could not find.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.writingoffgoods.R;

public final class FragmentWogInputCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by bind from the view under R.id.appBar through ViewWogAppBarBinding.bind, so the app
   * bar's own children are reached through this object.
   */
  @NonNull
  public final ViewWogAppBarBinding appBar;

  @NonNull
  public final MaterialButton btnGetInformation;

  @NonNull
  public final EditText etInputCode;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in one
   * call.
   */
  @NonNull
  public final Group groupMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbBarcode;

  @NonNull
  public final RadioButton rbLocalCodeOrName;

  /**
   * rbBarcode, rbLocalCodeOrName and rgCodeType are bound as separate fields; bind does not check
   * how they are nested, only that each ID can be found under rootView.
   */
  @NonNull
  public final RadioGroup rgCodeType;

  @NonNull
  public final TextView tvLabelFirst;

  @NonNull
  public final TextView tvLabelSecond;

  @NonNull
  public final TextView tvLabelThird;

  private FragmentWogInputCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewWogAppBarBinding appBar, @NonNull MaterialButton btnGetInformation,
      @NonNull EditText etInputCode, @NonNull Group groupMain, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbBarcode, @NonNull RadioButton rbLocalCodeOrName,
      @NonNull RadioGroup rgCodeType, @NonNull TextView tvLabelFirst,
      @NonNull TextView tvLabelSecond, @NonNull TextView tvLabelThird) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnGetInformation = btnGetInformation;
    this.etInputCode = etInputCode;
    this.groupMain = groupMain;
    this.progressBar = progressBar;
    this.rbBarcode = rbBarcode;
    this.rbLocalCodeOrName = rbLocalCodeOrName;
    this.rgCodeType = rgCodeType;
    this.tvLabelFirst = tvLabelFirst;
    this.tvLabelSecond = tvLabelSecond;
    this.tvLabelThird = tvLabelThird;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWogInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWogInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params; attaching is left to the addView call below,
    // which with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wog_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWogInputCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing ID; the
    // return is reached only when all eleven lookups succeed.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // If the inner bind throws because an app bar child is missing, that exception escapes here
      // before any later lookup runs.
      ViewWogAppBarBinding binding_appBar = ViewWogAppBarBinding.bind(appBar);

      id = R.id.btnGetInformation;
      MaterialButton btnGetInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnGetInformation == null) {
        break missingId;
      }

      id = R.id.etInputCode;
      EditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.groupMain;
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.rgCodeType;
      RadioGroup rgCodeType = ViewBindings.findChildViewById(rootView, id);
      if (rgCodeType == null) {
        break missingId;
      }

      id = R.id.tvLabelFirst;
      TextView tvLabelFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFirst == null) {
        break missingId;
      }

      id = R.id.tvLabelSecond;
      TextView tvLabelSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSecond == null) {
        break missingId;
      }

      id = R.id.tvLabelThird;
      TextView tvLabelThird = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelThird == null) {
        break missingId;
      }

      // The cast is unchecked, so the root passed to bind must be a CoordinatorLayout, or this
      // throws ClassCastException.
      return new FragmentWogInputCodeBinding((CoordinatorLayout) rootView, binding_appBar,
          btnGetInformation, etInputCode, groupMain, progressBar, rbBarcode, rbLocalCodeOrName,
          rgCodeType, tvLabelFirst, tvLabelSecond, tvLabelThird);
    }
    // getResourceName gives the package-qualified entry name, so a missing etInputCode yields a
    // message ending in :id/etInputCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
