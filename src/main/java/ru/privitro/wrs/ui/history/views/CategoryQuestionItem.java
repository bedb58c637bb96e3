/*
 * Read-only history row for one checklist question, drawn through a data-binding layout. Callers
 * run afterBuild first, which stores the checklist id, finish date and weighted mode, disables
 * every answer control and creates the photo click listener. They then call bind, which stores the
 * question and renders it through updateView. While attached, the view receives sticky photo
 * events from the EventBus, and these adjust the question's photo count and the tint of the photo
 * icon.
 */
package ru.privitro.wrs.ui.history.views;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import j$.util.DesugarTimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.event.PhotoConverted;
import ru.privitro.wrs.event.PhotoDeleted;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.lib.databinding.FpaItemQuestionHistoryBinding;
import ru.privitro.wrs.properties.app.AppDefaults;
import ru.privitro.wrs.special.PerekHardcore;
import ru.privitro.wrs.ui.category.BufferQuestion;
import ru.privitro.wrs.ui.history.event.GoQuestionHelp;
import ru.privitro.wrs.ui.history.event.GoToQuestionPhotos;
import ru.privitro.wrs.ui.view.ExtensionsKt;
import ru.privitro.wrs.ui.view.NumberButton;
import ru.privitro.wrs.util.GoneVisibleAnimator;

public class CategoryQuestionItem extends FrameLayout {

    /**
     * Kept for the connectivity lookup in goPhotos.
     */
    private Context context;
    FpaItemQuestionHistoryBinding binding;
    /**
     * Null until bind, and also null while updateView runs. The event handlers and
     * setDaysForAction check it before use.
     */
    public BufferQuestion question = null;
    private long checklistId;
    private long finishDate;
    /**
     * Selects the numbered-button answer layout instead of the yes/no/middle buttons.
     */
    private boolean weighted;
    /**
     * Created in afterBuild and attached to the photo icon by updateView, so afterBuild must run
     * before bind for the icon to respond.
     */
    private View.OnClickListener photosClickListener;

    public CategoryQuestionItem(@NonNull Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fpa_item_question_history, this, true);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Sticky registration also delivers the latest PhotoConverted or PhotoDeleted posted
        // before attachment, so the photo count catches up with changes made while the row was off
        // screen.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops delivery to a view that is no longer shown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only stores the value and does not redraw. With no bound question the call is ignored.
     */
    void setDaysForAction(int daysForAction) {
        if(question==null) {
            return;
        }

        question.daysForAction = daysForAction;
    }

    /**
     * Puts the row into view-only mode. It disables the answer controls, swaps the incidents
     * editor for its read-only text view and hides the photo and supervisor-comment inputs. The
     * finish date stored here feeds both dates that updateView prints, so this must be called
     * before bind.
     */
    public void afterBuild(long id, long finishChecklist, boolean isWeighted) {
        checklistId = id;
        finishDate = finishChecklist;
        weighted = isWeighted;

        binding.finishDate.setVisibility(VISIBLE);


        binding.answerRepair.setClickable(false);
        binding.numberOfIncidentsDown.setVisibility(GONE);
        binding.numberOfIncidentsUp.setVisibility(GONE);
        binding.numberOfIncidentsEdit.setVisibility(GONE);

        binding.numberOfIncidentsView.setVisibility(VISIBLE);

        binding.timeGroup.setClickable(false);
        // Each radio child is made non-clickable on its own, because disabling clicks on the group
        // does not stop its buttons.
        int childCount = binding.timeGroup.getChildCount();

        for (int q = 0; q < childCount; q++) {
            View v = binding.timeGroup.getChildAt(q);
            v.setClickable(false);
        }

        binding.answerNo.setClickable(false);
        binding.answerYes.setClickable(false);
        binding.answerMiddle.setClickable(false);

        binding.questionPhoto.setVisibility(GONE);
        binding.questionPhoto.setOnClickListener(null);

        binding.questionImage.setVisibility(GONE);
        binding.questionImage.setOnClickListener(null);

        binding.questionCommentSupervisor.setFocusable(false);

        binding.questionCommentSupervisor.setVisibility(GONE);

        photosClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                goPhotos();
            }
        };
    }

    /**
     * Stores the question and redraws at once. invalidate also redraws from the stored question.
     */
    public void bind(BufferQuestion q){
        question = q;

        updateView();
    }

    private void showHideNumberOfIncidents(BufferQuestion q) {
        if (q == null) {
            return;
        }

        // The AND binds tighter than the OR, so the section shows for a No answer, or for a Yes
        // answer with days above 0. For example, a Yes answer with 0 days hides it.
        if (AppDefaults.getInstance().isNumberOfIncidentsEnabled() && (q.answerIsNo() || q.answerIsYes() && q.daysForAction > 0)) {
            GoneVisibleAnimator.visible(binding.numberOfIncidentsLayout);
        } else {
            GoneVisibleAnimator.gone(binding.numberOfIncidentsLayout);
        }
    }

    /**
     * Needs a bound question, because q is read at once. The method writes defaults back into the
     * question object itself, not only into the views.
     */
    void updateView(){
        BufferQuestion q = this.question;
        // Until the last line restores it, setDaysForAction and the photo event handlers see no
        // bound question.
        this.question = null;

        // A No answer with no days chosen defaults to 5 days, and a question with no answer always
        // gets 0 days.
        if (q.answerIsNo() && q.daysForAction <= 0) {
            q.daysForAction = 5;
        }

        if (q.answerIsNoAnswer()) {
            q.daysForAction = 0;
        }

        binding.finishDate.setText(getFinishDate());
        // The deadline is the finish date plus the days for action, so a finish of 10.03 with 5
        // days gives 15.03.
        binding.deadlineDate.setText(getDeadlineDate(q.daysForAction));

        binding.answerRepair.setThumbResource(R.drawable.question_switch_inner);
        binding.answerRepair.setTrackResource(R.drawable.question_switch_track);

        binding.questionCommentSupervisor.clearFocus();

        binding.questionName.setText(q.getName());

        // The click listener below captures these buffers. Each stays empty when its source field
        // is null or empty, and the help icon shows if any of the three has text.
        StringBuffer rightImage = new StringBuffer("");
        StringBuffer wrongImage = new StringBuffer("");
        String qName = q.getName();
        StringBuffer qHint = new StringBuffer("");

        if (q.questionRightImage != null && !q.questionRightImage.isEmpty()) {

            rightImage.append(q.questionRightImage);
        }

        if (q.questionWrongImage != null && !q.questionWrongImage.isEmpty()) {

            wrongImage.append(q.questionWrongImage);
        }

        if (q.hint != null && !q.hint.isEmpty()) {

            qHint.append(q.hint);
        }

        if (rightImage.length() > 0 || wrongImage.length() > 0 || qHint.length() > 0) {
            GoneVisibleAnimator.visible(binding.helpImages);
            binding.helpImages.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new GoQuestionHelp(rightImage.toString(), wrongImage.toString(), qName, qHint.toString()));
                }
            });
        } else {
            GoneVisibleAnimator.gone(binding.helpImages);
        }

        // обязательность
        if (q.required) {
            GoneVisibleAnimator.visible(binding.requiredInfo);
        } else {
            GoneVisibleAnimator.gone(binding.requiredInfo);
        }

        // показываем коментарий от супервайзера
        if (q.commentSupervisor != null && !q.commentSupervisor.isEmpty()) {
            binding.questionCommentSupervisorText.setHtmlText(q.commentSupervisor);

            GoneVisibleAnimator.visible(binding.questionCommentSupervisorTextTitle);
            GoneVisibleAnimator.visible(binding.questionCommentSupervisorText);
            GoneVisibleAnimator.visible(binding.lineAfterCommentSupervisor);
        } else {
            GoneVisibleAnimator.gone(binding.questionCommentSupervisorTextTitle);
            GoneVisibleAnimator.gone(binding.questionCommentSupervisorText);
            GoneVisibleAnimator.gone(binding.lineAfterCommentSupervisor);
        }

        // показываем коментарий от директора
        if (q.commentDirector != null && !q.commentDirector.isEmpty()) {
            binding.questionCommentDirector.setHtmlText(q.commentDirector);

            GoneVisibleAnimator.visible(binding.questionCommentDirectorTitle);
            GoneVisibleAnimator.visible(binding.questionCommentDirector);
            GoneVisibleAnimator.visible(binding.lineAfterCommentDirector);
        } else {
            GoneVisibleAnimator.gone(binding.questionCommentDirectorTitle);
            GoneVisibleAnimator.gone(binding.questionCommentDirector);
            GoneVisibleAnimator.gone(binding.lineAfterCommentDirector);
        }

        // показываем результат по посещении директора
        if (q.acceptedByDirector == 5) {
            binding.acceptedByDirector.setLocText(R.string.fpa_fixed);
            binding.acceptedByDirector.setTextColor(ContextCompat.getColor(getContext(), R.color.wrs_question_positive));
            GoneVisibleAnimator.gone(binding.questionPhoto);
            GoneVisibleAnimator.gone(binding.questionImage);
        } else {
            binding.acceptedByDirector.setLocText(R.string.fpa_not_accepted_by_director);
            binding.acceptedByDirector.setTextColor(ContextCompat.getColor(getContext(), R.color.wrs_question_negative));
        }

        // по данному вопросу нельзя установить ответ "требуется исправление" и выбрать количество дней на исправление
        if (PerekHardcore.hideRepairOption(q)) {
            // Forcing 0 days here also makes the branch below hide the time section and uncheck
            // the repair switch.
            q.daysForAction = 0;

            binding.answerRepair.setVisibility(INVISIBLE);
        }

        // выбиралось ли количество дней на исправление
        int days = q.daysForAction;

        // With days set, the repair switch is checked and the first 10 day buttons are shown. The
        // button at index days - 1 is checked, so 3 days checks the third button. It is checked
        // only when days is within maxDays and that child exists.
        if (days > 0) {
            setAnswerRepairChecked(true);

            GoneVisibleAnimator.visible(binding.timeLayout);
            binding.timeGroup.clearCheck();
            setDaysCount(10);

            if (days <= q.maxDays()) {
                final RadioButton toCheck = (RadioButton) binding.timeGroup.getChildAt(days - 1);

                if (toCheck != null) {
                    toCheck.setChecked(true);

                    // скроллим список к выбранному дню, если он виден не полностью
                    binding.timeGroupScrollView.post(() -> {
                        if (!ExtensionsKt.isFullyVisible(toCheck, binding.timeGroupScrollView)) {
                            binding.timeGroupScrollView.scrollTo(toCheck.getLeft(), 0);
                        }
                    });
                }
            }
        } else {
            GoneVisibleAnimator.gone(binding.timeLayout);

            setAnswerRepairChecked(false);
        }

        // количество неисправностей

        showHideNumberOfIncidents(q);

        // Both views get the count, but afterBuild leaves only the read-only text view visible.
        binding.numberOfIncidentsEdit.setText(String.valueOf(q.numberOfIncidents));
        binding.numberOfIncidentsView.setText(String.valueOf(q.numberOfIncidents));

        // тип вопроса
        if ("triple".equals(q.controlType) && !weighted) {
            // The middle answer appears only for the "triple" control type, and never in weighted
            // mode.
            GoneVisibleAnimator.visible(binding.answerMiddle);
        } else {
            GoneVisibleAnimator.gone(binding.answerMiddle);
        }

        if (!weighted) {
            binding.weightedLayout.setVisibility(GONE);

            if (q.answerIsYes()) {
                setAnswerYesChecked(true);
                setAnswerNoChecked(false);
                setAnswerMiddleChecked(false);
            } else if (q.answerIsNo()) {
                setAnswerNoChecked(true);
                setAnswerMiddleChecked(false);
                setAnswerYesChecked(false);
            } else if(q.answerIsMiddle()){
                setAnswerMiddleChecked(true);
                setAnswerNoChecked(false);
                setAnswerYesChecked(false);
            }else {
                setAnswerMiddleChecked(false);
                setAnswerNoChecked(false);
                setAnswerYesChecked(false);
            }
        } else {
            binding.weightedLayout.setVisibility(VISIBLE);

            binding.answerYes.setVisibility(GONE);
            binding.answerMiddle.setVisibility(GONE);
            binding.answerNo.setVisibility(GONE);

            // An answer n from 1 upward highlights the button at index n - 1, and the int cast
            // drops any fractional part. A value of 0 or 100 highlights no button.
            if (q.answer > 0 && q.answer != 100) {
                ((NumberButton)binding.weightedLayout.getChildAt((int) q.answer - 1)).changeColor(R.color.wrs_color_primary, R.color.color_wrs_white);
            }
        }

        // The photo icon shows only when photos are enabled in the app defaults and the question
        // has photos. Clicking it goes through goPhotos.
        if(AppDefaults.getInstance().isPhotoEnabled() && q.isHasPhotos()) {
            GoneVisibleAnimator.visible(binding.existingPhotos);
            binding.existingPhotos.setColorFilter(ContextCompat.getColor(getContext(), R.color.wrs_second_color));
            binding.existingPhotos.setOnClickListener(photosClickListener);
        } else{
            GoneVisibleAnimator.gone(binding.existingPhotos);
        }

        this.question = q;
    }

    /**
     * Shows the first count buttons and hides the rest: with count 10, children 0 to 9 stay
     * visible.
     */
    private void setDaysCount(int count) {
        int childCount = binding.timeGroup.getChildCount();

        // скрываем неподходящие кнопки
        for (int q = 0; q < childCount; q++) {
            RadioButton v = (RadioButton) binding.timeGroup.getChildAt(q);

            if (q < count) {
                v.setVisibility(VISIBLE);
            } else {
                v.setVisibility(GONE);
            }
        }
    }

    /**
     * Every invalidate re-runs updateView before the normal invalidation, so it also needs a bound
     * question.
     */
    @Override
    public void invalidate() {
        updateView();
        super.invalidate();
    }

    /**
     * The three answer setters share one pattern: checked uses the answer's own colour, unchecked
     * uses the common unchecked colour.
     */
    private void setAnswerYesChecked(boolean checked) {
        binding.answerYes.setChecked(checked);

        int colorRes = R.color.wrs_question_unchecked;

        if (checked) {
            colorRes = R.color.wrs_question_positive;
        }

        binding.answerYes.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private void setAnswerNoChecked(boolean checked) {
        binding.answerNo.setChecked(checked);

        int colorRes = R.color.wrs_question_unchecked;

        if (checked) {
            colorRes = R.color.wrs_question_negative;
        }

        binding.answerNo.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private void setAnswerMiddleChecked(boolean checked) {
        binding.answerMiddle.setChecked(checked);

        int colorRes = R.color.wrs_question_unchecked;

        if (checked) {
            colorRes = R.color.wrs_question_neutral;
        }

        binding.answerMiddle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Unlike the answer buttons, the repair switch is neutral when unchecked and negative when
     * checked.
     */
    void setAnswerRepairChecked(boolean checked) {
        binding.answerRepair.setChecked(checked);

        int colorRes = R.color.wrs_question_neutral;

        if (checked) {
            colorRes = R.color.wrs_question_negative;
        }

        binding.answerRepair.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Photos can be viewed only online. Without an active or connecting network, a snack message
     * is posted instead of opening photos. Otherwise the event carries the checklist id, the
     * question's server id and the source tag "history".
     */
    private void goPhotos() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (!isConnected) {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_only_online_viewing_photos));

            return;
        }

        EventBus.getDefault().post(new GoToQuestionPhotos(checklistId, question.serverId, "history"));
    }

    /**
     * Reacts only when the event's item id matches the bound question. It raises the count, tints
     * the icon and removes the sticky event so that later registrations do not count it again.
     */
    public void onEventMainThread(PhotoConverted event) {
        if (question != null && event.itemId == question.serverId) {
            if (binding != null) {
                question.photosCount++;
                binding.existingPhotos.setColorFilter(ContextCompat.getColor(getContext(), R.color.wrs_second_color));

                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    /**
     * The count never drops below 0, and the sticky event is removed only when a decrement
     * happened. Once the count is 0, the icon gets the light tint.
     */
    public void onEventMainThread(PhotoDeleted event) {
        if (question != null && event.questionServerId == question.serverId) {
            if (binding != null) {
                if (question.photosCount > 0) {
                    question.photosCount--;
                    EventBus.getDefault().removeStickyEvent(event);
                }

                if (question.photosCount == 0) {
                    binding.existingPhotos.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_wrs_light));
                }
            }
        }
    }

    /**
     * Uses the same Moscow-time dd.MM.yyyy formatting as the finish date shown in the checklist
     * list.
     */
    private String getFinishDate(){

        Calendar calendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("Europe/Moscow"));
        calendar.setTimeInMillis(finishDate);

        DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        simpleDateFormat.setCalendar(calendar);

        return simpleDateFormat.format(calendar.getTime());
    }

    private String getDeadlineDate(int plusDay){
        Calendar calendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("Europe/Moscow"));
        calendar.setTimeInMillis(finishDate);

        // Adding to DAY_OF_MONTH rolls over into the next month, so 30.04 plus 5 days gives 05.05.
        calendar.add(Calendar.DAY_OF_MONTH, plusDay);

        DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        simpleDateFormat.setCalendar(calendar);

        return simpleDateFormat.format(calendar.getTime());
    }
}
