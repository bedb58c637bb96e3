/*
 * Gives typed access to the views of the filter screen layout. inflate builds the view tree from
 * R.layout.fragment_filters and hands it to bind. bind looks up each required child by id and
 * either returns one holder for all of them or throws, naming the first id it could not find. The
 * constructor is private, so instances come only from inflate or bind. Callers then read the
 * public final fields and getRoot, none of which change after construction. The toolbar is exposed
 * as a nested ViewToolbarBinding built from the toolbar view found here.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.privitro.barcode.R;

public final class FragmentFiltersBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; every other view field was found by
   * searching inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final TextInputEditText barcodeEditText;

  @NonNull
  public final Spinner groupsSpinner;

  @NonNull
  public final TextInputEditText localCodeEditText;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final AppCompatEditText periodFromEditText;

  @NonNull
  public final AppCompatEditText periodToEditText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included toolbar, so its views are reached through this object instead
   * of being looked up again.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  private FragmentFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull TextInputEditText barcodeEditText,
      @NonNull Spinner groupsSpinner, @NonNull TextInputEditText localCodeEditText,
      @NonNull TextInputEditText nameEditText, @NonNull AppCompatEditText periodFromEditText,
      @NonNull AppCompatEditText periodToEditText, @NonNull RecyclerView recyclerView,
      @NonNull ViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.barcodeEditText = barcodeEditText;
    this.groupsSpinner = groupsSpinner;
    this.localCodeEditText = localCodeEditText;
    this.nameEditText = nameEditText;
    this.periodFromEditText = periodFromEditText;
    this.periodToEditText = periodToEditText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attaching is
    // left false and done by addView below. So root is always the layout's own root view, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, with id still holding
    // the id that failed. Reaching the return inside means every view was found, so the holder
    // never carries a null field.
    missingId: {
      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.barcodeEditText;
      TextInputEditText barcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeEditText == null) {
        break missingId;
      }

      id = R.id.groupsSpinner;
      Spinner groupsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (groupsSpinner == null) {
        break missingId;
      }

      id = R.id.localCodeEditText;
      TextInputEditText localCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (localCodeEditText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.periodFromEditText;
      AppCompatEditText periodFromEditText = ViewBindings.findChildViewById(rootView, id);
      if (periodFromEditText == null) {
        break missingId;
      }

      id = R.id.periodToEditText;
      AppCompatEditText periodToEditText = ViewBindings.findChildViewById(rootView, id);
      if (periodToEditText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its children matter; ViewToolbarBinding.bind turns
      // it into the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      // The cast to LinearLayout runs only after every lookup succeeded, so a root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentFiltersBinding((LinearLayout) rootView, applyButton, barcodeEditText,
          groupsSpinner, localCodeEditText, nameEditText, periodFromEditText, periodToEditText,
          recyclerView, binding_toolbar);
    }
    // For example, if nameEditText were absent, the first four lookups pass and id holds
    // R.id.nameEditText. The message then ends with that id's full resource name as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
