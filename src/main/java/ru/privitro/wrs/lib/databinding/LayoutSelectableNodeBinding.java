/*
 * Binds the layout_selectable_node row, a LinearLayout holding an arrow image, a checkbox and a
 * text view, and exposes those three as public fields. Inflation goes through bind, which checks
 * the three ids in a fixed order and stops at the first one not found. The exception names that
 * id. A returned binding therefore has all three views present.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedCheckBox;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LayoutSelectableNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LocalizedCheckBox nodeSelector;

  @NonNull
  public final LocalizedTextView nodeValue;

  private LayoutSelectableNodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull LocalizedCheckBox nodeSelector, @NonNull LocalizedTextView nodeValue) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.nodeSelector = nodeSelector;
    this.nodeValue = nodeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectableNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectableNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added manually after, so bind sees the LinearLayout root;
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_selectable_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectableNodeBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // Lookups run arrow_icon, then node_selector, then node_value, and the first miss ends the
    // block; for example, with the icon present but node_selector missing, the error names
    // node_selector even if node_value is also missing.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.node_selector;
      LocalizedCheckBox nodeSelector = ViewBindings.findChildViewById(rootView, id);
      if (nodeSelector == null) {
        break missingId;
      }

      id = R.id.node_value;
      LocalizedTextView nodeValue = ViewBindings.findChildViewById(rootView, id);
      if (nodeValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutSelectableNodeBinding((LinearLayout) rootView, arrowIcon, nodeSelector,
          nodeValue);
    }
    // Converts the missing id to its resource name only when a view is absent, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
