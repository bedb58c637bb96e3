/*
 * Gives typed access to the widgets of the fragment_create_manual_task layout: one public final
 * field per widget, each filled once by the constructor, plus a bindable mView slot that holds a
 * CreateManualTaskFragment. Callers get an instance through the static inflate or bind factories.
 * These hand the layout resource to ViewDataBinding helpers and return the result typed as this
 * class. The overloads without a component fetch the default one from DataBindingUtil and forward
 * to the deprecated overloads that take a component explicitly. A concrete subclass supplies
 * setView and the binding bookkeeping, while this class only exposes the widgets and getView.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.CreateManualTaskFragment;
import ru.privitro.wrs.ui.view.NumberSlider;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedCheckBox;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedRadioButton;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

/**
 * Abstract so that the widget fields and factories are shared while the concrete subclass decides
 * how views are found and how the view variable is applied; every field is final, so a binding
 * refers to the same widget objects for its whole life.
 */
public abstract class FragmentCreateManualTaskBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout addAttachLL;
    @NonNull
    public final LocalizedButton btnGoodsChoose;
    @NonNull
    public final LocalizedCheckBox cbByLocalTime;
    @NonNull
    public final LocalizedTextView chooseShopsTitle;
    @NonNull
    public final LocalizedRadioButton commonTypeRb;
    @NonNull
    public final LocalizedRadioButton daily;
    @NonNull
    public final LocalizedTextView dateCreationTV;
    @NonNull
    public final LocalizedRadioButton dayBefore;
    @NonNull
    public final ImageView daysLeftBt;
    @NonNull
    public final LinearLayout daysLl;
    @NonNull
    public final ImageView daysRightBt;
    @NonNull
    public final LinearLayout deadlineLl;
    @NonNull
    public final LocalizedEditText exdaysEt;
    @NonNull
    public final LocalizedButton executorsSummaryBt;
    @NonNull
    public final FrameLayout flEquipments;
    @NonNull
    public final LinearLayout formCollectionLayout;
    @NonNull
    public final LocalizedRadioButton formCollectionRb;
    @NonNull
    public final AppCompatSpinner formTemplates;
    @NonNull
    public final LocalizedCheckBox friCb;
    @NonNull
    public final LocalizedRadioButton lastDay;
    @NonNull
    public final LinearLayout llForNotMrm;
    @NonNull
    public final LinearLayout llGoodsChooser;
    /**
     * Typed as a plain View rather than a layout class, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View llTaskDescriptionTitle;
    @NonNull
    public final NumberSlider minAttachmentsNs;
    @NonNull
    public final LocalizedCheckBox monCb;
    @NonNull
    public final LinearLayout monthDayLl;
    @NonNull
    public final RecyclerView monthDaysRv;
    @NonNull
    public final LocalizedTextView nameTitle;
    @NonNull
    public final LocalizedEditText newTasDescriptionET;
    @NonNull
    public final LocalizedEditText newTaskNameET;
    @NonNull
    public final ImageView openIV;
    @NonNull
    public final RelativeLayout openRL;
    @NonNull
    public final LocalizedRadioButton periodByDaysRb;
    @NonNull
    public final LocalizedRadioButton periodDailyRb;
    @NonNull
    public final RadioGroup periodDaysRg;
    @NonNull
    public final LocalizedRadioButton periodLastDayRb;
    @NonNull
    public final LocalizedRadioButton periodMonthlyRb;
    @NonNull
    public final LinearLayout periodSettingLl;
    @NonNull
    public final LocalizedCheckBox periodicalCb;
    @NonNull
    public final LocalizedButton periodicalEndBt;
    @NonNull
    public final LocalizedButton periodicalStartBt;
    @NonNull
    public final LocalizedRadioButton photoTypeRb;
    @NonNull
    public final LocalizedTextView preparedAttachesTV;
    @NonNull
    public final LocalizedRadioButton rbEquipment;
    @NonNull
    public final LocalizedRadioButton rbInventory;
    @NonNull
    public final RadioButton rbMrmPhotoReport;
    @NonNull
    public final LocalizedRadioButton rbRecountGoods;
    @NonNull
    public final EditText recipientsET;
    @NonNull
    public final TextView recipientsTitle;
    @NonNull
    public final LocalizedCheckBox reqExCommentCb;
    @NonNull
    public final LocalizedButton responsibleSummaryBT;
    @Nullable
    public final RadioGroup rgTaskTypes;
    @NonNull
    public final LocalizedButton selectedDateBT;
    @NonNull
    public final LocalizedButton selectedTimeBT;
    @NonNull
    public final LinearLayout shopsChooser;
    @NonNull
    public final LocalizedCheckBox stCb;
    @NonNull
    public final LocalizedCheckBox sunCb;
    @NonNull
    public final LocalizedButton taskCreateBT;
    @NonNull
    public final LocalizedTextView textView4;
    @NonNull
    public final LocalizedTextView textView5;
    @NonNull
    public final LocalizedTextView textView6;
    @Nullable
    public final LocalizedTextView textView8;
    @NonNull
    public final LocalizedCheckBox thuCb;
    @NonNull
    public final LocalizedCheckBox toMyselfBtn;
    @NonNull
    public final LocalizedCheckBox tueCb;
    @NonNull
    public final LinearLayout typeChoiceLl;
    @NonNull
    public final LocalizedCheckBox urgentCb;
    @NonNull
    public final LocalizedCheckBox wedCb;
    @NonNull
    public final LocalizedRadioButton weekly;
    @Bindable
    protected CreateManualTaskFragment mView;

    /**
     * Receives every widget already located and cast by the subclass and stores each in its
     * same-named field; the parameter order must match the order the subclass passes arguments in,
     * because two neighbouring parameters of the same type would be swapped silently without any
     * type error.
     */
    protected FragmentCreateManualTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout addAttachLL
            , LocalizedButton btnGoodsChoose
            , LocalizedCheckBox cbByLocalTime
            , LocalizedTextView chooseShopsTitle
            , LocalizedRadioButton commonTypeRb
            , LocalizedRadioButton daily
            , LocalizedTextView dateCreationTV
            , LocalizedRadioButton dayBefore
            , ImageView daysLeftBt
            , LinearLayout daysLl
            , ImageView daysRightBt
            , LinearLayout deadlineLl
            , LocalizedEditText exdaysEt
            , LocalizedButton executorsSummaryBt
            , FrameLayout flEquipments
            , LinearLayout formCollectionLayout
            , LocalizedRadioButton formCollectionRb
            , AppCompatSpinner formTemplates
            , LocalizedCheckBox friCb
            , LocalizedRadioButton lastDay
            , LinearLayout llForNotMrm
            , LinearLayout llGoodsChooser
            , View llTaskDescriptionTitle
            , NumberSlider minAttachmentsNs
            , LocalizedCheckBox monCb
            , LinearLayout monthDayLl
            , RecyclerView monthDaysRv
            , LocalizedTextView nameTitle
            , LocalizedEditText newTasDescriptionET
            , LocalizedEditText newTaskNameET
            , ImageView openIV
            , RelativeLayout openRL
            , LocalizedRadioButton periodByDaysRb
            , LocalizedRadioButton periodDailyRb
            , RadioGroup periodDaysRg
            , LocalizedRadioButton periodLastDayRb
            , LocalizedRadioButton periodMonthlyRb
            , LinearLayout periodSettingLl
            , LocalizedCheckBox periodicalCb
            , LocalizedButton periodicalEndBt
            , LocalizedButton periodicalStartBt
            , LocalizedRadioButton photoTypeRb
            , LocalizedTextView preparedAttachesTV
            , LocalizedRadioButton rbEquipment
            , LocalizedRadioButton rbInventory
            , RadioButton rbMrmPhotoReport
            , LocalizedRadioButton rbRecountGoods
            , EditText recipientsET
            , TextView recipientsTitle
            , LocalizedCheckBox reqExCommentCb
            , LocalizedButton responsibleSummaryBT
            , RadioGroup rgTaskTypes
            , LocalizedButton selectedDateBT
            , LocalizedButton selectedTimeBT
            , LinearLayout shopsChooser
            , LocalizedCheckBox stCb
            , LocalizedCheckBox sunCb
            , LocalizedButton taskCreateBT
            , LocalizedTextView textView4
            , LocalizedTextView textView5
            , LocalizedTextView textView6
            , LocalizedTextView textView8
            , LocalizedCheckBox thuCb
            , LocalizedCheckBox toMyselfBtn
            , LocalizedCheckBox tueCb
            , LinearLayout typeChoiceLl
            , LocalizedCheckBox urgentCb
            , LocalizedCheckBox wedCb
            , LocalizedRadioButton weekly
    ) {
        // The base class must be set up first with the binding component, the root view and the
        // count of observed local fields before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.addAttachLL = addAttachLL;
        this.btnGoodsChoose = btnGoodsChoose;
        this.cbByLocalTime = cbByLocalTime;
        this.chooseShopsTitle = chooseShopsTitle;
        this.commonTypeRb = commonTypeRb;
        this.daily = daily;
        this.dateCreationTV = dateCreationTV;
        this.dayBefore = dayBefore;
        this.daysLeftBt = daysLeftBt;
        this.daysLl = daysLl;
        this.daysRightBt = daysRightBt;
        this.deadlineLl = deadlineLl;
        this.exdaysEt = exdaysEt;
        this.executorsSummaryBt = executorsSummaryBt;
        this.flEquipments = flEquipments;
        this.formCollectionLayout = formCollectionLayout;
        this.formCollectionRb = formCollectionRb;
        this.formTemplates = formTemplates;
        this.friCb = friCb;
        this.lastDay = lastDay;
        this.llForNotMrm = llForNotMrm;
        this.llGoodsChooser = llGoodsChooser;
        this.llTaskDescriptionTitle = llTaskDescriptionTitle;
        this.minAttachmentsNs = minAttachmentsNs;
        this.monCb = monCb;
        this.monthDayLl = monthDayLl;
        this.monthDaysRv = monthDaysRv;
        this.nameTitle = nameTitle;
        this.newTasDescriptionET = newTasDescriptionET;
        this.newTaskNameET = newTaskNameET;
        this.openIV = openIV;
        this.openRL = openRL;
        this.periodByDaysRb = periodByDaysRb;
        this.periodDailyRb = periodDailyRb;
        this.periodDaysRg = periodDaysRg;
        this.periodLastDayRb = periodLastDayRb;
        this.periodMonthlyRb = periodMonthlyRb;
        this.periodSettingLl = periodSettingLl;
        this.periodicalCb = periodicalCb;
        this.periodicalEndBt = periodicalEndBt;
        this.periodicalStartBt = periodicalStartBt;
        this.photoTypeRb = photoTypeRb;
        this.preparedAttachesTV = preparedAttachesTV;
        this.rbEquipment = rbEquipment;
        this.rbInventory = rbInventory;
        this.rbMrmPhotoReport = rbMrmPhotoReport;
        this.rbRecountGoods = rbRecountGoods;
        this.recipientsET = recipientsET;
        this.recipientsTitle = recipientsTitle;
        this.reqExCommentCb = reqExCommentCb;
        this.responsibleSummaryBT = responsibleSummaryBT;
        this.rgTaskTypes = rgTaskTypes;
        this.selectedDateBT = selectedDateBT;
        this.selectedTimeBT = selectedTimeBT;
        this.shopsChooser = shopsChooser;
        this.stCb = stCb;
        this.sunCb = sunCb;
        this.taskCreateBT = taskCreateBT;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView8 = textView8;
        this.thuCb = thuCb;
        this.toMyselfBtn = toMyselfBtn;
        this.tueCb = tueCb;
        this.typeChoiceLl = typeChoiceLl;
        this.urgentCb = urgentCb;
        this.wedCb = wedCb;
        this.weekly = weekly;
    }

    /**
     * Implemented by the subclass, which decides whether storing the fragment also schedules a
     * rebind.
     */
    public abstract void setView(@Nullable CreateManualTaskFragment view);

    /**
     * Returns whatever setView last stored, or null if it was never called.
     */
    @Nullable
    public CreateManualTaskFragment getView() {
        return mView;
    }

    /**
     * Inflates the layout with the default component; attachToRoot follows the LayoutInflater
     * rule, so with true the inflated tree is added to root, and with false root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentCreateManualTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component so ordinary callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass an explicit component; the non-deprecated three-argument overload
     * forwards here.
     */
    @Deprecated
    @NonNull
    public static FragmentCreateManualTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_create_manual_task and returns the binding
        // built for that layout, typed here as this class.
        return ViewDataBinding.<FragmentCreateManualTaskBinding>inflateInternal(inflater, R.layout.fragment_create_manual_task, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container and
     * is attached nowhere.
     */
    @NonNull
    public static FragmentCreateManualTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component in the same way as the overload with a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated counterpart that takes the component explicitly and also inflates with no parent.
     */
    @Deprecated
    @NonNull
    public static FragmentCreateManualTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, matching the single-argument overload.
        return ViewDataBinding.<FragmentCreateManualTaskBinding>inflateInternal(inflater, R.layout.fragment_create_manual_task, null, false, component);
    }

    /**
     * Wraps a view of this layout that is already inflated instead of inflating a new one; the
     * view is expected to be the root of fragment_create_manual_task.
     */
    public static FragmentCreateManualTaskBinding bind(@NonNull View view) {
        // Supplies the default component, as the inflate factories do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant taking an explicit component, which may be null according to its
     * annotation.
     */
    @Deprecated
    public static FragmentCreateManualTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the static lookup which binding to build for the view, and the cast
        // narrows the general ViewDataBinding result to this class.
        return (FragmentCreateManualTaskBinding)bind(component, view, R.layout.fragment_create_manual_task);
    }
}
