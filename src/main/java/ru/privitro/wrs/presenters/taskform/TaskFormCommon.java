/*
 * Pairs the task form screen with its presenter: the presenter finds the form's task, loads and
 * saves answers and closes the task; the view gets the form, a save-enabled flag, messages, close
 * success and loading end.
 */
package ru.privitro.wrs.presenters.taskform;

import android.widget.LinearLayout;

import ru.privitro.wrs.core.net.model.request.TaskFormUpdateEntity;
import ru.privitro.wrs.core.net.model.response.TaskFormEntity;

public interface TaskFormCommon {
    interface View {
        void onQuestionsLoadedSuccess(TaskFormEntity taskFormEntity, boolean isSavedEnabled);

        void onQuestionsLoadedError();

        void showSavedMessage(int messageRes);

        void onTaskCloseSuccess();

        void hideLoading();
    }

    interface Presenter {
        void loadResponse();

        void loadQuestions();

        void updateAnswer(TaskFormUpdateEntity data, LinearLayout layout, boolean isCloseTask);

        void closeTask();
    }
}
