package ru.privitro.wrs.widgets;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.net.model.request.TaskFormUpdateAnswerEntity;
import ru.privitro.wrs.core.net.model.response.TaskFormEntity;
import ru.privitro.wrs.presenters.taskform.TaskFormPresenter;

/**
 * One question of a typed task form: the question text and an input for its answer. A NUMBER
 * question accepts only numbers.
 */
public class WidgetTaskQuestion extends LinearLayout {

    private final TextView questionView;
    private final EditText answerView;
    private TaskFormEntity.Answer answer;

    public WidgetTaskQuestion(Context context) {
        super(context);
        setOrientation(VERTICAL);
        questionView = new TextView(context);
        answerView = new EditText(context);
        addView(questionView);
        addView(answerView);
    }

    public void create(@NonNull TaskFormEntity.Answer answer) {
        this.answer = answer;
        TaskFormEntity.Question question = answer.question;
        // A required question is marked with an asterisk.
        questionView.setText(question.required ? question.name + " *" : question.name);
        if (TaskFormPresenter.TASK_FORM_TYPE_NUMBER.equals(question.type)) {
            answerView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            answerView.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        answerView.setText(answer.value);
    }

    public void isEnabled(boolean enabled) {
        answerView.setEnabled(enabled);
    }

    /**
     * An empty answer is not sent with a plain save. When the task is closed, only a required
     * question must be answered; it then shows an error.
     */
    public boolean validate(boolean isCloseTask) {
        if (!TextUtils.isEmpty(getValue())) {
            return true;
        }
        if (isCloseTask && answer.question.required) {
            answerView.setError(getContext().getString(R.string.fpa_message_task_form_required));
            return false;
        }
        return isCloseTask;
    }

    public TaskFormUpdateAnswerEntity getUpdated() {
        return new TaskFormUpdateAnswerEntity(answer.id, getValue());
    }

    private String getValue() {
        return answerView.getText().toString().trim();
    }
}
