/*
 * Gives typed access to the views of the product details layout. These are an attribute list, a
 * pull-to-refresh container, an included toolbar and five text fields. inflate builds the layout
 * and hands the root to bind. bind resolves eight children in a fixed order and wraps the toolbar
 * view in a ViewToolbarBinding. Binding stops at the first child it cannot find and throws a
 * NullPointerException naming that id, so a partly filled holder never exists.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.barcode.R;

public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attributesRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewToolbarBinding toolbar;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocalcode;

  @NonNull
  public final TextView tvName;

  private FragmentDetailsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView attributesRecycler, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ViewToolbarBinding toolbar, @NonNull TextView tvBarcode, @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvLocalcode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.attributesRecycler = attributesRecycler;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvBarcode = tvBarcode;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvLocalcode = tvLocalcode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false yields layout params from the parent while leaving
    // the choice to attach to the following check.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, because each id is assigned just before its
    // search. The first gap in this order is the one reported.
    missingId: {
      id = R.id.attributesRecycler;
      RecyclerView attributesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attributesRecycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout, found as a View and then bound to its own holder.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound third, before the text fields. A toolbar missing its MaterialToolbar
      // therefore throws from ViewToolbarBinding before tv_barcode and the later ids are even
      // checked.
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLocalcode;
      TextView tvLocalcode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalcode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The constructor receives the nested toolbar holder, not the raw view. The root must be a
      // LinearLayout for the cast to succeed.
      return new FragmentDetailsBinding((LinearLayout) rootView, attributesRecycler, refreshLayout, binding_toolbar, tvBarcode, tvCategory, tvDate, tvLocalcode, tvName);
    }
    // Only the break path gets here, and it reports the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
