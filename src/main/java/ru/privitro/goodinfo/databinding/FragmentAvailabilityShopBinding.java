/*
 * Binds the availability layout. inflate builds the tree from R.layout.fragment_availability_shop,
 * and bind then finds four required views by id in a fixed order and keeps them in final fields.
 * The first missing view ends the search, and bind throws NullPointerException naming its id, so a
 * binding is returned only when every field is non-null.
 */
package ru.privitro.goodinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.goodinfo.R;

public final class FragmentAvailabilityShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is a LinearLayout here, while the card layout's view with the same id name is a
   * FrameLayout. Each bind casts to its own type.
   */
  @NonNull
  public final LinearLayout availabilityLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAvailability;

  @NonNull
  public final TextView tvAvailabilityNotFound;

  private FragmentAvailabilityShopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout availabilityLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAvailability, @NonNull TextView tvAvailabilityNotFound) {
    this.rootView = rootView;
    this.availabilityLayout = availabilityLayout;
    this.progressBar = progressBar;
    this.rvAvailability = rvAvailability;
    this.tvAvailabilityNotFound = tvAvailabilityNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only lends layout parameters. A null parent with
    // attachToParent true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_availability_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that failed. The generic
      // result is cast to LinearLayout on assignment, so a view of another type under this id
      // throws ClassCastException.
      id = R.id.availabilityLayout;
      LinearLayout availabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvAvailability;
      RecyclerView rvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailability == null) {
        break missingId;
      }

      id = R.id.tvAvailabilityNotFound;
      TextView tvAvailabilityNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityNotFound == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAvailabilityShopBinding((LinearLayout) rootView, availabilityLayout,
          progressBar, rvAvailability, tvAvailabilityNotFound);
    }
    // getResourceName gives "package:type/entry", e.g.
    // "ru.privitro.goodinfo:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals a layout that lacks a required view, not a null argument. For example,
    // a missing rvAvailability ends the message in ':id/rvAvailability'.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
