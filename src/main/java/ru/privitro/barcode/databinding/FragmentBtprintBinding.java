/*
 * Gives typed access to the views of the Bluetooth print layout. These are the search area with
 * its device list, its progress bar and its retry button, the print progress area with its
 * message, and an included toolbar. inflate creates the layout and bind collects the children in a
 * fixed order. The toolbar child is a plain view that is wrapped in its own ViewToolbarBinding, so
 * the toolbar's MaterialToolbar is reached through that nested holder. A missing child stops
 * binding with a NullPointerException that names the first absent id.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.barcode.R;

public final class FragmentBtprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout printProgressLayout;

  @NonNull
  public final TextView printProgressMessageTextView;

  @NonNull
  public final Button repeatSearchButton;

  @NonNull
  public final RecyclerView searchDevicesRecyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final ViewToolbarBinding toolbar;

  private FragmentBtprintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout printProgressLayout, @NonNull TextView printProgressMessageTextView, @NonNull Button repeatSearchButton, @NonNull RecyclerView searchDevicesRecyclerView, @NonNull LinearLayout searchLayout, @NonNull ProgressBar searchProgress, @NonNull ViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.printProgressLayout = printProgressLayout;
    this.printProgressMessageTextView = printProgressMessageTextView;
    this.repeatSearchButton = repeatSearchButton;
    this.searchDevicesRecyclerView = searchDevicesRecyclerView;
    this.searchLayout = searchLayout;
    this.searchProgress = searchProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it takes the parent's layout
    // params. Adding it happens only when asked, and that fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_btprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtprintBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before each lookup, so when a lookup comes back empty the break carries
    // that exact id down to the error message.
    missingId: {
      id = R.id.print_progress_layout;
      LinearLayout printProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (printProgressLayout == null) {
        break missingId;
      }

      id = R.id.print_progress_message_text_view;
      TextView printProgressMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (printProgressMessageTextView == null) {
        break missingId;
      }

      id = R.id.repeat_search_button;
      Button repeatSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatSearchButton == null) {
        break missingId;
      }

      id = R.id.search_devices_recycler_view;
      RecyclerView searchDevicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchDevicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_progress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View because it is an included layout, and the next line
      // binds its inner views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This nested bind can throw on its own when the included layout lacks its MaterialToolbar.
      // That exception names the inner id rather than toolbar.
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      // All seven children were found at this point. The cast still needs the root to be a
      // LinearLayout, or a ClassCastException follows.
      return new FragmentBtprintBinding((LinearLayout) rootView, printProgressLayout, printProgressMessageTextView, repeatSearchButton, searchDevicesRecyclerView, searchLayout, searchProgress, binding_toolbar);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
