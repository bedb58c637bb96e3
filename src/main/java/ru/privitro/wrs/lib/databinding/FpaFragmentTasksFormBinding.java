/*
 * Typed holder for the task-form layout, whose root is a RelativeLayout. It gives direct access to
 * sixteen child views: layout containers, a card, buttons and text views. inflate creates
 * R.layout.fpa_fragment_tasks_form unattached, attaches it to the parent only if asked, and passes
 * the root to bind. bind resolves each view by id in a fixed order and builds the holder only when
 * all sixteen are found. Otherwise it throws a NullPointerException naming the first id that could
 * not be found, so callers can rely on every public field being non-null.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FpaFragmentTasksFormBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * Declared as a LinearLayout, and bind casts the view with R.id.relativeLayout2 to
     * LinearLayout, so the layout must declare that view as a LinearLayout.
     */
    @NonNull
    public final LinearLayout relativeLayout2;

    @NonNull
    public final LocalizedButton taskClose;

    @NonNull
    public final LocalizedTextView taskCreatedDate;

    @NonNull
    public final LocalizedTextView taskDeadline;

    @NonNull
    public final LocalizedTextView taskDeadlineTitle;

    @NonNull
    public final LocalizedTextView taskDescription;

    @NonNull
    public final LocalizedTextView taskDetails;

    @NonNull
    public final LocalizedButton taskFinish;

    @NonNull
    public final LocalizedTextView taskName;

    @NonNull
    public final LocalizedButton taskSave;

    @NonNull
    public final LocalizedTextView taskStatus;

    @NonNull
    public final LocalizedTextView taskStatusTitle;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private FpaFragmentTasksFormBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottom, @NonNull CardView card, @NonNull LinearLayout formContainer,
            @NonNull LinearLayout linearLayout3, @NonNull LinearLayout relativeLayout2,
            @NonNull LocalizedButton taskClose, @NonNull LocalizedTextView taskCreatedDate,
            @NonNull LocalizedTextView taskDeadline, @NonNull LocalizedTextView taskDeadlineTitle,
            @NonNull LocalizedTextView taskDescription, @NonNull LocalizedTextView taskDetails,
            @NonNull LocalizedButton taskFinish, @NonNull LocalizedTextView taskName,
            @NonNull LocalizedButton taskSave, @NonNull LocalizedTextView taskStatus,
            @NonNull LocalizedTextView taskStatusTitle) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.card = card;
        this.formContainer = formContainer;
        this.linearLayout3 = linearLayout3;
        this.relativeLayout2 = relativeLayout2;
        this.taskClose = taskClose;
        this.taskCreatedDate = taskCreatedDate;
        this.taskDeadline = taskDeadline;
        this.taskDeadlineTitle = taskDeadlineTitle;
        this.taskDescription = taskDescription;
        this.taskDetails = taskDetails;
        this.taskFinish = taskFinish;
        this.taskName = taskName;
        this.taskSave = taskSave;
        this.taskStatus = taskStatus;
        this.taskStatusTitle = taskStatusTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FpaFragmentTasksFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FpaFragmentTasksFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create LayoutParams; attaching is done separately so that
        // bind always receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.fpa_fragment_tasks_form, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FpaFragmentTasksFormBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the view that was not found.
        int id;
        // Any failed lookup exits this block early, and control then reaches the exception code
        // after it.
        missingId: {
            id = R.id.bottom;
            // Each lookup searches the whole subtree of rootView; a view of the wrong class causes
            // a ClassCastException instead of the missing-view error.
            LinearLayout bottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.form_container;
            LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            // The lookup uses R.id.relativeLayout2, but the found view is cast to LinearLayout.
            LinearLayout relativeLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.taskClose;
            LocalizedButton taskClose = (LocalizedButton) ViewBindings.findChildViewById(rootView, id);
            if (taskClose == null) {
                break missingId;
            }

            id = R.id.taskCreatedDate;
            LocalizedTextView taskCreatedDate = (LocalizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (taskCreatedDate == null) {
                break missingId;
            }

            id = R.id.taskDeadline;
            // The deadline value and its title are looked up as separate views; the same holds for
            // the status value and its title further down.
            LocalizedTextView taskDeadline = (LocalizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (taskDeadline == null) {
                break missingId;
            }

            id = R.id.taskDeadlineTitle;
            LocalizedTextView taskDeadlineTitle = (LocalizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (taskDeadlineTitle == null) {
                break missingId;
            }

            id = R.id.taskDescription;
            LocalizedTextView taskDescription = (LocalizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (taskDescription == null) {
                break missingId;
            }

            id = R.id.taskDetails;
            LocalizedTextView taskDetails = (LocalizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (taskDetails == null) {
                break missingId;
            }

            id = R.id.taskFinish;
            // taskFinish, taskSave and taskClose are looked up as separate LocalizedButton views.
            LocalizedButton taskFinish = (LocalizedButton) ViewBindings.findChildViewById(rootView, id);
            if (taskFinish == null) {
                break missingId;
            }

            id = R.id.taskName;
            LocalizedTextView taskName = (LocalizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            id = R.id.taskSave;
            LocalizedButton taskSave = (LocalizedButton) ViewBindings.findChildViewById(rootView, id);
            if (taskSave == null) {
                break missingId;
            }

            id = R.id.taskStatus;
            LocalizedTextView taskStatus = (LocalizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (taskStatus == null) {
                break missingId;
            }

            id = R.id.taskStatusTitle;
            LocalizedTextView taskStatusTitle = (LocalizedTextView) ViewBindings.findChildViewById(rootView, id);
            // Last lookup; once it passes, all sixteen views are known to be non-null.
            if (taskStatusTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, in which each view comes right
            // after the previous one; swapping two of the same type would compile but store the
            // wrong views.
            return new FpaFragmentTasksFormBinding((RelativeLayout) rootView, bottom, card,
                    formContainer, linearLayout3, relativeLayout2, taskClose, taskCreatedDate,
                    taskDeadline, taskDeadlineTitle, taskDescription, taskDetails, taskFinish,
                    taskName, taskSave, taskStatus, taskStatusTitle);
        }
        // Converts the failed numeric id into its "package:id/entry" name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
