/*
 * Concrete binding for the help layout. The static sViewsWithIds table maps each child ID to a
 * slot in a nine-element array that mapBindings fills by walking the view tree. Slot 0 holds the
 * root ScrollView, and slots 1 to 8 are passed to the superclass constructor as typed views. No
 * variables or observed fields are declared, so binding work reduces to clearing a dirty flag.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public class FpaFragmentHelpBindingImpl extends FpaFragmentHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout embeds no included layouts that would need their own bindings.
        sIncludes = null;
        // Slot numbers must match the indices read in the private constructor; for example,
        // R.id.rightImage maps to 5, and bindings[5] is passed as the rightImage argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question, 1);
        sViewsWithIds.put(R.id.questionHint, 2);
        sViewsWithIds.put(R.id.rightLL, 3);
        sViewsWithIds.put(R.id.rightImageHeader, 4);
        sViewsWithIds.put(R.id.rightImage, 5);
        sViewsWithIds.put(R.id.wrongLL, 6);
        sViewsWithIds.put(R.id.wrongImageHeader, 7);
        sViewsWithIds.put(R.id.wrongImage, 8);
    }
    @NonNull
    private final ScrollView mboundView0;

    public FpaFragmentHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers root slot 0 plus the eight mapped child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FpaFragmentHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (LocalizedTextView) bindings[1]
            , (LocalizedTextView) bindings[2]
            , (ImageView) bindings[5]
            , (LocalizedTextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[8]
            , (LocalizedTextView) bindings[7]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root ScrollView's tag before setRootTag stores this binding on the root, so
        // the library can later find the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the only state to invalidate is the layout as a whole.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is read and written only under this object's lock, so the check sees writes
        // made by invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing anything, since this binding has no variable
        // fields.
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
            // Clearing the flags is the whole binding pass; after it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the super constructor returns, so this all-ones value is set
     * first and then narrowed to 0x1 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
