/*
 * Holds typed references to the views of the sup_fragment_registration layout: a FrameLayout, a
 * WebView and a ProgressBar. inflate always inflates without attaching, then attaches by hand when
 * asked, and both overloads end in bind. bind checks the three IDs in declaration order and throws
 * a NullPointerException naming the first absent one. A layout change that drops or renames an ID
 * therefore fails at the first bind, not later when the view is used.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SupFragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names keep the exact spelling of the layout IDs, capitals included, as the R.id
   * lookups in bind show.
   */
  @NonNull
  public final FrameLayout FLLoading;

  @NonNull
  public final WebView KKWebView;

  @NonNull
  public final ProgressBar loading;

  private SupFragmentRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FLLoading, @NonNull WebView KKWebView, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.FLLoading = FLLoading;
    this.KKWebView = KKWebView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupFragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupFragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sup_fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupFragmentRegistrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.FLLoading;
      FrameLayout FLLoading = ViewBindings.findChildViewById(rootView, id);
      if (FLLoading == null) {
        break missingId;
      }

      id = R.id.KKWebView;
      WebView KKWebView = ViewBindings.findChildViewById(rootView, id);
      if (KKWebView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast expects a ConstraintLayout.
      return new SupFragmentRegistrationBinding((ConstraintLayout) rootView, FLLoading, KKWebView,
          loading);
    }
    // For example, if the layout lacks the loading view, id is still R.id.loading here and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
