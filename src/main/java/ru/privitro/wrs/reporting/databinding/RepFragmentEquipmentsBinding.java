/*
 * Gives typed, non-null references to the views of the rep_fragment_equipments layout: a
 * FrameLayout root, two buttons, a progress bar, a RecyclerView, two text views and a LinearLayout
 * and a FrameLayout container. Both inflate overloads build the view tree and pass it to bind,
 * which can also take a tree inflated elsewhere. bind resolves all eight children by ID before the
 * private constructor runs, so an instance exists only when every view was found and the root cast
 * succeeded.
 */
package ru.privitro.wrs.reporting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.reporting.R;

public final class RepFragmentEquipmentsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its FrameLayout type is guaranteed by the cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetryLoad;

  @NonNull
  public final AppCompatButton btnSendToSap;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvEquipments;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFilledCount;

  @NonNull
  public final LinearLayout vLoadOnlineEquipments;

  @NonNull
  public final FrameLayout vLoading;

  private RepFragmentEquipmentsBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetryLoad,
      @NonNull AppCompatButton btnSendToSap, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvEquipments, @NonNull TextView tvError,
      @NonNull TextView tvFilledCount, @NonNull LinearLayout vLoadOnlineEquipments,
      @NonNull FrameLayout vLoading) {
    this.rootView = rootView;
    this.btnRetryLoad = btnRetryLoad;
    this.btnSendToSap = btnSendToSap;
    this.pbLoading = pbLoading;
    this.rvEquipments = rvEquipments;
    this.tvError = tvError;
    this.tvFilledCount = tvFilledCount;
    this.vLoadOnlineEquipments = vLoadOnlineEquipments;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepFragmentEquipmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has nothing to build the root's layout params from, and
    // its layout_* attributes are dropped; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepFragmentEquipmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching: the parent only supplies layout params, and
    // inflating with attach set would return the parent instead of the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.rep_fragment_equipments, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepFragmentEquipmentsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID just tried,
    // and the code after the block turns that ID into a name; when several views are absent, the
    // one checked first, e.g. tvError before vLoading, is the one named.
    missingId: {
      id = R.id.btnRetryLoad;
      Button btnRetryLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryLoad == null) {
        break missingId;
      }

      id = R.id.btnSendToSap;
      AppCompatButton btnSendToSap = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToSap == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvEquipments;
      RecyclerView rvEquipments = ViewBindings.findChildViewById(rootView, id);
      if (rvEquipments == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFilledCount;
      TextView tvFilledCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilledCount == null) {
        break missingId;
      }

      id = R.id.vLoadOnlineEquipments;
      LinearLayout vLoadOnlineEquipments = ViewBindings.findChildViewById(rootView, id);
      if (vLoadOnlineEquipments == null) {
        break missingId;
      }

      id = R.id.vLoading;
      FrameLayout vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      return new RepFragmentEquipmentsBinding((FrameLayout) rootView, btnRetryLoad, btnSendToSap,
          pbLoading, rvEquipments, tvError, tvFilledCount, vLoadOnlineEquipments, vLoading);
    }
    // Converts the integer ID into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
