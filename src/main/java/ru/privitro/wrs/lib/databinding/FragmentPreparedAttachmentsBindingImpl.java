/*
 * Concrete binding for the prepared-attachments layout. mapBindings walks the inflated tree into a
 * three-slot array, with the root in slot 0 and the two id-mapped views after it, and the private
 * constructor casts them into the parent's fields. mDirtyFlags, guarded by synchronizing on this,
 * is set by invalidateAll and cleared by executeBindings, which updates no view. The
 * TaskPreparedAttachmentsFragment is stored by setViewModel and never read here.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.attachments.TaskPreparedAttachmentsFragment;

public class FragmentPreparedAttachmentsBindingImpl extends FragmentPreparedAttachmentsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots match the constructor casts: slot 1 is the list and slot 2 is the empty_view text,
    // while the root RelativeLayout takes slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.attachmentsList, 1);
    sViewsWithIds.put(R.id.empty_view, 2);
  }

  public FragmentPreparedAttachmentsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the array size: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentPreparedAttachmentsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ru.privitro.wrs.ui.view.EmptyRecyclerView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
        );
    // Clears the root's layout tag after mapBindings has read it, before setRootTag records this
    // binding on the root.
    core.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit this class sets, and hasPendingBindings stays true until
      // executeBindings sets the flags to zero.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 106 is the generated id of the "viewModel" variable
    if (106 == variableId) {
      setViewModel((TaskPreparedAttachmentsFragment) variable);
    }
    else {
      // Unknown ids return false and leave mViewModel unchanged.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TaskPreparedAttachmentsFragment viewModel) {
    // No dirty bit or rebind follows, since the binding pass reads nothing from the variable.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The layout has no bound expressions, so a pass only resets the pending state.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the value to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
