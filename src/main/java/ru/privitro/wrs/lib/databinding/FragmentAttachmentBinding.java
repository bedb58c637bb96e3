/*
 * Typed view holder for the attachment list layout. It exposes the root RelativeLayout, an
 * empty-state text view and the photo list, plus a bindable TaskGalleryViewModel slot. Static
 * factories inflate R.layout.fragment_attachment or bind an existing view through ViewDataBinding,
 * which builds the concrete subclass. The model itself is supplied through the abstract
 * setViewModel that the subclass implements.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.tasks.gallery.TaskGalleryViewModel;
import ru.privitro.wrs.ui.view.EmptyRecyclerView;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FragmentAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout core;

  @NonNull
  public final LocalizedTextView emptyView;

  @NonNull
  public final EmptyRecyclerView photoTask;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel. It is null until a
   * model is set.
   */
  @Bindable
  protected TaskGalleryViewModel mViewModel;

  protected FragmentAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout core, LocalizedTextView emptyView, EmptyRecyclerView photoTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.core = core;
    this.emptyView = emptyView;
    this.photoTask = photoTask;
  }

  /**
   * The subclass implements this and also calls it from setVariable when given the viewModel id.
   */
  public abstract void setViewModel(@Nullable TaskGalleryViewModel viewModel);

  @Nullable
  public TaskGalleryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths resolve to this layout id. A non-null component is handed on to the base
    // class with the new binding.
    return ViewDataBinding.<FragmentAttachmentBinding>inflateInternal(inflater, R.layout.fragment_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAttachmentBinding>inflateInternal(inflater, R.layout.fragment_attachment, null, false, component);
  }

  /**
   * The view must be the root of this layout, since the lookup is keyed on
   * R.layout.fragment_attachment.
   */
  public static FragmentAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAttachmentBinding)bind(component, view, R.layout.fragment_attachment);
  }
}
