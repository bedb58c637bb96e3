/*
 * Binds the print task list layout, `R.layout.fragment_pp_print_task_list`, to typed view
 * references. Both `inflate` overloads end in `bind`, which finds each child by ID, wraps the
 * included app bar in `ViewPpAppBarBinding`, and returns a binding only when every view exists.
 * Otherwise it throws with the name of the first missing ID, so all fields of a returned binding
 * are non-null.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.priceprinting.R;

public final class FragmentPpPrintTaskListBinding implements ViewBinding {
  /**
   * Not public; `getRoot` hands out the same instance that was passed to `bind`.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPpAppBarBinding appBar;

  @NonNull
  public final MaterialButton btnPrintPrice;

  @NonNull
  public final MaterialButton btnPrintPriceList;

  /**
   * A ConstraintLayout `Group`; setting its visibility updates each view it references, keeping
   * the empty-list widgets in step.
   */
  @NonNull
  public final Group groupEmptyList;

  @NonNull
  public final ImageView ivEmptyList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A plain `TextView`, so the lookup below is typed the same way; a different view class under
   * this ID would fail the implicit cast.
   */
  @NonNull
  public final TextView tvEmptyList;

  private FragmentPpPrintTaskListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPpAppBarBinding appBar, @NonNull MaterialButton btnPrintPrice,
      @NonNull MaterialButton btnPrintPriceList, @NonNull Group groupEmptyList,
      @NonNull ImageView ivEmptyList, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPrintPrice = btnPrintPrice;
    this.btnPrintPriceList = btnPrintPriceList;
    this.groupEmptyList = groupEmptyList;
    this.ivEmptyList = ivEmptyList;
    this.recyclerView = recyclerView;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPpPrintTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no layout params taken from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPpPrintTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, and a true
    // `attachToParent` needs a non-null parent or `addView` fails.
    View root = inflater.inflate(R.layout.fragment_pp_print_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPpPrintTaskListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup its ID goes into `id`, so the break leaves the failing ID there for the
    // message below. Lookups follow field order.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ViewPpAppBarBinding binding_appBar = ViewPpAppBarBinding.bind(appBar);

      id = R.id.btnPrintPrice;
      MaterialButton btnPrintPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPrice == null) {
        break missingId;
      }

      id = R.id.btnPrintPriceList;
      MaterialButton btnPrintPriceList = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPriceList == null) {
        break missingId;
      }

      id = R.id.groupEmptyList;
      Group groupEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyList == null) {
        break missingId;
      }

      id = R.id.ivEmptyList;
      ImageView ivEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root, or the cast throws `ClassCastException`.
      return new FragmentPpPrintTaskListBinding((CoordinatorLayout) rootView, binding_appBar,
          btnPrintPrice, btnPrintPriceList, groupEmptyList, ivEmptyList, recyclerView,
          tvEmptyList);
    }
    // Reached only through a break. For example, if `tvEmptyList` is missing, `id` is
    // `R.id.tvEmptyList`, and the exception text ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
