/*
 * Gives typed access to the fragment_act_filters screen: a CoordinatorLayout root with a toolbar,
 * an extended floating apply button, a TextInputLayout, three LinearLayouts and three TextViews.
 * Both inflate overloads create the tree and pass its root to bind. bind looks up all nine
 * children in declaration order and builds the holder only when every one is present. The first
 * missing id stops the search and is reported by resource name in a NullPointerException.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.acceptanceacts.R;

public final class FragmentActFiltersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton applyButton;

  @NonNull
  public final LinearLayout fromDateLayout;

  @NonNull
  public final TextView fromDateText;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextInputLayout sapTextInputLayout;

  @NonNull
  public final LinearLayout statusesLayout;

  @NonNull
  public final TextView statusesText;

  @NonNull
  public final LinearLayout toDateLayout;

  @NonNull
  public final TextView toDateText;

  private FragmentActFiltersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton applyButton, @NonNull LinearLayout fromDateLayout,
      @NonNull TextView fromDateText, @NonNull MaterialToolbar materialToolbar,
      @NonNull TextInputLayout sapTextInputLayout, @NonNull LinearLayout statusesLayout,
      @NonNull TextView statusesText, @NonNull LinearLayout toDateLayout,
      @NonNull TextView toDateText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.fromDateLayout = fromDateLayout;
    this.fromDateText = fromDateText;
    this.materialToolbar = materialToolbar;
    this.sapTextInputLayout = sapTextInputLayout;
    this.statusesLayout = statusesLayout;
    this.statusesText = statusesText;
    this.toDateLayout = toDateLayout;
    this.toDateText = toDateText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root's layout params then come from the layout
    // alone, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_act_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActFiltersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all nine lookups. Any break skips the constructor and
    // falls through to the throw, with id set to the view that was not found.
    missingId: {
      id = R.id.applyButton;
      // The generic lookup casts to the declared type on assignment. A view with this id but
      // another class throws ClassCastException, not the missing-view error.
      ExtendedFloatingActionButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.fromDateLayout;
      LinearLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromDateLayout == null) {
        break missingId;
      }

      id = R.id.fromDateText;
      TextView fromDateText = ViewBindings.findChildViewById(rootView, id);
      if (fromDateText == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.sapTextInputLayout;
      // Only the TextInputLayout wrapper is bound; the text field inside it is not a field of this
      // holder.
      TextInputLayout sapTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sapTextInputLayout == null) {
        break missingId;
      }

      id = R.id.statusesLayout;
      LinearLayout statusesLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusesLayout == null) {
        break missingId;
      }

      id = R.id.statusesText;
      TextView statusesText = ViewBindings.findChildViewById(rootView, id);
      if (statusesText == null) {
        break missingId;
      }

      id = R.id.toDateLayout;
      LinearLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDateLayout == null) {
        break missingId;
      }

      id = R.id.toDateText;
      TextView toDateText = ViewBindings.findChildViewById(rootView, id);
      if (toDateText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The three LinearLayouts and
      // the three TextViews share types, so swapping, say, fromDateText and toDateText still
      // compiles but binds the wrong views.
      return new FragmentActFiltersBinding((CoordinatorLayout) rootView, applyButton, fromDateLayout,
          fromDateText, materialToolbar, sapTextInputLayout, statusesLayout, statusesText,
          toDateLayout, toDateText);
    }
    // For example, a layout lacking statusesText fails at the seventh lookup, and its resource
    // name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
