/*
 * Loads, saves and closes the question form of a manual task. init reads the task from the local
 * database by the bundle id; loadResponse then fetches its child tasks from the server, keeps the
 * first as task, and calls loadQuestions, which fetches and orders the form. saveFields gathers
 * valid answers from the question widgets and sends them through updateAnswer, which can chain
 * into closeTask. The model, task and isSavedEnabled fields are shared by these steps, so init and
 * a successful loadResponse must come before the others, which dereference model or task.
 */
package ru.privitro.wrs.presenters.taskform;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.net.model.ExecutableTask;
import ru.privitro.wrs.core.net.model.ExecutableTaskListResponse;
import ru.privitro.wrs.core.net.model.request.TaskFormUpdateAnswerEntity;
import ru.privitro.wrs.core.net.model.request.TaskFormUpdateEntity;
import ru.privitro.wrs.core.net.model.request.VersionBody;
import ru.privitro.wrs.core.net.model.response.CommonEntity;
import ru.privitro.wrs.core.net.model.response.TaskFormEntity;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.net.wrs.net.ApiClient;
import ru.privitro.wrs.presenters.BasePresenter;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.tasks.TaskState;
import ru.privitro.wrs.widgets.WidgetTaskQuestion;

public class TaskFormPresenter extends BasePresenter<TaskFormCommon.View> implements TaskFormCommon.Presenter {
    public static final String TASK_FORM_TYPE_TEXT = "TEXT";
    public static final String TASK_FORM_TYPE_NUMBER = "NUMBER";

    private ManualTaskViewModel model;
    private int taskPositon;
    private ExecutableTask task;
    /**
     * Starts true and is cleared by loadResponse when the child task is closed; it travels with
     * the loaded form and is exposed by isSavedEnabled.
     */
    private boolean isSavedEnabled = true;

    public void init(Bundle arguments) {
        long id = arguments.getLong("arg_manual_task_id");
        // An id of 0 leaves model null, and loadResponse dereferences model.serverId, so a
        // non-zero id is needed before that call.
        if (id != 0) {
            model = TaskDb.getInstance().getManualTaskById(id);
        }
        taskPositon = arguments.getInt("arg_manual_task_position", 0);
    }

    @Override
    public void loadQuestions() {
        ApiClient.mApiInterface.getTaskFormById(task.getFormId()).enqueue(new Callback<CommonEntity<TaskFormEntity>>() {
            @Override
            public void onResponse(@NonNull Call<CommonEntity<TaskFormEntity>> call, @NonNull Response<CommonEntity<TaskFormEntity>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (isAttached()) {
                        // Answers are sorted in place before the view sees them.
                        TaskFormEntity entity = response.body().body;
                        // Сортируем вопросы по полю очередности
                        Collections.sort(entity.answers, new Comparator<TaskFormEntity.Answer>() {
                            @Override
                            public int compare(TaskFormEntity.Answer a1, TaskFormEntity.Answer a2) {
                                // Ascending by positionNumber: positions 3, 1, 2 come out as 1, 2,
                                // 3; Collections.sort is stable, so equal positions keep the
                                // server order.
                                return ((Integer) a1.question.positionNumber).compareTo(a2.question.positionNumber);
                            }
                        });
                        getView().onQuestionsLoadedSuccess(entity, isSavedEnabled);
                    }
                } else if (isAttached()) {
                    getView().onQuestionsLoadedError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonEntity<TaskFormEntity>> call, @NonNull Throwable t) {
                if (isAttached()) {
                    getView().onQuestionsLoadedError();
                }
            }
        });
    }

    @Override
    public void loadResponse() {
        ApiClient.mApiInterface.getTaskChildrenSync(model.serverId.intValue(), 30, 0).enqueue(new Callback<ExecutableTaskListResponse>() {
            @Override
            public void onResponse(@NonNull Call<ExecutableTaskListResponse> call, @NonNull Response<ExecutableTaskListResponse> response) {
                if (response.isSuccessful()) {
                    // Only the first child task is used. With an empty list, task keeps whatever
                    // an earlier call set, so on a first call it stays null and the error branch
                    // below runs.
                    if (!response.body().childTasks.isEmpty()) {
                        task = response.body().childTasks.get(0);
                        // Saving stays enabled unless the status equals the name of
                        // TaskState.CLOSED; a null status also leaves it enabled.
                        isSavedEnabled = !TextUtils.equals(task.getStatus(), TaskState.CLOSED.name());
                    }
                    if (task != null) {
                        loadQuestions();
                    } else if (isAttached()) {
                        getView().onQuestionsLoadedError();
                    }
                } else if (isAttached()) {
                    getView().onQuestionsLoadedError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ExecutableTaskListResponse> call, @NonNull Throwable t) {
                if (isAttached()) {
                    getView().onQuestionsLoadedError();
                }
            }
        });
    }

    @Override
    public void updateAnswer(TaskFormUpdateEntity data, LinearLayout layout, boolean isCloseTask) {
        ApiClient.mApiInterface.updateFormById(task.getFormId().intValue(), data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Loading ends as soon as the save reply arrives, even when a close request
                // follows.
                if (isAttached()) getView().hideLoading();
                if (response.isSuccessful()) {
                    if (isAttached()) getView().showSavedMessage(R.string.fpa_message_task_form_saved);
                    // On this path the close request goes out only after the save succeeded.
                    if (isCloseTask) {
                        closeTask();
                    }
                } else if (isAttached()) {
                    getView().showSavedMessage(R.string.fpa_message_task_form_saved_error);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (isAttached()) {
                    getView().hideLoading();
                    getView().showSavedMessage(R.string.fpa_message_task_form_saved_error);
                }
            }
        });
    }

    @Override
    public void closeTask() {
        ApiClient.mApiInterface.closeTask(task.getId().intValue(), new VersionBody(task.getVersion()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (isAttached()) getView().hideLoading();
                        if (response.isSuccessful()) {
                            if (isAttached()) {
                                getView().showSavedMessage(R.string.fpa_message_task_form_closed_success);
                                getView().onTaskCloseSuccess();
                            }
                        } else {
                            // HTTP 409 is shown as already closed; any other failure status, or a
                            // network error, gets the general close error.
                            if (response.code() == 409) {
                                showError(true);
                            } else {
                                showError(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        showError(false);
                    }
                });
    }

    /**
     * Every child of parent must be a WidgetTaskQuestion, or the cast throws.
     */
    public void saveFields(boolean isCloseTask, LinearLayout parent) {
        List<TaskFormUpdateAnswerEntity> updated = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            WidgetTaskQuestion question = (WidgetTaskQuestion) parent.getChildAt(i);
            // When closing, the first invalid question aborts the whole save with the required
            // message and nothing is sent; when only saving, invalid questions are skipped.
            // Example: with three questions and the second invalid, closing sends none, while
            // saving sends the first and third.
            if (question.validate(isCloseTask)) {
                updated.add(question.getUpdated());
            } else if (isCloseTask) {
                if (isAttached()) {
                    getView().hideLoading();
                    getView().showSavedMessage(R.string.fpa_message_task_form_required);
                }
                return;
            }
        }
        // With no valid answers no request is made and the view gets no callback.
        if (updated.size() > 0) {
            updateAnswer(new TaskFormUpdateEntity(updated), parent, isCloseTask);
        }
    }

    /**
     * Shared by both failure paths of closeTask; loading is hidden before the message is shown.
     */
    private void showError(boolean isAlreadyClosed) {
        int message = isAlreadyClosed ? R.string.fpa_message_task_form_already_closed_error : R.string.fpa_message_task_form_closed_error;
        if (isAttached()) {
            getView().hideLoading();
            getView().showSavedMessage(message);
        }
    }

    /**
     * Null when init got an id of 0.
     */
    public ManualTaskViewModel getModel() {
        return model;
    }

    public boolean isSavedEnabled() {
        return isSavedEnabled;
    }
}
