/*
 * Gives typed access to the views of item_tasks_filter, a ConstraintLayout holding search, filter,
 * chip-list and delete controls. inflate builds the layout and hands it to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when all thirteen are
 * present. If any is missing, it throws and names the id that was absent.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.lib.R;

public final class ItemTasksFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final Group groupNotSearch;

  @NonNull
  public final Group groupSearch;

  @NonNull
  public final ImageButton ibDeleteFilter;

  @NonNull
  public final ImageButton ibFilter;

  @NonNull
  public final ImageButton ibSearchExecutors;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final TextInputLayout tlSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCountFilter;

  @NonNull
  public final TextView tvSimpleFilter;

  private ItemTasksFilterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvDelete,
      @NonNull TextInputEditText etSearch, @NonNull Group groupNotSearch,
      @NonNull Group groupSearch, @NonNull ImageButton ibDeleteFilter,
      @NonNull ImageButton ibFilter, @NonNull ImageButton ibSearchExecutors,
      @NonNull LinearLayout llDelete, @NonNull RecyclerView rvChips, @NonNull TextInputLayout tlSearch,
      @NonNull TextView tvCancel, @NonNull TextView tvCountFilter,
      @NonNull TextView tvSimpleFilter) {
    this.rootView = rootView;
    this.cvDelete = cvDelete;
    this.etSearch = etSearch;
    this.groupNotSearch = groupNotSearch;
    this.groupSearch = groupSearch;
    this.ibDeleteFilter = ibDeleteFilter;
    this.ibFilter = ibFilter;
    this.ibSearchExecutors = ibSearchExecutors;
    this.llDelete = llDelete;
    this.rvChips = rvChips;
    this.tlSearch = tlSearch;
    this.tvCancel = tvCancel;
    this.tvCountFilter = tvCountFilter;
    this.tvSimpleFilter = tvSimpleFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasksFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTasksFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tasks_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTasksFilterBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup leaves the labeled block at once. The views are checked in the order
    // listed, and any that follow a missing one are never looked up.
    missingId: {
      id = R.id.cvDelete;
      CardView cvDelete = ViewBindings.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupNotSearch;
      Group groupNotSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupNotSearch == null) {
        break missingId;
      }

      id = R.id.groupSearch;
      Group groupSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupSearch == null) {
        break missingId;
      }

      id = R.id.ibDeleteFilter;
      ImageButton ibDeleteFilter = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteFilter == null) {
        break missingId;
      }

      id = R.id.ibFilter;
      ImageButton ibFilter = ViewBindings.findChildViewById(rootView, id);
      if (ibFilter == null) {
        break missingId;
      }

      id = R.id.ibSearchExecutors;
      ImageButton ibSearchExecutors = ViewBindings.findChildViewById(rootView, id);
      if (ibSearchExecutors == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.rvChips;
      RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.tlSearch;
      TextInputLayout tlSearch = ViewBindings.findChildViewById(rootView, id);
      if (tlSearch == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCountFilter;
      TextView tvCountFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvCountFilter == null) {
        break missingId;
      }

      id = R.id.tvSimpleFilter;
      TextView tvSimpleFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleFilter == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemTasksFilterBinding((ConstraintLayout) rootView, cvDelete, etSearch,
          groupNotSearch, groupSearch, ibDeleteFilter, ibFilter, ibSearchExecutors, llDelete,
          rvChips, tlSearch, tvCancel, tvCountFilter, tvSimpleFilter);
    }
    // Example: if cvDelete is found but etSearch is not, id is R.id.etSearch here, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
