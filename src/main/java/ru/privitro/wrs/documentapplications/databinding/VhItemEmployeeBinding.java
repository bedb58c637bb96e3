/*
 * Wraps the vh_item_employee layout, whose root is a single TextView, so bind does no child lookup
 * and exposes that view as employeeName.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.documentapplications.R;

public final class VhItemEmployeeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView employeeName;

  private VhItemEmployeeBinding(@NonNull TextView rootView, @NonNull TextView employeeName) {
    this.rootView = rootView;
    this.employeeName = employeeName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhItemEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhItemEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_item_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhItemEmployeeBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the name view, so employeeName and getRoot() return the same object. A
    // root that is not a TextView throws ClassCastException here.
    TextView employeeName = (TextView) rootView;

    return new VhItemEmployeeBinding((TextView) rootView, employeeName);
  }
}
