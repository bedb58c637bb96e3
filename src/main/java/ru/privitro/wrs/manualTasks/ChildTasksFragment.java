/*
 * Shows the child tasks of one parent manual task, taking the parent's id, name and role from the
 * fragment arguments. On first view creation it pulls every page of children from the server into
 * `TaskDb`. It then reads a filtered list back from `TaskDb`, using the status chips, the missed
 * chip, `ChildFilterHelper`, the submitted search text and the role. Before the list is shown,
 * tasks with a template form get their template fetched through `FormCollectionSync` and their
 * result recomputed off the main thread, with `formTasksCounter` counting progress. EventBus
 * handler methods open detail screens in `R.id.nest`, start task creation, and return a child task
 * to the server, queueing the change in `TaskDb` when there is no response.
 */
package ru.privitro.wrs.manualTasks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.net.model.ExecutableTask;
import ru.privitro.wrs.core.net.model.ExecutableTaskListResponse;
import ru.privitro.wrs.core.util.LoggingManager;
import ru.privitro.wrs.event.FabClick;
import ru.privitro.wrs.event.ShowAlert;
import ru.privitro.wrs.expirationdates.ui.addDates.AddExpirationDatesFragment;
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckExpirationDatesFragment;
import ru.privitro.wrs.lib.databinding.FragmentChildTasksBinding;
import ru.privitro.wrs.manualTasks.event.GoToChildFilters;
import ru.privitro.wrs.manualTasks.event.GoToCreateTask;
import ru.privitro.wrs.manualTasks.event.ReturnChildTaskEvent;
import ru.privitro.wrs.manualTasks.event.ShowAddExpirationDates;
import ru.privitro.wrs.manualTasks.event.ShowCheckExpirationDates;
import ru.privitro.wrs.manualTasks.event.ShowEquipments;
import ru.privitro.wrs.manualTasks.event.ShowMetersDataEvent;
import ru.privitro.wrs.manualTasks.event.ShowRecountGoods;
import ru.privitro.wrs.manualTasks.event.ShowUnsoldGoods;
import ru.privitro.wrs.manualTasks.event.TasksLoaded;
import ru.privitro.wrs.net.WrsNet;
import ru.privitro.wrs.recountgoods.ui.recountGoods.RecountGoodsFragment;
import ru.privitro.wrs.reporting.data.TaskEquipmentHelper;
import ru.privitro.wrs.reporting.ui.equipments.EquipmentsFragment;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.ui.metersData.MetersDataFragment;
import ru.privitro.wrs.ui.metersData.MetersDataViewModel;
import ru.privitro.wrs.unsoldgoods.ui.unsoldGoods.UnsoldGoodsFragment;
import ru.privitro.wrs.util.Logger;

/**
 * Acts as the `FormSyncListener` for template fetches, so `onComplete`/`onError` below are called
 * once per form task that `updateForm` processes.
 */
public class ChildTasksFragment extends ACommonFragment implements FormCollectionSync.FormSyncListener {
    public static final String REQUEST_KEY = "REQUEST_KEY";
    /**
     * Bundle keys written by `getInstance` and read back by the `getParent*` helpers.
     */
    public static final String idExtra = "idExtra";
    public static final String nameExtra = "nameExtra";
    public static final String roleExtra = "roleExtra";

    /**
     * Indices into `tagFilter` for the three status chips; the missed chip has no index, and
     * `updateData` reads its checked state straight from the binding.
     */
    private final int key_tag_new = 0;
    private final int key_tag_progress = 1;
    private final int key_tag_closed = 2;
    private final TaskEquipmentHelper taskEquipmentHelper = KoinJavaComponent.get(TaskEquipmentHelper.class);
    FragmentChildTasksBinding binding;
    ChildTaskAdapter adapter;
    /**
     * An empty string means no text filter; the query is only replaced when a submitted query is
     * longer than two characters.
     */
    private String searchQuery = "";
    /**
     * Tasks whose template must be ready before rendering; null means there are none, so
     * `updateViews` renders at once.
     */
    private List<ChildTaskViewModel> formTasks;
    /**
     * Counts template callbacks during `updateForm`, then is reset and reused by `updateResult` to
     * count recomputed tasks; `updateViews` renders only when it equals `formTasks.size()`.
     */
    private int formTasksCounter;
    /**
     * Holds the pending result recomputation; `updateForm` clears it so a stale run is dropped,
     * and `onDestroy` disposes it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    ChildFilterHelper cfh;
    /**
     * Current filtered list, replaced on every `updateData` and handed to the adapter by
     * `updateViews`.
     */
    private ArrayList<ChildTaskViewModel> data = new ArrayList<>();
    private Menu menu;
    /**
     * Boxed flags that start as null; `onCreate` must set all three to false before `getStatus`
     * runs, since unboxing a null element in `allTagsOn`/`allTagsOff` throws.
     */
    private Boolean[] tagFilter = new Boolean[3];

    /**
     * Packs parent id, name and role into arguments so they survive fragment recreation by the
     * framework.
     */
    public static ChildTasksFragment getInstance(long id, String name, String role) {
        ChildTasksFragment ctf = new ChildTasksFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(idExtra, id);
        bundle.putString(nameExtra, name);
        bundle.putString(roleExtra, role);
        ctf.setArguments(bundle);
        return ctf;
    }

    /**
     * Returns -1 when there are no arguments or no id; the same value is then used for DB queries
     * and network calls.
     */
    private long getParentId() {
        if (getArguments() == null) return -1;
        return getArguments().getLong(idExtra, -1);
    }

    private String getParentName() {
        if (getArguments() == null) return "";
        return getArguments().getString(nameExtra, "");
    }

    private String getParentRole() {
        if (getArguments() == null) return "";
        return getArguments().getString(roleExtra, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagFilter[key_tag_new] = false;
        tagFilter[key_tag_progress] = false;
        tagFilter[key_tag_closed] = false;

        // The retained instance keeps `binding`, `adapter` and `data` across configuration
        // changes, which is what lets `onCreateView` reuse the existing binding.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, the initial server load and chip listeners happen only on the first call;
        // later calls return the retained root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_tasks, container, false);
            cfh = ChildFilterHelper.getInstance(getActivity());
            showProgress();
            // Starts paging at page 0 with an empty accumulator; `loadData` hides the progress
            // shown just above when it finishes or fails.
            loadData(new ArrayList<>(), TaskDb.getInstance(), 0);
            // One listener serves all four chips; the missed chip matches no branch and only
            // triggers a refresh, which reads its checked state directly.
            CompoundButton.OnCheckedChangeListener listener = (compoundButton, b) -> {
                if (compoundButton.getId() == R.id.tagNew) {
                    tagFilter[key_tag_new] = b;
                } else if (compoundButton.getId() == R.id.tagInProgress) {
                    tagFilter[key_tag_progress] = b;
                } else if (compoundButton.getId() == R.id.tagClosed) {
                    tagFilter[key_tag_closed] = b;
                }
                updateData();
            };
            binding.tagNew.setOnCheckedChangeListener(listener);
            binding.tagInProgress.setOnCheckedChangeListener(listener);
            binding.tagClosed.setOnCheckedChangeListener(listener);
            binding.tagMissed.setOnCheckedChangeListener(listener);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so the provider is removed when the view is destroyed and
        // is not added twice for one view.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menuF, @NonNull MenuInflater menuInflater) {
                // Clears items left by other screens before inflating this screen's filter and
                // search menu.
                menuF.clear();
                menuInflater.inflate(R.menu.menu_filters_search, menuF);
                menu = menuF;
                MenuItem menuItem = menu.findItem(R.id.actionGoFilters);
                menuItem.setTitle(getString(R.string.fpa_action_go_filters));
                // The filter icon reflects whether `ChildFilterHelper` currently has filters
                // applied.
                if (cfh.isApplied) {
                    menuItem.setIcon(R.drawable.ic_filter_on);
                } else {
                    menuItem.setIcon(R.drawable.ic_filter_off);
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.actionGoFilters) {
                    EventBus.getDefault().post(new GoToChildFilters());
                    return true;
                } else if (id == R.id.actionSearchTask) {
                    // Expand and query listeners are attached lazily when the search item is first
                    // selected; returning false when the item has no `SearchView` lets the
                    // selection fall through.
                    MenuItem search = menu.findItem(R.id.actionSearchTask);
                    final SearchView searchView = (SearchView) search.getActionView();
                    if (searchView == null) {
                        return false;
                    }
                    search.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
                            searchView.setIconified(false);
                            searchView.setQueryHint(getString(R.string.fpa_child_search));
                            searchView.requestFocus();
                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
                            // Collapsing the search clears the query text and the stored filter,
                            // then reloads the unfiltered list.
                            Logger.l("onMenuItemActionCollapse");
                            searchView.setQuery("", false);
                            searchQuery = "";
                            updateData();
                            return true;
                        }
                    });
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            // Submitting "abc" filters by that text and closes the keyboard;
                            // submitting "ab", an empty query or null resets the filter to empty
                            // and reloads.
                            if (query != null && query.length() > 2) {
                                searchQuery = query;
                                updateData();
                                searchView.clearFocus();
                            } else {
                                searchQuery = "";
                                updateData();
                            }
                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            // Typing alone never filters; only submit changes `searchQuery`.
                            return true;
                        }
                    });
                    return true;
                } else {
                    // Every other item, including the toolbar's home or up item, is handled as
                    // back navigation.
                    goBack();
                    return true;
                }
            }
        }, getViewLifecycleOwner());
    }

    /**
     * The floating button on this screen always means creating a new task.
     */
    public void onEvent(FabClick event) {
        EventBus.getDefault().post(new GoToCreateTask());
        Logger.l("child Tasks should show create screen");
    }

    /**
     * Sends the return request with the event's id and body; on success the server copy is saved,
     * and on failure the outcome depends on the HTTP status.
     */
    public void onEvent(final ReturnChildTaskEvent event) {
        if (getActivity() != null) {
            showProgress();
        }
        // Captured before the async call so the sync worker can still be started if the fragment
        // detaches before the response arrives.
        final Context appContext = getContext() != null ? getContext().getApplicationContext() : null;
        WrsNet.getSession().returnExecutableTask(event.childTaskId, event.body, new Callback<ExecutableTask>() {
            @Override
            public void success(ExecutableTask returnedTask, Response response) {
                // Only a 200 response updates the DB; the returned task replaces the local copy
                // and a single-task sync worker is started for the parent.
                if (response != null && response.getStatus() == 200) {
                    Logger.l("child task returned, id -> " + event.childTaskId);
                    if (returnedTask == null) {
                        hideProgress();
                        return;
                    }
                    TaskDb.getInstance().updateExecutableTaskSingle(returnedTask, getParentId(), true);
                    if (appContext != null) {
                        ManualTaskSingleSyncWorker.Companion.startWorker(appContext, getParentId());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.l("returning child task Failed");
                hideProgress();
                // A failure without any response makes `getResponse()` null, so the status read
                // throws and control moves to the catch block.
                try {
                    int err = error.getResponse().getStatus();

                    Logger.l("error -> " + err);

                    // 401 asks for re-authentication; 400 shows an alert with the task id, only
                    // while the fragment is attached because `getString` needs a context; 404
                    // shows a missing-id alert.
                    if (err == 401) {
                        EventBus.getDefault().post(new ReauthRequired());
                    } else if (err == 400) {
                        if (isAdded()) {
                            EventBus.getDefault().post(new ShowAlert(getString(R.string.fpa_impossible_to_return_task, String.valueOf(event.childTaskId))));
                        }
                    } else if (err == 404) {
                        EventBus.getDefault().post(new ShowAlert(R.string.fpa_manual_task_start_error_no_id));
                    } else if (err == 409) {
                        Logger.l(error.getBody().toString());
                        Logger.l("returning executable task " + event.childTaskId + ", error -> 409 Conflict");
                        // On 409 the error body holds the server's current task, which overwrites
                        // the local copy before the list refreshes.
                        ExecutableTask task = (ExecutableTask) error.getBodyAs(ExecutableTask.class);
                        TaskDb.getInstance().updateExecutableTaskSingle(task, getParentId(), true);
                        updateData();
                    } else {
                        // Any other status queues the status change with the body's version, like
                        // the offline path, but shows an unknown-error alert and does not refresh.
                        TaskDb.getInstance().addChildStatusToQueue(event.childTaskId, getParentId(), event.body.getVersion(), 2);
                        EventBus.getDefault().post(new ShowAlert(R.string.fpa_unknown_error));
                    }
                } catch (Exception e) {
                    // no response (e.g. offline): queue the status change for later
                    Logger.logDebugException(e);
                    TaskDb.getInstance().addChildStatusToQueue(event.childTaskId, getParentId(), event.body.getVersion(), 2);
                    updateData();
                    EventBus.getDefault().post(new ShowAlert(R.string.fpa_changes_will_sent_later));
                }
            }
        });
    }

    /**
     * Runs on the main thread and refreshes the list only on success; progress is hidden either
     * way.
     */
    public void onEventMainThread(TasksLoaded event) {
        if (event.success) {
            updateData();
        }
        hideProgress();
    }

    /**
     * Each `Show*` event below is handled the same way: build the target fragment from the event
     * fields, replace `R.id.nest`, and add the transaction to the back stack under that fragment's
     * `TAG`.
     */
    public void onEvent(ShowRecountGoods event) {
        openRecountTask(event.getShopId(), event.getResponseId(), event.isManualRecountTask(), event.isTaskClosed());
    }

    private void openRecountTask(long shopId, long responseId, boolean isManualTask, boolean isClosedTask) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            RecountGoodsFragment recountGoodsFragment = RecountGoodsFragment.newInstance(shopId, responseId, isManualTask, isClosedTask);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nest, recountGoodsFragment)
                    .addToBackStack(RecountGoodsFragment.TAG)
                    .commit();
        }

        // Runs even when there is no activity and nothing was opened.
        hideFloatingButton();
    }

    public void onEvent(ShowUnsoldGoods event) {
        openUnsoldGoodsTask(event.getShopId(), event.getResponseId(), event.getManualTaskId(), event.getReadOnly(), event.getOnline());
    }

    private void openUnsoldGoodsTask(long shopId, long responseId, long manualTaskId, boolean readOnly, boolean online) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Log message text, in Russian, recorded through `LoggingManager`.
            LoggingManager.INSTANCE.log("UnsoldGoodsFragment открывается из ChildTasksFragment", true);
            UnsoldGoodsFragment unsoldFragment = UnsoldGoodsFragment.newInstance(shopId, responseId, manualTaskId, readOnly, online);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nest, unsoldFragment)
                    .addToBackStack(UnsoldGoodsFragment.TAG)
                    .commit();
        }

        hideFloatingButton();
    }

    public void onEvent(ShowEquipments event) {
        openEquipmentsTask(event.getShopId(), event.getResponseId(), event.getManualTaskId(), event.getReadOnly(), event.getOnline());
    }

    private void openEquipmentsTask(long shopId, long responseId, long manualTaskId, boolean readOnly, boolean online) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            EquipmentsFragment equipmentsFragment = EquipmentsFragment.newInstance(shopId, responseId, manualTaskId, readOnly, online);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nest, equipmentsFragment)
                    .addToBackStack(EquipmentsFragment.TAG)
                    .commit();
        }

        hideFloatingButton();
    }

    public void onEvent(ShowMetersDataEvent event) {
        openMetersData(event.getShopId(), event.getServerId(), event.getResponseId(), event.isTaskClosed());
    }

    private void openMetersData(long shopId, long serverId, long responseId, boolean isClosedTask) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The open type is derived from the closed flag; the second argument is always true
            // from this screen.
            MetersDataViewModel.OpenTaskType openTaskType = MetersDataViewModel.OpenTaskType.Companion.getType(isClosedTask, true);
            MetersDataFragment metersDataFragment = MetersDataFragment.newInstance(shopId, serverId, responseId, openTaskType);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nest, metersDataFragment)
                    .addToBackStack(MetersDataFragment.TAG)
                    .commit();
        }

        hideFloatingButton();
    }

    public void onEvent(ShowAddExpirationDates event) {
        openAddExpirationDateGoods(event.getResponseId(), event.getParentTaskId(), event.isTaskClosed());
    }

    private void openAddExpirationDateGoods(long responseId, long parentTaskId, boolean isClosedTask) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AddExpirationDatesFragment addExpirationDatesFragment = AddExpirationDatesFragment.newInstance(responseId, parentTaskId, isClosedTask);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nest, addExpirationDatesFragment)
                    .addToBackStack(AddExpirationDatesFragment.TAG)
                    .commit();
        }

        hideFloatingButton();
    }

    public void onEvent(ShowCheckExpirationDates event) {
        openCheckExpirationDateGoods(event.getResponseId(), event.getParentTaskId(), event.isTaskClosed(), event.getShopId());
    }

    private void openCheckExpirationDateGoods(long responseId, long parentTaskId, boolean isClosedTask, long shopId) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CheckExpirationDatesFragment checkExpirationDatesFragment = CheckExpirationDatesFragment.newInstance(responseId, parentTaskId, isClosedTask, shopId);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nest, checkExpirationDatesFragment)
                    .addToBackStack(CheckExpirationDatesFragment.TAG)
                    .commit();
        }

        hideFloatingButton();
    }

    /**
     * Queries `TaskDb` synchronously on the calling thread, with the chips disabled meanwhile so a
     * toggle cannot start a second query mid-run; the filter helper is passed only when filters
     * are applied.
     */
    private void updateData() {
        if (binding != null) {
            enableControls(false);
            Logger.l("data updating)");
            String status = getStatus();
            data = TaskDb.getInstance().getChildTasksByParentIdFiltered(getParentId(), status, this.cfh.isApplied ? this.cfh : null, this.searchQuery, binding.tagMissed.isChecked(),
                    getParentRole());
            // An empty result shows the empty message at once; otherwise rendering waits for the
            // form pipeline in `updateForm`.
            if (data.isEmpty()) {
                binding.list.setVisibility(View.GONE);
                binding.emptyMessage.setVisibility(View.VISIBLE);
            } else {
                updateForm();
            }
            Logger.l("data updated)");
            enableControls(true);
        }
    }

    @NonNull
    private String getStatus() {
        // Builds a comma-separated list of quoted status names for the DB query, for example
        // "'OPEN','CLOSED'" with the New and Closed chips on.
        StringBuilder status = new StringBuilder();
        if (!allTagsOn() || !allTagsOff()) {
            if (tagFilter[key_tag_new]) {
                status.append("'OPEN'");
                status.append(",");
            }
            if (tagFilter[key_tag_progress]) {
                status.append("'IN_PROGRESS'");
                status.append(",");
            }
            if (tagFilter[key_tag_closed]) {
                status.append("'CLOSED'");
                status.append(",");
            }
            if (status.length() > 0) {
                // Drops the trailing comma; with no chip on, the builder stays empty and an empty
                // string is returned.
                status.setLength(status.length() - 1);
            }
        }
        return status.toString();
    }

    /**
     * Drops any pending recomputation and restarts the count. For each form task, a cached
     * template counts at once through `onComplete`, while a missing one is fetched and counted by
     * its callback. For example, with three form tasks and one cached template, the count reaches
     * 3 after both fetches report, and `updateResult` then runs.
     */
    private void updateForm() {
        disposable.clear();
        formTasksCounter = 0;
        formTasks = getFormTasks();
        if (!formTasks.isEmpty()) {
            // Progress stays visible until `updateViews` sees every form task recomputed.
            showProgress();
            for (ChildTaskViewModel ftm : formTasks) {
                if (TaskDb.getInstance().getTemplateForm(ftm.getTemplateId()) == null) {
                    FormCollectionSync.getAndSaveInstanceForm(ftm.getTemplateId(), TaskDb.getInstance(), this);
                } else {
                    onComplete();
                }
            }
        } else {
            // With no form tasks the counter check is skipped and the list renders directly.
            formTasks = null;
            updateViews();
        }
    }

    /**
     * A template id of 0 marks a task without a form; null entries are skipped.
     */
    private List<ChildTaskViewModel> getFormTasks() {
        List<ChildTaskViewModel> formTasks = new ArrayList<>();
        for (ChildTaskViewModel td : this.data) {
            if (td != null && td.getTemplateId() != 0) {
                formTasks.add(td);
            }
        }
        return formTasks;
    }

    /**
     * Fetches pages of 30 recursively, appending each page to `etList`; the DB is written only
     * once the server reports the last page. For example, pages 0, 1 and 2 cost three requests and
     * a single write.
     */
    private void loadData(ArrayList<ExecutableTask> etList, TaskDb db, int page) {
        WrsNet.getSession().getTaskChildrenSync(getParentId(), 30, page, new Callback<ExecutableTaskListResponse>() {

            @Override
            public void success(ExecutableTaskListResponse taskListResponse, Response response) {

                etList.addAll(taskListResponse.getTasks());

                if (!taskListResponse.getLast()) {
                    // The next page number comes from the response, not from the local `page`
                    // argument.
                    loadData(etList, db, taskListResponse.pageNumber + 1);
                } else {
                    db.updateExecutableTask(etList, getParentId(), true);
                    // Inventory data is updated for the same accumulated list, scoped to this
                    // fragment's lifecycle.
                    taskEquipmentHelper.updateInventory(LifecycleOwnerKt.getLifecycleScope(ChildTasksFragment.this), etList, getParentId());
                    updateData();
                    hideProgress();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure, already fetched pages are not stored; the list is rebuilt from
                // whatever `TaskDb` already holds.
                updateData();
                hideProgress();
            }
        });
    }

    private void enableControls(boolean enable) {
        binding.tagNew.setEnabled(enable);
        binding.tagInProgress.setEnabled(enable);
        binding.tagClosed.setEnabled(enable);
        binding.tagMissed.setEnabled(enable);
    }

    /**
     * True only when every status flag is set.
     */
    private boolean allTagsOn() {
        for (Boolean tag : tagFilter) {
            if (!tag) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when no status flag is set.
     */
    private boolean allTagsOff() {
        for (Boolean tag : tagFilter) {
            if (tag) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is the numero sign, then the parent id, then the parent name.
        setAppBarTitle("\u2116" + getParentId() + " " + getParentName());

        // A second provider, active only while resumed, clears the menu when it lacks the filter
        // item; it returns false, so it never consumes a selection.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menuF, @NonNull MenuInflater menuInflater) {
                if (menuF.findItem(R.id.actionGoFilters) == null) {
                    menuF.clear();
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the shared filter helper so filters chosen here do not carry over to the next
        // time the list is opened.
        ChildFilterHelper.getInstance(getActivity()).clearValues();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * A successful template fetch counts toward the total; when every form task has reported,
     * results are recomputed.
     */
    @Override
    public void onComplete() {
        formTasksCounter++;
        if (formTasksCounter == formTasks.size()) {
            updateResult();
        }
    }

    /**
     * A failed fetch counts the same way, so one failure does not block rendering of the list.
     */
    @Override
    public void onError() {
        formTasksCounter++;
        if (formTasksCounter == formTasks.size()) {
            updateResult();
        }
    }

    /**
     * Resets the counter, then recomputes each task's result on an io thread. The counter is
     * bumped on the main thread and `updateViews` is called per task; with three tasks, the list
     * renders on the third call.
     */
    private void updateResult() {
        formTasksCounter = 0;
        // A local reference, so a later `updateForm` that replaces `formTasks` does not change the
        // list being iterated.
        final List<ChildTaskViewModel> tasks = formTasks;
        disposable.add(Observable.create((ObservableEmitter<ChildTaskViewModel> emitter) -> {
                    for (ChildTaskViewModel ftm : tasks) {
                        emitter.onNext(ftm);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .map(ftm -> {
                    ftm.updateResult();
                    return ftm;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ftm -> formTasksCounter += 1)
                .subscribe(ftm -> updateViews(),
                        e -> updateViews()));
    }

    /**
     * Renders only once all form tasks are done, or when `formTasks` is null; otherwise it leaves
     * the progress indicator showing.
     */
    private void updateViews() {
        if (formTasks == null || formTasksCounter == formTasks.size()) {
            hideProgress();
            if (binding != null) {
                binding.list.setVisibility(View.VISIBLE);
                binding.emptyMessage.setVisibility(View.GONE);
                if (adapter == null) {
                    // A one-span grid lays items out as a single vertical column; the adapter is
                    // created once and then refreshed with `setData`.
                    binding.list.setLayoutManager(new GridLayoutManager(binding.list.getContext(), 1));
                    adapter = new ChildTaskAdapter(data);
                    binding.list.setAdapter(adapter);
                } else {
                    adapter.setData(data);
                }
            }
        }
    }
}
