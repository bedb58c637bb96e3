/*
 * Inflates or wraps file_choose_view, binding its LinearLayout root to a LocalizedButton
 * chooseFile and a LocalizedTextView selected. bind looks up chooseFile, then selected, and
 * returns a binding only when both exist. Otherwise it throws a NullPointerException naming the
 * first ID not found.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FileChooseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizedButton chooseFile;

  @NonNull
  public final LocalizedTextView selected;

  private FileChooseViewBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizedButton chooseFile, @NonNull LocalizedTextView selected) {
    this.rootView = rootView;
    this.chooseFile = chooseFile;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached only on request. The one-argument inflate passes
    // a null parent and false, so it returns a tree with no parent.
    View root = inflater.inflate(R.layout.file_choose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileChooseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chooseFile;
      LocalizedButton chooseFile = ViewBindings.findChildViewById(rootView, id);
      if (chooseFile == null) {
        break missingId;
      }

      id = R.id.selected;
      LocalizedTextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout at the top of the layout; any other root type throws
      // ClassCastException here.
      return new FileChooseViewBinding((LinearLayout) rootView, chooseFile, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name, for example ending in
    // id/selected when only selected is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
