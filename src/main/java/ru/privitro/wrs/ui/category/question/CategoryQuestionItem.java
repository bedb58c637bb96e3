/*
 * Shows one checklist question as a list row and writes the user's input back into the attached
 * BufferQuestion. afterBuild must run first: it reads the checklist and template settings and
 * wires or locks the answer, repair, days, incidents, photo and comment controls. bind then
 * attaches a question and its list position, and updateView renders every control from the
 * question's fields. User actions go through the answer listeners into the setAnswer* and
 * setRepair methods, which change the question and report the new answer through onQuestionYes.
 * While attached, the view receives sticky photo events and photo-hint callbacks from
 * PhotoHintsListPresenter, and posts navigation events such as photo capture, help, history and
 * comment editing.
 */
package ru.privitro.wrs.ui.category.question;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.business.photos.PhotoInteractor;
import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.core.model.HistoryChecklist;
import ru.privitro.wrs.core.model.HistoryQuestion;
import ru.privitro.wrs.core.model.HistoryQuestionLiteDb;
import ru.privitro.wrs.core.model.PhotoHint;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.data.DbsHolder;
import ru.privitro.wrs.data.HistoryChecklistRepo;
import ru.privitro.wrs.data.HistoryQuestionRepo;
import ru.privitro.wrs.data.TemplateRepo;
import ru.privitro.wrs.event.GoGoHelp;
import ru.privitro.wrs.event.GoToLastChecklistQuestion;
import ru.privitro.wrs.event.GoToQuestionPhotoGallery;
import ru.privitro.wrs.event.OpenEditingComment;
import ru.privitro.wrs.event.PhotoConverted;
import ru.privitro.wrs.event.PhotoDeleted;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.event.TakeImage;
import ru.privitro.wrs.event.TakePhoto;
import ru.privitro.wrs.lib.databinding.FpaItemQuestionBinding;
import ru.privitro.wrs.net.wrs.net.RestApiClient;
import ru.privitro.wrs.properties.app.AppDefaults;
import ru.privitro.wrs.repository.PhotoRepository;
import ru.privitro.wrs.special.PerekHardcore;
import ru.privitro.wrs.ui.category.BufferQuestion;
import ru.privitro.wrs.ui.category.QuestionItem;
import ru.privitro.wrs.ui.category.question.photoHints.PhotoPagerActivity;
import ru.privitro.wrs.ui.view.ExtensionsKt;
import ru.privitro.wrs.ui.view.NumberButton;
import ru.privitro.wrs.ui.view.WrappedLinearLayoutManager;
import ru.privitro.wrs.util.DoubleCompare;
import ru.privitro.wrs.util.GoneVisibleAnimator;
import ru.privitro.wrs.util.KeyboardUtil;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.PackageUtil;

public class CategoryQuestionItem extends FrameLayout implements PhotoHintsListView {

    private static final int MIN_DAY_TO_FIX = 1;
    private static final int MAX_DAY_TO_FIX = 99;

    /**
     * When true, afterBuild makes the answer, repair, days and incident controls non-clickable or
     * hidden, and updateView shows a read-only status text instead of the history links.
     */
    private boolean checkBlocked;
    /**
     * When true, the editable supervisor comment field is hidden and any existing comment is shown
     * as read-only text instead.
     */
    private boolean commentBlocked;
    private long checklistId;

    /**
     * Receives the numeric answer after the yes, no, middle and no-answer paths change it, so the
     * owner can react to answer changes.
     */
    private QuestionItem.OnValueChanged onQuestionYes = null;

    private FpaItemQuestionBinding binding;

    /**
     * Set by bind. updateView briefly sets it to null while rendering, so the null guards in the
     * setters ignore listener calls fired during rendering.
     */
    public BufferQuestion question = null;
    private Checklist checklist;
    /**
     * Read from the template in afterBuild. When true, the comment hint reads as required and the
     * required-comment marker appears while repair is on.
     */
    private boolean commentRequired = false;

    public PhotoHintsListPresenter presenter;
    private PhotoHintsAdapter adapter;
    private boolean weighted;

    /**
     * Kept from bind so that invalidate can re-render and the comment click can report which row
     * to edit.
     */
    private int position = 0;
    private Disposable serverPhotosDisposable;
    /**
     * Set when a server photo check starts and cleared when it answers. If the view is detached
     * before that, onAttachedToWindow finds the flag still set and runs the check again.
     */
    private boolean serverPhotosCheckPending;
    /**
     * The three plain answer buttons act as mutually exclusive toggles. Checking one clears the
     * other two, and unchecking the checked one switches to no answer, so tapping "yes" twice
     * leaves nothing selected.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Hides the keyboard so an open comment or incident edit loses focus before the answer
            // changes.
            KeyboardUtil.hideKeyboard(buttonView);
            if (buttonView.getId() == binding.answerYes.getId()) {
                if (binding.answerYes.isChecked()) {
                    setAnswerYes();
                    binding.answerNo.setCheckedSilent(false);
                    binding.answerMiddle.setCheckedSilent(false);
                } else {
                    setAnswerNoAnswer();
                    binding.answerNo.setCheckedSilent(false);
                    binding.answerYes.setCheckedSilent(false);
                    binding.answerMiddle.setCheckedSilent(false);
                }
            } else if (buttonView.getId() == binding.answerNo.getId()) {
                if (binding.answerNo.isChecked()) {
                    setAnswerNo();
                    binding.answerYes.setCheckedSilent(false);
                    binding.answerMiddle.setCheckedSilent(false);
                } else {
                    setAnswerNoAnswer();
                    binding.answerNo.setCheckedSilent(false);
                    binding.answerYes.setCheckedSilent(false);
                    binding.answerMiddle.setCheckedSilent(false);
                }
            } else if (buttonView.getId() == binding.answerMiddle.getId()) {
                if (binding.answerMiddle.isChecked()) {
                    setAnswerMiddle();
                    binding.answerNo.setCheckedSilent(false);
                    binding.answerYes.setCheckedSilent(false);
                } else {
                    setAnswerNoAnswer();
                    binding.answerNo.setCheckedSilent(false);
                    binding.answerYes.setCheckedSilent(false);
                    binding.answerMiddle.setCheckedSilent(false);
                }
            }
            // Button text colours depend on checked state, so all three are refreshed after any
            // change, and the incidents block is re-evaluated because it depends on the answer.
            binding.answerMiddle.updateTextColor();
            binding.answerNo.updateTextColor();
            binding.answerYes.updateTextColor();
            showHideNumberOfIncidents(question);
        }
    };

    /**
     * Handles taps on the weighted number buttons. The button text is parsed as the answer, and
     * DoubleCompare.isWeightedNegative decides between the negative path (repair forced on) and
     * the positive path.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NumberButton button = (NumberButton) v;
            // Selection is read before resetWeightStates clears it. A tap on the already selected
            // button therefore resets all buttons and sets no answer instead of reselecting.
            boolean isSelected = button.isSelected();
            resetWeightStates();
            if (!isSelected) {
                button.changeColor(R.color.wrs_color_primary, R.color.color_wrs_white);
            }
            if (!isSelected) {
                if (DoubleCompare.isWeightedNegative(Double.valueOf(button.getNumText()))) {
                    setNegativeAnswer(button.getNumText());
                } else {
                    setPositiveAnswer(button.getNumText());
                }
            } else {
                setAnswerNoAnswer();
            }
        }
    };

    private View.OnClickListener photosClickListener;

    /**
     * The layout is inflated directly into this FrameLayout, and the photo-hint presenter is
     * created once per view instance.
     */
    public CategoryQuestionItem(Context context) {
        super(context);
        if (binding == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            binding = DataBindingUtil.inflate(inflater, R.layout.fpa_item_question, this, true);
            presenter = new PhotoHintsListPresenter();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sticky registration delivers PhotoDeleted or PhotoConverted events posted before this
        // row was attached. The handlers remove the events they consume.
        EventBus.getDefault().registerSticky(this);
        presenter.onAttachView(this);
        // Uses question.serverId and checklistId, so bind and afterBuild must both have run before
        // the view is attached.
        presenter.initData(question.serverId, checklistId);
        if (serverPhotosCheckPending) {
            serverPhotosCheckPending = false;
            // A check interrupted by a detach is only retried when no local photos are counted and
            // the checklist id is non-negative, the same condition PhotoDeleted uses.
            if (question.photosCount == 0 && checklistId >= 0) {
                checkServerPhotos();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.onDestroyView();
        // Disposing the pending server request keeps its callbacks from touching this row's views
        // after it has left the window.
        if (serverPhotosDisposable != null) {
            serverPhotosDisposable.dispose();
        }
        if (adapter != null) {
            adapter.removeScrollListener();
        }
        // Clearing the layout manager's child views and the adapter's scroll listener releases the
        // photo-hint rows held by this recycled item.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.photoHints.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.removeAllViews();
        }
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void invalidate() {
        updateView(position);
        super.invalidate();
    }

    @Override
    public void errorLoading() {
        // Reports the failure through a snackbar event. The adapter's loading indicator is stopped
        // only if an adapter was ever created.
        EventBus.getDefault().post(new ShowSnack(R.string.fpa_error_photo_hints));
        if (adapter != null) {
            stopLoading();
        }
    }

    @Override
    public void stopLoading() {
        // Assumes initData has already created the adapter.
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int positionStart) {
        adapter.notifyItemRemoved(positionStart);
    }

    @Override
    public void notifyItemInserted(final int positionStart) {
        if (adapter != null) {
            // Posting to the main looper lets the presenter call this from any thread, because
            // RecyclerView adapter notifications must run on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> adapter.notifyItemInserted(positionStart));
        }
    }

    @Override
    public void openPhotoHint(int position, @NotNull List<PhotoHint> photoList) {
        // Opens the full-screen hint pager at the tapped position, passing along the presenter's
        // question and checklist ids and the current hint list.
        getContext().startActivity(
                PhotoPagerActivity.getIntent(
                        getContext(), position, presenter.getQuestionId(), presenter.getChecklistId(), photoList
                )
        );
    }

    @Override
    public void startInit() {
        if (binding != null) {
            binding.loadingDataBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public void initData() {
        binding.loadingDataBar.setVisibility(GONE);
        // The horizontal hint list and its adapter are only created when the presenter has data.
        // With an empty result the list keeps no adapter, which is why several callbacks test
        // adapter for null.
        if (presenter.getData().size() > 0) {
            binding.photoHints.setLayoutManager(new WrappedLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            PhotoHintsAdapter adapter = this.adapter = new PhotoHintsAdapter(
                    presenter.getData(),
                    () -> presenter.loadPhotoHints(),
                    binding.photoHints,
                    presenter
            );
            binding.photoHints.setAdapter(adapter);
        }
    }

    /**
     * Configures the row for one checklist and must be called before bind, since the listeners
     * installed here and updateView read checklist, commentRequired, weighted and the blocked
     * flags.
     */
    public void afterBuild(long checklistId, boolean checkBlocked, boolean commentBlocked, boolean isWeighted) {
        this.weighted = isWeighted;
        this.checkBlocked = checkBlocked;
        this.commentBlocked = commentBlocked;
        this.checklistId = checklistId;
        this.checklist = ChecklistRepo.INSTANCE.getChecklist(checklistId);
        if (checklist != null && checklist.getTemplateId() != null) {
            // The template decides whether a supervisor comment is required. Without a checklist
            // or template id, commentRequired keeps its previous value, false for a new view.
            this.commentRequired = TemplateRepo.INSTANCE.getTemplateSupervisorCommentNecessity(checklist.getTemplateId());
        }
        if (checkBlocked) {
            binding.answerRepair.setClickable(false);
            binding.answerRepair.setEnabled(false);
        } else {
            // Each repair toggle writes the change into the question via setRepair, updates the
            // incidents block and recolours the switch text (negative colour when on).
            binding.answerRepair.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    KeyboardUtil.hideKeyboard(buttonView);
                    setRepair(isChecked);
                    showHideNumberOfIncidents(question);
                    binding.answerRepair.setTextColor(ContextCompat.getColor(getContext(),
                            isChecked ? R.color.wrs_question_negative : R.color.wrs_question_neutral));
                }
            });
        }

        if (checkBlocked) {
            binding.numberOfIncidentsDown.setVisibility(GONE);
            binding.numberOfIncidentsUp.setVisibility(GONE);
            binding.numberOfIncidentsEdit.setVisibility(GONE);
            binding.numberOfIncidentsView.setVisibility(VISIBLE);
        } else {
            binding.numberOfIncidentsDown.setVisibility(VISIBLE);
            binding.numberOfIncidentsUp.setVisibility(VISIBLE);
            binding.numberOfIncidentsEdit.setVisibility(VISIBLE);
            binding.numberOfIncidentsView.setVisibility(GONE);

            binding.numberOfIncidentsUp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text that does not parse as an integer counts as 0, so "" or "abc" becomes 1
                    // after a tap.
                    int value = 0;
                    try {
                        value = Integer.valueOf(binding.numberOfIncidentsEdit.getText().toString());
                    } catch (NumberFormatException e) {
                    }
                    // The incremented value is written to the question as well as shown, so the
                    // stored count matches the field.
                    value++;
                    question.numberOfIncidents = value;
                    binding.numberOfIncidentsEdit.setText(String.valueOf(value));
                }
            });

            binding.numberOfIncidentsDown.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int value = 0;
                    try {
                        value = Integer.valueOf(binding.numberOfIncidentsEdit.getText().toString());
                    } catch (NumberFormatException e) {
                    }
                    // The count never goes below zero: 0 stays 0, 3 becomes 2.
                    if (value > 0)
                        value--;
                    question.numberOfIncidents = value;
                    binding.numberOfIncidentsEdit.setText(String.valueOf(value));
                }
            });
        }

        if (checkBlocked) {
            binding.timeGroup.setClickable(false);
            final int count = binding.timeGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                binding.timeGroup.getChildAt(i).setClickable(false);
            }
        } else {
            binding.timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    KeyboardUtil.hideKeyboard(group);
                    // Radio children are ordered by day count from one, so the child at index 0
                    // means 1 day and index 4 means 5 days.
                    int index = group.indexOfChild(group.findViewById(checkedId));
                    setDaysForAction(index + 1);
                }
            });
        }

        // In blocked mode only the control set that is actually shown is locked: the three answer
        // buttons for plain checklists, the number buttons for weighted ones.
        if (checkBlocked) {
            if (!isWeighted) {
                binding.answerNo.setClickable(false);
                binding.answerMiddle.setClickable(false);
                binding.answerYes.setClickable(false);
            } else {
                int count = binding.weightedLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    binding.weightedLayout.getChildAt(i).setClickable(false);
                }
            }
        } else {
            if (!isWeighted) {
                binding.answerNo.setOnCheckedChangeListener(listener);
                binding.answerMiddle.setOnCheckedChangeListener(listener);
                binding.answerYes.setOnCheckedChangeListener(listener);
            } else {
                int count = binding.weightedLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    binding.weightedLayout.getChildAt(i).setOnClickListener(clickListener);
                }
            }
        }

        // Photo and image capture buttons appear only when photos are enabled in AppDefaults and
        // the check is editable. Each posts an event carrying the question's server id, and bind
        // may hide the image button again per question.
        if (AppDefaults.getInstance().isPhotoEnabled() && !checkBlocked) {
            binding.questionPhoto.setVisibility(VISIBLE);
            binding.questionPhoto.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new TakePhoto(question.serverId));
                }
            });
            binding.questionImage.setVisibility(VISIBLE);
            binding.questionImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new TakeImage(question.serverId));
                }
            });
        } else {
            binding.questionPhoto.setVisibility(GONE);
            binding.questionPhoto.setOnClickListener(null);
            binding.questionImage.setVisibility(GONE);
            binding.questionImage.setOnClickListener(null);
        }

        // Plain checklists colour each answer button by meaning, with a shared unchecked colour.
        // Weighted checklists hide these buttons and show the number row instead.
        if (!weighted) {
            binding.answerYes.setColors(R.color.wrs_question_positive,
                    R.color.wrs_question_unchecked);
            binding.answerMiddle.setColors(R.color.wrs_question_neutral,
                    R.color.wrs_question_unchecked);
            binding.answerNo.setColors(R.color.wrs_question_negative,
                    R.color.wrs_question_unchecked);
            binding.weightedLayout.setVisibility(GONE);
        } else {
            binding.answerYes.setVisibility(GONE);
            binding.answerMiddle.setVisibility(GONE);
            binding.answerNo.setVisibility(GONE);
            binding.weightedLayout.setVisibility(VISIBLE);
        }

        // LinkMovementMethod makes links in the comment text tappable.
        binding.questionCommentSupervisor.setMovementMethod(LinkMovementMethod.getInstance());
        if (commentBlocked) {
            binding.requiredCommentInfo.setVisibility(GONE);
            binding.questionCommentSupervisor.setFocusable(false);
            binding.questionCommentSupervisor.setVisibility(GONE);
        } else {
            binding.questionCommentSupervisor.setFocusable(true);
            binding.questionCommentSupervisor.setVisibility(VISIBLE);
        }
        // The shared photo listener is created here and attached to existingPhotos later, by
        // updateView and by the PhotoConverted handler, when photos exist.
        this.photosClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                goPhotos();
            }
        };
    }

    /**
     * Attaches a question to this row, applies its per-question flags and renders it. When the
     * view is recycled, the new question replaces the old one.
     */
    public void bind(final BufferQuestion question, final QuestionItem.OnValueChanged onQuestionYes, final int position) {
        this.question = question;

        // The image button is hidden for questions that prohibit loading photos during the check.
        int hiddenValue = question.isLoadPhotoInCheckProhibited ? GONE : VISIBLE;
        binding.questionImage.setVisibility(hiddenValue);

        if (question.attachmentRequired) {
            binding.requiredAttachmentsInfo.setVisibility(VISIBLE);
        } else {
            binding.requiredAttachmentsInfo.setVisibility(GONE);
        }

        // When the question's days for action are fixed, every day radio button is disabled, while
        // blocked mode only made them non-clickable.
        if (!question.daysForActionEditable) {
            for (int i = 0; i < binding.timeGroup.getChildCount(); i++) {
                binding.timeGroup.getChildAt(i).setEnabled(false);
            }
        } else {
            for (int i = 0; i < binding.timeGroup.getChildCount(); i++) {
                binding.timeGroup.getChildAt(i).setEnabled(true);
            }
        }
        this.onQuestionYes = onQuestionYes;
        this.position = position;
        updateView(position);
    }

    /**
     * Ignored until a question is bound. Updates both the stored comment and the field, then
     * recalculates whether the hint should read as required.
     */
    public void setCommentSupervisor(String commentSupervisor) {
        if (question == null) return;
        question.commentSupervisor = commentSupervisor;
        if (binding != null) {
            binding.questionCommentSupervisor.setText(commentSupervisor);
        }
        showHideCommentRequired();
    }

    /**
     * Handles a deleted photo for this question only. The count never drops below zero, and the
     * sticky event is removed only when it was counted.
     */
    public void onEventMainThread(PhotoDeleted event) {
        if (question == null) return;
        if (event.questionServerId == question.serverId) {
            if (binding == null) return;
            if (question.photosCount > 0) {
                question.photosCount--;
                EventBus.getDefault().removeStickyEvent(event);
            }
            // When no local photos remain, the server is asked whether supervisor photos still
            // exist before existingPhotos is hidden.
            if (question.photosCount == 0 && checklistId >= 0) {
                checkServerPhotos();
            }
        }
    }

    public void onEventMainThread(PhotoConverted event) {
        if (question == null) return;
        if (event.itemId == question.serverId) {
            if (binding == null) return;

            // Every matching converted photo adds one to the count and shows the existing photos
            // entry. The sticky event is removed so it is not counted again on the next attach.
            question.photosCount++;
            GoneVisibleAnimator.visible(binding.existingPhotos);
            binding.existingPhotos.setOnClickListener(photosClickListener);
            EventBus.getDefault().removeStickyEvent(event);
        }

    }

    /**
     * Renders every control from the bound question. The position argument is unused here; the
     * comment click below uses the field.
     */
    private void updateView(int position) {
        final BufferQuestion question = this.question;
        // While this is null, the setChecked calls below fire the answer listeners, but setAnswer*
        // and setDaysForAction return early, so rendering does not write back into the question.
        this.question = null;
        // A "no" answer with no days set gets 5 days by default, matching the default setRepair
        // uses.
        if (question.answerIsNo() && question.daysForAction <= 0) {
            question.daysForAction = 5;
        }
        binding.answerRepair.setThumbResource(R.drawable.question_switch_inner);
        binding.answerRepair.setTrackResource(R.drawable.question_switch_track);
        binding.questionCommentSupervisor.clearFocus();
        binding.questionName.setText(question.getName());
        final String qName = question.getName();
        // The buffers are final so the help click listener can capture them. An empty right image,
        // wrong image and hint together hide the help button.
        final StringBuffer rightImage = new StringBuffer("");
        final StringBuffer wrongImage = new StringBuffer("");
        final StringBuffer qHint = new StringBuffer("");
        final String rightImageString = question.questionRightImage;
        if (rightImageString != null && !rightImageString.isEmpty()) {
            rightImage.append(question.questionRightImage);
        }
        final String wrongImageString = question.questionWrongImage;
        if (wrongImageString != null && !wrongImageString.isEmpty()) {
            wrongImage.append(question.questionWrongImage);
        }
        final String hintString = question.hint;
        if (hintString != null && !hintString.isEmpty()) {
            qHint.append(question.hint);
        }
        if (rightImage.length() > 0 || wrongImage.length() > 0 || qHint.length() > 0) {
            GoneVisibleAnimator.visible(binding.helpImages);
            binding.helpImages.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(
                            new GoGoHelp(rightImage.toString(), wrongImage.toString(), qName, qHint.toString()));
                }
            });
        } else {
            GoneVisibleAnimator.gone(binding.helpImages);
        }

        if (question.required) {
            GoneVisibleAnimator.visible(binding.requiredInfo);
        } else {
            GoneVisibleAnimator.gone(binding.requiredInfo);
        }

        long idLastChecklist = -1;
        long idShop = -1;
        long idTemplate = -1;

        // The previous checklist for this shop and template comes from one of two history stores,
        // chosen by PackageUtil.isMd. If none is found, all three ids stay -1, which
        // getHistoryStatus maps to NOT_AUDITED.
        if (PackageUtil.isMd("ru.fixprice.fpa.android")) {
            HistoryQuestionLiteDb historyQuestionLite = getHistoryQuestionLite(checklist);
            idLastChecklist = historyQuestionLite != null ? historyQuestionLite.getChecklistId() : -1;
            idShop = historyQuestionLite != null ? historyQuestionLite.getShopId() : -1;
            idTemplate = historyQuestionLite != null ? historyQuestionLite.getTemplateId() : -1;
        } else {
            HistoryChecklist historyChecklist = getLastChecklistId(checklist);
            idLastChecklist = historyChecklist != null ? historyChecklist.getId() : -1;
            idShop = historyChecklist != null ? historyChecklist.getShopId() : -1;
            idTemplate = historyChecklist != null ? historyChecklist.getTemplateId() : -1;
        }

        final long checklistId = idLastChecklist;
        final long shopId = idShop;
        final long templateId = idTemplate;
        // The pair holds a string resource for the previous result and the colour resource to show
        // it in.
        final Pair<Integer, Integer> historyCheck = getPreviousChecklistInfo(checklistId, question);
        binding.historyAcceptedByDirectorText.setLocText(historyCheck.first);
        binding.historyAcceptedByDirectorText
                .setTextColor(ContextCompat.getColor(getContext(), historyCheck.second));

        // History links are shown only when the check is editable and open the matching question
        // in the previous checklist.
        setHistoryVisible(binding.historyLabel, !checkBlocked, checklistId, question.serverId,
                historyCheck, shopId, templateId);
        setHistoryVisible(binding.historyAcceptedByDirectorText, !checkBlocked, checklistId,
                question.serverId, historyCheck, shopId, templateId);

        // With no audited previous checklist there is nothing to open, so the links
        // setHistoryVisible just made clickable are disabled again.
        if (historyCheck.first == R.string.fpa_previous_checklist_not_audited) {
            binding.historyLabel.setClickable(false);
            binding.historyLabel.setOnClickListener(null);
            binding.historyAcceptedByDirectorText.setClickable(false);
            binding.historyAcceptedByDirectorText.setOnClickListener(null);
        }

        if (commentBlocked) {
            if (question.commentSupervisor != null && !question.commentSupervisor.isEmpty()) {
                binding.questionCommentSupervisorText.setHtmlText(question.commentSupervisor);
                GoneVisibleAnimator.visible(binding.questionCommentSupervisorTextTitle);
                GoneVisibleAnimator.visible(binding.questionCommentSupervisorText);
                GoneVisibleAnimator.visible(binding.lineAfterCommentSupervisor);
            } else {
                GoneVisibleAnimator.gone(binding.questionCommentSupervisorTextTitle);
                GoneVisibleAnimator.gone(binding.questionCommentSupervisorText);
                GoneVisibleAnimator.gone(binding.lineAfterCommentSupervisor);
            }
        } else {
            // The hint reads as required only when comments are required, repair days are set and
            // no comment exists yet.
            if (commentRequired && question.daysForAction > 0) {
                if (question.commentSupervisor == null || question.commentSupervisor.isEmpty()) {
                    binding.questionCommentSupervisor.setLocHint(R.string.fpa_required);
                } else {
                    binding.questionCommentSupervisor.setLocHint(R.string.fpa_word_comment);
                }
            } else {
                binding.questionCommentSupervisor.setLocHint(R.string.fpa_word_comment);
            }

            binding.questionCommentSupervisor.setHtmlText(question.commentSupervisor);
        }

        if (question.commentDirector != null && !question.commentDirector.isEmpty()) {
            binding.questionCommentDirector.setHtmlText(question.commentDirector);
            GoneVisibleAnimator.visible(binding.questionCommentDirectorTitle);
            GoneVisibleAnimator.visible(binding.questionCommentDirector);
            GoneVisibleAnimator.visible(binding.lineAfterCommentDirector);
        } else {
            GoneVisibleAnimator.gone(binding.questionCommentDirectorTitle);
            GoneVisibleAnimator.gone(binding.questionCommentDirector);
            GoneVisibleAnimator.gone(binding.lineAfterCommentDirector);
        }

        // In blocked mode a status text summarises the result. A question with no change and no
        // "no" or middle answer shows "without answer" for 100 and "without comments" otherwise;
        // any other question shows fixed if acceptedByDirector is above zero, and not fixed
        // otherwise.
        if (checkBlocked) {
            GoneVisibleAnimator.visible(binding.acceptedByDirectorText);
            int textId = 0;
            int colorId = R.color.wrs_question_positive;
            if (!question.change && !question.answerIsNo() && !question.answerIsMiddle()) {
                if (question.answer == 100) {
                    textId = R.string.fpa_status_without_answer;
                    colorId = R.color.wrs_question_neutral;
                } else {
                    textId = R.string.fpa_status_without_comments;
                }
            } else {
                if (question.acceptedByDirector > 0) {
                    textId = R.string.fpa_previous_checklist_with_comments_fixed;
                } else {
                    textId = R.string.fpa_previous_checklist_with_comments_not_fixed;
                    colorId = R.color.wrs_question_negative;
                }
            }
            binding.acceptedByDirectorText.setLocText(textId);
            binding.acceptedByDirectorText.setTextColor(ContextCompat.getColor(getContext(), colorId));
        } else {
            GoneVisibleAnimator.gone(binding.acceptedByDirectorText);
        }

        // When hideRepairOption returns true, the repair switch becomes invisible but still takes
        // up its space, and the stored days are cleared.
        if (PerekHardcore.hideRepairOption(question)) {
            question.daysForAction = 0;
            binding.answerRepair.setVisibility(View.INVISIBLE);
        }
        // The repair section opens for a changed question, a middle or "no" answer, or a negative
        // weighted answer. A "no" answer also locks the switch on.
        if (question.change
                || question.answerIsMiddle()
                || question.answerIsNo()
                || DoubleCompare.isWeightedNegative(question.answer)) {
            final int days = question.daysForAction;
            setAnswerRepairChecked(true);
            if (question.answerIsNo()) {
                binding.answerRepair.setClickable(false);
            }
            GoneVisibleAnimator.visible(binding.timeLayout);
            binding.timeGroup.clearCheck();
            // Only the first maxDays radio buttons stay visible, and the stored days are
            // preselected only if they fit. For example, with 5 days and maxDays 7, buttons 1 to 7
            // show and the fifth is checked.
            setDaysCount(question.maxDays());
            if (days <= question.maxDays()) {
                selectRadioButton(days);
            }
            // The required-comment marker is hidden once the checklist's mapped status is
            // FINISHED.
            if (commentRequired && !State.FINISHED.name().equals(checklist.getMappedStatus())) {
                GoneVisibleAnimator.visible(binding.requiredCommentInfo);
            } else {
                GoneVisibleAnimator.gone(binding.requiredCommentInfo);
            }
        } else {
            GoneVisibleAnimator.gone(binding.timeLayout);
            setAnswerRepairChecked(false);
            GoneVisibleAnimator.gone(binding.requiredCommentInfo);
        }
        showHideNumberOfIncidents(question);

        binding.numberOfIncidentsEdit.setText(String.valueOf(question.numberOfIncidents));
        binding.numberOfIncidentsView.setText(String.valueOf(question.numberOfIncidents));

        // The middle button appears only for "triple" control types and never in weighted mode.
        if ("triple".equals(question.controlType) && !weighted) {
            GoneVisibleAnimator.visible(binding.answerMiddle);
        } else {
            GoneVisibleAnimator.gone(binding.answerMiddle);
        }
        // The repair switch can be clicked after a "yes" only while editable. For "no" and middle
        // answers the rule is reversed: clickable in blocked mode, locked while editing because
        // repair is forced on.
        if (!weighted) {
            if (question.answerIsYes()) {
                binding.answerYes.setChecked(true);
                binding.answerNo.setChecked(false);
                binding.answerMiddle.setChecked(false);
                if (checkBlocked) {
                    binding.answerRepair.setClickable(false);
                } else {
                    binding.answerRepair.setClickable(true);
                }
            } else if (question.answerIsNo()) {
                binding.answerNo.setChecked(true);
                binding.answerMiddle.setChecked(false);
                binding.answerYes.setChecked(false);
                if (checkBlocked) {
                    binding.answerRepair.setClickable(true);
                } else {
                    binding.answerRepair.setClickable(false);
                }
            } else if (question.answerIsMiddle()) {
                binding.answerMiddle.setChecked(true);
                binding.answerNo.setChecked(false);
                binding.answerYes.setChecked(false);
                if (checkBlocked) {
                    binding.answerRepair.setClickable(true);
                } else {
                    binding.answerRepair.setClickable(false);
                }
            } else {

                binding.answerMiddle.setChecked(false);
                binding.answerNo.setChecked(false);
                binding.answerYes.setChecked(false);
                binding.answerRepair.setClickable(false);
            }
            binding.answerMiddle.updateTextColor();
            binding.answerNo.updateTextColor();
            binding.answerYes.updateTextColor();
        } else {
            resetWeightStates();
            // 100 is the no-answer value, so only answers between the two select a number button.
            // The button index is answer minus one, so answer 3 highlights the child at index 2.
            if (question.answer > 0 && question.answer != 100) {
                if (DoubleCompare.isWeightedNegative(question.answer)) {
                    binding.answerRepair.setClickable(checkBlocked);
                }
                NumberButton button = (NumberButton) binding.weightedLayout.getChildAt((int) question.answer - 1);
                button.changeColor(R.color.wrs_color_primary, R.color.color_wrs_white);
            } else if (question.answer == 100) {
                binding.answerRepair.setClickable(false);
            }
        }

        // Existing photos are offered when photos are enabled and the question has local photos or
        // the server reported some.
        if (AppDefaults.getInstance().isPhotoEnabled() && (question.photosCount > 0 || question.serverHasPhotos)) {
            GoneVisibleAnimator.visible(binding.existingPhotos);
            binding.existingPhotos.setOnClickListener(photosClickListener);
        } else {
            GoneVisibleAnimator.gone(binding.existingPhotos);
        }
        // Restoring the question re-enables the setters now that all controls show its state.
        this.question = question;


        // Posts the row position and the current comment, with "" in place of null, so the comment
        // editor can open for this row.
        binding.questionCommentSupervisor.setOnClickListener(v ->
                EventBus.getDefault()
                        .post(new OpenEditingComment(
                                position,
                                question.commentSupervisor == null ? "" : question.commentSupervisor
                        ))
        );
    }

    /**
     * Shows the view and makes it open the given question of the given previous checklist, or
     * hides it and drops any click handling.
     */
    private void setHistoryVisible(View view, final boolean isVisible, final long checklistId,
                                   final long questionId, final Pair<Integer, Integer> checkHistory,
                                   final long shopId, long templateId) {
        if (isVisible) {
            view.setVisibility(VISIBLE);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault()
                            .post(new GoToLastChecklistQuestion(checklistId, questionId, checkHistory,
                                    shopId, templateId));
                }
            });
        } else {
            view.setVisibility(GONE);
            view.setClickable(false);
            view.setOnClickListener(null);
        }

    }

    /**
     * The hint reads as required only while comments are required, repair is on and the comment is
     * still empty.
     */
    private void showHideCommentRequired() {
        if (commentRequired
                && binding.answerRepair.isChecked()
                && (question.commentSupervisor == null || question.commentSupervisor.isEmpty())) {
            binding.questionCommentSupervisor.setLocHint(R.string.fpa_required);
        } else {
            binding.questionCommentSupervisor.setLocHint(R.string.fpa_word_comment);
        }
    }

    /**
     * Stores the days chosen in the radio group. Calls made while updateView is rendering are
     * ignored.
     */
    private void setDaysForAction(int days) {
        if (question == null) return;
        question.daysForAction = days;
    }

    private void showHideNumberOfIncidents(BufferQuestion question) {
        if (question == null) return;
        // The incidents block needs the feature enabled in AppDefaults and either a "no" answer or
        // a "yes" with repair days set.
        if (AppDefaults.getInstance().isNumberOfIncidentsEnabled() &&
                (question.answerIsNo() || (question.answerIsYes() && question.daysForAction > 0))) {
            GoneVisibleAnimator.visible(binding.numberOfIncidentsLayout);
        } else {
            GoneVisibleAnimator.gone(binding.numberOfIncidentsLayout);
        }
    }

    /**
     * Calling setChecked also fires the repair listener installed in afterBuild when the check is
     * editable, so setRepair runs as a side effect.
     */
    private void setAnswerRepairChecked(boolean checked) {
        binding.answerRepair.setChecked(checked);
        binding.answerRepair.setTextColor(ContextCompat.getColor(getContext(),
                checked ? R.color.wrs_question_negative : R.color.wrs_question_neutral));
    }

    /**
     * Applies the repair toggle to the question. When hideRepairOption returns true, only the day
     * count is set, to 1 for on or 0 for off, and change and the time section stay as they are.
     */
    private void setRepair(boolean repair) {
        if (question == null) return;
        if (PerekHardcore.hideRepairOption(question)) {
            question.daysForAction = repair ? 1 : 0;
            return;
        }
        question.change = repair;
        if (repair) {
            // Turning repair on with no days defaults to 5 days, which checks the radio button at
            // index 4.
            if (question.daysForAction == 0) {
                question.daysForAction = 5;
            }
            if (question.daysForAction < 9) {
                ((RadioButton) binding.timeGroup.getChildAt(question.daysForAction - 1)).setChecked(true);
            }
            GoneVisibleAnimator.visible(binding.timeLayout);
            if (commentRequired && !State.FINISHED.name().equals(checklist.getMappedStatus())) {
                GoneVisibleAnimator.visible(binding.requiredCommentInfo);
            } else {
                GoneVisibleAnimator.gone(binding.requiredCommentInfo);
            }
        } else {
            GoneVisibleAnimator.gone(binding.timeLayout);
            GoneVisibleAnimator.gone(binding.requiredCommentInfo);
        }
        showHideNumberOfIncidents(question);
        showHideCommentRequired();
    }

    /**
     * Possible outcomes for the same question in the previous checklist, mapped to a text and a
     * colour by getPreviousChecklistInfo.
     */
    private enum ChecklistHistory {
        ACCEPTED, NOT_ACCEPTED, NOT_ACCEPTED_OK, NOT_AUDITED, WITHOUT_ANSWER
    }

    /**
     * Maps each history status to a string and colour resource pair. Any status without its own
     * case falls back to the not-audited text in the neutral colour.
     */
    private Pair<Integer, Integer> getPreviousChecklistInfo(long id, BufferQuestion question) {
        ChecklistHistory status = getHistoryStatus(id, question);
        int textId, colorId;
        switch (status) {
            case ACCEPTED:
                textId = R.string.fpa_previous_checklist_with_comments_fixed;
                colorId = R.color.wrs_question_positive;
                break;
            case NOT_ACCEPTED:
                textId = R.string.fpa_previous_checklist_with_comments_not_fixed;
                colorId = R.color.wrs_question_negative;
                break;
            case NOT_ACCEPTED_OK:
                textId = R.string.fpa_status_without_comments;
                colorId = R.color.wrs_question_positive;
                break;
            case WITHOUT_ANSWER:
                textId = R.string.fpa_status_without_answer;
                colorId = R.color.wrs_question_neutral;
                break;
            case NOT_AUDITED:
            default:
                textId = R.string.fpa_previous_checklist_not_audited;
                colorId = R.color.wrs_question_neutral;
                break;
        }

        return new Pair<>(textId, colorId);
    }

    /**
     * Works out the previous checklist result for this question. Id -1 means no previous checklist
     * and gives NOT_AUDITED.
     */
    private ChecklistHistory getHistoryStatus(long id, BufferQuestion question) {
        if (id == -1) {
            Logger.l("last checklist not found");
            return ChecklistHistory.NOT_AUDITED;
        }
        Integer acceptedByDirector = null;
        Boolean change = null;
        Double answer = null;
        // The default is NOT_ACCEPTED, so a missing history row or a missing acceptance or change
        // value ends up there too.
        ChecklistHistory status = ChecklistHistory.NOT_ACCEPTED;

        if (PackageUtil.isMd("ru.fixprice.fpa.android")) {
            HistoryQuestionLiteDb history = DbsHolder.INSTANCE.getHistoryQuestionLite().getByChecklistAndQuestion(id, question.serverId);
            if (history != null) {
                acceptedByDirector = history.getAcceptedByDirector();
            }

            if (history != null) {
                change = history.getChange();
            }

            if (history != null) {
                answer = history.getAnswer();
            }
        } else {
            HistoryQuestion history = HistoryQuestionRepo.INSTANCE.getQuestion(id, question.serverId);
            if (history != null) {
                acceptedByDirector = history.getAcceptedByDirector();
            }

            if (history != null) {
                change = history.getChange();
            }

            if (history != null) {
                answer = history.getAnswer();
            }
        }

        // No acceptance and no change gives NOT_ACCEPTED_OK, or WITHOUT_ANSWER for the no-answer
        // value 100. Acceptance above zero together with a change gives ACCEPTED. Mixed cases such
        // as acceptance 0 with change true stay NOT_ACCEPTED.
        if (acceptedByDirector != null && change != null) {
            if (acceptedByDirector == 0 && change == false) {
                if (answer != null && answer == 100) {
                    status = ChecklistHistory.WITHOUT_ANSWER;
                } else {
                    status = ChecklistHistory.NOT_ACCEPTED_OK;
                }
            } else if (acceptedByDirector > 0 && change) {
                status = ChecklistHistory.ACCEPTED;
            }
        }
        Logger.l("checklistId " + id + ", question " + question.serverId + ", accepted " + status);
        return status;
    }

    /**
     * Returns null unless the checklist has a shop id and a template name. The lookup itself uses
     * the template id and shop id.
     */
    @Nullable
    private HistoryQuestionLiteDb getHistoryQuestionLite(Checklist checklist) {
        if (checklist != null && checklist.getShopId() != null && checklist.getTemplateName() != null) {
            return DbsHolder.INSTANCE.getHistoryQuestionLite().getByTemplateAndShop(checklist.getTemplateId(), checklist.getShopId());
        }
        return null;
    }

    /**
     * Same preconditions as getHistoryQuestionLite, but looks up the shop's last checklist in the
     * other history store.
     */
    @Nullable
    private HistoryChecklist getLastChecklistId(Checklist checklist) {
        if (checklist != null && checklist.getShopId() != null && checklist.getTemplateName() != null) {
            return HistoryChecklistRepo.INSTANCE.getLastChecklist(checklist.getShopId(), checklist.getTemplateId());
        }
        return null;
    }

    /**
     * Takes a 1-based day count, so 1 checks the first radio button. A value beyond the child
     * count finds no button and does nothing.
     */
    private void selectRadioButton(final int numberOfRadioButton) {
        final RadioButton rb = (RadioButton) binding.timeGroup.getChildAt(numberOfRadioButton - 1);
        if (rb != null) {
            rb.setChecked(true);

            // scroll to radio button if not visible
            binding.timeGroupScrollView.post(() -> {
                if (!ExtensionsKt.isFullyVisible(rb, binding.timeGroupScrollView)) {
                    binding.timeGroupScrollView.scrollTo(rb.getLeft(), 0);
                }
            });
        }
    }

    /**
     * Shows the first daysCount radio buttons and hides the rest. For example, 3 leaves the
     * children at indices 0 to 2 visible.
     */
    private void setDaysCount(int daysCount) {
        for (int i = 0; i < binding.timeGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) binding.timeGroup.getChildAt(i);
            if (i < daysCount) {
                rb.setVisibility(VISIBLE);
            } else {
                rb.setVisibility(GONE);
            }
        }
    }

    private void goPhotos() {
        // The gallery event carries the local question id, unlike the photo capture events, which
        // carry serverId.
        EventBus.getDefault().post(new GoToQuestionPhotoGallery(checklistId, question.id, checkBlocked));
    }

    /**
     * Checks that question has supervised photos on server
     */
    private void checkServerPhotos() {
        // Checks whether the server still has supervisor photos for this question. The request
        // runs on the IO scheduler and its result is handled on the main thread.
        PhotoInteractor photoInteractor = new PhotoInteractor(new PhotoRepository(RestApiClient.Companion.getApiInterface()));
        serverPhotosCheckPending = true;
        serverPhotosDisposable = photoInteractor.getSupervisorPhotos(checklistId, question.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                            serverPhotosCheckPending = false;
                            // An empty result or an error hides the existing photos entry. A
                            // non-empty result leaves it as updateView set it.
                            if (photos == null || photos.isEmpty()) {
                                GoneVisibleAnimator.gone(binding.existingPhotos);
                                binding.existingPhotos.setOnClickListener(null);
                            }
                        },
                        error -> {
                            serverPhotosCheckPending = false;
                            GoneVisibleAnimator.gone(binding.existingPhotos);
                            binding.existingPhotos.setOnClickListener(null);
                        });
    }

    /**
     * Stores 100 as the no-answer value, locks the repair switch off, closes the repair section
     * and reports the change.
     */
    private void setAnswerNoAnswer() {
        if (question == null) return;
        question.answer = 100;
        binding.answerRepair.setClickable(false);
        binding.answerRepair.setEnabled(false);
        setAnswerRepairChecked(false);
        setRepair(false);
        showHideNumberOfIncidents(question);
        onQuestionYes.onChanged(question.answer);
    }

    /**
     * Used by weighted buttons judged negative. It stores the button's value, locks repair on and
     * opens the repair section, but does not call onQuestionYes.
     */
    private void setNegativeAnswer(String answer) {
        if (question == null) return;
        question.answer = Double.valueOf(answer);
        binding.answerRepair.setClickable(false);
        binding.answerRepair.setEnabled(false);
        setAnswerRepairChecked(true);
        setRepair(true);
    }

    /**
     * Used by weighted buttons judged positive. It unlocks the repair switch and turns it off if
     * it was on, which closes repair through the switch listener when the check is editable.
     */
    private void setPositiveAnswer(String answer) {
        if (question == null) return;
        question.answer = Double.valueOf(answer);
        binding.answerRepair.setClickable(true);
        binding.answerRepair.setEnabled(true);
        if (binding.answerRepair.isChecked()) {
            setAnswerRepairChecked(false);
        }
    }

    /**
     * "No" is stored as 0. Repair is forced on and locked, and all day buttons up to maxDays are
     * made visible before the answer is reported.
     */
    private void setAnswerNo() {
        if (question == null) return;
        question.answer = 0;
        binding.answerRepair.setClickable(false);
        binding.answerRepair.setEnabled(false);
        setAnswerRepairChecked(true);
        setRepair(true);
        setDaysCount(question.maxDays());
        onQuestionYes.onChanged(question.answer);
    }

    private void setAnswerYes() {
        if (question == null) return;
        // "Yes" is stored as 5. The repair switch becomes optional, and turning it off here closes
        // the repair section through the switch listener.
        question.answer = 5;
        binding.answerRepair.setClickable(true);
        binding.answerRepair.setEnabled(true);
        if (binding.answerRepair.isChecked()) {
            setAnswerRepairChecked(false);
        }
        onQuestionYes.onChanged(question.answer);
    }

    private void setAnswerMiddle() {
        if (question == null) return;
        // The middle answer is stored as 2.5 and, like "no", forces repair on and locks the
        // switch.
        question.answer = 2.5;
        binding.answerRepair.setClickable(false);
        binding.answerRepair.setEnabled(false);
        setAnswerRepairChecked(true);
        setRepair(true);
        onQuestionYes.onChanged(question.answer);
    }

    /**
     * Only selected number buttons are reset to the primary colour, so after the loop none is
     * highlighted.
     */
    private void resetWeightStates() {
        for (int i = 0; i < binding.weightedLayout.getChildCount(); i++) {
            NumberButton button = (NumberButton) binding.weightedLayout.getChildAt(i);
            if (button.isSelected()) {
                button.resetState(R.color.wrs_color_primary);
            }
        }
    }

    /**
     * Callback for a back press, receiving the view it concerns.
     */
    public interface OnBackPressedListener {
        void onBackPressed(View view);
    }
}
