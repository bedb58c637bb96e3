/*
 * Holds typed references to the views of the fragment_wog_good_info layout under a
 * CoordinatorLayout root, including the nested app bar wrapped in its own binding. inflate creates
 * the view tree and passes it to bind. bind resolves each required child by ID in a fixed order,
 * and either builds an instance holding all of them or throws on the first one that is absent. The
 * fields are final, so a binding stays tied to the single view tree it was made from.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.writingoffgoods.R;

public final class FragmentWogGoodInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included app bar, built by bind from the view found under R.id.appBar rather
   * than held as a plain View.
   */
  @NonNull
  public final ViewWogAppBarBinding appBar;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnWriteOff;

  @NonNull
  public final View dividerCount;

  @NonNull
  public final View dividerLocalCode;

  @NonNull
  public final View dividerName;

  /**
   * Each group field is a ConstraintLayout Group; changing a Group's visibility applies to every
   * view the group references, so a whole section of the screen can be shown or hidden in one
   * call.
   */
  @NonNull
  public final Group groupCount;

  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupLocalCode;

  @NonNull
  public final Group groupMain;

  @NonNull
  public final Group groupName;

  @NonNull
  public final Group groupPrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabelCount;

  @NonNull
  public final TextView tvLabelLocalCode;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelPrice;

  @NonNull
  public final TextView tvLocalCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private FragmentWogGoodInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewWogAppBarBinding appBar, @NonNull MaterialButton btnRetry,
      @NonNull MaterialButton btnWriteOff, @NonNull View dividerCount,
      @NonNull View dividerLocalCode, @NonNull View dividerName, @NonNull Group groupCount,
      @NonNull Group groupError, @NonNull Group groupLocalCode, @NonNull Group groupMain,
      @NonNull Group groupName, @NonNull Group groupPrice, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCount, @NonNull TextView tvError, @NonNull TextView tvLabelCount,
      @NonNull TextView tvLabelLocalCode, @NonNull TextView tvLabelName,
      @NonNull TextView tvLabelPrice, @NonNull TextView tvLocalCode, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnRetry = btnRetry;
    this.btnWriteOff = btnWriteOff;
    this.dividerCount = dividerCount;
    this.dividerLocalCode = dividerLocalCode;
    this.dividerName = dividerName;
    this.groupCount = groupCount;
    this.groupError = groupError;
    this.groupLocalCode = groupLocalCode;
    this.groupMain = groupMain;
    this.groupName = groupName;
    this.groupPrice = groupPrice;
    this.progressBar = progressBar;
    this.tvCount = tvCount;
    this.tvError = tvError;
    this.tvLabelCount = tvLabelCount;
    this.tvLabelLocalCode = tvLabelLocalCode;
    this.tvLabelName = tvLabelName;
    this.tvLabelPrice = tvLabelPrice;
    this.tvLocalCode = tvLocalCode;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWogGoodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWogGoodInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params suited to that parent but does not
    // attach it; attaching happens only in the explicit addView call when it is requested.
    View root = inflater.inflate(R.layout.fragment_wog_good_info, parent, false);
    // With attachToParent true, a null parent makes this call throw NullPointerException, so
    // callers passing null must pass false, as the one-argument overload does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast instead of returning a half-filled binding: the first missing view stops the search
   * and ends in the exception at the bottom.
   */
  @NonNull
  public static FragmentWogGoodInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, so reaching its return means every
    // required view was found, while falling past it means id still names the view that was
    // missing.
    missingId: {
      // appBar is looked up as a plain View because its children are resolved separately by
      // ViewWogAppBarBinding.bind; if that call throws, the exception propagates out of this
      // method before any later lookup runs.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ViewWogAppBarBinding binding_appBar = ViewWogAppBarBinding.bind(appBar);

      // Lookups run in this order and stop at the first absent ID, so if both btnRetry and tvPrice
      // are missing, only btnRetry is reported.
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnWriteOff;
      MaterialButton btnWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteOff == null) {
        break missingId;
      }

      id = R.id.dividerCount;
      View dividerCount = ViewBindings.findChildViewById(rootView, id);
      if (dividerCount == null) {
        break missingId;
      }

      id = R.id.dividerLocalCode;
      View dividerLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerLocalCode == null) {
        break missingId;
      }

      id = R.id.dividerName;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.groupCount;
      Group groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.groupError;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.groupLocalCode;
      Group groupLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (groupLocalCode == null) {
        break missingId;
      }

      id = R.id.groupMain;
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.groupName;
      Group groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupPrice;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabelCount;
      TextView tvLabelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCount == null) {
        break missingId;
      }

      id = R.id.tvLabelLocalCode;
      TextView tvLabelLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLocalCode == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvLabelPrice;
      TextView tvLabelPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrice == null) {
        break missingId;
      }

      id = R.id.tvLocalCode;
      TextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must be given a CoordinatorLayout or a subclass
      // of it; any other root throws ClassCastException here.
      return new FragmentWogGoodInfoBinding((CoordinatorLayout) rootView, binding_appBar, btnRetry,
          btnWriteOff, dividerCount, dividerLocalCode, dividerName, groupCount, groupError,
          groupLocalCode, groupMain, groupName, groupPrice, progressBar, tvCount, tvError,
          tvLabelCount, tvLabelLocalCode, tvLabelName, tvLabelPrice, tvLocalCode, tvName, tvPrice);
    }
    // getResourceName turns the numeric ID into its full resource name of the form
    // package:id/entry, so a missing btnRetry gives a message ending in :id/btnRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
