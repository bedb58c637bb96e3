/*
 * Binds the checklists layout by mapping thirteen view slots out of the inflated hierarchy and
 * tracking changes in a two-bit dirty mask. setView and invalidateAll set bits in that mask and
 * request a rebind. executeBindings then takes and clears the mask under the object's lock and, if
 * either bit was set, copies the activity's debug line into debugLine and sends clicks on baf and
 * fab to the activity's fabOnClick. A single OnClickListenerImpl is cached and pointed at the
 * current activity on each pass, so rebinding does not create a new listener every time.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class ActivityChecklistsBindingImpl extends ActivityChecklistsBinding {

  /**
   * No included layouts are declared, so mapBindings receives null here.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view resource ids to binding-array slots 4 to 12; slots 0 to 3 (the root frame,
    // debugLine, baf and fab) are not listed.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.root, 4);
    sViewsWithIds.put(R.id.mainContent, 5);
    sViewsWithIds.put(R.id.fpa_relativelayout, 6);
    sViewsWithIds.put(R.id.appBar, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.nest, 9);
    sViewsWithIds.put(R.id.snackContainer, 10);
    sViewsWithIds.put(R.id.loading_overlay, 11);
    sViewsWithIds.put(R.id.loading_overlay_message, 12);
  }
  /**
   * The root frame from slot 0; it is kept only so its tag can be cleared in the constructor.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * Cached between passes and retargeted through setValue, so one listener object serves every
   * rebind.
   */
  private ru.privitro.wrs.lib.databinding.ActivityChecklistsBindingImpl.OnClickListenerImpl mViewFabOnClickAndroidViewViewOnClickListener;

  public ActivityChecklistsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 13 gives one slot for each index from 0 to 12 that the private constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityChecklistsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero local fields because no observable fields are watched, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
        , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[9]
        , (android.gesture.GestureOverlayView) bindings[4]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
    // Clears the tags of the views in slots 0 to 3 once the bindings array has been built.
    this.baf.setTag(null);
    this.debugLine.setTag(null);
    this.fab.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the initial dirty bit so that the first pass binds the views, whether or not setView
    // has been called yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces any pending bits with bit 1 alone; executeBindings
        // tests the mask 0x3, so bit 1 by itself is enough to trigger a full bind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending work, whichever variable set it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the id that setView also passes to notifyPropertyChanged is accepted; any other id
    // returns false, which tells the caller the variable does not belong to this layout.
    if (105 == variableId) {
        setView((ru.privitro.wrs.ui.main.ChecklistsListActivity) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setView(@Nullable ru.privitro.wrs.ui.main.ChecklistsListActivity View) {
    this.mView = View;
    synchronized(this) {
        // OR-ing keeps a pending invalidateAll bit: after invalidateAll (0x2) followed by setView,
        // the mask is 0x3.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(105);
    // Schedules executeBindings instead of updating the views immediately, so several setView
    // calls in a row lead to a single pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing the mask under the lock means a setView that arrives during this
        // pass sets bits for the next pass and is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewDebugLine = null;
    ru.privitro.wrs.ui.main.ChecklistsListActivity view = mView;
    ru.privitro.wrs.lib.databinding.ActivityChecklistsBindingImpl.OnClickListenerImpl viewFabOnClickAndroidViewViewOnClickListener = null;

    // For example, after setView alone the mask is 0x1 and 0x1 & 0x3 = 1, so the views are
    // rebound; a mask of 0 skips the work.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null activity, both locals stay null, so the block below clears the debug text
        // and removes both click listeners.
        if (view != null) {
            // read view.debugLine
            viewDebugLine = view.getDebugLine();

            viewFabOnClickAndroidViewViewOnClickListener = mViewFabOnClickAndroidViewViewOnClickListener;
            if (viewFabOnClickAndroidViewViewOnClickListener == null) {
                viewFabOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                mViewFabOnClickAndroidViewViewOnClickListener = viewFabOnClickAndroidViewViewOnClickListener;
            }
            // setValue returns the listener itself for a non-null activity, so the cached object
            // is what gets installed.
            viewFabOnClickAndroidViewViewOnClickListener = viewFabOnClickAndroidViewViewOnClickListener.setValue(view);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // baf and fab receive the same listener, so a click on either one calls the activity's
        // fabOnClick.
        this.baf.setOnClickListener(viewFabOnClickAndroidViewViewOnClickListener);
        // Passing null here clears the text when no activity is bound.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debugLine, viewDebugLine);
        this.fab.setOnClickListener(viewFabOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The activity that receives clicks; it is replaced on every binding pass.
     */
    private ru.privitro.wrs.ui.main.ChecklistsListActivity value;
    public OnClickListenerImpl setValue(ru.privitro.wrs.ui.main.ChecklistsListActivity value) {
        this.value = value;
        // Returning null for a null activity means executeBindings installs no listener rather
        // than one with no target.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
        // Passes the clicked view on, so the activity can tell whether baf or fab was tapped.
        value.fabOnClick(view);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): view
      flag 1 (0x2L): null
    flag mapping end*/
}
