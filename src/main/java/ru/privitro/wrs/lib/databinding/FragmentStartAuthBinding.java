/*
 * Keeps direct references to the views of the fragment_start_auth layout, so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind resolves
 * each required child by id and passes them all to the private constructor, and getRoot returns
 * the FrameLayout root. bind either returns a fully populated binding or throws, so every public
 * field is non-null once an instance exists. Nothing here observes or changes the views after
 * binding.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FragmentStartAuthBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind requires this root to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button authKeycloakButton;

  @NonNull
  public final LocalizedTextView authLoginButton;

  @NonNull
  public final ImageView authLogoImage;

  @NonNull
  public final RelativeLayout authLogoLayout;

  @NonNull
  public final ProgressBar authProgress;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LocalizedTextView keycloakFpAuditLogo;

  @NonNull
  public final MaterialAutoCompleteTextView keycloakServerInput;

  @NonNull
  public final TextInputLayout keycloakServerInputContainer;

  @NonNull
  public final Button shareLogs;

  private FragmentStartAuthBinding(@NonNull FrameLayout rootView, @NonNull Button authKeycloakButton,
      @NonNull LocalizedTextView authLoginButton, @NonNull ImageView authLogoImage,
      @NonNull RelativeLayout authLogoLayout, @NonNull ProgressBar authProgress,
      @NonNull Guideline guideline2, @NonNull LocalizedTextView keycloakFpAuditLogo,
      @NonNull MaterialAutoCompleteTextView keycloakServerInput,
      @NonNull TextInputLayout keycloakServerInputContainer, @NonNull Button shareLogs) {
    this.rootView = rootView;
    this.authKeycloakButton = authKeycloakButton;
    this.authLoginButton = authLoginButton;
    this.authLogoImage = authLogoImage;
    this.authLogoLayout = authLogoLayout;
    this.authProgress = authProgress;
    this.guideline2 = guideline2;
    this.keycloakFpAuditLogo = keycloakFpAuditLogo;
    this.keycloakServerInput = keycloakServerInput;
    this.keycloakServerInputContainer = keycloakServerInputContainer;
    this.shareLogs = shareLogs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentStartAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind expects. A non-null parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_start_auth, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when a view is missing the break leaves id holding
    // that view's id, and lookups stop at the first gap. For example, if authLogoImage is absent,
    // the first two lookups succeed, id equals R.id.authLogoImage and the exception names that
    // resource.
    missingId: {
      id = R.id.authKeycloakButton;
      // findChildViewById yields null when no view with this id is found under the root, which is
      // what each check below tests for.
      Button authKeycloakButton = ViewBindings.findChildViewById(rootView, id);
      if (authKeycloakButton == null) {
        break missingId;
      }

      id = R.id.authLoginButton;
      LocalizedTextView authLoginButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.auth_progress;
      ProgressBar authProgress = ViewBindings.findChildViewById(rootView, id);
      if (authProgress == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.keycloak_fp_audit_logo;
      LocalizedTextView keycloakFpAuditLogo = ViewBindings.findChildViewById(rootView, id);
      if (keycloakFpAuditLogo == null) {
        break missingId;
      }

      id = R.id.keycloak_server_input;
      MaterialAutoCompleteTextView keycloakServerInput = ViewBindings.findChildViewById(rootView, id);
      if (keycloakServerInput == null) {
        break missingId;
      }

      id = R.id.keycloak_server_input_container;
      TextInputLayout keycloakServerInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (keycloakServerInputContainer == null) {
        break missingId;
      }

      id = R.id.shareLogs;
      Button shareLogs = ViewBindings.findChildViewById(rootView, id);
      if (shareLogs == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new FragmentStartAuthBinding((FrameLayout) rootView, authKeycloakButton,
          authLoginButton, authLogoImage, authLogoLayout, authProgress, guideline2,
          keycloakFpAuditLogo, keycloakServerInput, keycloakServerInputContainer, shareLogs);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message identifies which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
