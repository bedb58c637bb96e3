/*
 * Wraps the views of the fragment_auth layout and exposes its seventeen required child views as
 * final fields, so callers need no findViewById. Both inflate overloads lead into bind. bind looks
 * up each child by id under the root and stops at the first one that is absent, throwing with that
 * id's resource name. Only when all are found does it call the private constructor. The root must
 * be a FrameLayout, because bind casts it before returning.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.PasswordEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

/**
 * Instances come only from bind, so every field is non-null and refers to a view found under the
 * root.
 */
public final class FragmentAuthBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; the cast in bind ties its type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView authInputPasswordImage;

  @NonNull
  public final PasswordEditText authInputPasswordInput;

  @NonNull
  public final RelativeLayout authInputPasswordLayout;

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
  public final LocalizedTextView authKeycloakButton;

  @NonNull
  public final AppCompatButton authLoginButton;

  @NonNull
  public final ImageView authLogoImage;

  @NonNull
  public final RelativeLayout authLogoLayout;

  @NonNull
  public final LinearLayout fingerprintView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView loadingOverlayMessage;

  /**
   * Private, so the only route to an instance is bind, after all seventeen lookups have succeeded;
   * it stores each argument unchanged.
   */
  private FragmentAuthBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView authInputPasswordImage,
      @NonNull PasswordEditText authInputPasswordInput,
      @NonNull RelativeLayout authInputPasswordLayout,
      @NonNull AppCompatImageView authInputServerImage,
      @NonNull LocalizedEditText authInputServerInput,
      @NonNull RelativeLayout authInputServerLayout,
      @NonNull AppCompatImageView authInputUsernameImage,
      @NonNull LocalizedEditText authInputUsernameInput,
      @NonNull RelativeLayout authInputUsernameLayout,
      @NonNull LocalizedTextView authKeycloakButton, @NonNull AppCompatButton authLoginButton,
      @NonNull ImageView authLogoImage, @NonNull RelativeLayout authLogoLayout,
      @NonNull LinearLayout fingerprintView, @NonNull Guideline guideline2,
      @NonNull FrameLayout loadingOverlay, @NonNull TextView loadingOverlayMessage) {
    this.rootView = rootView;
    this.authInputPasswordImage = authInputPasswordImage;
    this.authInputPasswordInput = authInputPasswordInput;
    this.authInputPasswordLayout = authInputPasswordLayout;
    this.authInputServerImage = authInputServerImage;
    this.authInputServerInput = authInputServerInput;
    this.authInputServerLayout = authInputServerLayout;
    this.authInputUsernameImage = authInputUsernameImage;
    this.authInputUsernameInput = authInputUsernameInput;
    this.authInputUsernameLayout = authInputUsernameLayout;
    this.authKeycloakButton = authKeycloakButton;
    this.authLoginButton = authLoginButton;
    this.authLogoImage = authLogoImage;
    this.authLogoLayout = authLogoLayout;
    this.fingerprintView = fingerprintView;
    this.guideline2 = guideline2;
    this.loadingOverlay = loadingOverlay;
    this.loadingOverlayMessage = loadingOverlayMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent from which to build
   * LayoutParams.
   */
  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent;
    // attaching is done by the addView below, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a fragment_auth hierarchy; another layout's root fails with the
   * NullPointerException below, or with a ClassCastException if the root is not a FrameLayout.
   */
  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this labeled block and skips the constructor call; id still holds the value
    // assigned just before the failed lookup, which is what the error reports.
    missingId: {
      id = R.id.authInputPasswordImage;
      AppCompatImageView authInputPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (authInputPasswordImage == null) {
        break missingId;
      }

      id = R.id.authInputPasswordInput;
      PasswordEditText authInputPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (authInputPasswordInput == null) {
        break missingId;
      }

      id = R.id.authInputPasswordLayout;
      RelativeLayout authInputPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (authInputPasswordLayout == null) {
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

      id = R.id.authKeycloakButton;
      LocalizedTextView authKeycloakButton = ViewBindings.findChildViewById(rootView, id);
      if (authKeycloakButton == null) {
        break missingId;
      }

      id = R.id.authLoginButton;
      AppCompatButton authLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (authLoginButton == null) {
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

      id = R.id.fingerprintView;
      LinearLayout fingerprintView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintView == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loading_overlay_message;
      TextView loadingOverlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayMessage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The arguments must follow the
      // constructor's parameter order, since several share a type and a swap would still compile.
      return new FragmentAuthBinding((FrameLayout) rootView, authInputPasswordImage,
          authInputPasswordInput, authInputPasswordLayout, authInputServerImage,
          authInputServerInput, authInputServerLayout, authInputUsernameImage,
          authInputUsernameInput, authInputUsernameLayout, authKeycloakButton, authLoginButton,
          authLogoImage, authLogoLayout, fingerprintView, guideline2, loadingOverlay,
          loadingOverlayMessage);
    }
    // getResourceName gives the form package:type/entry, so a missing authLoginButton yields a
    // message ending in :id/authLoginButton; it throws Resources.NotFoundException for an id
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null because every field is marked NonNull and callers use them
    // without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
