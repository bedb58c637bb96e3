/*
 * Gives a fragment typed access to the views of the fragment_create_request layout. Its
 * CoordinatorLayout root holds two buttons, a field container, reporter views, a scroll view, a
 * progress bar, a message text and an included toolbar. Inflation always ends in bind, which
 * resolves the ten children in a fixed order and wraps the toolbar view in its own
 * ViewSupportToolbarBinding. The first absent child stops the lookup and raises a
 * NullPointerException naming that ID. Otherwise the root is cast to CoordinatorLayout and every
 * reference is stored as a final field.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer;

public final class FragmentCreateRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnCreate;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final FieldViewContainer fieldViewContainer;

  @NonNull
  public final AppCompatImageView ivReporterIcon;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the nested binding for the included toolbar rather than the raw view, so the toolbar's
   * children are reached through that object's own fields.
   */
  @NonNull
  public final ViewSupportToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvReporter;

  @NonNull
  public final MaterialTextView tvReporterTitle;

  /**
   * Private so that instances only come from bind, which has already checked every view argument
   * for null.
   */
  private FragmentCreateRequestBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final ExtendedFloatingActionButton btnCreate, @NonNull final MaterialButton btnRetry,
      @NonNull final FieldViewContainer fieldViewContainer,
      @NonNull final AppCompatImageView ivReporterIcon,
      @NonNull final NestedScrollView nestedScrollView, @NonNull final ProgressBar progressBar,
      @NonNull final ViewSupportToolbarBinding toolbar, @NonNull final MaterialTextView tvMessage,
      @NonNull final MaterialTextView tvReporter,
      @NonNull final MaterialTextView tvReporterTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnRetry = btnRetry;
    this.fieldViewContainer = fieldViewContainer;
    this.ivReporterIcon = ivReporterIcon;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvReporter = tvReporter;
    this.tvReporterTitle = tvReporterTitle;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRequestBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only for layout parameters. Adding the view to
   * parent is done separately with addView, and only when attachToParent is true.
   */
  @NonNull
  public static FragmentCreateRequestBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_create_request, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentCreateRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCreate;
      ExtendedFloatingActionButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.fieldViewContainer;
      FieldViewContainer fieldViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldViewContainer == null) {
        break missingId;
      }

      id = R.id.ivReporterIcon;
      AppCompatImageView ivReporterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReporterIcon == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because its typed children are bound next by
      // ViewSupportToolbarBinding.bind. A missing toolbar still reports its own ID.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before tvMessage and the
      // reporter text views are looked up.
      ViewSupportToolbarBinding binding_toolbar = ViewSupportToolbarBinding.bind(toolbar);

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvReporter;
      MaterialTextView tvReporter = ViewBindings.findChildViewById(rootView, id);
      if (tvReporter == null) {
        break missingId;
      }

      id = R.id.tvReporterTitle;
      MaterialTextView tvReporterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException, even though
      // every child was found.
      return new FragmentCreateRequestBinding((CoordinatorLayout) rootView, btnCreate, btnRetry,
          fieldViewContainer, ivReporterIcon, nestedScrollView, progressBar, binding_toolbar,
          tvMessage, tvReporter, tvReporterTitle);
    }
    // This point is reached only via a break, so id is the ID of the lookup that returned null.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
