/*
 * Shows one question from the last finished checklist in a read-only dialog. onCreateView loads
 * the checklist, the question record, its photo count and the photo-upload flag from the
 * repositories and wraps them in a BufferQuestion. It then calls afterBuild to store the finish
 * date and create the photos listener, and bind, which fills the layout through updateView;
 * afterBuild has to come first because updateView attaches that listener. Between onStart and
 * onStop the fragment receives EventBus photo events that keep its photo count and icon tint
 * current.
 */
package ru.privitro.wrs.ui.category;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import de.greenrobot.event.EventBus;

import j$.util.DesugarTimeZone;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.model.HistoryChecklist;
import ru.privitro.wrs.core.model.HistoryQuestion;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.data.HistoryChecklistRepo;
import ru.privitro.wrs.data.HistoryQuestionRepo;
import ru.privitro.wrs.data.PhotoRepo;
import ru.privitro.wrs.event.PhotoConverted;
import ru.privitro.wrs.event.PhotoDeleted;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.lib.databinding.ItemQuestionCategoryBinding;
import ru.privitro.wrs.properties.app.AppDefaults;
import ru.privitro.wrs.special.PerekHardcore;
import ru.privitro.wrs.ui.history.event.GoToQuestionPhotos;
import ru.privitro.wrs.util.GoneVisibleAnimator;
import ru.privitro.wrs.util.Logger;

public class LastChecklistQuestionFragment extends DialogFragment {
    public static final String checklistIdExtra = "checklistIdExtra";
    public static final String questionIdExtra = "questionIdExtra";
    public static final String pairFirst = "pairFirst";
    public static final String pairSecond = "pairSecond";
    /**
     * Stays null when no history record is found; updateView also clears it while it works and
     * restores it at the end.
     */
    public BufferQuestion question = null;
    private View.OnClickListener photosClickListener;
    private long checklistId;
    /**
     * Epoch milliseconds of the checklist finish; it is 0 when the checklist is missing, so both
     * shown dates fall on the epoch day.
     */
    private long finishDate;
    ItemQuestionCategoryBinding binding;

    /**
     * The pair is stored as two ints: the first is later used as a string resource for the
     * director label, and the second as a color resource for its text, so neither member may be
     * null when unboxed.
     */
    public static LastChecklistQuestionFragment getInstance(long checklistId, long questionId, Pair<Integer, Integer> info) {
        Logger.l("getInstance!");
        LastChecklistQuestionFragment f = new LastChecklistQuestionFragment();
        Bundle args = new Bundle();
        args.putLong(checklistIdExtra, checklistId);
        args.putLong(questionIdExtra, questionId);
        args.putInt(pairFirst, info.first);
        args.putInt(pairSecond, info.second);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its question and finishDate, across configuration changes
        // instead of recreating it.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_question_category, container, false);

        // Window features must be requested before the dialog's content is set, which is why this
        // happens while the view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        HistoryChecklist checklist = HistoryChecklistRepo.INSTANCE.getLastChecklistById(getChecklistId());
        final int photosCount = PhotoRepo.INSTANCE.getQuestionPhotosCount(getChecklistId(), getQuestionServerId());

        HistoryQuestion historyQuestion = HistoryQuestionRepo.INSTANCE.getQuestion(getChecklistId(), getQuestionServerId());
        boolean loadPhotoInCheckProhibited = ChecklistRepo.INSTANCE.isLoadPhotoInCheckProhibited(getChecklistId());

        // A null "required" flag counts as not required, and the photo count comes from PhotoRepo
        // rather than from the history record.
        if (historyQuestion != null) {
            question = new BufferQuestion(historyQuestion.getId(), historyQuestion.getId(), historyQuestion.getName(), historyQuestion.getControlType(), historyQuestion.getHint(), historyQuestion.getAnswer(), historyQuestion.getDaysForAction(), false, historyQuestion.getCommentsSupervisor(), historyQuestion.getCommentsDirector(), historyQuestion.getAcceptedByDirector(), historyQuestion.getRequired() != null && historyQuestion.getRequired(), photosCount, historyQuestion.getNumberOfIncidents(), 0L, historyQuestion.getHasPhotos(), historyQuestion.getChange(), historyQuestion.getOrderInCategory(), false, loadPhotoInCheckProhibited);
        }
        afterBuild(getChecklistId(), checklist == null ? 0L : checklist.getFinishDate());
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // When question is null, updateView returns at once and the question views stay as
        // inflated.
        bind(question);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event handlers check binding for null, so they stop touching views once the view is
        // gone.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus refuses a second registration of the same subscriber, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    long getChecklistId() {
        // Each argument getter falls back to -1 when the key is missing from the arguments.
        return getArguments().getLong(checklistIdExtra, -1);
    }

    long getQuestionServerId() {
        return getArguments().getLong(questionIdExtra, -1);
    }

    int getQuestionInfoFirst() {
        return getArguments().getInt(pairFirst, -1);
    }

    int getQuestionInfoSecond() {
        return getArguments().getInt(pairSecond, -1);
    }

    /**
     * Does nothing until a question is bound.
     */
    void setDaysForAction(int daysForAction) {
        if (question == null) {
            return;
        }
        question.daysForAction = daysForAction;
    }

    public void bind(BufferQuestion bufferQuestion) {
        this.question = bufferQuestion;
        updateView();
    }

    public void afterBuild(long checklistId, long finishDate) {
        this.checklistId = checklistId;
        this.finishDate = finishDate;
        binding.finishDate.setVisibility(View.VISIBLE);
        photosClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLastChecklistPhotos();
            }
        };
    }

    /**
     * Normalises daysForAction before drawing. A "no" answer with 0 or fewer days becomes 5, so
     * the deadline is the finish date plus five days, and a question with no answer gets 0, so the
     * deadline equals the finish date. The deadline text is set before the PerekHardcore check, so
     * a later reset to 0 changes only the stored value, not the date already shown. An early
     * return leaves question null.
     */
    void updateView() {
        BufferQuestion bufferQuestion = question;
        question = null;

        if (bufferQuestion == null) {
            return;
        }
        if (bufferQuestion.answerIsNo() && bufferQuestion.daysForAction <= 0) {
            bufferQuestion.daysForAction = 5;
        }

        if (bufferQuestion.answerIsNoAnswer()) {
            bufferQuestion.daysForAction = 0;
        }

        binding.finishDate.setText(getFinishDate());
        binding.deadlineDate.setText(getDeadlineDate(bufferQuestion.daysForAction));

        binding.questionName.setText(bufferQuestion.getName());

        // Only the lengths of these builders are read, to decide whether the help area is shown.
        StringBuilder situationSample = new StringBuilder("");
        StringBuilder situationSampleWrong = new StringBuilder("");
        StringBuilder situationDescription = new StringBuilder("");

        if (bufferQuestion.questionRightImage != null && !bufferQuestion.questionRightImage.isEmpty()) {
            situationSample.append(bufferQuestion.questionRightImage);
        }
        if (bufferQuestion.questionWrongImage != null && !bufferQuestion.questionWrongImage.isEmpty()) {
            situationSampleWrong.append(bufferQuestion.questionWrongImage);
        }
        if (bufferQuestion.hint != null && !bufferQuestion.hint.isEmpty()) {
            situationDescription.append(bufferQuestion.hint);
        }

        if (situationSample.length() > 0 || situationSampleWrong.length() > 0 || situationDescription.length() > 0) {
            GoneVisibleAnimator.visible(binding.helpImages);
        } else {
            GoneVisibleAnimator.gone(binding.helpImages);
        }
        // The comment views are set only for non-empty text; otherwise they keep whatever they
        // already hold.
        if (bufferQuestion.commentSupervisor != null && !bufferQuestion.commentSupervisor.isEmpty()) {
            binding.questionCommentSupervisorText.setHtmlText(bufferQuestion.commentSupervisor);
        }

        if (bufferQuestion.commentDirector != null && !bufferQuestion.commentDirector.isEmpty()) {
            binding.questionCommentDirector.setHtmlText(bufferQuestion.commentDirector);
        }

        // The label text and color come from the resource ids passed to getInstance.
        binding.acceptedByDirector.setText(getQuestionInfoFirst());
        binding.acceptedByDirector.setTextColor(ContextCompat.getColor(getContext(), getQuestionInfoSecond()));

        if (PerekHardcore.hideRepairOption(bufferQuestion)) {
            bufferQuestion.daysForAction = 0;
        }

        // The photos icon appears only when photos are enabled app-wide and the question has
        // photos; then it gets the listener from afterBuild.
        if (AppDefaults.getInstance().isPhotoEnabled() && bufferQuestion.isHasPhotos()) {
            GoneVisibleAnimator.visible(binding.existingPhotos);
            binding.existingPhotos.setOnClickListener(photosClickListener);
            binding.existingPhotos.setColorFilter(ContextCompat.getColor(getContext(), R.color.wrs_question_photos_enabled));
        } else {
            GoneVisibleAnimator.gone(binding.existingPhotos);
        }

        question = bufferQuestion;
    }

    /**
     * Opens the question's photos only when a network is connected or connecting: it posts
     * GoToQuestionPhotos with the checklist id and the question's serverId, then closes the
     * dialog. Offline it posts a snack message instead and the dialog stays open.
     */
    private void goLastChecklistPhotos() {
         if (getActivity() == null) return;
        Log.d("Ervo", "checklistServerId -> " + getChecklistId() + " getQuestionServerId > " + question.id);
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if(isConnected) {
            EventBus.getDefault().post(new GoToQuestionPhotos(getChecklistId(), question.serverId, "edit"));
            dismiss();
        } else {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_only_online_viewing_photos));
        }
    }

    /**
     * A converted photo for this question raises the count and tints the icon as enabled. The
     * sticky event is removed so it is handled only once.
     */
    public void onEventMainThread(final PhotoConverted event) {
        if (question != null && event.itemId == question.serverId && binding != null) {
            question.photosCount = question.photosCount + 1;
            binding.existingPhotos.setColorFilter(ContextCompat.getColor(getContext(), R.color.wrs_question_photos_enabled));
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * The count never drops below zero, and the sticky event is removed only when a photo was
     * actually subtracted. Once the count reaches zero the icon is tinted as disabled.
     */
    public void onEventMainThread(final PhotoDeleted event) {
        if (question != null && event.questionServerId == question.serverId && binding != null) {
            if (question.photosCount > 0) {
                question.photosCount = question.photosCount - 1;
                EventBus.getDefault().removeStickyEvent(event);
            }
            if (question.photosCount == 0) {
                binding.existingPhotos.setColorFilter(ContextCompat.getColor(getContext(), R.color.wrs_question_photos_disabled));
            }
        }
    }

    /**
     * Formats finishDate as day.month.year in the Moscow time zone, so the shown day does not
     * depend on the device zone.
     */
    private String getFinishDate() {
        TimeZone tz = DesugarTimeZone.getTimeZone("Europe/Moscow");
        Calendar calendar = Calendar.getInstance(tz);
        calendar.setTimeInMillis(finishDate);

        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        df.setCalendar(calendar);
        return df.format(calendar.getTime());
    }

    private String getDeadlineDate(int daysToAdd) {
        TimeZone tz = DesugarTimeZone.getTimeZone("Europe/Moscow");
        Calendar calendar = Calendar.getInstance(tz);
        calendar.setTimeInMillis(finishDate);
        // Adding to the day of month rolls into later months, so a finish on the 28th of a 30-day
        // month plus 5 days gives the 3rd of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, daysToAdd);

        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        df.setCalendar(calendar);
        return df.format(calendar.getTime());
    }
}
