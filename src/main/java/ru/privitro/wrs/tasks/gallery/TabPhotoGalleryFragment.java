/*
 * Shows a tabbed photo gallery (a pager with a tab strip) in one of two modes, chosen by its
 * arguments. In task mode, onCreateView builds a PhotoPageAdapter for the task at once. In history
 * mode it asks the presenter for a checklist question's photos, and the presenter answers through
 * initHistoryPhotoAdapter. Either way, the last viewed page is saved in AppSettings on
 * onDestroyView, together with the id of the item it belongs to, and it is restored only when the
 * same item is opened again. Long-press events go to the presenter, which can call
 * showDeletingDialog; it reports delete results through onDeleteSuccess or onDeleteError, which
 * post EventBus events.
 */
package ru.privitro.wrs.tasks.gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayoutMediator;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.event.OnPhotoTaskLongPressed;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.lib.databinding.FragmentTabPhotoGalleryBinding;
import ru.privitro.wrs.net.wrs.net.RestApiClient;
import ru.privitro.wrs.presenters.tabphotogallery.TabPhotoGalleryCommon;
import ru.privitro.wrs.presenters.tabphotogallery.TabPhotoGalleryPresenter;
import ru.privitro.wrs.tasks.event.OnUserPhotoDeleted;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoPageAdapter;
import ru.privitro.wrs.util.DialogUtilKt;
import ru.privitro.wrs.util.Logger;

public class TabPhotoGalleryFragment extends ACommonFragment implements TabPhotoGalleryCommon.View {
    /**
     * Argument keys; the getters below read back the same keys, so a rename must change both
     * sides.
     */
    public static final String taskIdExtra = "taskIdExtra";
    public static final String taskOpenExtra = "taskOpenExtra";
    public static final String checklistIdExtra = "checklistId";
    public static final String questionIdExtra = "questionId";
    /**
     * Koin resolves the settings on the first getValue call, not when the fragment is built.
     */
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);

    private FragmentTabPhotoGalleryBinding binding;

    private TabPhotoGalleryPresenter mGalleryPresenter;

    /**
     * Task-mode factory: no question id is stored, so getQuestionId returns -1 and onCreateView
     * takes the task branch.
     */
    public static TabPhotoGalleryFragment getInstance(long taskId, boolean isOpen) {
        Logger.l("getInstance " + taskIdExtra);
        TabPhotoGalleryFragment fragment = new TabPhotoGalleryFragment();
        Bundle args = new Bundle();
        args.putLong(taskIdExtra, taskId);
        args.putBoolean(taskOpenExtra, isOpen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * History-mode factory: only a questionId above 0 selects the history branch; with 0 or less
     * the fragment falls back to task mode with task id -1.
     */
    public static TabPhotoGalleryFragment getInstance(long checklistId, long questionId) {
        Logger.l("getInstance TabPhotoGalleryFragment " + checklistId + ", " + questionId);
        TabPhotoGalleryFragment fragment = new TabPhotoGalleryFragment();
        Bundle args = new Bundle();
        args.putLong(checklistIdExtra, checklistId);
        args.putLong(questionIdExtra, questionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object survives configuration changes, but the binding and presenter are
        // rebuilt on each onCreateView and released in onDestroyView.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setAppBarTitle(R.string.fpa_gallery);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_photo_gallery, container, false);
        binding.setView(this);
        // Work runs on the io scheduler and results come back on the main thread, so the view
        // callbacks below may touch views.
        mGalleryPresenter = new TabPhotoGalleryPresenter(RestApiClient.getApiInterface(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());
        mGalleryPresenter.onAttachView(this);
        if (getQuestionId() > 0) {
            // The spinner stays until the presenter calls initHistoryPhotoAdapter, which hides it.
            showProgress();
            mGalleryPresenter.getHistoryPhotos(getChecklistId(), getQuestionId());
        } else {
            PhotoPageAdapter adapter = new PhotoPageAdapter(requireContext(),
                    getChildFragmentManager(),
                    getTaskId());
            binding.core.setAdapter(adapter);
            // The saved page is reused only for the same task: if page 2 was saved for item 42,
            // reopening task 42 starts on page 2 and task 43 starts on page 0.
            int page = appSettings.getValue().getItemIdForGallery() == getTaskId() ? appSettings.getValue().getTabbedGalleryPage() : 0;
            binding.core.setCurrentItem(page);
            // Attached after setAdapter, so there is one tab per page; each tab gets a custom view
            // whose title is the label of the page at that position.
            new TabLayoutMediator(binding.tabLayout, binding.core, (tab, position) -> {
                LayoutInflater tabInflater = LayoutInflater.from(requireContext());
                View tabCustomView = tabInflater.inflate(R.layout.custom_tab_layout, null);
                TextView title = tabCustomView.findViewById(R.id.tab_title);
                title.setText(adapter.getPhotos().get(position).label);
                tab.setCustomView(tabCustomView);
            }).attach();
        }
        return binding.getRoot();
    }

    @Override
    public void showDeletingDialog(long attachmentId) {
        // Only the positive button calls deletePhoto; the negative button just dismisses, so
        // nothing is sent unless the user confirms.
        DialogUtilKt.getSimpleNotificationDialogBuilder(requireContext(),
                getString(R.string.fpa_photo_delete_question_message),
                getString(R.string.fpa_delete),
                (dialog, which) -> mGalleryPresenter.deletePhoto(attachmentId)
        ).negativeText(getString(R.string.fpa_photo_delete_question_no))
                .onNegative((dialog, which) -> dialog.dismiss())
                .title(getString(R.string.fpa_photo_delete_question_title))
                .build().show();
    }

    @Override
    public void initHistoryPhotoAdapter(List<String> labels, List<String> links) {
        hideProgress();
        Log.d("Nika", "checklistId -> " + getChecklistId() + " question -> " + getQuestionId());
        HistoryPhotoPageAdapter adapter = new HistoryPhotoPageAdapter(this, labels, links);
        binding.core.setAdapter(adapter);
        // History mode keys the saved page by question id, matching the id stored in
        // onDestroyView.
        int page = appSettings.getValue().getItemIdForGallery() == getQuestionId() ? appSettings.getValue().getTabbedGalleryPage() : 0;
        binding.core.setCurrentItem(page);
        new TabLayoutMediator(binding.tabLayout, binding.core, (tab, position) -> {
            LayoutInflater tabInflater = LayoutInflater.from(requireContext());
            View tabCustomView = tabInflater.inflate(R.layout.custom_tab_layout, null);
            TextView title = tabCustomView.findViewById(R.id.tab_title);
            title.setText(adapter.getPhotoLabel(position));
            tab.setCustomView(tabCustomView);
        }).attach();
    }

    @Override
    public void onDeleteSuccess(int attachmentId) {
        // Two events: one shows a snackbar, and the other carries the deleted attachment id so
        // that subscribers can drop that photo.
        EventBus.getDefault().post(new ShowSnack(R.string.fpa_photo_delete_success));
        EventBus.getDefault().post(new OnUserPhotoDeleted(attachmentId));
    }

    @Override
    public void onDeleteError() {
        EventBus.getDefault().post(new ShowSnack(R.string.fpa_photo_delete_error));
    }

    @Override
    public void onDestroyView() {
        // The current page and its item id are saved before the view is torn down; the id is
        // chosen by the same question-id-above-0 rule as in onCreateView.
        appSettings.getValue().setTabbedGalleryPage(binding.core.getCurrentItem());
        long itemId = getQuestionId() > 0 ? getQuestionId() : getTaskId();
        appSettings.getValue().setItemIdForGallery(itemId);
        // The presenter is released before the view goes away, so it stops calling back into this
        // fragment.
        mGalleryPresenter.onDestroyView();
        super.onDestroyView();
        // Detaching the adapter lets the pager drop its page fragments before the binding is
        // cleared.
        binding.core.setAdapter(null);
        binding = null;
    }

    private long getTaskId() {
        // All id getters return -1 when arguments or the key are missing, and -1 never passes the
        // above-0 checks.
        return getArguments() != null ? getArguments().getLong(taskIdExtra, -1) : -1;
    }

    private long getQuestionId() {
        return getArguments() != null ? getArguments().getLong(questionIdExtra, -1) : -1;
    }

    private long getChecklistId() {
        return getArguments() != null ? getArguments().getLong(checklistIdExtra, -1) : -1;
    }

    private boolean isOpen() {
        // False when arguments or the key are missing.
        return getArguments() != null && getArguments().getBoolean(taskOpenExtra, false);
    }

    /**
     * Called by name through greenrobot EventBus's onEvent convention; it forwards the pressed
     * photo with its position and the task's open flag to the presenter.
     */
    public void onEvent(OnPhotoTaskLongPressed event) {
        mGalleryPresenter.onAttachmentsClicked(event, isOpen(), event.position);
    }
}
