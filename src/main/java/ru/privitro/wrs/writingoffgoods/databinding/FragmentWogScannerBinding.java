/*
 * Binds the fragment_wog_scanner layout, whose root must be a CoordinatorLayout: inflate creates
 * the tree and hands it to bind, which finds seven children in a fixed order and passes them to
 * the private constructor. The appBar child is bound through ViewWogAppBarBinding, and barcodeView
 * is a DecoratedBarcodeView from the journeyapps barcode scanner library. The first missing child
 * stops binding with a NullPointerException naming its id.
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
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import ru.privitro.wrs.writingoffgoods.R;

public final class FragmentWogScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the child with id appBar; the same id and type appear in the list and
   * search bindings.
   */
  @NonNull
  public final ViewWogAppBarBinding appBar;

  /**
   * Comes from the journeyapps barcode scanner library, so the layout must hold that class under
   * barcodeView or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final MaterialButton btnInputManually;

  /**
   * A ConstraintLayout Group whose visibility setting applies to all views it references.
   */
  @NonNull
  public final Group groupMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLabelFirst;

  @NonNull
  public final TextView tvLabelSecond;

  /**
   * Private constructor; bind supplies every argument after checking it against null.
   */
  private FragmentWogScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewWogAppBarBinding appBar, @NonNull DecoratedBarcodeView barcodeView,
      @NonNull MaterialButton btnInputManually, @NonNull Group groupMain,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLabelFirst,
      @NonNull TextView tvLabelSecond) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barcodeView = barcodeView;
    this.btnInputManually = btnInputManually;
    this.groupMain = groupMain;
    this.progressBar = progressBar;
    this.tvLabelFirst = tvLabelFirst;
    this.tvLabelSecond = tvLabelSecond;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWogScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent by addView after inflation, not by the
   * inflater.
   */
  @NonNull
  public static FragmentWogScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wog_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWogScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the error path, and id then holds the id
    // of the failed lookup.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Built immediately after the appBar lookup, before the other six, so a failure inside the
      // nested bind stops this bind as well.
      ViewWogAppBarBinding binding_appBar = ViewWogAppBarBinding.bind(appBar);

      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.btnInputManually;
      MaterialButton btnInputManually = ViewBindings.findChildViewById(rootView, id);
      if (btnInputManually == null) {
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

      // Casts the root to CoordinatorLayout; a root of any other type throws ClassCastException
      // here.
      return new FragmentWogScannerBinding((CoordinatorLayout) rootView, binding_appBar,
          barcodeView, btnInputManually, groupMain, progressBar, tvLabelFirst, tvLabelSecond);
    }
    // For example, with tvLabelSecond absent, id is R.id.tvLabelSecond and the message ends with
    // its resource name in package:id/tvLabelSecond form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
