/*
 * Declares the typed view fields of the fragment_category data-binding layout and the static entry
 * points that create them. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those hand the layout id to
 * ViewDataBinding's inflateInternal or bind, which choose the concrete class registered for that
 * layout, such as FragmentCategoryBindingImpl. That class fills the three fields through the
 * protected constructor.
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
import ru.privitro.wrs.ui.view.EditCommentView;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;
import ru.privitro.wrs.util.EmptyRecyclerView;

public abstract class FragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final EditCommentView editCommentLayout;

  @NonNull
  public final EmptyRecyclerView list;

  @NonNull
  public final LocalizedTextView listEmptyText;

  /**
   * Called by the concrete subclass with views it has already resolved; _localFieldCount is how
   * many observable fields the superclass tracks, and this layout's implementation passes zero.
   */
  protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditCommentView editCommentLayout, EmptyRecyclerView list, LocalizedTextView listEmptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCommentLayout = editCommentLayout;
    this.list = list;
    this.listEmptyText = listEmptyText;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the returned binding still belongs to the inflated layout, not to
    // the parent it was added to.
    return ViewDataBinding.<FragmentCategoryBinding>inflateInternal(inflater, R.layout.fragment_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryBinding>inflateInternal(inflater, R.layout.fragment_category, null, false, component);
  }

  public static FragmentCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from fragment_category; bind returns whichever binding is
    // registered for that layout id.
    return (FragmentCategoryBinding)bind(component, view, R.layout.fragment_category);
  }
}
