/*
 * Declares the typed view holder for the approve-by-dir screen layout, exposing fourteen of its
 * views as final fields and offering static factories that either inflate
 * R.layout.fragment_approve_by_dir or bind a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, which builds the concrete subclass
 * that fills the fields. The non-deprecated overloads only add DataBindingUtil's default
 * component, so both kinds of overload produce the same binding.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public abstract class FragmentApproveByDirBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnContinueWithoutApprove;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ConstraintLayout layoutEnterPassword;

  @NonNull
  public final LinearLayout layoutErrorDirInfo;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final TextView tvContinueWithoutApprove;

  @NonNull
  public final TextView tvDirLogin;

  @NonNull
  public final TextView tvDirName;

  @NonNull
  public final TextView tvErrorDirInfo;

  @NonNull
  public final TextView tvErrorPassword;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views the subclass has already located in the inflated tree. _localFieldCount is
   * handed to the base class to size its observable tracking. The fields are final, so each keeps
   * pointing at the same view for the binding's whole life.
   */
  protected FragmentApproveByDirBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApprove, Button btnContinueWithoutApprove, Button btnRetry, EditText etPassword,
      ConstraintLayout layoutEnterPassword, LinearLayout layoutErrorDirInfo,
      FrameLayout layoutLoading, TextView tvContinueWithoutApprove, TextView tvDirLogin,
      TextView tvDirName, TextView tvErrorDirInfo, TextView tvErrorPassword,
      TextView tvPasswordTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApprove = btnApprove;
    this.btnContinueWithoutApprove = btnContinueWithoutApprove;
    this.btnRetry = btnRetry;
    this.etPassword = etPassword;
    this.layoutEnterPassword = layoutEnterPassword;
    this.layoutErrorDirInfo = layoutErrorDirInfo;
    this.layoutLoading = layoutLoading;
    this.tvContinueWithoutApprove = tvContinueWithoutApprove;
    this.tvDirLogin = tvDirLogin;
    this.tvDirName = tvDirName;
    this.tvErrorDirInfo = tvErrorDirInfo;
    this.tvErrorPassword = tvErrorPassword;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated tree is added to root, so root can only be null when not
   * attaching.
   */
  @NonNull
  public static FragmentApproveByDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApproveByDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding class the library creates, and the cast target
    // must match it.
    return ViewDataBinding.<FragmentApproveByDirBinding>inflateInternal(inflater, R.layout.fragment_approve_by_dir, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentApproveByDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApproveByDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentApproveByDirBinding>inflateInternal(inflater, R.layout.fragment_approve_by_dir, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the lookup is keyed on
   * R.layout.fragment_approve_by_dir rather than on the view's type.
   */
  public static FragmentApproveByDirBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApproveByDirBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentApproveByDirBinding)bind(component, view, R.layout.fragment_approve_by_dir);
  }
}
