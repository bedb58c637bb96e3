/*
 * Binds the da_fragment_splash_screen layout: a ConstraintLayout root with a back ImageView, a
 * send MaterialButton, a ConstraintLayout Group, a LinearLayout and a logo ImageView. Both inflate
 * overloads end in bind. bind looks up the five children in a fixed order and throws on the first
 * absent one, so a returned binding holds every field non-null.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.documentapplications.R;

public final class DaFragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final MaterialButton buttonSend;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references in the layout.
   * Changing featureNotSupported's visibility can therefore affect views other than itself.
   */
  @NonNull
  public final Group featureNotSupported;

  @NonNull
  public final LinearLayout featureNotSupportedLayout;

  @NonNull
  public final ImageView loadingLogo;

  private DaFragmentSplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack, @NonNull MaterialButton buttonSend,
      @NonNull Group featureNotSupported, @NonNull LinearLayout featureNotSupportedLayout,
      @NonNull ImageView loadingLogo) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSend = buttonSend;
    this.featureNotSupported = featureNotSupported;
    this.featureNotSupportedLayout = featureNotSupportedLayout;
    this.loadingLogo = loadingLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaFragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaFragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but the view is attached separately, which keeps the
    // return value the splash root; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.da_fragment_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaFragmentSplashScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the view that was missing.
      id = R.id.button_back;
      // The found view is cast to the declared type. A child of another class with this id throws
      // ClassCastException.
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_send;
      MaterialButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.feature_not_supported;
      Group featureNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (featureNotSupported == null) {
        break missingId;
      }

      id = R.id.feature_not_supported_layout;
      LinearLayout featureNotSupportedLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureNotSupportedLayout == null) {
        break missingId;
      }

      id = R.id.loading_logo;
      ImageView loadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogo == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a missing child is reported
      // before a wrong root type.
      return new DaFragmentSplashScreenBinding((ConstraintLayout) rootView, buttonBack, buttonSend,
          featureNotSupported, featureNotSupportedLayout, loadingLogo);
    }
    // For example, if button_back and button_send exist but feature_not_supported does not, the
    // lookups stop there and id is R.id.feature_not_supported. The message then ends in
    // id/feature_not_supported, and feature_not_supported_layout and loading_logo are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
