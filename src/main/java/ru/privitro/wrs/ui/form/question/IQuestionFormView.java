/*
 * Contract between a question form screen and its controller; the string constants are the
 * argument keys QuestionFormFragment.getInstance writes into the fragment's Bundle.
 */
package ru.privitro.wrs.ui.form.question;

import android.content.Context;
import android.widget.ScrollView;

public interface IQuestionFormView {

    String GROUP_POSITION = "GROUP_POSITION";
    String SUBGROUP_POSITION = "SUBGROUP_POSITION";
    String IS_EDITABLE = "IS_EDITABLE";
    String TEMPLATE_INSTANCE_ID = "TEMPLATE_INSTANCE_ID";
    String POSITION_TASK = "POSITION_TASK";
    String TEMPLATE_FORM = "TEMPLATE_FORM";

    void setTitle(String title);

    void goToTemplate();

    ScrollView getRootView();

    Context getContext();
}
