/*
 * Abstract data binding for item_question_2 that exposes its two views as final fields, set once
 * by the constructor. Every factory method ends either in ViewDataBinding.inflateInternal with the
 * item_question_2 layout id or in the base class bind on an existing view. The non-deprecated
 * forms only supply DataBindingUtil's default component.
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
 * Abstract data binding for item_question_2: the question row container (core) and its answer colour stripe (colorView).
 */
public abstract class ItemQuestion2Binding extends ViewDataBinding {
  @NonNull
  public final android.view.View colorView;

  @NonNull
  public final android.widget.LinearLayout core;

  /**
   * Receives colorView and core already located by the subclass. The fields are final, so they
   * cannot be swapped after construction.
   */
  protected ItemQuestion2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View colorView, android.widget.LinearLayout core) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
    this.core = core;
  }

  @NonNull
  public static ItemQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuestion2Binding>inflateInternal(inflater, R.layout.item_question_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the returned view is detached.
    return ViewDataBinding.<ItemQuestion2Binding>inflateInternal(inflater, R.layout.item_question_2, null, false, component);
  }

  public static ItemQuestion2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemQuestion2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast holds only for views inflated from
    // item_question_2.
    return (ItemQuestion2Binding)bind(component, view, R.layout.item_question_2);
  }
}
