/*
 * Implements ItemMessageBinding by observing one MessageViewModel and copying its message, value
 * and grade colour into two text views. Pending changes are kept as bits in mDirtyFlags under a
 * lock on this. setViewModel and observed property changes set bits and request a rebind.
 * executeBindings later takes and clears the bits and refreshes only the views whose inputs
 * changed. The constructor starts from bit 0x10, a full refresh.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.checklist.MessageViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slots 3 to 5 come from
        // these ids, while the constructor reads slot 0 as the root card and slots 1 and 2 as the
        // two text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_block, 3);
        sViewsWithIds.put(R.id.comment_tv, 4);
        sViewsWithIds.put(R.id.save_bt, 5);
    }
    // views
    @NonNull
    private final LocalizedTextView mboundView1;
    @NonNull
    private final LocalizedTextView mboundView2;

    public ItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 given to mapBindings is the array size, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observed local field, index 0, which setViewModel uses when it
        // registers the view model.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (LocalizedEditText) bindings[4]
            , (CardView) bindings[0]
            , (LocalizedButton) bindings[5]
            );
        // Clears the tags these views carried from the layout.
        this.core.setTag(null);
        // Initialize view objects.
        this.mboundView1 = (LocalizedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LocalizedTextView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag links this binding to root, and invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 alone already selects every view in
                // executeBindings, because each mask there includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The read takes the same lock
            // the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is recognised. Any other id returns false and leaves the
        // binding unchanged.
        if (106 == variableId) {
            setViewModel((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MessageViewModel viewModel) {
        // Moves the change listener from the old model to the new one under local field 0, so
        // later changes arrive through onFieldChange. A null model simply drops the listener.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 means the model itself was replaced, which causes all three properties to be
            // read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MessageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MessageViewModel viewModel, int fieldId) {
        // Per the flag mapping below, a change to message sets 0x2, to value 0x4 and to grade
        // colour 0x8. Field id 0 marks the whole model, just like a replacement. Unknown ids
        // return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. Changes that arrive while the views
        // are updating set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String viewModelMessage = null;
        MessageViewModel viewModel = mViewModel;
        // These defaults apply when viewModel is null: both texts are set to null and the text
        // colour to 0, which is fully transparent.
        int viewModelGradeColor = 0;
        String viewModelValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                if (viewModel != null) {
                    // A property is read only if its own bit, 0x1 or 0x10 is set. For example,
                    // after only a grade colour change dirtyFlags is 0x8. The mask 0x19 matches,
                    // so getGradeColor runs, while 0x13 and 0x15 do not, leaving message and value
                    // untouched.
                    if ((dirtyFlags & 0x13L) != 0) {
                            // read viewModel.getMessage()
                            viewModelMessage = viewModel.getMessage();
                    }
                    if ((dirtyFlags & 0x19L) != 0) {
                            // read viewModel.getGradeColor()
                            viewModelGradeColor = viewModel.getGradeColor();
                    }
                    if ((dirtyFlags & 0x15L) != 0) {
                            // read viewModel.getValue()
                            viewModelValue = viewModel.getValue();
                    }
                }
        }
        // These use the same masks as the reads above, so a view is written exactly when its
        // property was read again.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMessage);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setTextColor(viewModelGradeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.value
        flag 3 (0x8L): viewModel.gradeColor
        flag 4 (0x10L): null
    flag mapping end*/
}
