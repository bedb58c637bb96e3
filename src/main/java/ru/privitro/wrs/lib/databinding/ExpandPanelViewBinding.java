/*
 * Inflates or wraps expand_panel_view, binding its CardView root to four children: arrowIcon, a
 * LinearLayout with ID root, the LocalizedTextView title and the RelativeLayout titleBlock.
 * inflate creates the tree and passes it to bind. bind checks the children in that order and
 * throws for the first one that is missing.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class ExpandPanelViewBinding implements ViewBinding {
  /**
   * This is the CardView returned by getRoot. It differs from the public root field, which is a
   * child LinearLayout found below it by R.id.root, so the two are never the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LocalizedTextView title;

  @NonNull
  public final RelativeLayout titleBlock;

  private ExpandPanelViewBinding(@NonNull CardView rootView, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout root, @NonNull LocalizedTextView title,
      @NonNull RelativeLayout titleBlock) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.root = root;
    this.title = title;
    this.titleBlock = titleBlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps the parent's layout params without adding the
    // view. addView runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.expand_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandPanelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.root;
      // The local named root is the child LinearLayout, not rootView; the constructor receives
      // them as separate arguments.
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title;
      LocalizedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBlock;
      RelativeLayout titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      return new ExpandPanelViewBinding((CardView) rootView, arrowIcon, root, title, titleBlock);
    }
    // Example: if arrowIcon, root and title are found but titleBlock is not, id equals
    // R.id.titleBlock and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
