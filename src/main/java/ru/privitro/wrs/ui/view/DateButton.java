/*
 * Button that shows a chosen day and lets the user change it through the material date picker
 * dialog. A click opens the picker at the stored date or at today. The pick is saved as local
 * midnight, shown via DateUtil and passed as text to OnSetDateListener. setDate sets the value
 * from code, and given null it resets the label to the choose text.
 */
package ru.privitro.wrs.ui.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.listeners.OnSetDateListener;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.util.DateUtil;

public class DateButton extends LocalizedButton implements View.OnClickListener {

    /**
     * Null until a day is picked or setDate receives a non-null value; dateIsChanged and getDate
     * read it.
     */
    private Date date;
    private OnSetDateListener onSetDateListener;

    public DateButton(Context context) {
        super(context);
        init(context);
    }

    public DateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLocText(R.string.fpa_choose);
        setGravity(Gravity.CENTER_VERTICAL);
        setAllCaps(false);
        setCompoundDrawablesWithIntrinsicBounds(
                null, null, AppCompatResources.getDrawable(context, R.drawable.ic_calendar), null);
        setOnClickListener(this);
    }

    public void setOnSetDateListener(OnSetDateListener onSetDateListener) {
        this.onSetDateListener = onSetDateListener;
    }

    @Override
    public void onClick(View v) {
        // Requires the view's context to be an Activity; the cast throws for any other Context.
        Activity currentActivity = (Activity) getContext();
        if (currentActivity != null) {
            final Calendar now = Calendar.getInstance();
            if (date != null) {
                now.setTimeInMillis(date.getTime());
            }
            DatePickerDialog dpDialog =
                    DatePickerDialog.newInstance(
                            (view, year, rawMonth, day) -> {
                                // The picker's month is zero-based like Calendar's, so rawMonth is
                                // passed through unchanged. A fresh Calendar keeps the current
                                // time of day, so the next lines zero it to store local midnight.
                                Calendar userDayCalendar = Calendar.getInstance();
                                userDayCalendar.set(year, rawMonth, day);
                                userDayCalendar.set(Calendar.HOUR_OF_DAY, 0);
                                userDayCalendar.set(Calendar.MINUTE, 0);
                                userDayCalendar.set(Calendar.SECOND, 0);
                                userDayCalendar.set(Calendar.MILLISECOND, 0);
                                date = userDayCalendar.getTime();
                                String selectedDate = DateUtil.getStringDateWithoutTZ(date.getTime(), null);
                                setText(selectedDate);
                                if (onSetDateListener != null) {
                                    onSetDateListener.onDateSet(selectedDate);
                                }
                            },
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH));

            // The dialog is added only while the activity is not finishing, and
            // commitAllowingStateLoss lets the commit go through even after state was saved.
            if (!currentActivity.isFinishing()) {
                FragmentTransaction ft = currentActivity.getFragmentManager().beginTransaction();
                ft.add(dpDialog, "DatePickerDialog");
                ft.commitAllowingStateLoss();
            }
        }
    }

    public void setDate(Date date) {
        this.date = date;
        if (date != null) {
            setText(DateUtil.getStringDateWithoutTZ(date.getTime(), null));
        } else {
            setLocText(R.string.fpa_choose);
        }
    }

    /**
     * True whenever any date is stored, including one set through setDate, not only after a user
     * pick.
     */
    public boolean dateIsChanged() {
        return date != null;
    }

    public Date getDate() {
        return this.date;
    }
}
