/*
 * Shows the checklists of one group, whose id comes in as a fragment argument and is parsed into a
 * State, and keeps that list in step with the repository through EventBus event handlers.
 * onCreateView picks the data source by role, either every checklist for inspectors or only the
 * current user's, then fills the GroupAdapter and creates the presenter. onViewCreated adds the
 * search and sync menu and observes the view model's loading state and events. A tap on a
 * checklist goes to the presenter, which may call back into requestPermission,
 * showLocationWarningDialog or the PDF callbacks, and a confirmed location goes back to it through
 * runStartChecklistExecutor. groupState, showAny and checklistIdActive are shared by these paths.
 */
package ru.privitro.wrs.ui.list;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.WrsApp;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.core.model.UserRole;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.core.util.CommonUtilsKt;
import ru.privitro.wrs.core.util.PermissionUtils;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.event.AskSyncronization;
import ru.privitro.wrs.event.ChecklistSelected;
import ru.privitro.wrs.event.DbChanged;
import ru.privitro.wrs.event.DeleteChecklist;
import ru.privitro.wrs.event.DownloadPdf;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.event.TodaySwitchChanged;
import ru.privitro.wrs.event.UpdateGroupCounter;
import ru.privitro.wrs.lib.databinding.FragmentChecklists2Binding;
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto;
import ru.privitro.wrs.locationConfirmation.presentation.ui.ConfirmLocationWithActionFragment;
import ru.privitro.wrs.presenters.checklist.GroupFragmentCommon;
import ru.privitro.wrs.presenters.checklist.GroupFragmentPresenter;
import ru.privitro.wrs.ui.ASyncFragment;
import ru.privitro.wrs.ui.list.presentation.events.ChecklistsEvent;
import ru.privitro.wrs.ui.list.presentation.viewmodel.ChecklistsViewModel;
import ru.privitro.wrs.util.Logger;

public class GroupFragment extends ASyncFragment implements GroupFragmentCommon.View {

    /**
     * Argument key under which getInstance stores the group id and getGroupId reads it back.
     */
    public static final String groupIdExtra = "groupIdExtra";
    /**
     * Resolved lazily through Koin, so getValue creates or looks up the instance on first use.
     */
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);
    private final Lazy<ChecklistsViewModel> viewModel = KoinJavaComponent.inject(ChecklistsViewModel.class);
    private FragmentChecklists2Binding binding;
    private GroupAdapter adapter;
    /**
     * Parsed from the group id in onCreateView; it selects both the data query and the search
     * query.
     */
    private State groupState;
    /**
     * Computed in onCreateView and read by the scroll listener, so the button only reacts to
     * scrolling when it was shown in the first place.
     */
    private boolean showFab = false;
    private AlertDialog settingsDialog = null;
    @Nullable
    private MaterialDialog deleteChecklistDialog = null;
    /**
     * A new presenter is created and attached in each onCreateView; the event handlers and
     * permission callback call into it.
     */
    private GroupFragmentPresenter mGroupFragmentPresenter;
    /**
     * Set by the presenter through setActiveCheckListId and used in updateChecklists to download
     * that checklist's PDF once a sync has started.
     */
    private long checklistIdActive;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The dialog flag is cleared in every case. A single denied permission
     * opens the settings dialog. When all are granted the user is asked to tap again, because the
     * original click is not replayed.
     */
    private final ActivityResultLauncher<String[]> locationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // Each value is the grant result for one requested permission; the first false
                // value ends the loop.
                Collection<Boolean> resultsGranted = result.values();
                for (boolean val : resultsGranted) {
                    if (!val) {
                        mGroupFragmentPresenter.setIsStartDialogsProcess(false);
                        showSettingsDialog();
                        return;
                    }
                }
                mGroupFragmentPresenter.setIsStartDialogsProcess(false);
                Toast.makeText(requireContext(), R.string.fpa_permission_granted_retry, Toast.LENGTH_SHORT).show();
            }
    );

    /**
     * Stores the group id in the arguments bundle so it survives fragment recreation.
     */
    public static GroupFragment getInstance(String groupId) {
        GroupFragment fragment = new GroupFragment();
        Bundle arguments = new Bundle();
        arguments.putString(groupIdExtra, groupId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns null when the fragment was built without arguments, for example not through
     * getInstance.
     */
    @Nullable
    public String getGroupId() {
        if (getArguments() != null) {
            return getArguments().getString(groupIdExtra);
        }
        return null;
    }

    /**
     * Passed to every data and search query; set in onCreateView and overwritten by
     * TodaySwitchChanged.
     */
    private boolean showAny;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, but onCreateView still rebuilds
        // the binding, adapter and presenter each time.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        groupState      = State.fromString(getGroupId());

        boolean showSwitch;

        // True for every non-director. For a director it is true only in the FINISHED, PLANNING or
        // EDITING groups, so a director viewing any other state gets false.
        showAny         = (appSettings.getValue().getIsDirector()
                && (groupState == State.FINISHED || groupState == State.PLANNING || groupState == State.EDITING)) || !appSettings.getValue().getIsDirector();

        // Clears the stored checklist and category selection to -1 and records this group as the
        // current one.
        appSettings.getValue().setChecklist(-1L);
        appSettings.getValue().setCategory(-1L);
        appSettings.getValue().setGroup(getGroupId());

        binding         = DataBindingUtil.inflate(inflater, R.layout.fragment_checklists_2, container, false);

        // The spinner is stopped at once; progress is shown through syncIndicatorUpdate and the
        // sync itself is requested by posting AskSyncronization.
        SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
            binding.refresh.setRefreshing(false);
            syncIndicatorUpdate();
            EventBus.getDefault().post(new AskSyncronization());
        };

        binding.refresh.setOnRefreshListener(refreshListener);


        // The add button appears only for supervisors or curators in the PLANNING group, and never
        // when the boolean resource flag on the next line is set.
        showFab = (UserRole.isSupervisor(appSettings.getValue()) || UserRole.isCurator(appSettings.getValue())) && groupState == State.PLANNING;
        showFab = showFab && !(WrsApp.appContext.getResources().getBoolean(R.bool.is_fixprice));
        if (showFab) {
            setFabIcon(ru.privitro.wrs.lib.R.drawable.ic_add_white_24dp);
        }

        binding.list.setHasFixedSize(false);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, list replacements via submitList are not animated.
        binding.list.setItemAnimator(null);

        // The repository may return null, which is replaced by an empty list so the adapter and
        // isEmpty checks get a list.
        List<Checklist> data = getChecklistData(groupState, showAny);

        if (null == data) {
            data = new ArrayList<Checklist>();
        }

        // The switch is shown only to non-directors and only when the group has at least one
        // checklist.
        showSwitch = !appSettings.getValue().getIsDirector() && !data.isEmpty();

        adapter         = new GroupAdapter(true, showSwitch, groupState);
        binding.list.setAdapter(adapter);
        adapter.submitList(data);


        // The empty text view is shown by the list when the adapter holds no items.
        binding.list.setEmptyView(binding.listEmptyText);

        // Scrolling down hides the button and scrolling up shows it; a zero dy leaves it
        // unchanged.
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (showFab) {
                    if (dy > 0) {
                        hideFloatingButton();
                    } else if (dy < 0) {
                        showFloatingButton();
                    }
                }
            }
        });

        mGroupFragmentPresenter = new GroupFragmentPresenter();
        mGroupFragmentPresenter.onAttachView(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tied to the view lifecycle owner, so the menu provider is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_search, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.actionSearch) {
                    // The expand and query listeners are attached when the search item is
                    // selected, not when the menu is created.
                    MenuItem searchItem = getMenu().findItem(R.id.actionSearch);
                    SearchView searchView = (SearchView) searchItem.getActionView();
                    // Without an action view there is nothing to configure, so the selection is
                    // reported as not handled.
                    if (searchView == null) return false;

                    searchView.setQueryHint("");

                    searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
                            searchView.setIconified(false);
                            searchView.requestFocus();
                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
                            // Collapsing clears the query without submitting it and reloads the
                            // unfiltered list.
                            Logger.l("onMenuItemActionCollapse");
                            searchView.setQuery("", false);
                            updateAdapter(null);
                            return true;
                        }
                    });

                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            // Only queries of three or more characters search. A null or shorter
                            // query, such as "ab", restores the full list. The search reads the
                            // source getChecklistData shows: inspectors search every checklist.
                            if (query != null && query.length() > 2) {
                                updateAdapter(UserRole.isInspector(appSettings.getValue())
                                        ? ChecklistRepo.INSTANCE.searchChecklistsForToday(groupState.toString(), showAny, query)
                                        : ChecklistRepo.INSTANCE.searchChecklistsForMyUserToday(
                                        groupState.toString(), showAny, query));
                                searchView.clearFocus();
                            } else {
                                updateAdapter(null);
                            }
                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            // Typing does not filter; only a submitted query changes the list.
                            return true;
                        }
                    });

                    return true;
                } else if (menuItem.getItemId() == R.id.actionSync) {
                    // Requests a sync limited to checklists and then updates the sync indicator.
                    EventBus.getDefault().post(new AskSyncronization(AppSettings.SyncMode.checklists));
                    syncIndicatorUpdate();
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());

        initScreenState();
        initEvents();
    }

    /**
     * Each PDF callback hides progress first and then reports through a ShowSnack event; the
     * success message includes the saved path.
     */
    @Override
    public void onDownloadPdfSuccess(String pdfPath) {
        hideProgress();
        EventBus.getDefault().post(
                new ShowSnack(
                        getString(R.string.fpa_checklist_pdf_download_success, pdfPath)
                )
        );
    }

    @Override
    public void onDownloadPdfError() {
        hideProgress();
        EventBus.getDefault().post(new ShowSnack(R.string.fpa_checklist_pdf_download_error));
    }

    @Override
    public void onOpenPdfError() {
        hideProgress();
        EventBus.getDefault().post(new ShowSnack(R.string.fpa_checklist_pdf_open_error));
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void onDownloadNetworkError() {
        hideProgress();
        EventBus.getDefault().post(new ShowSnack(R.string.fpa_checklist_pdf_internet_error));
    }

    @Override
    public void onStop() {
        // Cancels any pending location update before the fragment stops.
        mGroupFragmentPresenter.cancelUpdateLocation();
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        // The settings dialog is dismissed and dropped, so showSettingsDialog builds a fresh one
        // for the next view.
        mGroupFragmentPresenter.onDestroyView();
        if (settingsDialog != null) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }
        super.onDestroyView();
    }

    private void initScreenState() {
        // Loading state from the view model toggles the progress indicator, observed only while
        // the view exists.
        viewModel.getValue().getScreenState().observe(getViewLifecycleOwner(), state -> {
            if (state.isLoading()) {
                showProgress();
            } else {
                hideProgress();
            }
        });
    }

    private void initEvents() {
        viewModel.getValue().getEvents().observe(getViewLifecycleOwner(), event -> {
            // After a delete the list is reloaded and a confirmation snack shown; a ShowMessage
            // event resolves its text with the current context.
            if (event instanceof ChecklistsEvent.UpdateChecklistsAfterDelete) {
                updateChecklists();
                showSnack(R.string.fpa_deleted_ok);

            } else if (event instanceof ChecklistsEvent.ShowMessage) {
                showSnack(((ChecklistsEvent.ShowMessage) event).getMessageProvider().invoke(requireContext()));
            }
        });
    }

    /**
     * A null argument means reload the unfiltered list from the repository, still filtered by
     * showAny; the adapter is also told the current showAny value.
     */
    private void updateAdapter(List<Checklist> data) {
        if (null == data) {
            data = getChecklistData(groupState, showAny);

            if (null == data) {
                data = new ArrayList<>();
            }
        }
        adapter.updateShowAny(showAny);
        adapter.submitList(data);
    }

    /** Events  **/

    /** Delete checklist */
    public void onEventMainThread(DeleteChecklist event) {
        // Any open settings or delete dialog is closed first, so only one delete confirmation is
        // on screen at a time.
        dismissDialogs();
        String confirmMsg = getString(R.string.fpa_confirm_delete_one, event.sapAndAddress)
                + getString(R.string.fpa_confirm_delete_three);

        // Yes deletes by the event's server id through the view model, whose
        // UpdateChecklistsAfterDelete event then reloads the list; the dialog cannot be cancelled
        // by tapping outside.
        deleteChecklistDialog = (new MaterialDialog.Builder(requireContext())
                .title(R.string.fpa_attention)
                .content(confirmMsg)
                .positiveText(R.string.fpa_word_yes)
                .onPositive((dialog, which) -> viewModel.getValue().deleteChecklist(event.serverId))
                .negativeText(R.string.fpa_word_cancel)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .cancelable(false)
                .build()
        );
        deleteChecklistDialog.show();
    }


    /**
     * Inspectors get every checklist for today in this state, other users only their own; the
     * search uses the same split.
     */
    private List<Checklist> getChecklistData(State state, boolean showAny) {
        List<Checklist> checklistData;
        if (UserRole.isInspector(appSettings.getValue())) {
            checklistData = ChecklistRepo.INSTANCE.getChecklistsForToday(state, showAny);
        } else {
            checklistData = ChecklistRepo.INSTANCE.getChecklistsForMyUserToday(state, showAny);
        }
        return checklistData;
    }

    /**
     * Same rule as in onCreateView: the switch shows for non-directors with a non-empty group,
     * here applied to an existing adapter.
     */
    private void checkSwitch(int dataSizeInGroup) {
        boolean showSwitch = !appSettings.getValue().getIsDirector() && dataSizeInGroup > 0;
        adapter.setSwitcher(showSwitch);
    }

    /**
     * Re-parses the group id rather than using groupState; a null result leaves the adapter and
     * switch unchanged.
     */
    public void onEventMainThread(UpdateGroupCounter event) {
        if (null != adapter) {
            List<Checklist> data = getChecklistData(State.fromString(getGroupId()), showAny);
            if (null == data) return;
            checkSwitch(data.size());
            adapter.submitList(data);
        }
    }

    public void onEventMainThread(DbChanged event) {
        updateChecklists();
    }

    /**
     * Refreshes the list and switch when data is available; then, if the presenter reports a
     * started sync, it downloads the PDF of the active checklist, otherwise it hides progress.
     */
    private void updateChecklists() {
        List<Checklist> data = getChecklistData(groupState, showAny);

        if (null != data) {
            checkSwitch(data.size());
            if (null != adapter) {
                adapter.submitList(data);
            }
        }

        if (mGroupFragmentPresenter.isSyncStarted()) {
            mGroupFragmentPresenter.downloadPdf(getActivity(), checklistIdActive);
        } else {
            hideProgress();
        }
    }

    public void onEvent(TodaySwitchChanged event) {
        // Takes the new switch value and reloads the unfiltered list with it.
        showAny = event.showAny;
        updateAdapter(null);
    }

    public void onEvent(DownloadPdf event) {
        // The presenter handles the PDF download and reports back through the PDF callbacks.
        mGroupFragmentPresenter.onDownloadPdfEvent(event, requireContext());
    }
    /**
     * Запоминает id активного чек-листа
     */
    @Override
    public void setActiveCheckListId(long checkListIdActive) {
        // Stored for updateChecklists, which passes it to downloadPdf.
        this.checklistIdActive = checkListIdActive;
    }

    /** Чек-лист был выбран */
    public void onEvent(ChecklistSelected event) {
        // Taps are dropped while the presenter's start-dialog flow is running, so a second tap
        // cannot start a parallel flow. The flag is cleared when the permission request returns
        // or when location confirmation is declined.
        if (mGroupFragmentPresenter.getIsStartDialogsProcess()) return;
        long checklistId = event.id;
        Logger.l("click on " + checklistId);

        // Отрицательные id (меньше -1) допускаются только для инспектора

        boolean isInspectorTypeZeroChecklist = checklistId < -1 && UserRole.isInspector(appSettings.getValue());
        // For example id 5 passes for any role, id -3 only for an inspector, and id -1 never, so
        // such taps do nothing.
        if (checklistId >= 0 || isInspectorTypeZeroChecklist) {

            // The checklist that is currently syncing cannot be opened; the user gets a snack
            // instead.
            if (checklistId == appSettings.getValue().getSyncChecklist()) {
                EventBus.getDefault().post(
                        new ShowSnack(R.string.fpa_message_checklist_sync_locked)
                );
                return;
            }

            // The editing state label is resolved to a string here because the presenter receives
            // text, not a resource id.
            String editingStateStr = getString(CheckListRootTreeCreator.INSTANCE.getEditingStateStringResId());
            mGroupFragmentPresenter.onItemClick(getGroupId(), checklistId, requireActivity(), editingStateStr, this);
        }
    }

    @Override
    public void showLocationWarningDialog(@NonNull LocationDto.Mode newMode,
                                          @NonNull Checklist checklist) {
        // Nothing is shown while the activity is finishing or when a dialog with this tag is
        // already attached, which prevents duplicates.
        String ft = ConfirmLocationWithActionFragment.TAG_FRAGMENT;
        if (!requireActivity().isFinishing() &&
                (getChildFragmentManager().findFragmentByTag(ft) == null)) {

            // The listener is bound to the view lifecycle and keyed by the request key the dialog
            // is expected to use for its result.
            getChildFragmentManager().setFragmentResultListener(
                    "CONFIRM_LOCATION_DIALOG_REQUEST_KEY",
                    getViewLifecycleOwner(),
                    (requestKey, result) -> {
                        handleConfirmLocationResult(result, checklist);
                    }
            );
            // Missing shop coordinates become 0.0 and a missing shop name an empty string, since
            // the dialog takes non-null values.
            ConfirmLocationWithActionFragment.newInstance(
                    checklist.getShopLatitude() != null ? checklist.getShopLatitude() : 0.0,
                    checklist.getShopLongitude() != null ? checklist.getShopLongitude() : 0.0,
                    checklist.getShopName() != null ? checklist.getShopName() : "",
                    newMode,
                    R.string.fpa_checklist_start_inspection,
                    R.string.fpa_checklist_start_warning_out_shop,
                    R.string.fpa_checklist_start_error_out_shop,
                    false
            ).show(getChildFragmentManager(), ft);
        }
    }

    private void handleConfirmLocationResult(Bundle result, Checklist checklist) {
        // A missing result key defaults to false, so a result without it is handled as declined.
        if (result.getBoolean("RESPONSE_RESULT_KEY", false)) {
            ConfirmLocationWithActionFragment.Result location = ConfirmLocationWithActionFragment.getLocation(result);
            String editingStateStr = getString(CheckListRootTreeCreator.INSTANCE.getEditingStateStringResId());

            // The Location is labelled with the network provider and carries the coordinates
            // returned by the dialog.
            Location currLocation = new Location(LocationManager.NETWORK_PROVIDER);
            currLocation.setLatitude(location.getLatitude());
            currLocation.setLongitude(location.getLongitude());

            // Если получены координаты по умолчанию и пользователь инспектор, то Lat и Long берутся из свойств чек-листа
            if ((location.equals(new ConfirmLocationWithActionFragment.Result(55.753056, 37.621077))) && UserRole.isInspector(appSettings.getValue())) {
                if (checklist.getShopLatitude() != null) {
                    currLocation.setLatitude(checklist.getShopLatitude());
                }
                if (checklist.getShopLongitude() != null) {
                    currLocation.setLongitude(checklist.getShopLongitude());
                }
            }
            // The start is launched with the chosen location first, and the dialog is closed
            // afterwards.
            mGroupFragmentPresenter.runStartChecklistExecutor(editingStateStr, currLocation);
            closeConfLocDialog();
        } else {
            // Declining clears the start-dialog flag, so the next tap on a checklist is handled
            // again.
            mGroupFragmentPresenter.setIsStartDialogsProcess(false);
            hideProgress();
        }
    }

    private void closeConfLocDialog() {
        // The child fragment manager is used only while the fragment is added.
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            String ft = ConfirmLocationWithActionFragment.TAG_FRAGMENT;
            DialogFragment confLocDialog = (DialogFragment) fm.findFragmentByTag(ft);
            if (confLocDialog != null) confLocDialog.dismiss();
        }
    }

    @Override
    public void requestPermission(@NonNull String[] permissionsArr) {
        // The result is handled by locationPermissionLauncher, which clears the start-dialog flag
        // whatever the outcome.
        locationPermissionLauncher.launch(permissionsArr);
    }

    private void showSettingsDialog() {
        // The settings dialog is built once per view and reused.
        if (settingsDialog == null) {
            settingsDialog = PermissionUtils.createLocationSettingsDialog(requireContext());
        }
        settingsDialog.show();
    }

    private void dismissDialogs() {
        // Each dismiss has its own try block, so a failure closing the settings dialog still lets
        // the delete dialog close; failures are recorded, not rethrown.
        try {
            if (settingsDialog != null) {
                settingsDialog.dismiss();
            }
        } catch (Throwable e) {
            CommonUtilsKt.recordException(e);
        }

        try {
            if (deleteChecklistDialog != null) {
                deleteChecklistDialog.dismiss();
            }
        } catch (Throwable e) {
            CommonUtilsKt.recordException(e);
        }
    }
}
