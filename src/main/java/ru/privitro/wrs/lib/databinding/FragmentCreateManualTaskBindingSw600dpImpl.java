/*
 * Binds the wide-screen variant of the manual-task creation layout to its base binding class. It
 * locates 68 tagged child views and hands them, cast to their widget types, to the superclass
 * constructor. The static block builds an id-to-index table once, and the public constructor
 * passes it to mapBindings. mapBindings fills a 69-slot array with the root at index 0 and each
 * listed view at its own index. After construction all state lives in mDirtyFlags: invalidateAll
 * sets it and requests a rebind, executeBindings clears it and hasPendingBindings reads it, each
 * under a lock on this.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCreateManualTaskBindingSw600dpImpl extends FragmentCreateManualTaskBinding  {

    /**
     * Set to null in the static block, which tells mapBindings there are no included sub-layouts
     * to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array. The slots run from 1 to 68
     * without gaps and leave 0 for the root, which is why the array size passed to mapBindings is
     * 69.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads. Entries may be put in any order, but each index must
        // equal the position the private constructor reads; for example, newTaskNameET goes to
        // slot 12 and is read back as bindings[12].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.type_choice_ll, 1);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.common_type_rb, 2);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.photo_type_rb, 3);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.form_collection_rb, 4);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.rbRecountGoods, 5);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.rbEquipment, 6);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.rbInventory, 7);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.rbMrmPhotoReport, 8);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.formCollectionLayout, 9);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.formTemplates, 10);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.name_title, 11);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.newTaskNameET, 12);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.ll_task_description_title, 13);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.newTasDescriptionET, 14);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.toMyselfBtn, 15);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.recipients_title, 16);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.recipientsET, 17);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.executorsSummaryBt, 18);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.flEquipments, 19);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.shopsChooser, 20);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.choose_shops_title, 21);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.responsibleSummaryBT, 22);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.ll_for_not_mrm, 23);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.llGoodsChooser, 24);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.btnGoodsChoose, 25);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.dateCreationTV, 26);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.urgent_cb, 27);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.periodical_cb, 28);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.period_setting_ll, 29);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.period_days_rg, 30);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.period_daily_rb, 31);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.period_by_days_rb, 32);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.period_monthly_rb, 33);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.period_last_day_rb, 34);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.days_ll, 35);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.mon_cb, 36);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.tue_cb, 37);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.wed_cb, 38);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.thu_cb, 39);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.fri_cb, 40);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.st_cb, 41);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.sun_cb, 42);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.month_day_ll, 43);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.days_left_bt, 44);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.days_right_bt, 45);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.month_days_rv, 46);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.exdays_et, 47);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.periodical_start_bt, 48);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.periodical_end_bt, 49);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.deadline_ll, 50);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.selectedDateBT, 51);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.selectedTimeBT, 52);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.cbByLocalTime, 53);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.textView8, 54);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.daily, 55);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.dayBefore, 56);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.lastDay, 57);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.weekly, 58);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.min_attachments_ns, 59);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.textView5, 60);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.req_ex_comment_cb, 61);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.textView6, 62);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.openRL, 63);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.openIV, 64);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.preparedAttachesTV, 65);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.addAttachLL, 66);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.textView4, 67);
        // taskCreateBT holds the highest index, 68, so a new view would take 69 and the array size
        // in the public constructor would have to become 70.
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.taskCreateBT, 68);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Delegates to a second constructor so that the bindings array can be computed before super()
     * runs, because Java allows only an expression, not statements, ahead of the superclass call.
     */
    public FragmentCreateManualTaskBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 69 is the slot count: the root plus the 68 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * Reads each view out of the array and passes them to the base constructor in that
     * constructor's parameter order. A cast fails with ClassCastException if the inflated view at
     * a slot has a different class. The 0 is the count of observable local fields, which matches
     * onFieldChange never reacting to a change.
     */
    private FragmentCreateManualTaskBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One argument is passed as null because none of the 68 indices supplies it, so that field
        // of the base binding stays null for this layout and callers must check it. Slot 13 is
        // passed as a plain View and slot 8 as a plain RadioButton, unlike the localized widgets
        // around them.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[66]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[25]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[53]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[21]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[2]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[55]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[26]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[56]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[50]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[47]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[40]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[57]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[13]
            , (ru.privitro.wrs.ui.view.NumberSlider) bindings[59]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[36]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[11]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[14]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[12]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.RelativeLayout) bindings[63]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[32]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[31]
            , (android.widget.RadioGroup) bindings[30]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[34]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[33]
            , (android.widget.LinearLayout) bindings[29]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[28]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[49]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[48]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[65]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[6]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[5]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[61]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[22]
            , null
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[51]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[52]
            , (android.widget.LinearLayout) bindings[20]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[41]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[42]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[68]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[67]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[60]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[62]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[54]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[39]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[15]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[37]
            , (android.widget.LinearLayout) bindings[1]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[27]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[38]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[58]
            );
        // Slot 0 holds the root that mapBindings placed there, so the inflated layout's top
        // element must be a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once the views have been mapped, before setRootTag associates this
        // binding with root so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, narrows it to 0x2 and
        // schedules the initial rebind.
        invalidateAll();
    }

    /**
     * Marks the binding dirty with the single bit 0x2 and schedules executeBindings through
     * requestRebind. The flag is written under the lock because executeBindings clears it under
     * the same lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, so after construction it stays true until
     * executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id, and only id 105 is recognised; it is routed to setView, where a
     * value of another type throws ClassCastException on the cast. Every other id returns false so
     * the caller knows the value was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (105 == variableId) {
            setView((ru.privitro.wrs.manualTasks.CreateManualTaskFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment in mView. It sets no dirty bit and requests no rebind, so no view
     * update follows from it.
     */
    public void setView(@Nullable ru.privitro.wrs.manualTasks.CreateManualTaskFragment View) {
        this.mView = View;
    }

    /**
     * Returns false for every change because no observable local fields are registered (the super
     * constructor got a count of 0), so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes nothing to the views. It only resets mDirtyFlags to 0 under the lock, which makes
     * hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
