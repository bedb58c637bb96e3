/*
 * Concrete binding for item_today_switch with no variables and no observed fields, so a binding
 * pass only clears a dirty flag. The public constructor walks the view tree once with mapBindings
 * into a two-slot array, with slot 0 holding the root layout and slot 1 the switch, and passes the
 * switch up to the parent class. Dirty state is kept in mDirtyFlags under a lock on the instance:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedSwitch;

public class ItemTodaySwitchBindingImpl extends ItemTodaySwitchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps the switch's id to slot 1 of the bindings array, which the private constructor then
    // reads back and casts.
    sViewsWithIds.put(R.id.today, 1);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public ItemTodaySwitchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 2 is the array size: one slot for the root and one for the single view with an id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemTodaySwitchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LocalizedSwitch) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then tags the root with this binding so the
    // view can be linked back to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no variables only bit 0 is used, and setting it marks the whole binding as stale
        // until the next executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value, including the all-ones starting value, counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for every variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
