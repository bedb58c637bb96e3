/*
 * Concrete binding for the mixed photo gallery tab, whose layout root is the NoViewPager itself,
 * with the title strip below it. mapBindings fills a two-slot array from the table built in the
 * static block, and the private constructor hands both views to the parent. Dirty flags mark
 * pending work, but no layout expression is bound, so executeBindings just clears them.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public class FragmentTabPhotoMixedGalleryBindingImpl extends FragmentTabPhotoMixedGalleryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title strip needs an id-based slot. The root pager always takes slot 0, so
        // mapBindings is given a count of 2.
        sViewsWithIds.put(R.id.pager_title_strip_photo, 1);
    }

    /**
     * All bits set at first, so the binding reports pending work until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentTabPhotoMixedGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTabPhotoMixedGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ru.privitro.wrs.util.NoViewPager) bindings[0]
            , (androidx.viewpager.widget.PagerTitleStrip) bindings[1]
            );
        // The root is the same view as core, so its mapping tag is cleared through that field;
        // setRootTag then records this binding on it.
        this.core.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 105 is the generated id of the "view" binding variable
        if (105 == variableId) {
            setView((ru.privitro.wrs.ui.photo.mixedGallery.TabPhotoMixedGalleryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable ru.privitro.wrs.ui.photo.mixedGallery.TabPhotoMixedGalleryFragment Value) {
        // Only stores the fragment; no flag is set and no rebind is requested, and executeBindings
        // does not read it.
        this.mView = Value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
