/*
 * Binds the ug_fragment_unsold_reasons layout, whose root is a LinearLayout holding the
 * RecyclerView rvReasons. Both inflate overloads create the view tree and hand it to bind. bind
 * looks up the one required child and throws a NullPointerException naming the missing resource
 * when that child is absent.
 */
package ru.privitro.wrs.unsoldgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.unsoldgoods.R;

public final class UgFragmentUnsoldReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final RecyclerView rvReasons;

  private UgFragmentUnsoldReasonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialog, @NonNull RecyclerView rvReasons) {
    this.rootView = rootView;
    this.llDialog = llDialog;
    this.rvReasons = rvReasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgFragmentUnsoldReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgFragmentUnsoldReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is never passed to the inflater: parent only supplies layout
    // parameters, and the next step does the attaching. So a true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.ug_fragment_unsold_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgFragmentUnsoldReasonsBinding bind(@NonNull View rootView) {
    // llDialog is the root view itself, so llDialog and getRoot() return the same object. A root
    // of any other type fails here with a ClassCastException.
    LinearLayout llDialog = (LinearLayout) rootView;

    int id = R.id.rvReasons;
    RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
    if (rvReasons == null) {
      // getResourceName turns the numeric id into its full resource name, so the message says
      // which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new UgFragmentUnsoldReasonsBinding((LinearLayout) rootView, llDialog, rvReasons);
  }
}
