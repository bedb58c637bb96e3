/*
 * Shows a filterable list of manual tasks and their executable child tasks from TaskDb, and
 * starts, closes, comments on, attaches files to and exports those tasks in response to EventBus
 * events. updateData runs a TaskDb query built from the TasksFilterViewModel state, stores the
 * result in data and builds a new ManualTaskAdapter. Network callbacks from WrsNet write each
 * result into TaskDb, then replace one entry of data and notify the adapter at that position.
 * Attachments follow a two-step flow: an attach event saves the child task id, list position and
 * parent id into three fields. A result launcher hands the chosen files to
 * SendChildTaskAttachmentWorker, and a later TaskDbChanged event refreshes that row and resets the
 * fields to -1. onCreateView must run first, because it creates the binding and the view model
 * that the menu and every event handler use.
 */
package ru.privitro.wrs.tasks;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.WrsApp;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.net.model.ExecutableTask;
import ru.privitro.wrs.event.AttachmentsGalleryEvent;
import ru.privitro.wrs.event.OpenEditingComment;
import ru.privitro.wrs.event.ShowAlert;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate;
import ru.privitro.wrs.geotracker.domain.EventType;
import ru.privitro.wrs.geotracker.model.DetailsShop;
import ru.privitro.wrs.lib.databinding.FpaItemManualTaskBinding;
import ru.privitro.wrs.lib.databinding.FragmentTasksListBinding;
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.manualTasks.TaskFilterHelper;
import ru.privitro.wrs.manualTasks.attachments.MTGalleryItemModel;
import ru.privitro.wrs.manualTasks.attachments.SendChildTaskAttachmentWorker;
import ru.privitro.wrs.manualTasks.event.AddExecutorAttachEvent;
import ru.privitro.wrs.manualTasks.event.CloseManualTask;
import ru.privitro.wrs.manualTasks.event.ExportToExcel;
import ru.privitro.wrs.manualTasks.event.GoToAttachmentsGallery;
import ru.privitro.wrs.manualTasks.event.NeedUpdateData;
import ru.privitro.wrs.manualTasks.event.StartManualTask;
import ru.privitro.wrs.manualTasks.event.TasksLoaded;
import ru.privitro.wrs.manualTasks.event.UpdateManualTaskComment;
import ru.privitro.wrs.manualTasks.tasks.ManualTaskAdapter;
import ru.privitro.wrs.net.WrsNet;
import ru.privitro.wrs.tasks.event.TaskDbChanged;
import ru.privitro.wrs.ui.ASyncFragment;
import ru.privitro.wrs.ui.AttachmentMode;
import ru.privitro.wrs.ui.view.StyledAttachmentsDialog;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.util.AnimationUtils;
import ru.privitro.wrs.util.FileUtil;
import ru.privitro.wrs.util.KeyboardUtil;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.PhotoUtil;

/**
 * Implements the view Animation listener so the filter menu item can be disabled while the filters
 * panel expands or collapses; the panel animations receive this fragment as their listener.
 */
public class TasksFragment extends ASyncFragment
        implements Animation.AnimationListener {
    /**
     * Argument key for the task id. onCreateView only checks whether the stored value is positive,
     * and uses the result to switch the list into search-by-id mode.
     */
    public static final String targetIdExtra = "targetIdExtra";

    /**
     * Upper limit on how many images the photo picker lets the user choose in one pass; passed to
     * PickMultipleVisualMedia.
     */
    private static final int MAX_ADDING_PHOTO_GALLERY_COUNT = 50;

    /**
     * Resolved lazily through Koin. The first getValue call happens in onCreateView, when the
     * fragment checks whether an automatic sync is due.
     */
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);
    private MenuItem filter;
    private ManualTaskAdapter adapter;
    /**
     * Set just before the camera intent is launched and read in the capture callback. It stays
     * null if creating the file fails, and the callback returns early in that case.
     */
    private File manualTaskPhotoFile = null;
    /**
     * Holds the Uri of the Downloads directory during an export. The success dialog only checks it
     * for null before opening the exported file, whose Uri is held in excelUri.
     */
    private Uri uri = null;
    private Uri excelUri = null;
    /**
     * Set to true by the first TasksLoaded event. After that, onCreateView no longer starts the
     * automatic sync check.
     */
    private boolean isNewTaskLoaded = false;
    /**
     * Kept for the life of the retained fragment; onCreateView inflates it only once and returns
     * the same root on later calls.
     */
    FragmentTasksListBinding binding;
    private TasksFilterViewModel viewModel;
    /**
     * True when the fragment was created with a positive target id. It is passed to the TaskDb
     * query, and it is cleared when the user submits a text search so that the text query takes
     * over.
     */
    private boolean isSearchById;


    public static TasksFragment getInstance() {
        return new TasksFragment();
    }

    /**
     * Stores the id under targetIdExtra; any value of 0 or less gives the same behaviour as the
     * no-argument factory.
     */
    public static TasksFragment getInstance(long pTaskId) {
        final TasksFragment fragment = new TasksFragment();
        final Bundle args = new Bundle();
        args.putLong(targetIdExtra, pTaskId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps binding, data, viewModel and the attachment fields across
        // configuration changes, which is why onCreateView reuses an existing binding.
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, and onDestroy
        // switches back to ADJUST_PAN.
        setRetainInstance(true);
        KeyboardUtil.setSoftInputMode(getActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the view and runs the first load only once per fragment instance; when the view
        // is recreated, the existing binding and its list are returned as they are.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tasks_list, container, false);
            // An empty click listener makes the filters panel consume taps, so taps inside it are
            // not passed to the views behind it.
            binding.filtersLayout.getRoot().setOnClickListener(v -> {});
            if (getArguments() != null && getArguments().getLong(targetIdExtra, -1) > 0) {
                isSearchById = true;
            }
            // The view model has to exist before initFiltersView and updateData run, because both
            // read their filter state from it.
            viewModel = new TasksFilterViewModel(new TaskFilterHelper());
            initFiltersView();
            updateData();
            // Starts the sync worker only when the settings say a sync is due and no sync is
            // already running. The progress indicator shown here is hidden by the TasksLoaded
            // handler.
            if (!isNewTaskLoaded) {
                if (appSettings.getValue().isTimeToSyncManualTasks() && !ManualTaskSyncWorker.isWorkInProgress(requireContext())) {
                    showProgress();
                    ManualTaskSyncWorker.startWorker(requireContext());
                }
            }

            // Brings back the debug line that OpenEditingComment hid when the comment editor
            // closes.
            binding.editCommentLayout.setHideEvent(() -> {
                showDebugLine();
                return null;
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle owner, so the provider is removed when the view is destroyed
        // and added again with the next view.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Clears whatever the menu already holds, so only the filters/search menu and the
                // sync menu appear.
                menu.clear();
                menuInflater.inflate(R.menu.menu_filters_search, menu);
                menuInflater.inflate(R.menu.fpa_menu_sync, menu);
                // Stores the menu so the search branch below can find the search item again
                // through getMenu.
                setMenu(menu);
                filter = menu.findItem(R.id.actionGoFilters);
                filter.setTitle(getString(R.string.fpa_action_go_filters));
            }

            @Override
            public void onPrepareMenu(@NonNull Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
                // The sync item is drawn with an ImageButton action view, so taps go to the button
                // and not through the menu callback. This listener forwards them to
                // onMenuItemSelected by hand; the cast expects the action view to be an
                // ImageButton.
                MenuItem menuItem = menu.findItem(R.id.actionSync);
                if (menuItem != null) {
                    ImageButton imageButton = (ImageButton) menuItem.getActionView();
                    imageButton.setOnClickListener(v -> onMenuItemSelected(menuItem));
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == android.R.id.home) {
                    goBack();
                    return true;
                } else if (id == R.id.actionGoFilters) {
                    // Works as a toggle: it expands the panel when it is GONE and otherwise
                    // collapses it, and collapsing also applies the filters.
                    expandCollapseFilters(binding.filtersLayout.getRoot().getVisibility() == View.GONE);
                    return true;
                } else if (id == R.id.actionSync) {
                    // Ignores the tap while a sync is already running, so two workers are never
                    // started from this button.
                    if (!ManualTaskSyncWorker.isWorkInProgress(getContext())) {
                        showProgress();
                        ManualTaskSyncWorker.startWorker(getContext());
                        syncIndicatorUpdate();
                    }
                    return true;
                } else if (id == R.id.actionSearchTask) {
                    // The search listeners are attached when the search item is selected, and the
                    // field is pre-filled with the query already held by the view model.
                    MenuItem searchMenuItem = getMenu().findItem(R.id.actionSearchTask);
                    SearchView searchView = (SearchView) searchMenuItem.getActionView();

                    // Returns false, leaving the menu event unhandled, if the item has no
                    // SearchView action view.
                    if (searchView == null) {
                        return false;
                    }
                    searchView.setQuery(viewModel.getSearchQuery(), false);

                    // Collapsing the search clears the query both in the view and in the view
                    // model, then reloads the unfiltered list.
                    searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
                            searchView.setIconified(false);
                            searchView.setQueryHint(getString(R.string.fpa_parent_search));
                            searchView.requestFocus();
                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
                            Logger.l("onMenuItemActionCollapse");
                            searchView.setQuery("", false);
                            viewModel.setSearchQuery("");
                            updateData();
                            return true;
                        }
                    });
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            // A query needs at least three characters to apply. Submitting "abc"
                            // filters the list and hides the keyboard focus, while "ab" or null
                            // clears the search and reloads the full list.
                            if (query != null && query.length() > 2) {
                                viewModel.setSearchQuery(query);
                                // A text search replaces the search-by-id mode that came from the
                                // fragment arguments.
                                isSearchById = false;
                                updateData();
                                searchView.clearFocus();
                            } else {
                                viewModel.setSearchQuery("");
                                updateData();
                            }

                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String query) {
                            return true;
                        }
                    });
                    return true;
                }

                return false;
            }
        }, getViewLifecycleOwner());
    }

    /**
     * Copies the view model's filter state into the panel widgets. The status checkboxes write
     * back to the view model at once, but the list only changes on the next updateData.
     * resetFilters calls this again to bring the widgets back in line with the view model.
     */
    private void initFiltersView() {
        binding.filtersLayout.tagNew.setChecked(viewModel.getTagNew());
        binding.filtersLayout.tagNew.setOnCheckedChangeListener((buttonView, isChecked) -> viewModel.setTagNew(isChecked));
        binding.filtersLayout.tagInProgress.setChecked(viewModel.getTagInProgress());
        binding.filtersLayout.tagInProgress.setOnCheckedChangeListener((buttonView, isChecked) -> viewModel.setTagInProgress(isChecked));
        binding.filtersLayout.tagClosed.setChecked(viewModel.getTagClosed());
        binding.filtersLayout.tagClosed.setOnCheckedChangeListener((buttonView, isChecked) -> viewModel.setTagClosed(isChecked));
        binding.filtersLayout.tagMissed.setChecked(viewModel.isMissed());
        binding.filtersLayout.tagMissed.setOnCheckedChangeListener((buttonView, isChecked) -> viewModel.setTagMissed(isChecked));

        // Rejects a start date later than the end date. For example, from the 10th with to the 5th
        // shows the date-error snack and clears the start date, leaving only the end date set.
        binding.filtersLayout.dateFrom.setOnSetDateListener(date -> {
            if (binding.filtersLayout.dateTo.getDate() != null && binding.filtersLayout.dateFrom.getDate().after(binding.filtersLayout.dateTo.getDate())) {
                EventBus.getDefault().post(new ShowSnack(R.string.fpa_date_error));
                binding.filtersLayout.dateFrom.setDate(null);
            }
        });
        // The mirror check for the end date: an end date before the chosen start date is cleared
        // after the same snack.
        binding.filtersLayout.dateTo.setOnSetDateListener(date -> {
            if (binding.filtersLayout.dateFrom.getDate() != null && binding.filtersLayout.dateTo.getDate().before(binding.filtersLayout.dateFrom.getDate())) {
                EventBus.getDefault().post(new ShowSnack(R.string.fpa_date_error));
                binding.filtersLayout.dateTo.setDate(null);
            }
        });
        // The executor, author and observer text fields are only read back into the view model
        // when the panel collapses.
        binding.filtersLayout.etExecutor.setText(viewModel.getSearchByExecutor());
        binding.filtersLayout.etAuthor.setText(viewModel.getSearchByAuthor());
        binding.filtersLayout.etObserver.setText(viewModel.getSearchByObserver());

        binding.filtersLayout.resetFilters.setOnClickListener((v) -> resetFilters());
        binding.filtersLayout.applyFilters.setOnClickListener((v) -> expandCollapseFilters(false));
    }

    /**
     * Resets the view model, then refreshes the widgets. The date pickers are cleared separately
     * because initFiltersView does not set them. The list is not reloaded here; it refreshes when
     * the panel collapses.
     */
    private void resetFilters() {
        viewModel.resetFilters();
        initFiltersView();

        binding.filtersLayout.dateFrom.setDate(null);
        binding.filtersLayout.dateTo.setDate(null);
    }

    /**
     * Expanding fades the shadow to 0.7 alpha and opens the panel. Collapsing turns the chosen
     * dates into time bounds, stores the text searches, reloads the list, then fades the shadow
     * out and closes the panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void expandCollapseFilters(boolean expand) {
        if (expand) {
            AnimationUtils.alphaAnimation(300, 0.7f, binding.shadowView, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    // Swallows touches on the shadow while it fades in, so a tap during the
                    // animation cannot start a collapse.
                    binding.shadowView.setOnTouchListener((v, event) -> true);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    // Once the fade has finished, a tap on the shadow collapses the panel, but
                    // only while the panel is still visible; the touch is always consumed.
                    binding.shadowView.setOnTouchListener((v, event) -> {
                        if (binding.filtersLayout.getRoot().getVisibility() == View.VISIBLE)
                            expandCollapseFilters(false);
                        return true;
                    });
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            // This fragment is the animation listener, so the filter menu item is disabled until
            // the expand animation ends.
            AnimationUtils.expandAnimation(300, binding.filtersLayout.getRoot(), this);
        } else {
            // Removes the shadow's touch listener so it no longer intercepts touches after the
            // panel is closed.
            binding.shadowView.setOnTouchListener(null);
            // Date bounds are rebuilt only when a picker reports a change. Setting isApplied makes
            // updateData pass the filter helper to the TaskDb query.
            if (binding.filtersLayout.dateFrom.dateIsChanged() || binding.filtersLayout.dateTo.dateIsChanged()) {
                Calendar calendar = Calendar.getInstance();
                if (binding.filtersLayout.dateFrom.dateIsChanged()) {
                    calendar.setTime(binding.filtersLayout.dateFrom.getDate());
                    // The lower bound takes the chosen date with hour, minute and millisecond set
                    // to zero, stored as epoch milliseconds in createdFrom.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    viewModel.getFilterHelper().createdFrom = calendar.getTimeInMillis();
                }

                if (binding.filtersLayout.dateTo.dateIsChanged()) {
                    calendar.setTime(binding.filtersLayout.dateTo.getDate());
                    // The upper bound takes hour 23, minute 59, second 59 and the maximum
                    // millisecond (999) on the chosen day.
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));

                    // Stored as epoch milliseconds in the helper's createdTo, so the whole chosen
                    // day falls inside the range.
                    viewModel.getFilterHelper().createdTo = calendar.getTimeInMillis();
                }

                viewModel.getFilterHelper().isApplied = true;
            }
            // A null text from a field is treated as an empty search string.
            String executor = binding.filtersLayout.etExecutor.getText() != null ? binding.filtersLayout.etExecutor.getText().toString() : "";
            String author = binding.filtersLayout.etAuthor.getText() != null ? binding.filtersLayout.etAuthor.getText().toString() : "";
            String observer = binding.filtersLayout.etObserver.getText() != null ? binding.filtersLayout.etObserver.getText().toString() : "";

            viewModel.setSearchByExecutor(executor);
            viewModel.setSearchByAuthor(author);
            viewModel.setSearchByObserver(observer);
            // Reloads the list before the collapse animation starts, so the filtered data is
            // already in place when the panel closes.
            updateData();

            // No listener is passed, so the shadow only fades out; its touch listener was already
            // removed above.
            AnimationUtils.alphaAnimation(300, 0f, binding.shadowView, null);
            AnimationUtils.collapseAnimation(300, binding.filtersLayout.getRoot(), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setAppBarTitle(R.string.fpa_checklists_tasks);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the values held by the filter helper when the fragment detaches. viewModel is
        // still null if no view was ever created.
        if (viewModel != null) {
            viewModel.getFilterHelper().clearValues();
        }
    }

    @Override
    public void onDestroy() {
        // Restores the ADJUST_PAN soft input mode, undoing the ADJUST_RESIZE set in onCreate.
        KeyboardUtil.setSoftInputMode(getActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onDestroy();
    }

    /**
     * Replaces data with a new TaskDb query and builds a new adapter over it, so list positions
     * carried by later events refer to the most recent query. The filter helper's date bounds are
     * only passed when isApplied is set. Executor, author and observer searches and the
     * search-by-id flag are always passed.
     */
    private void updateData() {
        Logger.l("data updating)");
        data = TaskDb.getInstance().getAllManualWithExecutableTasks("", viewModel.getStatusTags(), "", viewModel.isMissed(),
                viewModel.getSearchQuery(), null, viewModel.getFilterHelper().isApplied ? viewModel.getFilterHelper() : null, true, isSearchById,
                false, false, viewModel.getSearchByExecutor(), viewModel.getSearchByAuthor(), viewModel.getSearchByObserver(),
                null, null, 0);
        // An empty result hides the list and shows the empty message; the adapter from the
        // previous load stays attached to the hidden list.
        if (data.isEmpty()) {
            binding.list.setVisibility(View.GONE);
            binding.emptyMessage.setVisibility(View.VISIBLE);
        } else {
            // A GridLayoutManager with one span gives a single column. It is a subclass of
            // LinearLayoutManager, which is why the cast in the OpenEditingComment handler works.
            binding.list.setLayoutManager(new GridLayoutManager(binding.list.getContext(), 1));
            binding.list.setVisibility(View.VISIBLE);
            binding.emptyMessage.setVisibility(View.GONE);

            // The two null arguments are passed as they are for this screen.
            adapter = new ManualTaskAdapter(data, null, null);

            binding.list.setAdapter(adapter);
        }
        Logger.l("data updated)");
        // Hides the keyboard after every reload, so submitting a search or applying filters also
        // dismisses it.
        hideKeyboard();
    }

    /**
     * Along with the two fields below, records which task row an attachment is meant for. Attach
     * events set all three, and TaskDbChanged uses them and resets them to -1, which means no
     * attachment is pending.
     */
    private long childTaskToAttachFile = -1;
    private int positionOfAttachableTaskItem = -1;
    private long parentOfAttachableTaskItemId = -1;
    /**
     * All three launchers are registered in field initializers, so registration happens while the
     * fragment is being constructed, before it starts, as the Activity Result API requires. Each
     * one passes the current childTaskToAttachFile to the attachment worker.
     */
    ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(MAX_ADDING_PHOTO_GALLERY_COUNT), (v) -> {
        // An empty list means the picker was cancelled, so no worker starts. Otherwise progress
        // stays visible until a TaskDbChanged event hides it.
        if (!v.isEmpty()) {
            SendChildTaskAttachmentWorker.startWorker(requireContext(), v, childTaskToAttachFile, MTGalleryItemModel.TYPE_IMAGE);
            showProgress();
        }
    });
    /**
     * Only a RESULT_OK capture is uploaded. The photo was written by the camera to
     * manualTaskPhotoFile through EXTRA_OUTPUT, so the result intent itself is not read.
     */
    ActivityResultLauncher<Intent> captureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (manualTaskPhotoFile == null)
                return;

            List<File> filePath = new ArrayList<File>();
            filePath.add(manualTaskPhotoFile);
            // The single photo is wrapped in a list to match the worker's signature; this call
            // passes an extra false argument that the gallery and file paths do not.
            SendChildTaskAttachmentWorker.startWorker(requireContext(), filePath, childTaskToAttachFile, MTGalleryItemModel.TYPE_IMAGE, false);
            showProgress();
        }
    });
    /**
     * Accepts files of any type chosen by the system content picker; a null or empty result means
     * nothing was picked.
     */
    private final ActivityResultLauncher<String> selectFileLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), (v) -> {
        if (v != null && !v.isEmpty()) {
            SendChildTaskAttachmentWorker.startWorker(requireContext(), v, childTaskToAttachFile, MTGalleryItemModel.TYPE_FILE);
            showProgress();
        }
    });

    /**
     * Keeps the filter toggle disabled while the panel animates, so a second tap cannot start an
     * opposite animation halfway through.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (filter != null)
            filter.setEnabled(false);
    }

    /**
     * Enables the toggle again once either the expand or the collapse animation finishes.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (filter != null)
            filter.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * The rows currently shown. Event handlers replace entries by list position and then notify
     * the adapter at that same position.
     */
    private ArrayList<ManualTaskViewModel> data = new ArrayList<>();

    /**
     * Opens the shared comment editor for one row. It hides the debug line, scrolls the row to the
     * top, and sends the entered phrase through updateComment. While the row's view is bound,
     * typed text is also copied into the row's own comment field.
     */
    public void onEvent(OpenEditingComment editingComment) {
        hideDebugLine();

        // scrollToPositionWithOffset places the edited row 1 pixel below the top of the list,
        // above the editor.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
        if (layoutManager != null)
            layoutManager.scrollToPositionWithOffset(editingComment.getPosition(), 1);

        // Opens the editor with the text carried by the event.
        binding.editCommentLayout.showEditComment(editingComment.getTransitionText());
        binding.editCommentLayout.setSendCommentEvent(phrase -> {
            updateComment(editingComment.getPosition(), phrase);
            return null;
        });

        // The holder is null when the row is not laid out at the moment. Typing then only updates
        // the editor, and the row is not mirrored.
        ManualTaskAdapter.BindingHolder holder = (ManualTaskAdapter.BindingHolder) binding.list.findViewHolderForAdapterPosition(editingComment.getPosition());
        LocalizedEditText editText = null;

        if (holder != null) {
            editText = ((FpaItemManualTaskBinding) holder.getBinding()).editComment;
        }
        LocalizedEditText finalEditText = editText;
        // Each keystroke in the editor is copied into the row's comment field when that field was
        // found.
        binding.editCommentLayout.addTextChangeListener(text -> {
            if (finalEditText != null)
                finalEditText.setText(text);
            return null;
        });
        // The first touch outside hides the editor and removes this listener, so it runs once per
        // opening. It returns false, so the touch is not consumed here.
        binding.editCommentLayout.setOnTouchOutsideListener((v, event) -> {
            binding.editCommentLayout.setOnTouchOutsideListener(null);
            binding.editCommentLayout.hideEditComment();
            return false;
        });
    }

    /**
     * Does not write the comment itself; it posts UpdateManualTaskComment with the row's child
     * task id, server id, the phrase and the position for another handler to process.
     */
    private void updateComment(int position, String phrase) {
        // Skips positions beyond the end of the current data, for example when the list was
        // reloaded while the editor was open.
        if (data.size() > position) {
            ManualTaskViewModel taskViewModel = data.get(position);
            if (taskViewModel != null) {
                EventBus.getDefault().post(new UpdateManualTaskComment(taskViewModel.childTaskId, taskViewModel.serverId,
                        phrase, position));
            }
        }
    }

    /**
     * Records the target row in the three attachment fields before asking for the gallery screen,
     * so the TaskDbChanged that follows can refresh that row.
     */
    public void onEventMainThread(AttachmentsGalleryEvent event) {
        parentOfAttachableTaskItemId = event.getParentTaskId();
        positionOfAttachableTaskItem = event.getPosition();
        childTaskToAttachFile = event.getId();
        // Passes the event's mode and child task id on to the GoToAttachmentsGallery event.
        EventBus.getDefault().post(new GoToAttachmentsGallery(event.getMode(), event.getId()));
    }

    /**
     * Always hides progress. The row is refreshed only while an attachment target is recorded: the
     * entry at the stored position is reloaded from TaskDb by parent and child id.
     */
    public void onEventMainThread(TaskDbChanged dbChanged) {
        hideProgress();
        if (positionOfAttachableTaskItem >= 0 && parentOfAttachableTaskItemId >= 0) {
            data.set(positionOfAttachableTaskItem, TaskDb.getInstance().getManualWithExecutableTask(parentOfAttachableTaskItemId, childTaskToAttachFile));
            adapter.notifyItemChanged(positionOfAttachableTaskItem);
            // Resets the fields to -1 so that later database changes do not reload that row again.
            childTaskToAttachFile = -1;
            parentOfAttachableTaskItemId = -1;
            positionOfAttachableTaskItem = -1;
        }
    }

    /**
     * A successful load clears the text search and reloads the list. Whether or not it succeeds,
     * the first load is marked as done and progress is hidden.
     */
    public void onEventMainThread(TasksLoaded event) {

        if (event.success) {
            viewModel.setSearchQuery("");
            updateData();
        }

        isNewTaskLoaded = true;
        hideProgress();
    }

    /**
     * Stores the target row for the attachment, then shows a source picker. The gallery button is
     * left out when the event prohibits the gallery.
     */
    public void onEvent(AddExecutorAttachEvent event) {
        childTaskToAttachFile = event.childTaskId;
        positionOfAttachableTaskItem = event.position;
        parentOfAttachableTaskItemId = event.parentTaskId;

        AttachmentMode mode = event.isGalleryProhibited ? AttachmentMode.NO_GALLERY : AttachmentMode.ALL;
        new StyledAttachmentsDialog(requireContext(), mode) {
            @Override
            public void buttonCameraClicked() {
                // The camera is opened only after the permission check grants access.
                checkCameraPermission(() -> {
                    try {
                        //Generate unique filePath for file
                        UUID uuid = UUID.randomUUID();
                        // A random UUID gives every photo its own file name, so a new capture does
                        // not overwrite the previous one.
                        manualTaskPhotoFile = PhotoUtil.getRawImageTaskFile(requireContext(), uuid.toString());

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full image to this file Uri. If making the file
                        // throws IOException, the exception is ignored, the camera is not opened,
                        // and manualTaskPhotoFile keeps the value it was last given.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriFromFile(WrsApp.appContext, manualTaskPhotoFile));
                        captureLauncher.launch(cameraIntent);
                    } catch (IOException ignored) {
                    }
                    return null;
                });
            }

            @Override
            public void buttonGalleryClicked() {
                // Limits the picker to images; the number of images is capped by
                // MAX_ADDING_PHOTO_GALLERY_COUNT.
                galleryLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            }

            @Override
            public void buttonFileClicked() {
                selectFileLauncher.launch("*/*");
            }
        }.getDialog().show();
    }

    /**
     * Asks the server to start an executable task. On HTTP 200 with a body, the returned task is
     * saved to TaskDb and its row is reloaded. On failure, the HTTP status decides the outcome,
     * and when there is no usable status the change is queued locally.
     */
    public void onEvent(StartManualTask event) {
        // Progress is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            showProgress();
        }
        WrsNet.getSession().startExecutableTask(event.executableTaskId, event.body, new Callback<ExecutableTask>() {
            @Override
            public void success(ExecutableTask executableTask, Response response) {
                hideProgress();
                // Any other success status, or a null body, leaves the database and the list
                // unchanged.
                if (response != null && response.getStatus() == HttpURLConnection.HTTP_OK) {
                    if (executableTask != null) {
                        TaskDb.getInstance().updateExecutableTaskSingle(executableTask, event.parentTaskId, true);
                        // The row is refreshed only when the event carries a list position.
                        if (event.position != null) {
                            data.set(event.position, TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.executableTaskId));
                            adapter.notifyItemChanged(event.position);
                        }
                    }
                }
            }

            // Handles the status codes: 401 requests reauthorization, 400 and 404 show alerts, and
            // 409 takes the server's task from the error body. Any other status queues the start
            // locally and shows a queued alert. If the status cannot be read, for example because
            // getResponse returns null after a network failure, the catch block queues the change
            // in the same way.
            @Override
            public void failure(RetrofitError error) {
                Logger.l("starting tasks Failed");
                hideProgress();
                try {
                    int responseStatus = error.getResponse().getStatus();
                    Logger.l("error -> " + responseStatus);
                    if (responseStatus == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        EventBus.getDefault().post(new ReauthRequired());
                    } else if (responseStatus == HttpURLConnection.HTTP_BAD_REQUEST) {
                        EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_manual_task_start_error, event.showTaskId)));
                    } else if (responseStatus == HttpURLConnection.HTTP_NOT_FOUND) {
                        EventBus.getDefault().post(new ShowAlert(R.string.fpa_manual_task_start_error_no_id));
                    } else if (responseStatus == HttpURLConnection.HTTP_CONFLICT) {
                        // Logs the conflict body before it is parsed.
                        Logger.l(error.getBody().toString());
                        Logger.l("updating executable task, error -> 409 Conflict");
                        // The conflict body holds the server's current task, which is saved as if
                        // it came from a normal success.
                        ExecutableTask task = (ExecutableTask) error.getBodyAs(ExecutableTask.class);
                        TaskDb.getInstance().updateExecutableTaskSingle(task, event.parentTaskId, true);

                        if (event.position != null) {
                            data.set(event.position, TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.executableTaskId));
                            adapter.notifyItemChanged(event.position);
                        }
                    } else {
                        // Queues the status change with the body's version, records the start and
                        // finish dates locally, and queues the comment only when one is present.
                        TaskDb.getInstance().addChildStatusToQueue(event.executableTaskId, event.parentTaskId,
                                event.body.getVersion(), 0);
                        TaskDb.getInstance().updateStartOrCloseDate(event.executableTaskId, event.body.getStartDate(), event.body.getFinishDate());
                        if (event.body.getComment() != null) {
                            TaskDb.getInstance().addChildCommentToQueue(event.executableTaskId, event.body.getVersion(), event.body.getComment());
                        }

                        EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_manual_task_execute_to_queue, event.showTaskId)));
                        if (event.position != null) {
                            data.set(event.position, TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.executableTaskId));
                            adapter.notifyItemChanged(event.position);
                        }
                    }
                } catch (Exception e) {
                    // Same queuing as the default branch. The alert and row refresh only run while
                    // the fragment is still added, because getString needs an attached fragment.
                    Logger.logDebugException(e);

                    TaskDb.getInstance().addChildStatusToQueue(event.executableTaskId, event.parentTaskId,
                            event.body.getVersion(), 0);
                    TaskDb.getInstance().updateStartOrCloseDate(event.executableTaskId, event.body.getStartDate(), event.body.getFinishDate());
                    if (event.body.getComment() != null) {
                        TaskDb.getInstance().addChildCommentToQueue(event.executableTaskId, event.body.getVersion(), event.body.getComment());
                    }

                    if (isAdded()) {
                        EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_manual_task_execute_to_queue, event.showTaskId)));
                        if (event.position != null) {
                            data.set(event.position, TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.executableTaskId));
                            adapter.notifyItemChanged(event.position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Prefers the event's position if the list still reaches it and it holds the same child task.
     * Otherwise the refreshed model is located in the list by equals. If neither matches, nothing
     * changes.
     */
    public void onEventMainThread(NeedUpdateData event) {
        // The fresh model is read from TaskDb before either check, so both paths store the same
        // object.
        ManualTaskViewModel newModel = TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.childTaskId);
        // Checks the bounds first, so get never reads past the end of the list when the list has
        // shrunk since the event was posted.
        if (event.position < data.size() && data.get(event.position).childTaskId == event.childTaskId) {
            data.set(event.position, newModel);
            adapter.notifyItemChanged(event.position);
        } else if (data.contains(newModel)) {
            int index = data.indexOf(newModel);
            data.set(index, newModel);
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * When coordinates have to be uploaded, the task is closed only in the upload callback. If the
     * shop is not found, the handler returns without closing anything and without any message.
     */
    public void onEvent(CloseManualTask event) {
        UploadGeoCoordinatesDelegate delegate = new UploadGeoCoordinatesDelegate(requireActivity());
        if (delegate.needToUploadCoordinates()) {
            Shop shop = viewModel.getShop(event.shopId);
            if (shop == null) {
                return;
            }
            DetailsShop detailsShop = new DetailsShop(shop.getSap(), shop.getAddress());
            delegate.uploadUserCoordinates(String.valueOf(event.executableTaskId), event.taskName, EventType.CHECKLIST.getValue(), detailsShop, () -> {
                closeExecutableTask(event);
                return null;
            });
        } else closeExecutableTask(event);
    }

    /**
     * Closes an executable task. It mirrors the start flow, except that a 200 success also opens
     * the review, a 400 shows the message about missing attachments, and queued closes always
     * queue the comment.
     */
    private void closeExecutableTask(CloseManualTask event) {
        if (getActivity() != null) {
            showProgress();
        }
        // Progress is shown only while attached; every callback path hides it.
        WrsNet.getSession().closeExecutableTask(event.executableTaskId, event.body, new Callback<ExecutableTask>() {
            @Override
            public void success(ExecutableTask executableTask, Response response) {
                hideProgress();
                if (response != null && response.getStatus() == HttpURLConnection.HTTP_OK) {
                    if (executableTask != null) {
                        TaskDb.getInstance().updateExecutableTaskSingle(executableTask, event.parentTaskId, true);
                        if (event.position != null) {
                            data.set(event.position, TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.executableTaskId));
                            adapter.notifyItemChanged(event.position);
                        }
                        // The review opens only after a 200 response with a non-null task.
                        openReview();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.l("starting tasks Failed");
                hideProgress();
                try {
                    int responseStatus = error.getResponse().getStatus();
                    Logger.l("error -> " + responseStatus);
                    if (responseStatus == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        EventBus.getDefault().post(new ReauthRequired());
                    } else if (responseStatus == HttpURLConnection.HTTP_BAD_REQUEST) {
                        EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_manual_task_execute_close_no_attachments, event.showTaskId)));
                    } else if (responseStatus == HttpURLConnection.HTTP_NOT_FOUND) {
                        EventBus.getDefault().post(new ShowAlert(R.string.fpa_manual_task_start_error_no_id));
                    } else if (responseStatus == HttpURLConnection.HTTP_CONFLICT) {
                        Logger.l(error.getBody().toString());
                        Logger.l("updating executable task, error -> 409 Conflict");
                        // As in the start flow, the task in the conflict body replaces the local
                        // copy.
                        ExecutableTask task = (ExecutableTask) error.getBodyAs(ExecutableTask.class);
                        TaskDb.getInstance().updateExecutableTaskSingle(task, event.parentTaskId, true);

                        if (event.position != null) {
                            // intValue makes this call remove(int index) and not remove(Object),
                            // because position is an Integer. The add then puts the fresh model
                            // back at the same index, which amounts to a replace.
                            data.remove(event.position.intValue());
                            data.add(event.position, TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.executableTaskId));
                            adapter.notifyItemChanged(event.position);
                        }
                    } else {
                        // Passes 1 as the last argument where the start flow passes 0. The comment
                        // is queued without checking for null, unlike in the start flow.
                        TaskDb.getInstance().addChildStatusToQueue(event.executableTaskId, event.parentTaskId,
                                event.body.getVersion(), 1);
                        TaskDb.getInstance().updateStartOrCloseDate(event.executableTaskId, event.body.getStartDate(), event.body.getFinishDate());
                        TaskDb.getInstance().addChildCommentToQueue(event.executableTaskId, event.body.getVersion(), event.body.getComment());
                        EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_manual_task_execute_close_to_queue, event.showTaskId)));
                        if (event.position != null) {
                            data.set(event.position, TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.executableTaskId));
                            adapter.notifyItemChanged(event.position);
                        }
                    }
                } catch (Exception e) {
                    // Queues the close when the status could not be read; the UI updates only
                    // while the fragment is added.
                    Logger.logDebugException(e);
                    TaskDb.getInstance().addChildStatusToQueue(event.executableTaskId, event.parentTaskId,
                            event.body.getVersion(), 1);
                    TaskDb.getInstance().updateStartOrCloseDate(event.executableTaskId, event.body.getStartDate(), event.body.getFinishDate());
                    TaskDb.getInstance().addChildCommentToQueue(event.executableTaskId, event.body.getVersion(), event.body.getComment());

                    if (isAdded()) {
                        EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_manual_task_execute_close_to_queue, event.showTaskId)));
                        if (event.position != null) {
                            data.set(event.position, TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.executableTaskId));
                            adapter.notifyItemChanged(event.position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Downloads an Excel report for the parent task and writes it to the public Downloads
     * directory. It then offers to open the file, or reports an error, in a dialog.
     */
    public void onEventMainThread(ExportToExcel event) {
        if (getActivity() != null) {
            showProgress();
        }
        // The Excel MIME type is sent with the request, and the response body's MIME type is later
        // checked against the same string.
        WrsNet.getSession().exportChildTasksToExcel(event.parentTaskId, "application/vnd.ms-excel", new Callback<Response>() {
            @Override
            public void success(Response s, Response response) {
                if (response != null && response.getStatus() == HttpURLConnection.HTTP_OK) {
                    // A 200 response without a body or headers only hides progress; no file is
                    // written and no dialog is shown.
                    if (s != null && response.getBody() != null && response.getHeaders() != null) {
                        // The file name comes from the parent id; for parent 42 it is
                        // ExecutionStatusTask_42.xls.
                        String excelName = "ExecutionStatusTask_" + event.parentTaskId + ".xls";
                        uri = null;
                        // Stays true unless the copy finishes, so a MIME mismatch or an
                        // IOException both lead to the error dialog.
                        boolean fileError = true;
                        try {
                            // A body whose MIME type does not contain the Excel type is not
                            // written at all.
                            if (response.getBody().mimeType().contains("application/vnd.ms-excel")) {
                                // getCanonicalPath can throw IOException, which the outer catch
                                // handles as a file error.
                                String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getCanonicalPath();
                                File file = new File(dir);
                                // uri points at the directory, while excelUri below points at the
                                // report file that the viewer opens.
                                uri = FileUtil.getUriFromFile(WrsApp.appContext, file.getAbsoluteFile());
                                File pdf = new File(dir, excelName);
                                excelUri = FileUtil.getUriFromFile(WrsApp.appContext, pdf);

                                Logger.l("dir -> " + dir);

                                // try-with-resources closes all three streams even when a read or
                                // write throws.
                                try (InputStream is = response.getBody().in();
                                     OutputStream os = new FileOutputStream(pdf);
                                     BufferedOutputStream bos = new BufferedOutputStream(os)) {
                                    // Copies in 1024-byte chunks until read returns -1 at the end
                                    // of the stream. Each chunk is written straight to os, the
                                    // stream that creates the file pdf.
                                    byte[] buffer = new byte[1024];
                                    int read;
                                    while ((read = is.read(buffer)) != -1) {
                                        os.write(buffer, 0, read);
                                    }
                                    bos.flush();
                                }
                                // Reached only after the copy loop finished and the streams were
                                // closed without an exception.
                                fileError = false;
                            }
                        } catch (IOException ignored) {
                        }

                        // Progress is hidden before the dialog, whether the export succeeded or
                        // failed.
                        hideProgress();

                        // No dialog is shown once the person has left the screen; the file stays written.
                        if (getActivity() == null) return;

                        // The error dialog has a single button, which only dismisses it.
                        if (fileError) {
                            new MaterialDialog.Builder(requireActivity())
                                    .content(getString(R.string.fpa_task_export_error))
                                    .positiveText(getString(R.string.fpa_word_yes))
                                    .onPositive((dialog, which) -> dialog.dismiss())
                                    .build()
                                    .show();
                        } else {
                            // The success dialog names the file; choosing yes tries to open it in
                            // an external viewer.
                            new MaterialDialog.Builder(requireActivity())
                                    .content(getString(R.string.fpa_task_export_success_open, excelName))
                                    .positiveText(getString(R.string.fpa_word_yes))
                                    .onPositive((dialog, which) -> {
                                        dialog.dismiss();

                                        // uri is only set on the successful write path, so a null
                                        // value means there is no file to open.
                                        if (uri == null) {
                                            return;
                                        }

                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(excelUri, "application/vnd.ms-excel");
                                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                                        // read the content Uri for the file.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        try {
                                            // When no installed app handles the Excel type, an
                                            // alert says that no reader is available.
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            dialog.dismiss();
                                            EventBus.getDefault().post(new ShowAlert(R.string.fpa_no_excel_reader));
                                        }
                                    })
                                    .negativeText(getString(R.string.fpa_word_no))
                                    .onNegative((dialog, which) -> dialog.dismiss())
                                    .build()
                                    .show();
                        }
                    } else {
                        hideProgress();
                    }
                } else {
                    hideProgress();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Progress is hidden before the early return, so it never stays on screen after
                // the fragment is gone.
                hideProgress();

                // No dialog is built when the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                String errorType = getString(R.string.fpa_task_export_error);

                // A null error or a NETWORK kind shows the no-connection text; any other failure
                // shows the general export error.
                if (error == null || error.getKind() == RetrofitError.Kind.NETWORK) {
                    errorType = getString(R.string.fpa_no_connection);
                }

                new MaterialDialog.Builder(requireActivity())
                        .content(errorType)
                        .positiveText(R.string.fpa_word_yes)
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .build()
                        .show();
            }
        });
    }
}
