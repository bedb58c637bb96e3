/*
 * Concrete binding for fragment_create_manual_task. A static table maps each widget id to a fixed
 * slot, the public constructor has mapBindings walk the inflated tree into a 69-slot array, and
 * the private constructor passes the cast slots to the base class in its field order. Slot 0 holds
 * the RelativeLayout root, whose tag is cleared before the root is linked to this binding. The bit
 * set mDirtyFlags, guarded by synchronizing on this, records pending work: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. The only variable, view, is stored by setView and updates no widget.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

/**
 * Holds no observable fields and no binding expressions, so its rebind cycle only resets flags.
 */
public class FragmentCreateManualTaskBindingImpl extends FragmentCreateManualTaskBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no include table to
     * consult.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slots in the bindings array; the slots run from 1 to
        // 68 with no repeats, which is why the array has 69 entries, with slot 0 left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        // For example, type_choice_ll goes to slot 1, and the private constructor reads
        // bindings[1] back as typeChoiceLl.
        sViewsWithIds.put(R.id.type_choice_ll, 1);
        sViewsWithIds.put(R.id.rg_task_types, 2);
        sViewsWithIds.put(R.id.common_type_rb, 3);
        sViewsWithIds.put(R.id.photo_type_rb, 4);
        sViewsWithIds.put(R.id.form_collection_rb, 5);
        sViewsWithIds.put(R.id.rbRecountGoods, 6);
        sViewsWithIds.put(R.id.rbEquipment, 7);
        sViewsWithIds.put(R.id.rbInventory, 8);
        sViewsWithIds.put(R.id.rbMrmPhotoReport, 9);
        sViewsWithIds.put(R.id.formCollectionLayout, 10);
        sViewsWithIds.put(R.id.formTemplates, 11);
        sViewsWithIds.put(R.id.name_title, 12);
        sViewsWithIds.put(R.id.newTaskNameET, 13);
        sViewsWithIds.put(R.id.ll_task_description_title, 14);
        sViewsWithIds.put(R.id.newTasDescriptionET, 15);
        sViewsWithIds.put(R.id.toMyselfBtn, 16);
        sViewsWithIds.put(R.id.recipients_title, 17);
        sViewsWithIds.put(R.id.recipientsET, 18);
        sViewsWithIds.put(R.id.executorsSummaryBt, 19);
        sViewsWithIds.put(R.id.flEquipments, 20);
        sViewsWithIds.put(R.id.shopsChooser, 21);
        sViewsWithIds.put(R.id.choose_shops_title, 22);
        sViewsWithIds.put(R.id.responsibleSummaryBT, 23);
        sViewsWithIds.put(R.id.ll_for_not_mrm, 24);
        sViewsWithIds.put(R.id.llGoodsChooser, 25);
        sViewsWithIds.put(R.id.btnGoodsChoose, 26);
        sViewsWithIds.put(R.id.dateCreationTV, 27);
        sViewsWithIds.put(R.id.urgent_cb, 28);
        sViewsWithIds.put(R.id.periodical_cb, 29);
        sViewsWithIds.put(R.id.period_setting_ll, 30);
        sViewsWithIds.put(R.id.period_days_rg, 31);
        sViewsWithIds.put(R.id.period_daily_rb, 32);
        sViewsWithIds.put(R.id.period_by_days_rb, 33);
        sViewsWithIds.put(R.id.period_monthly_rb, 34);
        sViewsWithIds.put(R.id.period_last_day_rb, 35);
        sViewsWithIds.put(R.id.days_ll, 36);
        sViewsWithIds.put(R.id.mon_cb, 37);
        sViewsWithIds.put(R.id.tue_cb, 38);
        sViewsWithIds.put(R.id.wed_cb, 39);
        sViewsWithIds.put(R.id.thu_cb, 40);
        sViewsWithIds.put(R.id.fri_cb, 41);
        sViewsWithIds.put(R.id.st_cb, 42);
        sViewsWithIds.put(R.id.sun_cb, 43);
        sViewsWithIds.put(R.id.month_day_ll, 44);
        sViewsWithIds.put(R.id.days_left_bt, 45);
        sViewsWithIds.put(R.id.days_right_bt, 46);
        sViewsWithIds.put(R.id.month_days_rv, 47);
        sViewsWithIds.put(R.id.exdays_et, 48);
        sViewsWithIds.put(R.id.periodical_start_bt, 49);
        sViewsWithIds.put(R.id.periodical_end_bt, 50);
        sViewsWithIds.put(R.id.deadline_ll, 51);
        sViewsWithIds.put(R.id.selectedDateBT, 52);
        sViewsWithIds.put(R.id.selectedTimeBT, 53);
        sViewsWithIds.put(R.id.cbByLocalTime, 54);
        sViewsWithIds.put(R.id.daily, 55);
        sViewsWithIds.put(R.id.dayBefore, 56);
        sViewsWithIds.put(R.id.lastDay, 57);
        sViewsWithIds.put(R.id.weekly, 58);
        sViewsWithIds.put(R.id.min_attachments_ns, 59);
        sViewsWithIds.put(R.id.textView5, 60);
        sViewsWithIds.put(R.id.req_ex_comment_cb, 61);
        sViewsWithIds.put(R.id.textView6, 62);
        sViewsWithIds.put(R.id.openRL, 63);
        sViewsWithIds.put(R.id.openIV, 64);
        sViewsWithIds.put(R.id.preparedAttachesTV, 65);
        sViewsWithIds.put(R.id.addAttachLL, 66);
        sViewsWithIds.put(R.id.textView4, 67);
        // taskCreateBT takes the last slot, 68; a new widget needs the next free slot here, a
        // larger array size in the public constructor and a matching argument in the private one.
        sViewsWithIds.put(R.id.taskCreateBT, 68);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 69 is the size of the array that mapBindings fills: the root plus the 68 mapped views.
     */
    public FragmentCreateManualTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    private FragmentCreateManualTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means no observable objects are registered for
        // change tracking.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[66]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[26]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[54]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[22]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[55]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[27]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[56]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[51]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[48]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[41]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[57]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[14]
            , (ru.privitro.wrs.ui.view.NumberSlider) bindings[59]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[37]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[12]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[15]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[13]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.RelativeLayout) bindings[63]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[33]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[32]
            , (android.widget.RadioGroup) bindings[31]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[35]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[34]
            , (android.widget.LinearLayout) bindings[30]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[29]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[50]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[49]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[65]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[7]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[6]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[61]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[23]
            , (android.widget.RadioGroup) bindings[2]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[52]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[53]
            , (android.widget.LinearLayout) bindings[21]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[42]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[43]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[68]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[67]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[60]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[62]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) null
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[40]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[16]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[38]
            , (android.widget.LinearLayout) bindings[1]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[28]
            , (ru.privitro.wrs.ui.view.localization.LocalizedCheckBox) bindings[39]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[58]
            );
        // Slot 0 is the layout root, kept in a private field because no public field exposes it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding against the root view, so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pending pass runs even though no variable has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps this write consistent with the reads in hasPendingBindings and the
        // reset in executeBindings, which may run on another thread.
        synchronized(this) {
                // Any nonzero value means work is pending; 0x2 replaces the all-ones starting
                // value.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flags hold 0x2, so this returns true; once
            // executeBindings has stored 0, it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is cleared only in the else branch, so the result tells the caller
        // whether this binding owns the given variable id.
        boolean variableSet = true;
        // 105 is the id of the "view" variable
        if (105 == variableId) {
            // The cast throws ClassCastException if a caller passes some other kind of object
            // under this id.
            setView((ru.privitro.wrs.manualTasks.CreateManualTaskFragment) variable);
        }
        else {
            // Unknown ids are ignored and reported as false rather than raising an error.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable ru.privitro.wrs.manualTasks.CreateManualTaskFragment View) {
        // Only stores the reference; it neither sets a dirty bit nor requests a rebind, so no
        // widget changes when the fragment is set.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields there is nothing to react to, so every change report is
        // declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all dirty bits under the lock; no widget is assigned here, so a pending pass
            // ends with the flags at 0 and the views untouched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
