/*
 * Shows one manual task and lets the user delete it, move its deadline or stop it as a periodic
 * task. The view model comes from TaskDb. It is keyed by the task id and, unless the exemplar flag
 * is set, also by the executable task id from the arguments. If no record is found, the task's
 * children are fetched from the server and stored, and the lookup is retried. Delete, deadline and
 * stop requests arrive as EventBus events; each one calls WrsNet, writes the result back to TaskDb
 * and refreshes the bound views, or maps HTTP error statuses to alerts.
 */
package ru.privitro.wrs.manualTasks;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.net.EmptyOutput;
import ru.privitro.wrs.core.net.model.ExecutableTask;
import ru.privitro.wrs.core.net.model.ExecutableTaskListResponse;
import ru.privitro.wrs.core.net.model.TaskListItem;
import ru.privitro.wrs.core.util.NetworkUtil;
import ru.privitro.wrs.event.ShowAlert;
import ru.privitro.wrs.event.UpdateTask;
import ru.privitro.wrs.lib.databinding.FpaFragmentManualTaskOneBinding;
import ru.privitro.wrs.manualTasks.event.ChangeDeadlineTaskEvent;
import ru.privitro.wrs.manualTasks.event.DeadlineEditManualTask;
import ru.privitro.wrs.manualTasks.event.DeleteTaskEvent;
import ru.privitro.wrs.manualTasks.event.StopTaskEvent;
import ru.privitro.wrs.net.WrsNet;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.util.DateUtil;
import ru.privitro.wrs.util.DialogUtilKt;
import ru.privitro.wrs.util.GoneVisibleAnimator;
import ru.privitro.wrs.util.Logger;

public class OneManualTaskFragment extends ACommonFragment {

    /**
     * Argument keys written by getInstance and read back by the private getters below.
     */
    public static final String taskIdExtra = "taskIdExtra";
    public static final String executableTaskIdExtra = "executableTaskIdExtra";
    public static final String isExemplarExtra = "isExemplarExtra";

    ManualTaskViewModel viewModel;
    FpaFragmentManualTaskOneBinding binding;

    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);

    /**
     * Both ids are unboxed by putLong, so passing a null Long throws a NullPointerException; the
     * values live in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static OneManualTaskFragment getInstance(Long taskId, Long executableTaskId, boolean isExemplar) {

        OneManualTaskFragment fragment = new OneManualTaskFragment();

        Bundle args = new Bundle();
        args.putLong(taskIdExtra, taskId);
        args.putLong(executableTaskIdExtra, executableTaskId);
        args.putBoolean(isExemplarExtra, isExemplar);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns -1 when the key is absent; arguments must already be set, as getInstance does.
     */
    private Long getTaskId() {
        return getArguments().getLong(taskIdExtra, -1L);
    }

    private Long getExecutableTaskId() {
        return getArguments().getLong(executableTaskIdExtra, -1L);
    }

    private boolean isExemplar() {
        return getArguments().getBoolean(isExemplarExtra, false);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it viewModel and binding, across configuration changes,
        // although onCreateView reloads the model from TaskDb each time anyway.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the shown task id in the shared AppSettings every time the view is created.
        appSettings.getValue().setTask(getTaskId());
        initModel(getExecutableTaskId());

        binding = DataBindingUtil.inflate(inflater, R.layout.fpa_fragment_manual_task_one, container, false);
        // May bind null here when the database has no record; initView binds again once the server
        // fallback below has produced a model.
        binding.setViewModel(viewModel);

        if (viewModel == null) {
            showProgress();

            // Fallback that requests the task's children from the server. A null body, a failed
            // call or a model that is still missing all hide the progress and leave the screen.
            WrsNet.getSession().getTaskChildrenSync(getTaskId(), 1, 0, new Callback<ExecutableTaskListResponse>() {
                @Override
                public void success(ExecutableTaskListResponse response, Response response2) {
                    if (response != null) {
                        ArrayList<ExecutableTask> tasks = response.getTasks();
                        // Children are saved to TaskDb before initModel runs again, because the
                        // model is read only from the database and never from the response.
                        TaskDb.getInstance().updateExecutableTask(tasks, getTaskId(), response.getLast());

                        if (tasks != null && !tasks.isEmpty()) {
                            // Only the first child's id is used as the executable task id; an
                            // empty list leaves viewModel null, which sends the user back.
                            if (tasks.get(0) != null) initModel(tasks.get(0).getId().intValue());
                        }

                        if (viewModel == null) {
                            goBack();
                        } else if (binding != null) {
                            initView();
                        }

                        hideProgress();

                    } else {
                        hideProgress();
                        goBack();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    hideProgress();
                    goBack();
                }
            });

        } else {
            initView();
        }

        return binding.getRoot();
    }

    /**
     * Exemplar tasks are looked up by task id alone, and executorTaskId is ignored; otherwise both
     * ids select the record. Either lookup may return null, which onCreateView treats as not
     * loaded.
     */
    private void initModel(long executorTaskId) {
        if (isExemplar()) {
            viewModel = TaskDb.getInstance().getManualTaskExemplarById(getTaskId());
        } else {
            viewModel = TaskDb.getInstance().getManualWithExecutableTaskById(getTaskId(), executorTaskId);
        }
    }

    private void initView() {
        binding.setViewModel(viewModel);

        // binding.taskResponsable is filled with the login from AppSettings, not with data from
        // the model.
        String userName = appSettings.getValue().getLogin();
        binding.taskResponsable.setText(userName);

        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();

        setAppBarTitle(R.string.fpa_tasks);
    }

    /**
     * Called by EventBus for a DeleteTaskEvent. Deletion starts only from the dialog's positive
     * action; the negative button just closes the dialog.
     */
    public void onEvent(DeleteTaskEvent event) {
        DialogUtilKt.getSimpleNotificationDialogBuilder(requireContext(), getString(R.string.fpa_manual_task_confirm_deleting), (dialog1, which) -> {
            dialog1.cancel();
            deleteManualTask();
        }).negativeText(getString(R.string.fpa_cancel_button_label))
                .onNegative((dialog12, which) -> dialog12.cancel())
                .build()
                .show();
    }

    private void deleteManualTask() {
        // UpdateTask is posted as sticky before the connectivity check, so subscribers, including
        // ones registered later, receive it even when no delete request is made.
        EventBus.getDefault().postSticky(new UpdateTask(viewModel.serverId));

        if (!NetworkUtil.isNetworkAvailable(requireContext())){
            EventBus.getDefault().post(new ShowAlert(R.string.fpa_no_connection));
            return;
        }

        showProgress();

        WrsNet.getSession().deleteManualTask(viewModel.serverId.intValue(),  new Callback<Response>() {
            @Override
            public void success(Response ignore, Response response) {

                if (response != null) {
                    // Only an HTTP 200 cascade-deletes the task from TaskDb and shows the result
                    // dialog.
                    if (response.getStatus() == 200) {
                        TaskDb.getInstance().deleteFromManualTaskCascade(viewModel.serverId.intValue());

                        hideProgress();
                        showDeletingResult();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.l("deleting task Failed");
                hideProgress();

                // Maps the HTTP status to a reaction: 401 asks for re-authentication, 404 reports
                // the task id as not found, and any other status reports a server error. Any
                // exception while reading the status ends in the no-connection alert.
                try {
                    int status = error.getResponse().getStatus();
                    Logger.l("error -> " + status);

                    if (status == 401) {
                        EventBus.getDefault().post(new ReauthRequired());
                    } else if (status == 404) {
                        EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_manual_task_not_found, viewModel.serverId)));
                    } else {
                        EventBus.getDefault().post(new ShowAlert(R.string.fpa_message_server_error));
                    }

                } catch (Exception e) {
                    Logger.logDebugException(e);
                    EventBus.getDefault().post(new ShowAlert(R.string.fpa_no_connection));
                }
            }
        });
    }

    private void showDeletingResult() {
        // The screen closes only after the user dismisses this confirmation.
        DialogUtilKt.getSimpleNotificationDialogBuilder(requireContext(), getString(R.string.fpa_manual_task_deleted, viewModel.serverId), (dialog1, which) -> {
            dialog1.cancel();
            goBack();
        }).build().show();

    }

    public void onEvent(DeadlineEditManualTask event) {
        DateUtil dateUtil = new DateUtil();
        Calendar c = Calendar.getInstance();
        // The picker starts at the current deadline, or at now plus 86,400,000 ms (one day) when
        // there is none. That same instant becomes the minimum selectable date, so the deadline
        // can only move to that day or later.
        if (viewModel.getDeadlineDateNumber() != null) {
            c.setTimeInMillis(viewModel.getDeadlineDateNumber());
        } else {
            //если дата отсутствует -- поставим на завтра
            c.setTimeInMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        }
        // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog uses, so the
        // value passes through unchanged; for example, March gives 2 both ways.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), ((view, year1, monthOfYear, dayOfMonth) -> {
            // Picking the start date again sends nothing; any other date is converted by
            // DateUtil.getUpperDateBound and sent.
            if (!(year == year1 && month == monthOfYear && day == dayOfMonth)) {
                sendDeadlineChangeRequest(dateUtil.getUpperDateBound(year1, monthOfYear, dayOfMonth));
            }
        }), year, month, day);
        //ограничение на минимальную дату -- текущий срок или завтра
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    private void sendDeadlineChangeRequest(long newDeadlineDate) {
        // Without a network the request is skipped and only an alert is shown.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            EventBus.getDefault().post(new ShowAlert(R.string.fpa_no_connection));
            return;
        }

        showProgress();

        WrsNet.getSession().moveTaskDeadline(viewModel.serverId.intValue(), newDeadlineDate, EmptyOutput.INSTANCE, new Callback<TaskListItem>() {
            @Override
            public void success(TaskListItem taskListItem, Response response) {
                if (taskListItem != null) {
                    // The server's TaskListItem is written to TaskDb, and the bound model and
                    // deadline text are updated. Other listeners learn of the change through the
                    // sticky ChangeDeadlineTaskEvent, which carries the requested date, while the
                    // model takes the date returned by the server.
                    TaskDb.getInstance().updateSingleManualTask(taskListItem);
                    hideProgress();
                    binding.getViewModel().setTaskDeadline(taskListItem.getDeadlineDate());
                    binding.notifyPropertyChanged(27);
                    binding.stopdateTv.setText(viewModel.getDeadlineDateText(requireContext()));
                    EventBus.getDefault().postSticky(new ChangeDeadlineTaskEvent(newDeadlineDate, viewModel.serverId.intValue()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();

                try {
                    int status = error.getResponse().getStatus();
                    Logger.l("error -> " + status);

                    if (status == 400) {
                        // For 400, the response header is parsed into a string resource id that is
                        // shown as the alert; if it is the deadline-edit-prohibited message, the
                        // move-deadline button is hidden. A 404 hides the button as well.
                        int errorHeaderBody = ErrorParseUtil.parseErrorHeader(error.getResponse());
                        if (errorHeaderBody == R.string.fpa_error_EDIT_DEADLINE_PROHIBITED) {
                            GoneVisibleAnimator.gone(binding.moveDeadlineBtn);
                        }
                        EventBus.getDefault().post(new ShowAlert(errorHeaderBody));
                    } else if (status == 404) {
                        GoneVisibleAnimator.gone(binding.moveDeadlineBtn);
                        EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_manual_task_not_found, viewModel.serverId)));
                    } else {
                        EventBus.getDefault().post(new ShowAlert(R.string.fpa_message_server_error));
                    }
                } catch (Exception e) {
                    // Any exception while reading the status falls back to the network-error
                    // alert.
                    Logger.logDebugException(e);
                    EventBus.getDefault().post(new ShowAlert(R.string.fpa_error_NETWORK));
                }
            }
        });
    }

    /**
     * Called by EventBus for a StopTaskEvent; no confirmation is asked, and the stop request is
     * sent at once when a network is available.
     */
    public void onEvent(StopTaskEvent event) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            EventBus.getDefault().post(new ShowAlert(R.string.fpa_no_connection));
            return;
        }

        showProgress();

        WrsNet.getSession().stopPeriodicTask(viewModel.serverId.intValue(), EmptyOutput.INSTANCE, new Callback<TaskListItem>() {
            @Override
            public void success(TaskListItem taskListItem, Response response) {
                if (response != null) {
                    // The stop is applied only for HTTP 200 with a body. The task is updated in
                    // TaskDb, its close date is set on the model and shown in stopdateTv, and the
                    // remove button is hidden.
                    if (response.getStatus() == 200 && taskListItem != null) {
                        TaskDb.getInstance().updateSingleManualTask(taskListItem);
                        hideProgress();
                        binding.getViewModel().setPeriodicTaskCloseDate(taskListItem.getCloseDate());
                        binding.notifyPropertyChanged(20);
                        GoneVisibleAnimator.gone(binding.removeTaskBtn);
                        binding.stopdateTv.setText(viewModel.getCloseDate());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.l("removing task Failed");
                hideProgress();

                try {
                    int status = error.getResponse().getStatus();
                    Logger.l("error -> " + status);

                    if (status == 401) {
                        EventBus.getDefault().post(new ReauthRequired());
                    }else if (status == 400) {
                        // On 400 the task is marked CLOSED in TaskDb and the remove button is
                        // hidden, without any alert.
                        TaskDb.getInstance().updateManualTaskStatus(viewModel.serverId.intValue(), "CLOSED");
                        GoneVisibleAnimator.gone(binding.removeTaskBtn);
                    }  else if (status == 404) {
                        EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_manual_task_not_found, viewModel.serverId)));
                    } else {
                        EventBus.getDefault().post(new ShowAlert(R.string.fpa_message_server_error));
                    }

                } catch (Exception e) {
                    Logger.logDebugException(e);
                    EventBus.getDefault().post(new ShowAlert(R.string.fpa_no_connection));
                }
            }
        });
    }

    /**
     * The up action is answered by goBack, the same exit used after a failed load or a completed
     * delete.
     */
    @Override
    protected void goUpCommand() {
        goBack();
    }
}
