/*
 * Typed access to the two TextView children of the view_expandable_description layout, description
 * and expandBtn. The inflate overloads create the view tree from that layout, and bind attaches to
 * one already inflated. Both return this type with the two fields set through the protected
 * constructor. The overloads without a component forward DataBindingUtil's default component to
 * the deprecated ones, which call into ViewDataBinding.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

/**
 * Abstract data binding for view_expandable_description: the description text and its expand/collapse button.
 */
public abstract class ViewExpandableDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  /**
   * expandBtn is a plain TextView found through the id expand_btn. The binding attaches no click
   * handling to it.
   */
  @NonNull
  public final android.widget.TextView expandBtn;

  protected ViewExpandableDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, android.widget.TextView expandBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.expandBtn = expandBtn;
  }

  @NonNull
  public static ViewExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params, and the view stays detached.
    return ViewDataBinding.<ViewExpandableDescriptionBinding>inflateInternal(inflater, R.layout.view_expandable_description, root, attachToRoot, component);
  }

  @NonNull
  public static ViewExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ViewExpandableDescriptionBinding>inflateInternal(inflater, R.layout.view_expandable_description, null, false, component);
  }

  public static ViewExpandableDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewExpandableDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type for a view inflated from view_expandable_description.
    return (ViewExpandableDescriptionBinding)bind(component, view, R.layout.view_expandable_description);
  }
}
