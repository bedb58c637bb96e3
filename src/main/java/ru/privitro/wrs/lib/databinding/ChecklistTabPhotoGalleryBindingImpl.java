/*
 * Binds the photo gallery tab layout by mapping two slots: the root NoViewPager in slot 0 and the
 * PagerTitleStrip in slot 1. It keeps the same dirty-flag and setVariable pattern as the other
 * data bindings. However, setView only stores the fragment, and executeBindings just clears the
 * flags, so rebinding never changes any view.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class ChecklistTabPhotoGalleryBindingImpl extends ChecklistTabPhotoGalleryBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the title strip is found by id; the pager in slot 0 is the root view that was passed
    // in.
    sViewsWithIds.put(R.id.pager_title_strip_photo, 1);
  }

  public ChecklistTabPhotoGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 2 gives the two slots that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ChecklistTabPhotoGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ru.privitro.wrs.util.NoViewPager) bindings[0]
        , (androidx.viewpager.widget.PagerTitleStrip) bindings[1]
        );
    // core is the root view, and its tag is cleared once the bindings array has been built.
    this.core.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the pending bit that executeBindings clears without binding anything.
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
    // Only this variable id is accepted; any other returns false so the caller knows the variable
    // does not belong to this layout.
    if (105 == variableId) {
        setView((ru.privitro.wrs.ui.photo.TabGalleryFragment) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setView(@Nullable ru.privitro.wrs.ui.photo.TabGalleryFragment View) {
    // Only stores the fragment for getView; it sets no dirty bit and requests no rebind.
    this.mView = View;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears every pending bit under the lock, after which hasPendingBindings reports false;
        // no view is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): view
      flag 1 (0x2L): null
    flag mapping end*/
}
