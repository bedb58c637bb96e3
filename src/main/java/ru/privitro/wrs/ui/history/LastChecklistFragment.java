/*
 * Shows a read-only list of a history checklist's questions, for a checklist id passed in the
 * fragment arguments. onCreate loads the checklist for the app-bar title and converts each
 * HistoryQuestion into a BufferQuestion in the questions list, adding its photo count and the
 * checklist's photo-prohibition flag. onCreateView then binds that list to a QuestionAdapter, with
 * the checklist's finish date and weighted flag. setRetainInstance keeps the instance, and with it
 * the built list, across configuration changes. The menu only posts sync and photo-gallery events
 * on EventBus.
 */
package ru.privitro.wrs.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.model.HistoryChecklist;
import ru.privitro.wrs.core.model.HistoryQuestion;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.data.HistoryChecklistRepo;
import ru.privitro.wrs.data.HistoryQuestionRepo;
import ru.privitro.wrs.data.PhotoRepo;
import ru.privitro.wrs.event.AskSyncronization;
import ru.privitro.wrs.event.GoToPhotoGallery;
import ru.privitro.wrs.lib.databinding.FragmentCategoryBinding;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.ui.category.BufferQuestion;
import ru.privitro.wrs.ui.history.adapters.QuestionAdapter;
import ru.privitro.wrs.util.Logger;

public class LastChecklistFragment extends ACommonFragment {
    /**
     * Argument key under which getInstance stores the checklist id.
     */
    public static final String checklistIdExtra = "checklistIdExtra";

    public LastChecklistFragment() {
    }

    FragmentCategoryBinding binding;

    /**
     * Filled by updateData during onCreate and then shared with the adapter. Because the instance
     * is retained, onCreate does not run again on configuration changes, so the list is not
     * rebuilt or duplicated.
     */
    private final ArrayList<BufferQuestion> questions = new ArrayList<>();

    /**
     * Kept only to supply the app-bar title in onResume; it stays null when the id is -1 or no
     * checklist is found.
     */
    private HistoryChecklist hcl;


    public static LastChecklistFragment getInstance(long checklistId) {
        Logger.l("getInstance " + checklistId);
        LastChecklistFragment instance = new LastChecklistFragment();

        Bundle args = new Bundle();
        args.putLong(checklistIdExtra, checklistId);

        instance.setArguments(args);
        return instance;
    }

    long getChecklistId() {
        // Returns -1 when no id was stored. Callers treat only ids of 0 or above as valid.
        return getArguments().getLong(checklistIdExtra, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.l("LastChecklistFragment onCreate " + getChecklistId());

        // Retaining the instance lets hcl and questions survive while the views are recreated.
        setRetainInstance(true);

        final long checklistId = getChecklistId();

        if (checklistId > -1) {
            hcl = HistoryChecklistRepo.INSTANCE.getLastChecklistById(checklistId);
        }

        updateData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);

        final long id = getChecklistId();
        // The finish date and weighted flag are passed to the adapter together with the questions.
        final long checklistCompletedFinishDate = HistoryChecklistRepo.INSTANCE.getHistoryChecklistFinishDate(id);
        final boolean isWeight = HistoryChecklistRepo.INSTANCE.isWeightedChecklist(id);

        // For an id of -1 the list is left unconfigured, and an empty layout is returned.
        if (id > -1) {
            QuestionAdapter adapter = new QuestionAdapter();
            binding.list.setHasFixedSize(false);
            binding.list.setEmptyView(binding.listEmptyText);
            binding.list.setLayoutManager(new LinearLayoutManager(binding.list.getContext()));
            adapter.bind(id, questions, checklistCompletedFinishDate, isWeight);
            binding.list.setAdapter(adapter);
            binding.list.setClickable(false);

            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so the provider is removed with the view. Both actions are
        // posted as EventBus events for subscribers elsewhere to handle.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
                inflater.inflate(R.menu.menu_empty, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();

                if (id == R.id.actionSync) {
                    EventBus.getDefault().post(new AskSyncronization());
                    return true;
                } else if (id == R.id.actionGoPhoto) {
                    EventBus.getDefault().post(new GoToPhotoGallery());
                    return true;
                }

                return false;
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on every resume, and only when both the checklist and its template name
        // exist.
        if (hcl != null && hcl.getTemplateName() != null) {
            setAppBarTitle(hcl.getTemplateName());
        }
    }

    @Override
    public void onDestroyView() {
        // Released because the retained fragment outlives its views; a new binding is inflated in
        // the next onCreateView.
        super.onDestroyView();
        //noinspection AssignmentToNull
        binding = null;
    }

    private void updateData() {
        Logger.l("LastChecklistFragment history checklistServerId " + getChecklistId());

        HistoryChecklist check = HistoryChecklistRepo.INSTANCE.getLastChecklistById(getChecklistId());
        // With no checklist for the id, questions stays empty and the adapter shows its empty
        // view.
        if (check == null) {
            return;
        }

        List<HistoryQuestion> listQuestions = HistoryQuestionRepo.INSTANCE.getQuestionsForChecklist(getChecklistId());
        if (listQuestions != null && !listQuestions.isEmpty()) {

            for (HistoryQuestion q : listQuestions) {
                // Photo count for this question within this checklist, taken from PhotoRepo.
                int photoCount = PhotoRepo.INSTANCE.getQuestionPhotosCount(getChecklistId(), q.getId());
                boolean isLoadPhotoInCheckProhibited = ChecklistRepo.INSTANCE.isLoadPhotoInCheckProhibited(getChecklistId());
                BufferQuestion question = new BufferQuestion(
                        q.getId(),
                        q.getId(),
                        q.getName(),
                        q.getControlType(),
                        q.getHint(),
                        q.getAnswer(),
                        q.getDaysForAction(),
                        false,
                        q.getCommentsSupervisor(),
                        q.getCommentsDirector(),
                        q.getAcceptedByDirector(),
                        q.getRequired() != null && q.getRequired(),
                        photoCount,
                        q.getNumberOfIncidents(),
                        0L,
                        q.getHasPhotos(),
                        q.getChange(),
                        q.getOrderInCategory(),
                        false,
                        isLoadPhotoInCheckProhibited);
                questions.add(question);
            }
        }
    }
}
