/*
 * Builds an Android form screen for one point of a template form. Each question loaded from TaskDb
 * becomes a collapsible ExpandPanelLayout, whose content widget is chosen by the question's UI
 * type, and a navigation button follows the questions. Widget listeners write answers into the
 * question objects held by QuestionFormModel through saveInputField or saveMultiple. Each write
 * re-runs the visibility rules, which show and expand dependent questions or hide and clear them,
 * and recalculates the resolutions of the first two answers when a boolean resource flag is set.
 * The constructor must run first to create or restore the model, then createAllViews builds the
 * views, and saveAllAnswers persists the answers and posts status events.
 */
package ru.privitro.wrs.ui.form.question;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.privitro.wrs.R;
import ru.privitro.wrs.core.net.model.forms.AnswerForm;
import ru.privitro.wrs.core.net.model.forms.PossibleAnswer;
import ru.privitro.wrs.core.net.model.forms.QuestionForm;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.core.net.model.forms.Type;
import ru.privitro.wrs.core.net.model.forms.VisibilityQuestion;
import ru.privitro.wrs.listeners.OnExpandChangeListener;
import ru.privitro.wrs.listeners.OnSetDateListener;
import ru.privitro.wrs.manualTasks.RoleE;
import ru.privitro.wrs.manualTasks.event.ChangeTaskStatusEvent;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.tasks.TaskState;
import ru.privitro.wrs.tasks.event.StartQuestionForm;
import ru.privitro.wrs.ui.AttachmentMode;
import ru.privitro.wrs.ui.view.ChooseFileButton;
import ru.privitro.wrs.ui.view.DateButton;
import ru.privitro.wrs.ui.view.ExpandPanelLayout;
import ru.privitro.wrs.ui.view.listeners.OnPermissionRequestListener;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.util.DateUtil;

/**
 * Presenter that turns the model's questions into widgets and routes every widget change back into
 * the model.
 */
public class QuestionFormController {

    /**
     * Fixed row count for the multi-line EditText of TEXT questions.
     */
    private static final int LINES = 3;

    /**
     * Compared against Type.getUiType() in createExpandLayout and resetViewState; a UI type
     * matching none of these gets an empty content container.
     */
    private static final String INPUT_STRING = "INPUT_STRING";
    private static final String INPUT_NUMBER = "INPUT_NUMBER";
    private static final String MULTI_CHECK = "MULTI_CHECK";
    private static final String RADIO = "RADIO";
    private static final String SELECT = "SELECT";
    private static final String DATE = "DATE";
    private static final String FILE = "FILE";
    private static final String TEXT = "TEXT";

    /**
     * Host callbacks handed to each FILE widget; the controller itself never invokes them.
     */
    private OnFilePickListener filePickListener;
    private OnPermissionRequestListener permissionListener;

    /**
     * Supplies the Context for every created widget, the root view searched by
     * checkVisibilityConditions, and navigation through goToTemplate.
     */
    private IQuestionFormView view;

    /**
     * Holds the questions and their answers, the expanded-panel flags, the visibility rules and
     * the navigation positions; it is the only state parcelled across recreation.
     */
    private QuestionFormModel model;

    /**
     * A saved model takes precedence over the arguments, so after recreation the user's answers
     * and expanded panels survive instead of being rebuilt from the template extras.
     */
    public QuestionFormController(IQuestionFormView view, @Nullable Bundle arguments, @Nullable Bundle savedInstanceState, OnFilePickListener filePickListener, OnPermissionRequestListener permissionListener) {
        this.view = view;
        this.filePickListener = filePickListener;
        this.permissionListener = permissionListener;

        if (savedInstanceState != null && savedInstanceState.containsKey("QUESTION_FORM_MODEL")) {
            model = savedInstanceState.getParcelable("QUESTION_FORM_MODEL");
        } else if (arguments != null && arguments.containsKey("TEMPLATE_FORM")) {
            // Fresh model: the template and position extras decide which point form this screen
            // shows and where the Next button leads.
            model = new QuestionFormModel();

            model.setTemplateForm((TemplateForm) arguments.getSerializable("TEMPLATE_FORM"));
            model.setGroupPosition(arguments.getInt("GROUP_POSITION"));
            model.setSubgroupPosition(arguments.getInt("SUBGROUP_POSITION"));
            model.setEditable(arguments.getBoolean("IS_EDITABLE"));
            model.setTemplateInstanceId(arguments.getInt("TEMPLATE_INSTANCE_ID"));
            model.setPositionTask(arguments.getInt("POSITION_TASK"));
        }
        // Runs on both paths so the conditions map exists before createAllViews fills it.
        model.initVisibilityConditions();
    }

    /**
     * Sets a title only when the model has a point form; a null view is tolerated.
     */
    public void setTitle() {
        if (view != null && model.getPointForm() != null) {
            view.setTitle(model.getPointForm().getName());
        }
    }

    /**
     * Stored under the same key the constructor reads back on recreation.
     */
    public void onSavedInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable("QUESTION_FORM_MODEL", this.model);
        }
    }

    /**
     * Reloads the questions from TaskDb on every call, replacing the model's list, then adds one
     * panel per question in order, so child index i of the returned layout is question i.
     * checkVisibilityConditions relies on that index. The Next button is appended only when at
     * least one question exists; with no questions the layout is returned empty.
     */
    public View createAllViews() {
        LinearLayout rootLayout = new LinearLayout(view.getContext()); //root view
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        int position = 0;
        model.setQuestions(TaskDb.getInstance().getQuestionsForm(model.getPointForm().getId(), model.getTemplateInstanceId()));
        if (model.getQuestions() != null && model.getQuestions().size() > 0) {
            for (QuestionForm questionForm : model.getQuestions()) {
                ExpandPanelLayout expandPanelLayout = createExpandLayout(questionForm, position);
                // Non-null answer positions mean restored state, so exactly the panels that were
                // open are re-expanded; otherwise this is the first build, and only the first
                // panel is expanded after the flags are initialised.
                if (model.getAnswerPositions() != null) {
                    if (model.getAnswerPosition(position)) {
                        expandPanelLayout.onClick(expandPanelLayout);
                    }
                } else {
                    if (position == 0) {
                        model.initAnswerPositions();
                        expandPanelLayout.onClick(expandPanelLayout);
                    }
                }
                // Questions with visibility rules start hidden and are keyed by their position;
                // they appear only when an answer change makes checkVisibilityConditions match.
                // This runs after the expand click, so a restored expanded conditional panel is
                // still hidden here.
                if (questionForm.getVisibility() != null && questionForm.getVisibility().size() > 0) {
                    model.getVisibilityConditions().put(position, questionForm.getVisibility());
                    expandPanelLayout.setVisibility(View.GONE);
                }
                rootLayout.addView(expandPanelLayout);
                position++;
            }
            View nextButton = createNextButton();
            rootLayout.addView(nextButton);
        }
        return rootLayout;
    }

    /**
     * Builds a content container with the id content that holds exactly one widget for each known
     * UI type. resetViewState later finds that container by id and takes child 0, so each create
     * method must add a single view. Returns null for a null question.
     */
    private ExpandPanelLayout createExpandLayout(final QuestionForm questionForm, final int position) {
        ExpandPanelLayout expandPanelLayout = null;
        if (questionForm != null) {
            Type type = questionForm.getType();
            View expandContent = null;
            if (type != null && !TextUtils.isEmpty(type.getUiType())) {
                expandContent = new LinearLayout(view.getContext());
                expandContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ((LinearLayout) expandContent).setOrientation(LinearLayout.VERTICAL);
                // The content is created GONE; createAllViews opens the chosen panels by calling
                // onClick on them.
                expandContent.setVisibility(View.GONE);
                expandContent.setId(R.id.content);
                switch (type.getUiType()) {
                    case TEXT:
                        ((LinearLayout) expandContent).addView(createTextView(questionForm));
                        break;
                    case INPUT_STRING:
                        ((LinearLayout) expandContent).addView(createInputView(questionForm, false));
                        break;
                    case INPUT_NUMBER:
                        ((LinearLayout) expandContent).addView(createInputView(questionForm, true));
                        break;
                    case MULTI_CHECK:
                        ((LinearLayout) expandContent).addView(createCheckboxes(questionForm));
                        break;
                    case RADIO:
                        ((LinearLayout) expandContent).addView(createRadioGroup(questionForm));
                        break;
                    case SELECT:
                        ((LinearLayout) expandContent).addView(createSelectView(questionForm));
                        break;
                    case DATE:
                        ((LinearLayout) expandContent).addView(createDateView(questionForm));
                        break;
                    case FILE:
                        ((LinearLayout) expandContent).addView(createFileView(questionForm));
                        break;
                }
            }

            expandPanelLayout = new ExpandPanelLayout(view.getContext());
            expandPanelLayout.setLayoutParams(createLinearLayoutParams());
            String title = questionForm.getName();
            // When the boolean resource flag is set, the question at position 1 is also labelled
            // required even if its own flag is false; for example, a non-required second question
            // gets the localized required word appended in parentheses.
            boolean needRequired = view.getContext().getResources().getBoolean(ru.fixprice.fpa.android.R.bool.is_fixprice);

            if (questionForm.isRequired() || (needRequired && position == 1)) {
                title += " (" + view.getContext().getString(ru.fixprice.fpa.android.R.string.fpa_required) + ")";
            }
            expandPanelLayout.setTitle(title);

            // The expanded state is mirrored into the model so that createAllViews can re-expand
            // the same panels after a restore.
            expandPanelLayout.setOnExpandChangeListener(new OnExpandChangeListener() {
                @Override
                public void onExpand() {
                    model.setAnswerPosition(true, position);
                }

                @Override
                public void onCollapse() {
                    model.setAnswerPosition(false, position);
                }
            });

            if (expandContent != null) {
                // The content goes into the layout with the id root inside the panel.
                LinearLayout rootLayout = expandPanelLayout.findViewById(ru.fixprice.fpa.android.R.id.root);
                rootLayout.addView(expandContent);
            }
        }
        return expandPanelLayout;
    }

    /**
     * setMargins takes raw pixels, so each side gets 16 px regardless of screen density.
     */
    private LinearLayout.LayoutParams createLinearLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(16, 16, 16, 16);
        return params;
    }

    /**
     * Single EditText; when isNumber is set it uses a numeric keyboard that allows a sign and a
     * decimal point. The field is prefilled only when the answer holds exactly one value.
     */
    private View createInputView(final QuestionForm questionForm, boolean isNumber) {
        EditText input = new EditText(view.getContext());
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.CENTER_VERTICAL;
        layout.setMargins(getMarginRow(), 0, getMarginRow(), 0);
        input.setLayoutParams(layout);
        if (isNumber) {
            input.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        if (questionForm.getAnswer().getValue() != null && questionForm.getAnswer().getValue().size() == 1) {
            if (questionForm.getAnswer().getValue().get(0) != null) {
                input.setText(questionForm.getAnswer().getValue().get(0).getValue());
            }
        }
        // Autocalculated questions and non-editable forms show the answer but block editing; every
        // builder applies the same rule.
        input.setEnabled(model.isEditable() && !questionForm.isAutocalculated());
        // The watcher is attached after setText, so prefilling does not count as an edit; every
        // later keystroke saves the whole text.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //not need realization
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //not need realization
            }

            @Override
            public void afterTextChanged(Editable s) {
                saveInputField(questionForm, s.toString(), 0, true);
            }
        });
        return input;
    }

    /**
     * Replaces the question's answer list. For typed input the list becomes the typed text
     * followed by the Type's option at position; for choice widgets it holds just that option.
     * Nothing is stored if the Type has no option at position, for example an input question with
     * an empty values list, but resolutions are recalculated anyway. A stored answer also marks
     * the form as started and re-evaluates visibility.
     */
    private void saveInputField(QuestionForm questionForm, String value, int position, boolean isInputField) {
        Type type = questionForm.getType();
        if (type != null && type.getValues() != null && type.getValues().size() > position) {
            model.setWasStarted(true);
            AnswerForm answer = questionForm.getAnswer();
            answer.setValue(new ArrayList<PossibleAnswer>());
            if (isInputField) {
                List<PossibleAnswer> values = new ArrayList<>();
                PossibleAnswer possibleAnswer = new PossibleAnswer();
                possibleAnswer.setValue(value);
                values.add(possibleAnswer);
                answer.setValue(values);
            }
            // A null option is skipped, so a choice answer can end up as an empty list.
            if (type.getValues().get(position) != null) {
                answer.getValue().add(type.getValues().get(position));
            }
            checkVisibilityConditions();
        }
        calculateResolution();
    }

    /**
     * Adds the option object at position to the checkbox answer list, or removes it, instead of
     * replacing the list; remove is true when a box was unchecked. A missing list is created first
     * so the first check has a list to add to. Unlike saveInputField, this method does not mark
     * the form as started.
     */
    private void saveMultiple(QuestionForm questionForm, int position, boolean remove) {
        if (questionForm.getAnswer().getValue() == null) {
            questionForm.getAnswer().setValue(new ArrayList<>());
        }
        Type type = questionForm.getType();
        if (type != null && type.getValues() != null && type.getValues().size() > position) {
            if (remove) {
                questionForm.getAnswer().getValue().remove(type.getValues().get(position));
            } else {
                if (type.getValues().get(position) != null) {
                    questionForm.getAnswer().getValue().add(type.getValues().get(position));
                }
            }
            checkVisibilityConditions();
        }
        calculateResolution();
    }

    /**
     * Tests each condition of each dependent question and applies the result at once, so when a
     * question has several conditions the last one tested decides its final state. A match shows
     * the panel and expands it if it is collapsed. A miss hides the panel, resets its widget, and
     * clears its stored answer and resolution unless the question is autocalculated.
     */
    public void checkVisibilityConditions() {
        for (Map.Entry<Integer, List<VisibilityQuestion>> visibilityQuestionEntry : model.getVisibilityConditions().entrySet()) {

            for (VisibilityQuestion visibilityQuestion : visibilityQuestionEntry.getValue()) {
                //root view
                LinearLayout linearLayout = (LinearLayout) view.getRootView().getChildAt(0);
                if (checkVisibilityCondition(visibilityQuestion)) {
                    if (linearLayout != null) {
                        ExpandPanelLayout expandPanelLayout = (ExpandPanelLayout) linearLayout.getChildAt(visibilityQuestionEntry.getKey());
                        if (expandPanelLayout != null) {
                            expandPanelLayout.setVisibility(View.VISIBLE);

                            if (!expandPanelLayout.isExpand()) {
                                expandPanelLayout.onClick(expandPanelLayout);
                            }
                        }
                    }

                } else {
                    // The widget is reset before the answer is cleared because clearing an
                    // EditText or unchecking boxes fires their listeners, which save again and
                    // re-enter this method; clearing afterwards leaves the answer null whatever
                    // those saves stored.
                    if (linearLayout != null) {
                        View contentLayout = linearLayout.getChildAt(visibilityQuestionEntry.getKey());
                        if (contentLayout != null) {
                            contentLayout.setVisibility(View.GONE);
                            if (model.getQuestions() != null && model.getQuestions().size() > visibilityQuestionEntry.getKey()) {
                                LinearLayout parent = contentLayout.findViewById(R.id.content);
                                resetViewState(parent, model.getQuestions().get(visibilityQuestionEntry.getKey()).getType().getUiType());
                            }
                        }
                    }

                    if (model.getQuestions() != null && model.getQuestions().size() > visibilityQuestionEntry.getKey()) {
                        QuestionForm questionForm = model.getQuestions().get(visibilityQuestionEntry.getKey());
                        // Autocalculated answers are kept because the user cannot re-enter them.
                        if (questionForm != null && !questionForm.isAutocalculated()) {
                            questionForm.getAnswer().setValue(null);
                            questionForm.getAnswer().setResolution(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets child 0 of a content container according to its UI type. FILE has nothing to reset.
     * An unknown type falls back to the EditText reset, which ignores a missing child or one that
     * is not an EditText.
     */
    private void resetViewState(LinearLayout linearLayout, String uiType) {
        switch (uiType) {
            case RADIO:
                ((RadioGroup) linearLayout.getChildAt(0)).clearCheck();
                break;
            case SELECT:
                ((AppCompatSpinner) linearLayout.getChildAt(0)).setSelection(0);
                break;
            case TEXT:
                resetEditText(linearLayout.getChildAt(0));
                break;
            case INPUT_NUMBER:
                resetEditText(linearLayout.getChildAt(0));
                break;
            case INPUT_STRING:
                resetEditText(linearLayout.getChildAt(0));
                break;
            case MULTI_CHECK:
                resetMultiCheck((LinearLayout) linearLayout.getChildAt(0));
                break;
            case DATE:
                ((DateButton) linearLayout.getChildAt(0)).setDate(null);
                break;
            case FILE:
                break;
            default:
                resetEditText(linearLayout.getChildAt(0));
        }
    }

    /**
     * Already-empty fields are skipped, so no setText call fires the TextWatcher and runs another
     * saveInputField.
     */
    private void resetEditText(View child) {
        if (child instanceof EditText && ((EditText) child).length() > 0) {
            ((EditText) child).setText(null);
        }
    }


    /**
     * Every child is cast to CheckBox, as built by createCheckboxes; each uncheck fires
     * saveMultiple with remove set to true.
     */
    private void resetMultiCheck(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            ((CheckBox) linearLayout.getChildAt(i)).setChecked(false);
        }
    }

    /**
     * Acts only when the boolean resource flag is set, a point form exists and there are at least
     * two questions. If question 0 is answered with the localized yes word (case ignored), it gets
     * the OK resolution; any other non-null first value clears its resolution and raises a flag.
     * Only when the flag is raised is question 1 checked: yes gives it the fault resolution,
     * anything else gives null. Example: answers "no" then "Yes" give null then fault, while "yes"
     * then anything gives OK and leaves question 1 untouched. If question 0 has no value, neither
     * question changes.
     */
    private void calculateResolution() {
        String questionStart = view.getContext().getString(ru.fixprice.fpa.android.R.string.fpa_word_yes);
        String fault = view.getContext().getString(ru.fixprice.fpa.android.R.string.fpa_fault_1);
        String resolutionOK = view.getContext().getString(ru.fixprice.fpa.android.R.string.fpa_ok);

        if (view.getContext().getResources().getBoolean(ru.fixprice.fpa.android.R.bool.is_fixprice) && model.getPointForm() != null) {
            if (model.getQuestions() != null && model.getQuestions().size() > 1) {

                // set when the first question was answered with something other than "yes"
                boolean isNotOK = false;

                // Only indices 0 and 1 are examined; the size check above guarantees that both
                // exist.
                for (int i = 0; i < 2; i++) {
                    AnswerForm answerForm = model.getQuestions().get(i).getAnswer();
                    if (i == 0) {
                        if (answerForm.getValue() != null && answerForm.getValue().size() > 0 && answerForm.getValue().get(0) != null && answerForm.getValue().get(0).getValue() != null) {
                            if (questionStart.equalsIgnoreCase(answerForm.getValue().get(0).getValue())) {
                                answerForm.setResolution(resolutionOK);
                                isNotOK = false;
                            } else {
                                answerForm.setResolution(null);
                                isNotOK = true;
                            }
                        }
                    } else {
                        if (isNotOK) {
                            if (answerForm.getValue() != null && answerForm.getValue().size() > 0 && answerForm.getValue().get(0) != null && answerForm.getValue().get(0).getValue() != null) {
                                if (questionStart.equalsIgnoreCase(answerForm.getValue().get(0).getValue())) {
                                    answerForm.setResolution(fault);
                                } else {
                                    answerForm.setResolution(null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the question whose id equals the condition's question id and returns true if any of
     * its answer values equals any of the condition's values. Example: condition values [A, B]
     * against the answer [B]: at i=0 nothing matches, at i=1 B matches and the outer loop stops.
     * If no question matches, or the answer list is null, the result is false.
     */
    private boolean checkVisibilityCondition(VisibilityQuestion visibilityQuestion) {
        boolean visibility = false;
        if (model.getQuestions() != null) {
            for (QuestionForm questionForm : model.getQuestions()) {
                if (questionForm.getId() == visibilityQuestion.getQuestionId()) {
                    for (int i = 0; !visibility && i < visibilityQuestion.getValues().size(); i++) {
                        if (questionForm.getAnswer().getValue() != null) {
                            for (int j = 0; j < questionForm.getAnswer().getValue().size(); j++) {
                                String value = visibilityQuestion.getValues().get(i);
                                // The break keeps a found match, and the visibility test in the
                                // outer loop condition then ends the scan.
                                if (value != null && value.equals(questionForm.getAnswer().getValue().get(j).getValue())) {
                                    visibility = true;
                                    break;
                                } else {
                                    visibility = false;
                                }
                            }
                        } else {
                            visibility = false;
                        }
                    }
                    // Only the first question with that id is examined.
                    break;
                }
            }
        }
        return visibility;
    }

    /**
     * Multi-line free-text counterpart of createInputView; unlike that method, it also tolerates a
     * null answer.
     */
    private View createTextView(final QuestionForm questionForm) {
        EditText text = new EditText(view.getContext());
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setMargins(getMarginRow(), 0, getMarginRow(), 0);
        text.setLayoutParams(layout);
        text.setLines(LINES);
        if (questionForm.getAnswer() != null && questionForm.getAnswer().getValue() != null && questionForm.getAnswer().getValue().size() == 1) {
            if (questionForm.getAnswer().getValue().get(0) != null) {
                text.setText(questionForm.getAnswer().getValue().get(0).getValue());
            }
        }
        text.setEnabled(model.isEditable() && !questionForm.isAutocalculated());
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //not need realization
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //not need realization
            }

            @Override
            public void afterTextChanged(Editable s) {
                saveInputField(questionForm, s.toString(), 0, true);
            }
        });
        return text;
    }

    /**
     * Maps options to their display strings by index, so array position i is option i. Null
     * options leave null entries, and a null list gives a null array.
     */
    private String[] createArrayFromValues(List<PossibleAnswer> values) {
        String[] valuesForSelect = null;
        if (values != null) {
            valuesForSelect = new String[values.size()];
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i) != null) {
                    valuesForSelect[i] = values.get(i).getValue();
                }
            }
        }
        return valuesForSelect;
    }

    /**
     * Spinner items come from the Type's options in order, so the selected position also serves as
     * the option index passed to saveInputField. A single stored answer selects the item with the
     * same text.
     */
    private View createSelectView(final QuestionForm questionForm) {
        AppCompatSpinner spinner = new AppCompatSpinner(view.getContext());
        ViewCompat.setBackgroundTintList(spinner, ContextCompat.getColorStateList(view.getContext(), ru.fixprice.fpa.android.R.color.wrs_color_primary));
        List<PossibleAnswer> values = questionForm.getType().getValues();
        if (values != null) {
            String[] valuesForSelect = createArrayFromValues(questionForm.getType().getValues());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, valuesForSelect);
            spinner.setAdapter(adapter);
            List<PossibleAnswer> answers = questionForm.getAnswer().getValue();
            if (answers != null && answers.size() == 1) {
                if (answers.get(0) != null) {
                    for (int i = 0; i < valuesForSelect.length; i++) {
                        if (valuesForSelect[i].equals(answers.get(0).getValue())) {
                            spinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
        }
        spinner.setEnabled(model.isEditable() && !questionForm.isAutocalculated());
        // A one-element array lets the anonymous listener change a flag that it captures as final.
        final boolean[] isInitialSelection = {true};
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback reports the initial selection on layout, not a user choice.
                if (isInitialSelection[0]) {
                    isInitialSelection[0] = false;
                    return;
                }
                saveInputField(questionForm, spinner.getSelectedItem().toString(), position, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //not need realization
            }
        });
        return spinner;
    }

    /**
     * Creates one button per option and captures the option index for each button, so
     * saveInputField stores that option. The saved answer is checked before the listener is
     * attached, so restoring the selection does not save anything.
     */
    private View createRadioGroup(final QuestionForm questionForm) {
        final Type type = questionForm.getType();
        final RadioGroup radioGroup = new RadioGroup(view.getContext());
        if (type.getValues() != null) {
            radioGroup.setOrientation(LinearLayout.VERTICAL);
            radioGroup.setPadding(getMarginRow(), 0, getMarginRow(), 0);
            List<PossibleAnswer> values = questionForm.getType().getValues();
            int position = 0;
            List<PossibleAnswer> answers = questionForm.getAnswer().getValue();
            for (PossibleAnswer name : values) {
                final RadioButton radioButton = createRadioButton(name.getValue());
                radioGroup.addView(radioButton);
                if (answers != null && answers.size() == 1 && name.getValue() != null && answers.get(0) != null && name.getValue().equals(answers.get(0).getValue())) {
                    radioButton.setChecked(true);
                }

                radioButton.setEnabled(model.isEditable() && !questionForm.isAutocalculated());
                final int currentPosition = position;
                radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // When the group switches, it fires an unchecked event for the previously
                    // selected button; that event is ignored, and only the newly checked button
                    // saves.
                    if (isChecked) {
                        saveInputField(questionForm, radioButton.getText().toString(), currentPosition, false);
                    }
                });
                position++;
            }
        }
        return radioGroup;
    }

    private RadioButton createRadioButton(String name) {
        RadioButton radioButton = new RadioButton(view.getContext());
        if (!TextUtils.isEmpty(name)) {
            radioButton.setText(name);
        }
        return radioButton;
    }

    /**
     * Creates one CheckBox per option in option order, so each box's index matches the position
     * used by saveMultiple. A box starts checked when any stored answer value equals its option
     * text; a null option still gets an empty box.
     */
    private View createCheckboxes(final QuestionForm questionForm) {
        Type type = questionForm.getType();
        LinearLayout linearLayout = new LinearLayout(view.getContext());
        if (type.getValues() != null) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(getMarginRow(), 0, getMarginRow(), 0);
            List<PossibleAnswer> values = type.getValues();
            int position = 0;
            List<PossibleAnswer> answers = questionForm.getAnswer().getValue();
            for (PossibleAnswer value : values) {
                CheckBox checkBox = new CheckBox(view.getContext());
                final int currentPos = position;
                if (value != null) {
                    checkBox.setText(value.getValue());
                    if (answers != null) {
                        for (PossibleAnswer answer : answers) {
                            if (answer != null && answer.getValue() != null && answer.getValue().equals(value.getValue())) {
                                checkBox.setChecked(true);
                            }
                        }
                    }
                }
                checkBox.setEnabled(model.isEditable() && !questionForm.isAutocalculated());

                // Attached after the initial setChecked, so restoring the checked boxes does not
                // change the answer list.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        saveMultiple(questionForm, currentPos, !isChecked);
                    }
                });
                position++;
                linearLayout.addView(checkBox);
            }
        }
        return linearLayout;
    }

    /**
     * A single stored answer is passed through DateUtil.convertDateWithChangeFormat before
     * display, and a picked date is passed through DateUtil.changeFormatDate before it is saved as
     * typed input.
     */
    private View createDateView(final QuestionForm questionForm) {
        DateButton dateButton = new DateButton(view.getContext());
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setMargins(getMarginRow(), 0, getMarginRow(), 0);
        dateButton.setLayoutParams(layout);
        List<PossibleAnswer> answers = questionForm.getAnswer().getValue();
        if (answers != null && answers.size() == 1) {
            if (answers.get(0) != null) {
                dateButton.setDate(DateUtil.convertDateWithChangeFormat(answers.get(0).getValue()));
            }
        }
        dateButton.setEnabled(model.isEditable() && !questionForm.isAutocalculated());
        dateButton.setOnSetDateListener(new OnSetDateListener() {
            @Override
            public void onDateSet(String dateValue) {
                saveInputField(questionForm, DateUtil.changeFormatDate(dateValue), 0, true);
            }
        });
        return dateButton;
    }

    /**
     * Saves no answer here; file picking goes to filePickListener and permission requests go to
     * permissionListener, with every attachment mode allowed.
     */
    private View createFileView(final QuestionForm questionForm) {
        ChooseFileButton fileButton = new ChooseFileButton(view.getContext());
        fileButton.setOnPermissionRequestListener(permissionListener);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setMargins(getMarginRow(), 0, getMarginRow(), 0);
        fileButton.setLayoutParams(layout);
        fileButton.setMode(AttachmentMode.ALL);
        fileButton.setEnabled(model.isEditable() && !questionForm.isAutocalculated());
        fileButton.setFilePickListener(filePickListener);
        return fileButton;
    }

    /**
     * The dimension resource in pixels, truncated to an int.
     */
    private int getMarginRow() {
        return (int) view.getContext().getResources().getDimension(ru.fixprice.fpa.android.R.dimen.card_margin);
    }

    /**
     * On the last subgroup of the last group, the label is finish for the executor role and
     * back-to-list for any other role; everywhere else it is next. Example: with 3 groups, group
     * position 2 and 4 subgroups, subgroup position 3 counts as the last one.
     */
    private View createNextButton() {
        LocalizedButton localizedButton = new LocalizedButton(view.getContext());

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layout.setMargins(getMarginRow(), getMarginRow(), getMarginRow(), getMarginRow());
        localizedButton.setLayoutParams(layout);
        if (model.getTemplateForm().getGroups().size() == model.getGroupPosition() + 1 && model.getPointsFormForCurrentGroup().size() == model.getSubgroupPosition() + 1) {
            if (TaskDb.getInstance().getRoleByFormId(model.getTemplateInstanceId()) == RoleE.EXECUTOR) {
                localizedButton.setLocText(ru.fixprice.fpa.android.R.string.fpa_word_finish);
            } else {
                localizedButton.setLocText(ru.fixprice.fpa.android.R.string.fpa_back_to_list);
            }
        } else {
            localizedButton.setLocText(ru.fixprice.fpa.android.R.string.fpa_next);
        }
        localizedButton.setBackground(ContextCompat.getDrawable(view.getContext(), ru.fixprice.fpa.android.R.color.wrs_color_primary));
        localizedButton.setTextColor(ContextCompat.getColor(view.getContext(), ru.fixprice.fpa.android.R.color.color_wrs_white));
        localizedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click opens the next subgroup of the same group, else subgroup 0 of the next
                // group, else returns to the template. Example: in group 0 with 2 subgroups, at
                // subgroup 1 it posts StartQuestionForm for group 1, subgroup 0. The editable
                // flag, the instance id and the task position carry over.
                if (model.getPointsFormForCurrentGroup().size() != model.getSubgroupPosition() + 1) {
                    EventBus.getDefault().post(new StartQuestionForm(model.getTemplateForm(), model.getGroupPosition(), model.getSubgroupPosition() + 1, model.isEditable(), model.getTemplateInstanceId(), model.getPositionTask()));
                } else if (model.getTemplateForm().getGroups().size() != model.getGroupPosition() + 1) {
                    EventBus.getDefault().post(new StartQuestionForm(model.getTemplateForm(), model.getGroupPosition() + 1, 0 , model.isEditable(), model.getTemplateInstanceId(), model.getPositionTask()));
                } else {
                    view.goToTemplate();
                }
            }
        });
        return localizedButton;
    }

    /**
     * Needs the questions loaded by createAllViews. If an answer was stored through
     * saveInputField, the task is queued and a sticky IN_PROGRESS status event is posted. Each
     * non-null answer is inserted, and after each insert the point form's resolution is re-read
     * from TaskDb, so the final value reflects all inserted answers.
     */
    public void saveAllAnswers() {
        if (model.isWasStarted()) {
            TaskDb.getInstance().addExecutableTaskToQueueByFormId(model.getTemplateInstanceId(), 0);
            EventBus.getDefault().postSticky(new ChangeTaskStatusEvent(TaskState.IN_PROGRESS, model.getPositionTask()));
        }
        for (QuestionForm questionForm : model.getQuestions()) {
            if (questionForm.getAnswer() != null) {
                TaskDb.getInstance().insertAnswerForm(questionForm.getAnswer());
                model.getPointForm().setResolution(TaskDb.getInstance().getResolution(model.getPointForm().getId(), model.getTemplateInstanceId()));
            }
        }
    }

    /**
     * Implemented by the host to start a file pick; it is only handed on to ChooseFileButton.
     */
    public interface OnFilePickListener {
        void pickFile();
    }
}
