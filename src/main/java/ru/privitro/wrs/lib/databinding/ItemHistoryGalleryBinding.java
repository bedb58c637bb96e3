package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel;

/**
 * Data-binding holder for item_history_gallery (one photo of the history gallery) with a single
 * bindable variable, the HistoryPhotoViewModel.
 */
public abstract class ItemHistoryGalleryBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView photo;

  /**
   * Assigned through the subclass's setViewModel. getViewModel returns null until a model has been
   * set.
   */
  @Bindable
  protected HistoryPhotoViewModel mViewModel;

  protected ItemHistoryGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.photo = photo;
  }

  /**
   * Declared to accept null.
   */
  public abstract void setViewModel(@Nullable HistoryPhotoViewModel viewModel);

  @Nullable
  public HistoryPhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHistoryGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. The overloads that take an explicit component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryGalleryBinding>inflateInternal(inflater, R.layout.item_history_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryGalleryBinding>inflateInternal(inflater, R.layout.item_history_gallery, null, false, component);
  }

  public static ItemHistoryGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_history_gallery id selects the matching binding. The cast assumes the view was inflated
    // from that layout.
    return (ItemHistoryGalleryBinding)bind(component, view, R.layout.item_history_gallery);
  }
}
