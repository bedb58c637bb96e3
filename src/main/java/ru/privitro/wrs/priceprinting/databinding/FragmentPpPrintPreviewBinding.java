/*
 * Binds the print preview layout to typed view references. `inflate` builds the view tree from
 * `R.layout.fragment_pp_print_preview` and passes its root to `bind`. `bind` looks up every
 * required child by ID and wraps the included app bar in its own `ViewPpAppBarBinding`. If any
 * view is absent, `bind` throws rather than returning a partial object, so every public field is
 * non-null once an instance exists.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.rajat.pdfviewer.PdfRendererView;

import ru.privitro.wrs.priceprinting.R;

public final class FragmentPpPrintPreviewBinding implements ViewBinding {
  /**
   * Private; callers reach it only through `getRoot`, which returns the exact view that `bind`
   * received.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPpAppBarBinding appBar;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * A ConstraintLayout `Group`, whose visibility is applied to all the views it references, so the
   * error widgets can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupMain;

  @NonNull
  public final PdfRendererView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView tvError;

  private FragmentPpPrintPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPpAppBarBinding appBar, @NonNull MaterialButton btnPrint,
      @NonNull MaterialButton btnRetry, @NonNull Group groupError, @NonNull Group groupMain,
      @NonNull PdfRendererView pdfView, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView tvError) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPrint = btnPrint;
    this.btnRetry = btnRetry;
    this.groupError = groupError;
    this.groupMain = groupMain;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPpPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not generated and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPpPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually below, so the parent still supplies
    // layout params. A true `attachToParent` with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.fragment_pp_print_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPpPrintPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in `id` before searching, so a break leaves `id` naming the missing
    // view. Checks run in field order, and only the first absent view is reported.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ViewPpAppBarBinding binding_appBar = ViewPpAppBarBinding.bind(appBar);

      id = R.id.btnPrint;
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.groupError;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.groupMain;
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // `ClassCastException` here.
      return new FragmentPpPrintPreviewBinding((CoordinatorLayout) rootView, binding_appBar,
          btnPrint, btnRetry, groupError, groupMain, pdfView, progressBar, tvError);
    }
    // Reached only by a break. For example, if `btnRetry` is absent, `id` holds `R.id.btnRetry`,
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
