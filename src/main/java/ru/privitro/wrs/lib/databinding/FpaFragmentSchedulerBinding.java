/*
 * Holds typed references to the views of layout fpa_fragment_scheduler, whose root is a
 * GestureOverlayView. inflate builds the view tree and hands it to bind, which looks up each
 * required child by id; the first one not found stops the lookup and raises a NullPointerException
 * naming that id. Only bind calls the private constructor, so each instance has every field
 * non-null. The binding observes nothing and does no rebinding; it is a fixed set of view
 * references.
 */
package ru.privitro.wrs.lib.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import ru.privitro.wrs.lib.R;

public final class FpaFragmentSchedulerBinding implements ViewBinding {

    @NonNull
    private final GestureOverlayView rootView;

    @NonNull
    public final GestureOverlayView root;

    @NonNull
    public final FloatingActionButton schedulerAddCheck;

    @NonNull
    public final MaterialCalendarView schedulerCalendar;

    @NonNull
    public final CardView schedulerCalendarContainer;

    @NonNull
    public final TextView schedulerEmptyMessage;

    @NonNull
    public final RecyclerView schedulerEvents;

    @NonNull
    public final Guideline schedulerGuideline;

    @NonNull
    public final TextView schedulerMonth;

    @NonNull
    public final FrameLayout schedulerProgress;

    @NonNull
    public final LinearLayout schedulerTitleContainer;

    @NonNull
    public final TextView schedulerYear;

    /**
     * Private, so every instance comes through bind after every child lookup has succeeded.
     */
    private FpaFragmentSchedulerBinding(@NonNull GestureOverlayView rootView,
            @NonNull GestureOverlayView root, @NonNull FloatingActionButton schedulerAddCheck,
            @NonNull MaterialCalendarView schedulerCalendar,
            @NonNull CardView schedulerCalendarContainer,
            @NonNull TextView schedulerEmptyMessage, @NonNull RecyclerView schedulerEvents,
            @NonNull Guideline schedulerGuideline, @NonNull TextView schedulerMonth,
            @NonNull FrameLayout schedulerProgress, @NonNull LinearLayout schedulerTitleContainer,
            @NonNull TextView schedulerYear) {
        this.rootView = rootView;
        this.root = root;
        this.schedulerAddCheck = schedulerAddCheck;
        this.schedulerCalendar = schedulerCalendar;
        this.schedulerCalendarContainer = schedulerCalendarContainer;
        this.schedulerEmptyMessage = schedulerEmptyMessage;
        this.schedulerEvents = schedulerEvents;
        this.schedulerGuideline = schedulerGuideline;
        this.schedulerMonth = schedulerMonth;
        this.schedulerProgress = schedulerProgress;
        this.schedulerTitleContainer = schedulerTitleContainer;
        this.schedulerYear = schedulerYear;
    }

    @Override
    @NonNull
    public GestureOverlayView getRoot() {
        return rootView;
    }

    @NonNull
    public static FpaFragmentSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FpaFragmentSchedulerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the view is added by hand below, so the caller must pass a
        // non-null parent whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.fpa_fragment_scheduler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FpaFragmentSchedulerBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given view is not a GestureOverlayView.
        GestureOverlayView rootGestureOverlayView = (GestureOverlayView) rootView;

        int id;
        // Each lookup stores its id in id before searching, so after a break id holds the first
        // missing view; for example, if only scheduler_month is absent, the lookups before it pass
        // and the exception names scheduler_month.
        missingId: {
            id = R.id.scheduler_add_check;
            FloatingActionButton schedulerAddCheck = ViewBindings.findChildViewById(rootView, id);
            if (schedulerAddCheck == null) {
                break missingId;
            }

            id = R.id.scheduler_calendar;
            MaterialCalendarView schedulerCalendar = ViewBindings.findChildViewById(rootView, id);
            if (schedulerCalendar == null) {
                break missingId;
            }

            id = R.id.scheduler_calendar_container;
            CardView schedulerCalendarContainer = ViewBindings.findChildViewById(rootView, id);
            if (schedulerCalendarContainer == null) {
                break missingId;
            }

            id = R.id.scheduler_empty_message;
            TextView schedulerEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (schedulerEmptyMessage == null) {
                break missingId;
            }

            id = R.id.scheduler_events;
            RecyclerView schedulerEvents = ViewBindings.findChildViewById(rootView, id);
            if (schedulerEvents == null) {
                break missingId;
            }

            id = R.id.scheduler_guideline;
            Guideline schedulerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (schedulerGuideline == null) {
                break missingId;
            }

            id = R.id.scheduler_month;
            TextView schedulerMonth = ViewBindings.findChildViewById(rootView, id);
            if (schedulerMonth == null) {
                break missingId;
            }

            id = R.id.scheduler_progress;
            FrameLayout schedulerProgress = ViewBindings.findChildViewById(rootView, id);
            if (schedulerProgress == null) {
                break missingId;
            }

            id = R.id.scheduler_title_container;
            LinearLayout schedulerTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (schedulerTitleContainer == null) {
                break missingId;
            }

            id = R.id.scheduler_year;
            TextView schedulerYear = ViewBindings.findChildViewById(rootView, id);
            if (schedulerYear == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new FpaFragmentSchedulerBinding((GestureOverlayView) rootView, rootGestureOverlayView, schedulerAddCheck, schedulerCalendar, schedulerCalendarContainer, schedulerEmptyMessage, schedulerEvents, schedulerGuideline, schedulerMonth, schedulerProgress, schedulerTitleContainer, schedulerYear);
        }
        // getResourceName gives the full name in package:type/entry form, which makes the message
        // readable; it throws if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
