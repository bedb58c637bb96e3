/*
 * Holds typed references to the views of the activity_checklists layout and one bindable
 * ChecklistsListActivity variable, on top of ViewDataBinding's rebinding support. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it. setView is abstract,
 * so a subclass decides how a new variable marks the binding for rebinding, while getView simply
 * returns the protected mView field.
 */
package ru.privitro.wrs.lib.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

/**
 * Every view field is final and is set once by the constructor, so the references stay fixed for
 * the life of the binding.
 */
public abstract class ActivityChecklistsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LocalizedTextView baf;

  @NonNull
  public final LocalizedTextView debugLine;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout fpaRelativelayout;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView loadingOverlayMessage;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FrameLayout nest;

  @NonNull
  public final GestureOverlayView root;

  @NonNull
  public final FrameLayout snackContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setView and read back by getView; it stays null until setView is
   * called.
   */
  @Bindable
  protected ChecklistsListActivity mView;

  /**
   * The view arguments arrive in a fixed order that subclasses must match exactly, because each
   * one is stored straight into the field of the same name.
   */
  protected ActivityChecklistsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LocalizedTextView baf, LocalizedTextView debugLine,
      FloatingActionButton fab, RelativeLayout fpaRelativelayout, FrameLayout loadingOverlay,
      TextView loadingOverlayMessage, CoordinatorLayout mainContent, FrameLayout nest,
      GestureOverlayView root, FrameLayout snackContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.baf = baf;
    this.debugLine = debugLine;
    this.fab = fab;
    this.fpaRelativelayout = fpaRelativelayout;
    this.loadingOverlay = loadingOverlay;
    this.loadingOverlayMessage = loadingOverlayMessage;
    this.mainContent = mainContent;
    this.nest = nest;
    this.root = root;
    this.snackContainer = snackContainer;
    this.toolbar = toolbar;
  }

  @Nullable
  public ChecklistsListActivity getView() {
    return mView;
  }

  /**
   * Subclasses implement this to store the activity and arrange for the layout to be rebound from
   * it.
   */
  public abstract void setView(@Nullable ChecklistsListActivity view);

  @NonNull
  public static ActivityChecklistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers need no
    // component object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChecklistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root is only used as the parent for layout parameters
    // and the new view is not added to it.
    return ViewDataBinding.<ActivityChecklistsBinding>inflateInternal(inflater, R.layout.activity_checklists, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChecklistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChecklistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChecklistsBinding>inflateInternal(inflater, R.layout.activity_checklists, null, false, component);
  }

  /**
   * Use this when the layout was inflated some other way, for example by setContentView, and only
   * the binding object is needed.
   */
  public static ActivityChecklistsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChecklistsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, which is cast here to this layout's
    // type.
    return (ActivityChecklistsBinding)bind(component, view, R.layout.activity_checklists);
  }
}
