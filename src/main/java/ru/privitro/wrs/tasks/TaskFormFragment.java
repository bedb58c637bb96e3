/*
 * Shows one task's header details and a questionnaire form, and leaves loading and saving to
 * TaskFormPresenter through the TaskFormCommon.View callbacks. onCreate creates the presenter
 * once, attaches this view and passes it the arguments bundle. If the presenter has a model,
 * onViewCreated shows progress, starts loadResponse and fills the header fields. The presenter
 * then answers through onQuestionsLoadedSuccess, which adds one question widget per answer and
 * reveals Save and Finish, or through onQuestionsLoadedError. Save and Finish both give the form
 * container to saveFields and differ only in the boolean flag. The presenter is released in
 * onDestroyView.
 */
package ru.privitro.wrs.tasks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;

import de.greenrobot.event.EventBus;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.net.model.response.TaskFormEntity;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.presenters.taskform.TaskFormCommon;
import ru.privitro.wrs.presenters.taskform.TaskFormPresenter;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.widgets.WidgetTaskQuestion;

/**
 * Display details and some information about one task
 * Allows to fill in manual task details if this fields have been passed.
 */
public class TaskFormFragment extends ACommonFragment implements TaskFormCommon.View {

    /**
     * Keys written by getInstance; the whole bundle is handed to the presenter through init in
     * onCreate.
     */
    public static final String ARGUMENT_MANUAL_TASK_ID = "arg_manual_task_id";
    public static final String ARGUMENT_MANUAL_TASK_POSITION = "arg_manual_task_position";

    private TextView mTaskCreatedDate;
    private TextView mTaskDeadline;
    private TextView mTaskDeadlineTitle;
    private TextView mTaskStatus;
    private TextView mTaskName;
    private TextView mTaskDetails;
    private TextView mTaskDescription;
    private LinearLayout mFormContainer;

    /**
     * Created in onCreate, which runs once for a retained fragment, so the presenter and its model
     * survive view recreation.
     */
    private TaskFormPresenter mTaskFormPresenter;

    /**
     * Root view kept so the load callbacks can reach the Save and Finish buttons after
     * onCreateView has returned.
     */
    private View view;

    public static TaskFormFragment getInstance(long taskId, int position) {
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_MANUAL_TASK_ID, taskId);
        args.putInt(ARGUMENT_MANUAL_TASK_POSITION, position);
        TaskFormFragment fragment = new TaskFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the presenter and its loaded state across configuration
        // changes; attach and init are not repeated for each new view.
        setRetainInstance(true);

        mTaskFormPresenter = new TaskFormPresenter();
        mTaskFormPresenter.onAttachView(this);

        // getArguments() is null unless the fragment was created through getInstance.
        mTaskFormPresenter.init(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fpa_fragment_tasks_form, container, false);

        // Collect view elements from layout
        mTaskCreatedDate = view.findViewById(R.id.taskCreatedDate);
        mTaskDeadline = view.findViewById(R.id.taskDeadline);
        mTaskDeadlineTitle = view.findViewById(R.id.taskDeadlineTitle);
        mTaskStatus = view.findViewById(R.id.taskStatus);
        mTaskName = view.findViewById(R.id.taskName);
        mTaskDetails = view.findViewById(R.id.taskDetails);
        mTaskDescription = view.findViewById(R.id.taskDescription);
        mFormContainer = view.findViewById(R.id.form_container);

        view.findViewById(R.id.taskClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Save stays hidden until the questions load, so it cannot be pressed on an empty form.
        view.findViewById(R.id.taskSave).setVisibility(View.GONE);
        view.findViewById(R.id.taskSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTaskFormPresenter.isSavedEnabled()) {
                    // Save passes false and Finish passes true; otherwise both hand the same
                    // container of question widgets to the presenter, and only when isSavedEnabled
                    // allows it.
                    mTaskFormPresenter.saveFields(false, mFormContainer);
                }
            }
        });

        view.findViewById(R.id.taskFinish).setVisibility(View.GONE);
        view.findViewById(R.id.taskFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTaskFormPresenter.isSavedEnabled()) {
                    mTaskFormPresenter.saveFields(true, mFormContainer);
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
                // Clears every activity menu item while this view is shown; selections return
                // false and are left to other providers.
                menu.clear();
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem item) {
                return false;
            }
        }, getViewLifecycleOwner());

        // Initialise activity view when model won't be null
        if(mTaskFormPresenter.getModel() != null) {

            // Progress is shown before the load starts. It is hidden by the success or error
            // callback, or by hideLoading.
            showProgress();
            mTaskFormPresenter.loadResponse();

            mTaskCreatedDate.setText(mTaskFormPresenter.getModel().getCreatedDate());
            mTaskDeadline.setText(mTaskFormPresenter.getModel().getDeadlineDateText(requireContext()));
            // Periodic tasks hide only the deadline title; the deadline text is still set above.
            mTaskDeadlineTitle.setVisibility(mTaskFormPresenter.getModel().isPeriodic() ? View.GONE : View.VISIBLE);

            mTaskStatus.setText(mTaskFormPresenter.getModel().getStatus(requireContext()));
            // The status title is hidden when the localized status is empty, which the model
            // decides.
            view.findViewById(R.id.taskStatusTitle).setVisibility(TextUtils.isEmpty(mTaskFormPresenter.getModel().getStatus(requireContext()))
                    ? View.GONE : View.VISIBLE);

            mTaskName.setText(mTaskFormPresenter.getModel().getName());

            mTaskDescription.setText(mTaskFormPresenter.getModel().getDescription());

            mTaskDetails.setText(mTaskFormPresenter.getModel().getDetailsText(requireContext()));
            // The details row collapses when the details text is empty.
            mTaskDetails.setVisibility(TextUtils.isEmpty(mTaskFormPresenter.getModel().getDetailsText(requireContext()))
                    ? View.GONE : View.VISIBLE);

        } else {
            // With no model, no load starts, so Save and Finish stay hidden and only this error
            // snack appears.
            EventBus.getDefault().post(new ShowSnack(getString(R.string.fpa_message_task_form_error)));
        }

    }

    @Override
    public void onQuestionsLoadedSuccess(@NonNull TaskFormEntity model, boolean enabledEdit) {
        // Adds one widget per answer, in list order, after any existing children; the container is
        // not cleared here.
        for (TaskFormEntity.Answer answer : model.answers) {
            final WidgetTaskQuestion questionView = new WidgetTaskQuestion(getActivity());
            questionView.create(answer);
            // enabledEdit comes from the presenter and decides whether each question can be
            // edited.
            questionView.isEnabled(enabledEdit);
            mFormContainer.addView(questionView);
        }
        // The buttons appear only after every question widget is in place.
        view.findViewById(R.id.taskSave).setVisibility(View.VISIBLE);
        view.findViewById(R.id.taskFinish).setVisibility(View.VISIBLE);

        hideProgress();
    }

    @Override
    public void onQuestionsLoadedError() {
        // On error the buttons stay hidden, so nothing can be saved.
        hideProgress();
        EventBus.getDefault()
                .post(new ShowSnack(R.string.fpa_message_task_form_error));
    }

    @Override
    public void onTaskCloseSuccess() {
        // The presenter reports a successful close, and the screen then navigates back.
        goBack();
    }

    @Override
    public void showSavedMessage(int resId) {
        EventBus.getDefault().post(new ShowSnack(resId));
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, while this fragment's view still exists, and only then does
        // the base class tear the view down.
        mTaskFormPresenter.onDestroyView();
        super.onDestroyView();
    }
}
