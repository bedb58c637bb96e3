/*
 * Binds a TaskViewModel to a task-detail layout: a root RelativeLayout, seven LocalizedTextViews
 * held here and an author view held by the superclass. Calling setViewModel, or receiving a change
 * notification from the registered model, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits and clears them. It calls only the getters
 * whose bits are set and writes the resulting strings into the matching views. mDirtyFlags is read
 * and written only under the instance lock, so these steps can run on different threads.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public class FragmentTaskOneBindingImpl extends FragmentTaskOneBinding  {

    /**
     * Null because the layout includes no other layouts; the id map below covers the views that
     * have ids but no binding expression.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts taskResponsable in slot 9 and linearLayout in slot 10 of the bindings array. Both
        // slots go straight to the superclass constructor and are never written again.
        sViewsWithIds.put(R.id.taskResponsable, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LocalizedTextView mboundView1;
    @NonNull
    private final LocalizedTextView mboundView2;
    @NonNull
    private final LocalizedTextView mboundView4;
    @NonNull
    private final LocalizedTextView mboundView5;
    @NonNull
    private final LocalizedTextView mboundView6;
    @NonNull
    private final LocalizedTextView mboundView7;
    @NonNull
    private final LocalizedTextView mboundView8;

    /**
     * mapBindings walks the root's hierarchy into an 11-slot array (indices 0–10). Slots 9 and 10
     * are located through sViewsWithIds. The private constructor then reads the array by fixed
     * index.
     */
    public FragmentTaskOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTaskOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, registered at index 0
        // in setViewModel. Slot 3 becomes the superclass's author view.
        super(bindingComponent, root, 1
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[9]
            );
        // Clearing the tags filled by mapBindings leaves each view's tag free for other uses.
        this.author.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[8];
        this.mboundView8.setTag(null);
        // invalidateAll sets bit 0x100, which is part of every mask in executeBindings, so the
        // first pass writes all eight texts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: any pending bits are replaced by 0x100 alone, which
            // still forces every view to refresh.
            mDirtyFlags = 0x100L;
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
        // Only variable id 106 is accepted; any other id returns false and stores nothing. A value
        // that is not a TaskViewModel throws ClassCastException at the cast.
        if (106 == variableId) {
            setViewModel((ru.privitro.wrs.tasks.TaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.privitro.wrs.tasks.TaskViewModel ViewModel) {
        // Moves the change listener at local field 0 from the old model to the new one, so its
        // notifications arrive in onFieldChange with localFieldId 0. Passing null drops the
        // listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask, so swapping the model refreshes every text, including
            // a null model, which leaves all strings null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so every other index returns false and causes no
        // rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ru.privitro.wrs.tasks.TaskViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.privitro.wrs.tasks.TaskViewModel ViewModel, int fieldId) {
        // fieldId 0 sets 0x1, the same bit as setViewModel, so every text refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown field ids leave the flags unchanged and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared inside one locked block. A change that arrives during this
        // pass therefore sets fresh bits for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeadlineDateString = null;
        java.lang.String viewModelDescriptionString = null;
        java.lang.String viewModelAuthorNameString = null;
        java.lang.String viewModelTemplateNameString = null;
        java.lang.String viewModelStatusString = null;
        java.lang.String viewModelNameString = null;
        java.lang.String viewModelCreatedDateString = null;
        java.lang.String viewModelTypeString = null;
        // A local copy keeps the whole pass on one model, even if setViewModel runs meanwhile.
        ru.privitro.wrs.tasks.TaskViewModel viewModel = mViewModel;

        // 0x1ff is the union of all nine bits. If none is set, no getter runs, and the setter
        // checks below find nothing to do either.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Worked case: with dirtyFlags 0x4 (a description change), 0x4 & 0x105 is nonzero but
            // 0x4 & 0x109 is 0. Only getDescription is read, and only mboundView2 is written.
            if (((dirtyFlags & 0x105L) != 0)) {

                    // With a null model the string stays null, and that null is what the matching
                    // view receives.
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescriptionString = viewModel.getDescription();
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.authorName
                        viewModelAuthorNameString = viewModel.getAuthorName();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.templateName
                        viewModelTemplateNameString = viewModel.getTemplateName();
                    }
            }
            if (((dirtyFlags & 0x101L) != 0)) {

                    // The status text needs a Context, taken from the root view. No field id maps
                    // to it, so it refreshes only on 0x1 or 0x100.
                    if (viewModel != null) {
                        // read viewModel.getStatusString(getRoot().getContext())
                        viewModelStatusString = viewModel.getStatusString(getRoot().getContext());
                    }
            }
            if (((dirtyFlags & 0x103L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelNameString = viewModel.getName();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.createdDate
                        viewModelCreatedDateString = viewModel.getCreatedDate();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelTypeString = viewModel.getType();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.deadlineDate
                        viewModelDeadlineDateString = viewModel.getDeadlineDate();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is written only when its string was
        // just recomputed. Otherwise the null default would overwrite it.
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, viewModelAuthorNameString);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNameString);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDescriptionString);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCreatedDateString);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDeadlineDateString);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTypeString);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTemplateNameString);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelStatusString);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x100
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.authorName
        flag 4 (0x10L): viewModel.createdDate
        flag 5 (0x20L): viewModel.deadlineDate
        flag 6 (0x40L): viewModel.type
        flag 7 (0x80L): viewModel.templateName
        flag 8 (0x100L): null
    flag mapping end*/
}
