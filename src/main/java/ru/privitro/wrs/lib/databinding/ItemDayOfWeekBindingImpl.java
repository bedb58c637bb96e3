/*
 * Concrete binding for item_day_of_week. The public constructor maps the view tree into a
 * five-slot array, hands the slots to the parent constructor in field order, then marks the
 * binding dirty. The layout declares no variables and observes no fields, so setVariable,
 * onFieldChange and executeBindings only deal with the dirty flag. A rebind clears mDirtyFlags and
 * changes no views.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class ItemDayOfWeekBindingImpl extends ItemDayOfWeekBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is not listed here and
        // is taken below as dayGroup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.dayNum, 2);
        sViewsWithIds.put(R.id.dayName, 3);
        sViewsWithIds.put(R.id.day_checklists, 4);
    }

    public ItemDayOfWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: slot 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDayOfWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 4 dayChecklists, 0 dayGroup, 3 dayName, 2 dayNum and 1 label, so
        // editing the id map means editing these indexes too.
        super(bindingComponent, root, 0
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.dayGroup.setTag(null);
        // Stores this binding on the root so later bind calls on the same view can find it.
        setRootTag(root);
        // Runs last, after all fields are set, so the requested rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this layout uses; hasPendingBindings treats any nonzero
                // value as pending.
                mDirtyFlags = 0x1L;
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
        // Any variableId is accepted and reported as set, though nothing is stored.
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
    /**
     * Starts with every bit set. It is assigned after the super constructor returns, and
     * invalidateAll then replaces it with 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
