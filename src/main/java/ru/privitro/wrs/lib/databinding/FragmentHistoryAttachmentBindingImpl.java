/*
 * Binds the history gallery fragment layout to a HistoryGalleryViewModel through a dirty-flag
 * scheme. The constructor maps the inflated tree into three slots: the root, the gallery list and
 * the empty-state text. invalidateAll then marks the binding dirty and asks for a rebind. A view
 * model change reported through onFieldChange sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the flags without touching any view, and every read or write of
 * mDirtyFlags happens under the instance lock.
 */
package ru.privitro.wrs.lib.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHistoryAttachmentBindingImpl extends FragmentHistoryAttachmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: photo_history lands at index 1 and
        // empty_view at index 2, leaving index 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.photo_history, 1);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.empty_view, 2);
    }

    public FragmentHistoryAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots cover the root plus the two id-mapped views, so this count must stay in step
        // with the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            , (ru.privitro.wrs.ui.view.EmptyRecyclerView) bindings[1]
            );
        // Clears the root's tag before setRootTag records this binding on it; invalidateAll then
        // queues the first binding pass.
        this.core.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier view model bit is dropped; 0x2 alone is
                // enough for hasPendingBindings to report true.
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
        // viewModel
        if (106 == variableId) {
            // Ids other than 106 leave variableSet false, telling the caller this layout has no
            // such variable.
            setViewModel((ru.privitro.wrs.ui.history.historyGallery.HistoryGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.privitro.wrs.ui.history.historyGallery.HistoryGalleryViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.privitro.wrs.ui.history.historyGallery.HistoryGalleryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.privitro.wrs.ui.history.historyGallery.HistoryGalleryViewModel ViewModel, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records the view model change, and returning true lets the caller
                    // schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole effect, so hasPendingBindings reports false until the
            // next invalidation or change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
