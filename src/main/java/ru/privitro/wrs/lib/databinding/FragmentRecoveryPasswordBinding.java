/*
 * Wraps an inflated fragment_recovery_password layout and exposes fourteen of its child views as
 * typed final fields, plus the root FrameLayout. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each view by ID and only then calls the private constructor. A binding therefore exists
 * only when every view was found, so its fields are never null after construction. It keeps no
 * state beyond these view references.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FragmentRecoveryPasswordBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout, kept private and exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LocalizedButton authGetRefButton;

  @NonNull
  public final AppCompatImageView authInputServerImage;

  @NonNull
  public final LocalizedEditText authInputServerInput;

  @NonNull
  public final RelativeLayout authInputServerLayout;

  @NonNull
  public final AppCompatImageView authInputUsernameImage;

  @NonNull
  public final LocalizedEditText authInputUsernameInput;

  @NonNull
  public final RelativeLayout authInputUsernameLayout;

  @NonNull
  public final ImageView authLogoImage;

  @NonNull
  public final RelativeLayout authLogoLayout;

  @NonNull
  public final LocalizedTextView descriptionView;

  @NonNull
  public final LocalizedTextView emailNotSent;

  @NonNull
  public final RelativeLayout emailNotSentLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final LocalizedTextView sendAgain;

  /**
   * Private so that instances come only from bind after every lookup has succeeded; it only stores
   * the arguments.
   */
  private FragmentRecoveryPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull LocalizedButton authGetRefButton, @NonNull AppCompatImageView authInputServerImage,
      @NonNull LocalizedEditText authInputServerInput,
      @NonNull RelativeLayout authInputServerLayout,
      @NonNull AppCompatImageView authInputUsernameImage,
      @NonNull LocalizedEditText authInputUsernameInput,
      @NonNull RelativeLayout authInputUsernameLayout, @NonNull ImageView authLogoImage,
      @NonNull RelativeLayout authLogoLayout, @NonNull LocalizedTextView descriptionView,
      @NonNull LocalizedTextView emailNotSent, @NonNull RelativeLayout emailNotSentLayout,
      @NonNull Guideline guideline1, @NonNull LocalizedTextView sendAgain) {
    this.rootView = rootView;
    this.authGetRefButton = authGetRefButton;
    this.authInputServerImage = authInputServerImage;
    this.authInputServerInput = authInputServerInput;
    this.authInputServerLayout = authInputServerLayout;
    this.authInputUsernameImage = authInputUsernameImage;
    this.authInputUsernameInput = authInputUsernameInput;
    this.authInputUsernameLayout = authInputUsernameLayout;
    this.authLogoImage = authLogoImage;
    this.authLogoLayout = authLogoLayout;
    this.descriptionView = descriptionView;
    this.emailNotSent = emailNotSent;
    this.emailNotSentLayout = emailNotSentLayout;
    this.guideline1 = guideline1;
    this.sendAgain = sendAgain;
  }

  /**
   * Returns the FrameLayout that bind received and cast, the top of the tree whose children the
   * public fields reference.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of the parent,
    // and bind needs that root as its argument; parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_recovery_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one it cannot find. For example, if
   * authGetRefButton and authInputServerImage resolve but authInputServerInput does not, the block
   * is left with id set to R.id.authInputServerInput, and the exception names that resource.
   */
  @NonNull
  public static FragmentRecoveryPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // A break from any check leaves this labeled block early and skips the return, so control
    // falls through to the exception with id still holding the ID that failed.
    missingId: {
      id = R.id.authGetRefButton;
      LocalizedButton authGetRefButton = ViewBindings.findChildViewById(rootView, id);
      if (authGetRefButton == null) {
        break missingId;
      }

      id = R.id.authInputServerImage;
      AppCompatImageView authInputServerImage = ViewBindings.findChildViewById(rootView, id);
      if (authInputServerImage == null) {
        break missingId;
      }

      id = R.id.authInputServerInput;
      LocalizedEditText authInputServerInput = ViewBindings.findChildViewById(rootView, id);
      if (authInputServerInput == null) {
        break missingId;
      }

      id = R.id.authInputServerLayout;
      RelativeLayout authInputServerLayout = ViewBindings.findChildViewById(rootView, id);
      if (authInputServerLayout == null) {
        break missingId;
      }

      id = R.id.authInputUsernameImage;
      AppCompatImageView authInputUsernameImage = ViewBindings.findChildViewById(rootView, id);
      if (authInputUsernameImage == null) {
        break missingId;
      }

      id = R.id.authInputUsernameInput;
      LocalizedEditText authInputUsernameInput = ViewBindings.findChildViewById(rootView, id);
      if (authInputUsernameInput == null) {
        break missingId;
      }

      id = R.id.authInputUsernameLayout;
      RelativeLayout authInputUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (authInputUsernameLayout == null) {
        break missingId;
      }

      id = R.id.authLogoImage;
      ImageView authLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (authLogoImage == null) {
        break missingId;
      }

      id = R.id.authLogoLayout;
      RelativeLayout authLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (authLogoLayout == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      LocalizedTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.emailNotSent;
      LocalizedTextView emailNotSent = ViewBindings.findChildViewById(rootView, id);
      if (emailNotSent == null) {
        break missingId;
      }

      id = R.id.emailNotSentLayout;
      RelativeLayout emailNotSentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailNotSentLayout == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.sendAgain;
      LocalizedTextView sendAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendAgain == null) {
        break missingId;
      }

      // The cast requires the passed view to be a FrameLayout; any other root type fails here with
      // ClassCastException, even when all children were found.
      return new FragmentRecoveryPasswordBinding((FrameLayout) rootView, authGetRefButton,
          authInputServerImage, authInputServerInput, authInputServerLayout,
          authInputUsernameImage, authInputUsernameInput, authInputUsernameLayout, authLogoImage,
          authLogoLayout, descriptionView, emailNotSent, emailNotSentLayout, guideline1, sendAgain);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
