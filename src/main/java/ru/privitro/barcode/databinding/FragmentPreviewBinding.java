/*
 * Binds the preview screen layout. inflate creates the view tree from R.layout.fragment_preview,
 * and bind resolves the two buttons, the image view and the toolbar by id. It returns one holder
 * with final fields or throws on the first id not found. The constructor is private, so instances
 * come only from these factories, and the toolbar is wrapped as its own ViewToolbarBinding.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.barcode.R;

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final Button btnSendToPrint;

  @NonNull
  public final AppCompatImageView preview;

  /**
   * Nested binding built from the toolbar view found in bind.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  private FragmentPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendEmail,
      @NonNull Button btnSendToPrint, @NonNull AppCompatImageView preview,
      @NonNull ViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.btnSendToPrint = btnSendToPrint;
    this.preview = preview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but never attached by the inflater, so
    // root is the layout itself. The optional addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: btnSendEmail, btnSendToPrint, preview, toolbar. The first null
    // jumps past the return to the throw, leaving id on the view that was missing.
    missingId: {
      id = R.id.btnSendEmail;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.btnSendToPrint;
      Button btnSendToPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToPrint == null) {
        break missingId;
      }

      id = R.id.preview;
      AppCompatImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped here, so holders of this binding reach the toolbar's views
      // through this nested object.
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      // The ConstraintLayout cast happens only once all four views are found; a root of another
      // type fails with ClassCastException instead.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, btnSendEmail, btnSendToPrint,
          preview, binding_toolbar);
    }
    // getResourceName turns the int id into its readable resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
