/*
 * Shows the list of manual tasks with a filter panel, search and sync, and sends the person from
 * each task to the screen that fits its type. ManualTasksPresenter owns the list data and filter
 * state and calls back through the TasksView methods here, such as initData, setFilterView and the
 * notifyItem methods. EventBus events posted by list rows and other screens drive navigation,
 * attachments, comment editing, closing and Excel export, while fragment result listeners set up
 * in onCreate take results back from those screens and close tasks. The attachment target fields
 * are set when an attachment is requested and are used and reset when TaskDbChanged arrives.
 * onCreateView must run before onViewCreated, because it builds the presenter that the later
 * callbacks use.
 */
package ru.privitro.wrs.manualTasks.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import retrofit2.HttpException;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.legacy.eventbus.NeedSyncTaskEvent;
import ru.privitro.wrs.core.livedata.EventObserver;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.net.model.TaskUpdateBody;
import ru.privitro.wrs.core.util.LoggingManager;
import ru.privitro.wrs.data.FormCollectionRepo;
import ru.privitro.wrs.data.RightRepo;
import ru.privitro.wrs.event.AttachmentsGalleryEvent;
import ru.privitro.wrs.event.FabClick;
import ru.privitro.wrs.event.OpenEditingComment;
import ru.privitro.wrs.event.ShowAlert;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.event.UpdateTask;
import ru.privitro.wrs.event.WarningSapNotAcceptDataEvent;
import ru.privitro.wrs.expirationdates.data.ShowHideProgress;
import ru.privitro.wrs.expirationdates.ui.addDates.AddExpirationDatesFragment;
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckExpirationDatesFragment;
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate;
import ru.privitro.wrs.geotracker.domain.EventType;
import ru.privitro.wrs.geotracker.model.DetailsShop;
import ru.privitro.wrs.lib.databinding.FpaItemManualTaskBinding;
import ru.privitro.wrs.lib.databinding.FragmentManualTasksBinding;
import ru.privitro.wrs.manualTasks.ManualTaskSingleSyncWorker;
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.manualTasks.TaskTypeE;
import ru.privitro.wrs.manualTasks.attachments.MTGalleryItemModel;
import ru.privitro.wrs.manualTasks.attachments.SendChildTaskAttachmentWorker;
import ru.privitro.wrs.manualTasks.event.AddExecutorAttachEvent;
import ru.privitro.wrs.manualTasks.event.ChangeDeadlineTaskEvent;
import ru.privitro.wrs.manualTasks.event.ChangeTaskStatusEvent;
import ru.privitro.wrs.manualTasks.event.CloseManualTask;
import ru.privitro.wrs.manualTasks.event.ExportToExcel;
import ru.privitro.wrs.manualTasks.event.FormInQueueEvent;
import ru.privitro.wrs.manualTasks.event.GoToAttachmentsGallery;
import ru.privitro.wrs.manualTasks.event.GoToCreateTask;
import ru.privitro.wrs.manualTasks.event.NeedUpdateData;
import ru.privitro.wrs.manualTasks.event.ShowAddExpirationDates;
import ru.privitro.wrs.manualTasks.event.ShowCheckExpirationDates;
import ru.privitro.wrs.manualTasks.event.ShowEquipments;
import ru.privitro.wrs.manualTasks.event.ShowMetersDataEvent;
import ru.privitro.wrs.manualTasks.event.ShowProgress;
import ru.privitro.wrs.manualTasks.event.ShowRecountGoods;
import ru.privitro.wrs.manualTasks.event.ShowSendRecountGoodsConfirmDialog;
import ru.privitro.wrs.manualTasks.event.ShowUnsoldGoods;
import ru.privitro.wrs.manualTasks.event.StartManualTask;
import ru.privitro.wrs.manualTasks.event.TasksLoaded;
import ru.privitro.wrs.net.WrsNet;
import ru.privitro.wrs.net.wrs.net.RestApiClient;
import ru.privitro.wrs.priceprinting.PricePrintingActivity;
import ru.privitro.wrs.priceprinting.domain.model.ui.PricePrintFromManualTask;
import ru.privitro.wrs.recountgoods.domain.exceptions.GoodsEmptyListException;
import ru.privitro.wrs.recountgoods.domain.exceptions.RecountResponseClosedException;
import ru.privitro.wrs.recountgoods.domain.exceptions.SapNotAcceptDataException;
import ru.privitro.wrs.recountgoods.domain.repository.GoodsRepo;
import ru.privitro.wrs.recountgoods.ui.recountGoods.RecountGoodsFragment;
import ru.privitro.wrs.recountgoods.ui.sendGoods.SendGoodsFragment;
import ru.privitro.wrs.reporting.ui.equipments.EquipmentsFragment;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.tasks.TaskState;
import ru.privitro.wrs.tasks.event.SendAnswersFormEvent;
import ru.privitro.wrs.tasks.event.TaskDbChanged;
import ru.privitro.wrs.ui.ASyncFragment;
import ru.privitro.wrs.ui.AttachmentMode;
import ru.privitro.wrs.ui.metersData.MetersDataFragment;
import ru.privitro.wrs.ui.metersData.MetersDataViewModel;
import ru.privitro.wrs.ui.view.StyledAttachmentsDialog;
import ru.privitro.wrs.ui.view.WrappedLinearLayoutManager;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedToggleButton;
import ru.privitro.wrs.unsoldgoods.ui.unsoldGoods.UnsoldGoodsFragment;
import ru.privitro.wrs.util.AnimationUtils;
import ru.privitro.wrs.util.DialogUtilKt;
import ru.privitro.wrs.util.FileUtil;
import ru.privitro.wrs.util.KeyboardUtil;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.PhotoUtil;
import ru.privitro.wrs.writingoffgoods.ui.writingOffList.WritingOffListFragment;

/**
 * The instance is retained, so binding, presenter and adapter survive a configuration change and
 * are reused when the view is recreated. The onEvent and onEventMainThread methods follow the
 * greenrobot EventBus naming: onEvent runs on the posting thread and onEventMainThread on the main
 * thread, once the fragment is registered.
 */
public class ManualTasksFragment extends ASyncFragment implements Animation.AnimationListener, TasksView {
    /**
     * Length in milliseconds of the filter panel's shadow fade and its expand and collapse
     * animations.
     */
    private static final int DURATION = 300;
    /**
     * Upper limit passed to PickMultipleVisualMedia, so the system picker lets the person choose
     * at most this many images in one go.
     */
    private static final int MAX_ADDING_PHOTO_GALLERY_COUNT = 50;
    private static final String REQUEST_CODE_METERS_DATA = "REQUEST_CODE_METERS_DATA";

    /**
     * Argument keys. A templateIdExtra argument switches the screen into exemplars mode, and
     * targetTaskIdExtra names the task the scheduler wants shown.
     */
    public static final String templateIdExtra = "templateIdExtra";
    public static final String targetTaskIdExtra = "targetTaskIdExtra";

    private boolean isPhotoReport;
    private Menu menu;

    /**
     * Once created in onCreateView it is kept for the whole retained instance, and later
     * onCreateView calls return its root again instead of inflating a new one.
     */
    FragmentManualTasksBinding binding;
    private ManualTaskAdapter adapter;
    private ManualTasksPresenter presenter;

    private MenuItem filter;
    private SearchView searchView;

    ArrayList<LocalizedToggleButton> tagRoles = new ArrayList<>();
    /**
     * Result of the meters data screen, saved while this fragment's view is gone. The next
     * onCreateView that reuses the binding applies it once through presenter.updateManualTask and
     * then sets it back to null.
     */
    private Pair<Long, Long> needUpdateManualTask;

    /**
     * Set during Excel export: uri points at the Downloads folder and only gates whether the
     * viewer is opened, while excelUri points at the written file and is the data handed to the
     * viewer.
     */
    private Uri uri = null;
    private Uri excelUri = null;

    /**
     * Photo file created for the camera. It is kept here because the TakePicture callback only
     * reports success, not the file.
     */
    private File mCurrentPhotoPath = null;
    /**
     * Child task that receives the next attachment; -1 means none is chosen.
     */
    private long childTaskToAttachFile = -1;

    /**
     * List row and parent task of the pending attachment. Both start at -1, and TaskDbChanged
     * refreshes a row only while both are 0 or more, then sets them back to -1.
     */
    private int positionOfAttachableTaskItem = -1;
    private long parentOfAttachableTaskItemId = -1;

    /**
     * isExemplarsMode skips the rights-based FAB and role chips. haveCreateTaskRights lets list
     * scrolling toggle the FAB. isFabShown records whether the FAB should come back after the
     * comment editor closes.
     */
    private boolean isExemplarsMode = false;
    private boolean haveCreateTaskRights = false;
    private boolean isFabShown = false;

    /**
     * Request and bundle keys shared with the child screens that post results back here. The
     * string on each side must match exactly or the listener never fires.
     */
    private final String CLOSE_SEND_TO_SAP = "CLOSE_SEND_TO_SAP";
    private final String CLOSE_TASK = "CLOSE_TASK";
    private final String SAP_RESULT_KEY = "SAP_RESULT_KEY";
    private final String IS_EXPIRATION_GOODS = "IS_EXPIRATION_GOODS";
    private final String PARENT_TASK_ID = "PARENT_TASK_ID";
    private final String TASK_ID = "TASK_ID";
    private final String ITEMS_RESULT_KEY = "ITEMS_RESULT_KEY";

    /**
     * isNewTaskLoaded becomes true after the first TasksLoaded, and later first-time view
     * inflation then skips the automatic sync check. isOpen is true while a writing-off screen is
     * over this list, and onResume then keeps the toolbar hidden.
     */
    private boolean isNewTaskLoaded = false;
    private boolean isOpen = false;

    public static ManualTasksFragment getInstance() {
        return new ManualTasksFragment();
    }

    /**
     * Factory used when opening the list for one task from the scheduler: the id is read back
     * through getTargetTaskId.
     */
    public static ManualTasksFragment getInstanceForScheduler(long taskId) {
        ManualTasksFragment fragment = new ManualTasksFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(targetTaskIdExtra, taskId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A null templateId leaves the arguments unset, so getTemplateTaskId returns -1 and exemplars
     * mode stays off.
     */
    public static ManualTasksFragment getInstance(Long templateId) {
        ManualTasksFragment fragment = new ManualTasksFragment();

        if (templateId != null) {
            Bundle args = new Bundle();
            args.putLong(templateIdExtra, templateId);
            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * Returns -1 both when there are no arguments and when the key is absent. onCreate treats any
     * value above -1 as exemplars mode, so a template id of 0 also turns it on.
     */
    private long getTemplateTaskId() {
        if (getArguments() == null) return -1;
        return getArguments().getLong(templateIdExtra, -1);
    }

    @Override
    public long getTargetTaskId() {
        if (getArguments() == null) return -1;
        return getArguments().getLong(targetTaskIdExtra, -1);
    }

    public ManualTasksFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isExemplarsMode = getTemplateTaskId() > -1;
        setRetainInstance(true);
        setFabIcon(ru.privitro.wrs.lib.R.drawable.ic_add_white_24dp);
        KeyboardUtil.setSoftInputMode(getActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getParentFragmentManager().setFragmentResultListener("SEND_RECOUNT_GOODS_FRAGMENT_REQUEST_KEY", this, (requestKey, result) -> {
            // The child screen sends a Pair of parent task id then executable task id, and they
            // are passed in the order sendRecountGoodsAndClose expects. A missing entry makes ids
            // null and this line throws.
            Pair<Long, Long> ids = (Pair<Long, Long>) result.getSerializable("SEND_RECOUNT_GOODS_FRAGMENT_RESULT_KEY");

            Long parentTaskId = ids.getFirst();
            Long executableTaskId = ids.getSecond();

            sendRecountGoodsAndClose(executableTaskId, parentTaskId);
        });

        getParentFragmentManager().setFragmentResultListener("EXPIRATION_DATE_GOODS_REQUEST", this, (requestKey, result) -> {
            Pair<Long, Long> ids = (Pair<Long, Long>) result.getSerializable("EXPIRATION_DATE_GOODS_RESULT");

            long taskTypeId = ids.getFirst();
            Long childTaskId = ids.getSecond();

            // Progress stays visible until a later event hides it. The sync request is posted
            // sticky, so a subscriber that registers later still receives it;
            // onEventMainThread(NeedSyncTaskEvent) below removes it and starts the sync.
            showProgress();
            EventBus.getDefault().postSticky(new NeedSyncTaskEvent(childTaskId.intValue()));
            openReview();
        });

        getParentFragmentManager().setFragmentResultListener("SEND_EXPIRATION_DATE_GOODS_REQUEST_KEY", this, (requestKey, result) -> {
            String sapResult = (String) result.getSerializable(SAP_RESULT_KEY);
            List sendingItems = (List) result.getSerializable(ITEMS_RESULT_KEY);

            // Records the items sent, together with the result string and a localized label,
            // through the shared view model before the writing-off list is opened.
            manualTaskViewModel.getValue().insertItems(
                    sapResult,
                    sendingItems,
                    getString(R.string.fpa_expires_expiration_date)
            );

            FragmentActivity activity = getActivity();
            if (activity != null) {
                WritingOffListFragment fragment = WritingOffListFragment.newInstance(
                        result.getLong(PARENT_TASK_ID, -1),
                        result.getLong(TASK_ID, -1),
                        sapResult,
                        true
                );
                // Uses the activity's fragment manager and the shared nest container, so the
                // writing-off list replaces the current screen and Back returns here.
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.nest, fragment)
                        .addToBackStack(WritingOffListFragment.TAG)
                        .commit();
            }
            // Set even when there is no activity, so the next onResume hides the toolbar.
            isOpen = true;
        });

        getParentFragmentManager().setFragmentResultListener(CLOSE_SEND_TO_SAP, this, (requestKey, result) -> {
            // The child screen is closed, so the FAB is marked as shown again for the comment
            // editor logic and the toolbar returns.
            isFabShown = true;
            isOpen = false;
            showToolbar();
        });

        getParentFragmentManager().setFragmentResultListener(CLOSE_TASK, this, (requestKey, result) -> {
            // The three values are read as Serializable and unboxed, so each key must be present
            // or a NullPointerException is thrown. Only the expiration-goods case hides the
            // progress again, via ShowHideProgress, and closes the task.
            binding.progressIndicator.setVisibility(View.VISIBLE);
            boolean isExpirationDate = (Boolean) result.getSerializable(IS_EXPIRATION_GOODS);
            long parentTaskId = (Long) result.getSerializable(PARENT_TASK_ID);
            long taskId = (Long) result.getSerializable(TASK_ID);

            if (isExpirationDate) {
                isOpen = true;
                EventBus.getDefault().post(new ShowHideProgress(false, parentTaskId, taskId));
                closeTaskAfterSendingTaskData(taskId, parentTaskId);
                showFloatingButton();
                showToolbar();
            }
        });
    }

    @SuppressLint("CheckResult")
    public void sendRecountGoodsAndClose(final long executableTaskId, final long parentTaskId) {
        EventBus.getDefault().post(new ShowProgress(true));

        goodsRepo.getValue().sendGoodsRx(executableTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Unit) -> {
                            EventBus.getDefault().post(new ShowProgress(false));
                            closeTaskAfterSendingTaskData(executableTaskId, parentTaskId);
                        },
                        (e) -> {
                            e.printStackTrace();
                            EventBus.getDefault().post(new ShowProgress(false));

                            if (e instanceof SapNotAcceptDataException) {
                                EventBus.getDefault().post(new WarningSapNotAcceptDataEvent());
                                return;
                            }

                            int resId = R.string.fpa_unknown_error;
                            if (e instanceof GoodsEmptyListException) {
                                resId = ((GoodsEmptyListException) e).messageResId;
                            } else if (e instanceof RecountResponseClosedException) {
                                resId = ((RecountResponseClosedException) e).messageResId;
                            } else if (e instanceof UnknownHostException) {
                                resId = R.string.fpa_network_error_msg;
                            } else if (e instanceof HttpException) {
                                resId = ru.privitro.wrs.R.string.core_common_error;
                            }

                            EventBus.getDefault().post(new ShowSnack(resId));
                        }
                );
    }

    /**
     * Closes a task whose data was just sent. It reads the stored parent and child pair from
     * TaskDb, builds a TaskUpdateBody from the child version and comment with the current time as
     * finish date, and hands a CloseManualTask to closeManualTask.
     */
    public void closeTaskAfterSendingTaskData(final long executableTaskId, final long parentTaskId) {
        // Stays 0 when the adapter does not exist yet, so the row position in the event then
        // defaults to the first row.
        Integer position = 0;
        if (adapter != null) {
            position = adapter.getPositionOfItemWithId(executableTaskId);
        }
        ManualTaskViewModel manualTaskViewModel = TaskDb.getInstance().getManualWithExecutableTaskById(
                parentTaskId, executableTaskId
        );

        final TaskUpdateBody taskUpdateBody = new TaskUpdateBody();
        taskUpdateBody.setVersion(manualTaskViewModel.getChildVersion());
        taskUpdateBody.setComment(manualTaskViewModel.childComment);
        taskUpdateBody.setFinishDate(new Date());

        CloseManualTask event = new CloseManualTask(
                taskUpdateBody,
                manualTaskViewModel.childTaskId.longValue(),
                manualTaskViewModel.serverId.intValue(),
                position,
                manualTaskViewModel.childTaskId.longValue(),
                manualTaskViewModel.taskTypeE,
                manualTaskViewModel.getName(),
                manualTaskViewModel.getShopId()
        );
        closeManualTask(event);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null binding means first creation: inflate, build the presenter, load data and apply
        // rights. Otherwise the retained binding is reused, the presenter only gets the new view,
        // and any pending meters result is applied.
        if (binding == null) {
            binding = (FragmentManualTasksBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_manual_tasks, container, false);
            // setOnClickListener makes the panel root clickable even with a null listener, so taps
            // on empty parts of the panel are consumed and do not reach the list beneath it.
            binding.filtersLayout.getRoot().setOnClickListener(null);

            if (isExemplarsMode) {
                hideTaskTypes();
            }

            // Starts a background sync on first creation only when settings say one is due, no
            // sync has finished loading in this instance, and no sync worker is already running.
            if (!isNewTaskLoaded && AppSettings.getInstance().isTimeToSyncManualTasks()) {
                if (!ManualTaskSyncWorker.isWorkInProgress(getContext())) {
                    showProgress();
                    ManualTaskSyncWorker.startWorker(getContext());
                }
            }

            presenter = new ManualTasksPresenter(
                    new FormCollectionRepo(
                            RestApiClient.getApiInterface(),
                            TaskDb.getInstance()
                    )
            );
            // The view must be attached before initData, because the presenter reports results
            // back through the TasksView callbacks.
            presenter.onAttachView(this);
            presenter.initData();
            actualizeUiDueRights();

            // When the comment editor hides, the debug line that OpenEditingComment hid comes
            // back.
            binding.editCommentLayout.setHideEvent(() -> {
                showDebugLine();
                return null;
            });
        } else {
            presenter.onAttachView(this);
            if (needUpdateManualTask != null) {
                presenter.updateManualTask(
                        needUpdateManualTask.getSecond(),
                        needUpdateManualTask.getFirst()
                );
                needUpdateManualTask = null;
            }
        }

        // Runs on both the first and the reused path, so the form queue is cleared every time the
        // view is created.
        presenter.clearFormQueue();

        return binding.getRoot();
    }

    @Override
    public void initFiltersView() {
        binding.filtersLayout.tagNew.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagNew(isChecked));
        binding.filtersLayout.tagInProgress.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagInProgress(isChecked));
        binding.filtersLayout.tagClosed.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagClosed(isChecked));
        binding.filtersLayout.tagMissed.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagMissed(isChecked));
        binding.filtersLayout.tagTypeCommon.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypeCommon(isChecked));
        binding.filtersLayout.tagTypePhoto.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypePhoto(isChecked));
        binding.filtersLayout.tagRecountOfGoods.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypeRecountOfGoods(isChecked));
        binding.filtersLayout.tagUnsoldGoods.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypeUnsoldGoods(isChecked));
        binding.filtersLayout.tagEquipment.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypeEquipment(isChecked));
        binding.filtersLayout.tagMetersData.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypeMetersData(isChecked));
        binding.filtersLayout.tagTypeForms.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypeForms(isChecked));
        binding.filtersLayout.tagTypePricePrint.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypePricePrint(isChecked));
        binding.filtersLayout.tagAddExpirationDate.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypeAddExpirationDate(isChecked));
        binding.filtersLayout.tagCheckExpirationDate.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagTypeCheckExpirationDate(isChecked));

        // The forms chip becomes visible only when the system property is true. A missing property
        // returns null and leaves it in its layout visibility.
        Boolean formsAvailable = systemPropertyRepository.getValue().getBooleanProperty("forms.enabled");
        if ((formsAvailable != null) && formsAvailable) {
            binding.filtersLayout.tagTypeForms.setVisibility(View.VISIBLE);
        }

        binding.filtersLayout.tagRoleDoing.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagRoleDoing(isChecked));
        binding.filtersLayout.tagRoleAssigned.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagRoleAssigned(isChecked));
        binding.filtersLayout.tagRoleWatching.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagRoleWatching(isChecked));
        binding.filtersLayout.tagUrgent.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setTagUrgent(isChecked));

        // Maps the checked radio button to an executor level. An id outside these five leaves the
        // presenter's level unchanged.
        binding.filtersLayout.tagExecutorGroup.setOnCheckedChangeListener((radioGroup, checkedBtnId) -> {
            if (checkedBtnId == R.id.tagExecutorCompany) {
                presenter.setTagExecutorLevel(ExecutorLevel.COMPANY);
            } else if (checkedBtnId == R.id.tagExecutorDivision) {
                presenter.setTagExecutorLevel(ExecutorLevel.DIVISION);
            } else if (checkedBtnId == R.id.tagExecutorRegion) {
                presenter.setTagExecutorLevel(ExecutorLevel.REGION);
            } else if (checkedBtnId == R.id.tagExecutorStore) {
                presenter.setTagExecutorLevel(ExecutorLevel.SHOP);
            } else if (checkedBtnId == R.id.tagExecutorNotMatter) {
                presenter.setTagExecutorLevel(ExecutorLevel.NOT_MATTER);
            }
        });

        // Rejects a from-date later than the to-date: the snack is shown and the from-date is
        // cleared. With to = 5 March and from set to 10 March, from ends up empty. An empty
        // to-date accepts any from-date.
        binding.filtersLayout.dateFrom.setOnSetDateListener((t) -> {
            if (binding.filtersLayout.dateTo.getDate() != null && binding.filtersLayout.dateFrom.getDate().after(binding.filtersLayout.dateTo.getDate())) {
                EventBus.getDefault().post(new ShowSnack(R.string.fpa_date_error));
                binding.filtersLayout.dateFrom.setDate(null);
            }
        });
        // Mirror check for the to-date: one earlier than the set from-date is cleared.
        binding.filtersLayout.dateTo.setOnSetDateListener((f) -> {
            if (binding.filtersLayout.dateFrom.getDate() != null && binding.filtersLayout.dateTo.getDate().before(binding.filtersLayout.dateFrom.getDate())) {
                EventBus.getDefault().post(new ShowSnack(R.string.fpa_date_error));
                binding.filtersLayout.dateTo.setDate(null);
            }
        });

        binding.filtersLayout.resetFilters.setOnClickListener(v -> presenter.resetFilters());
        binding.filtersLayout.applyFilters.setOnClickListener(v -> expandCollapseFilters(false));


        setFilterView();
    }

    @Override
    public void setFilterView() {
        binding.filtersLayout.tagNew.setChecked(presenter.getTagNew());
        binding.filtersLayout.tagClosed.setChecked(presenter.getTagClosed());
        binding.filtersLayout.tagInProgress.setChecked(presenter.getTagInProgress());
        binding.filtersLayout.tagMissed.setChecked(presenter.getTagMissed());
        binding.filtersLayout.tagRoleAssigned.setChecked(presenter.getTagRoleAssigned());
        binding.filtersLayout.tagRoleDoing.setChecked(presenter.getTagRoleDoing());
        binding.filtersLayout.tagRoleWatching.setChecked(presenter.getTagRoleWatching());

        binding.filtersLayout.tagTypeCommon.setChecked(presenter.getTagTypeCommon());
        binding.filtersLayout.tagTypeForms.setChecked(presenter.getTagTypeForms());
        binding.filtersLayout.tagTypePricePrint.setChecked(presenter.getTagTypePricePrint());
        binding.filtersLayout.tagTypePhoto.setChecked(presenter.getTagTypePhoto());
        binding.filtersLayout.tagRecountOfGoods.setChecked(presenter.getTagTypeRecountOfGoods());
        binding.filtersLayout.tagUnsoldGoods.setChecked(presenter.getTagTypeUnsoldGoods());
        binding.filtersLayout.tagEquipment.setChecked(presenter.getTagTypeEquipment());
        binding.filtersLayout.tagMetersData.setChecked(presenter.getTagTypeMetersData());
        binding.filtersLayout.tagUrgent.setChecked(presenter.getTagUrgent());
        binding.filtersLayout.tagAddExpirationDate.setChecked(presenter.getTagTypeAddExpirationDate());
        binding.filtersLayout.tagCheckExpirationDate.setChecked(presenter.getTagTypeCheckExpirationDate());

        // No default branch, so a level outside the five cases leaves the radio group as it was.
        switch (presenter.getTagExecutorLevel()) {
            case COMPANY:
                binding.filtersLayout.tagExecutorCompany.setChecked(true);
                break;
            case DIVISION:
                binding.filtersLayout.tagExecutorDivision.setChecked(true);
                break;
            case REGION:
                binding.filtersLayout.tagExecutorRegion.setChecked(true);
                break;
            case SHOP:
                binding.filtersLayout.tagExecutorStore.setChecked(true);
                break;
            case NOT_MATTER:
                binding.filtersLayout.tagExecutorNotMatter.setChecked(true);
                break;
        }

        binding.filtersLayout.etExecutor.setText(presenter.getSearchByExecutor());
        binding.filtersLayout.etAuthor.setText(presenter.getSearchByAuthor());
        binding.filtersLayout.etObserver.setText(presenter.getSearchByObserver());
    }

    /**
     * In exemplars mode the list belongs to one template, so the type chips are hidden.
     */
    private void hideTaskTypes() {
        binding.filtersLayout.typeTags.setVisibility(View.GONE);
    }

    @Override
    public void resetFilterDate() {
        binding.filtersLayout.dateFrom.setDate(null);
        binding.filtersLayout.dateTo.setDate(null);
    }

    @Override
    public void openReviewDialog() {
        openReview();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each emission carries a row position. A position of 0 or more redraws that row, then a
        // sync is started if none is running and the fragment still has a context and activity; a
        // negative position only triggers the sync check.
        presenter.getUpdateManualTaskEvent().observe(getViewLifecycleOwner(), new EventObserver<>(position -> {
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
            if (!ManualTaskSyncWorker.isWorkInProgress(requireContext())) {
                if (getContext() != null && getActivity() != null) {
                    showProgress();
                    ManualTaskSyncWorker.startWorker(getContext());
                    syncIndicatorUpdate();
                }
            }
            return Unit.INSTANCE;
        }));

        // Tied to the view lifecycle, so the provider is removed when the view is destroyed and
        // added again with the next view. The menu and the filter item are kept in fields for the
        // search handling and for the animation callbacks that disable the filter item.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menu.clear();

                menuInflater.inflate(R.menu.menu_filters_search, menu);
                menuInflater.inflate(R.menu.fpa_menu_sync, menu);
                ManualTasksFragment.this.menu = menu;
                filter = menu.findItem(R.id.actionGoFilters);
                filter.setTitle(getString(R.string.fpa_action_go_filters));
            }

            @Override
            public void onPrepareMenu(@NonNull Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
                // The sync item uses a custom ImageButton action view, which takes the tap itself,
                // so its click is routed into onMenuItemSelected with the sync item.
                MenuItem menuSync = menu.findItem(R.id.actionSync);
                if (menuSync != null) {
                    ImageButton item = (ImageButton) menuSync.getActionView();
                    // Обрабатываем нажатие ImageButton в коде программы
                    item.setOnClickListener(v -> {
                        onMenuItemSelected(menuSync);
                    });
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {

                if (menuItem.getItemId() == android.R.id.home) {
                    goBack();
                    return true;
                } else if (menuItem.getItemId() == R.id.actionGoFilters) {
                    // The panel's current visibility picks the direction: GONE expands it, and
                    // anything else collapses it and applies the filters.
                    expandCollapseFilters(binding.filtersLayout.getRoot().getVisibility() == View.GONE);
                    return true;
                } else if (menuItem.getItemId() == R.id.actionSync) {
                    // A tap while a sync worker is already running does nothing.
                    if (!ManualTaskSyncWorker.isWorkInProgress(getContext())) {
                        showProgress();
                        ManualTaskSyncWorker.startWorker(getContext());
                        syncIndicatorUpdate();
                    }

                    return true;
                } else if (menuItem.getItemId() == R.id.actionSearchTask) {
                    // The search listeners are set up when the search item is selected, using the
                    // menu saved in onCreateMenu. Only a submitted query filters the list; text
                    // changes are consumed without effect, and collapsing clears the query and
                    // reloads the full list.
                    MenuItem item = menu.findItem(R.id.actionSearchTask);
                    searchView = (SearchView) item.getActionView();

                    item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(@NonNull MenuItem menuItem) {
                            searchView.setIconified(false);
                            searchView.setQueryHint(getString(R.string.fpa_parent_search));
                            searchView.requestFocus();
                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(@NonNull MenuItem menuItem) {
                            Logger.l("onMenuItemActionCollapse");
                            searchView.setQuery("", false);
                            presenter.resetSearchQuery();
                            presenter.initData();
                            return true;
                        }
                    });

                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String s) {
                            presenter.submitQueryText(s);
                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String s) {
                            return true;
                        }
                    });
                    return true;
                }

                return false;
            }
        }, getViewLifecycleOwner());

        presenter.getUpdateManualTaskEvent().observe(getViewLifecycleOwner(), new EventObserver<>(position -> {
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
            if (!ManualTaskSyncWorker.isWorkInProgress(requireContext())) {
                if (getContext() != null && getActivity() != null) {
                    showProgress();
                    ManualTaskSyncWorker.startWorker(getContext());
                    syncIndicatorUpdate();
                }
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void updateTask(int adapterIndex) {
        adapter.notifyItemChanged(adapterIndex);
    }

    @Override
    public void clearSearchViewFocus() {
        searchView.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isExemplarsMode) {
            setAppBarTitle(
                    getString(R.string.fpa_mt_exemplars_title, getTemplateTaskId())
            );
        } else {
            setAppBarTitle(R.string.fpa_tasks);
        }
        hideKeyboard();
        if (isOpen) {
            hideToolbar();
        }
        hideFloatingButton();

        // Another provider bound to the view lifecycle. When the menu is rebuilt without the
        // filters item, it clears the menu.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
                if (menu.findItem(R.id.actionGoFilters) == null) {
                    menu.clear();
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                return false;
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        KeyboardUtil.setSoftInputMode(getActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        super.onDestroy();
    }

    /**
     * Expanding fades the shadow to 0.7 alpha and expands the panel. The shadow swallows every
     * touch while it fades in, and after that a tap on it collapses the panel. Collapsing removes
     * that handler, passes changed dates (and marks the filters applied) and the three search
     * texts to the presenter, reloads, saves the statuses and roles, and animates both views out.
     * This fragment is the animation listener, so the filter menu item is disabled until the
     * animation ends.
     */
    private void expandCollapseFilters(boolean isExpand) {
        if (isExpand) {
            AnimationUtils.alphaAnimation(DURATION, 0.7f, binding.shadowView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.shadowView.setOnTouchListener((v, event) -> true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.shadowView.setOnTouchListener((v, event) -> {
                        if (binding.filtersLayout.getRoot().getVisibility() == View.VISIBLE) {
                            expandCollapseFilters(false);
                        }

                        return true;
                    });
                }
            });
            AnimationUtils.expandAnimation(DURATION, binding.filtersLayout.getRoot(), this);
        } else {
            binding.shadowView.setOnTouchListener(null);
            if (binding.filtersLayout.dateFrom.dateIsChanged() || binding.filtersLayout.dateTo.dateIsChanged()) {
                if (binding.filtersLayout.dateFrom.dateIsChanged()) {
                    presenter.setFromDate(binding.filtersLayout.dateFrom.getDate());
                }
                if (binding.filtersLayout.dateTo.dateIsChanged()) {
                    presenter.setToDate(binding.filtersLayout.dateTo.getDate());
                }
                presenter.setApplied(true);
            }

            presenter.setSearchByExecutor(binding.filtersLayout.etExecutor.getText().toString());
            presenter.setSearchByAuthor(binding.filtersLayout.etAuthor.getText().toString());
            presenter.setSearchByObserver(binding.filtersLayout.etObserver.getText().toString());

            presenter.initData();
            presenter.saveStatusesAndRoles();

            AnimationUtils.alphaAnimation(DURATION, 0, binding.shadowView, null);
            AnimationUtils.collapseAnimation(DURATION, binding.filtersLayout.getRoot(), this);
        }
    }

    public void onEvent(ShowHideProgress event) {
        // A false value also brings back the FAB and toolbar that were hidden while a child screen
        // was open.
        if (event.isSelected()) {
            binding.progressIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.progressIndicator.setVisibility(View.GONE);
            showFloatingButton();
            showToolbar();
        }
    }

    public void onEvent(WarningSapNotAcceptDataEvent event) {
        new MaterialDialog.Builder(requireActivity())
                .title(R.string.fpa_attention)
                .content(R.string.fpa_sap_not_accept_data)
                .positiveText(R.string.goods_info_word_ok)
                .show();
    }

    @Override
    public void onInit() {
        Logger.l("data updating)");
        showProgress();
        if (adapter != null) adapter.removeScrollListener();
        hideKeyboard();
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
    public void showExecuteToQueueMessage(long childTaskServerId) {
        showSnack(getString(R.string.fpa_manual_task_execute_to_queue, childTaskServerId));
    }

    public void onEvent(ShowProgress event) {
        if (event.getShowProgress()) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void initData(@NotNull String shopOrganizationUnitName, @NotNull String countryName, @NotNull String shopNumbers) {
        if (presenter.getData().isEmpty()) {
            binding.list.setVisibility(View.GONE);
            binding.emptyMessage.setVisibility(View.VISIBLE);
        } else {
            WrappedLinearLayoutManager layoutManager =
                    new WrappedLinearLayoutManager(binding.list.getContext());
            binding.list.setLayoutManager(layoutManager);
            binding.list.setVisibility(View.VISIBLE);
            binding.emptyMessage.setVisibility(View.GONE);
            adapter = new ManualTaskAdapter(
                    presenter.getData(),
                    null,
                    binding.list);
            binding.list.setAdapter(adapter);
            binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only with create rights does scrolling drive the FAB: scrolling down (dy >
                    // 0) hides it and scrolling up shows it, and isFabShown follows along. A dy of
                    // 0 changes nothing.
                    if (ManualTasksFragment.this.haveCreateTaskRights) {
                        if (dy > 0) {
                            hideFloatingButton();
                            ManualTasksFragment.this.isFabShown = false;
                        } else if (dy < 0) {
                            ManualTasksFragment.this.showFloatingButton();
                            ManualTasksFragment.this.isFabShown = true;
                        }
                    }
                }
            });
        }

        if (!ManualTaskSyncWorker.isWorkInProgress(getContext())) {
            hideProgress();
        }

        Logger.l("data updated)");
    }

    public void goToTargetTask(long taskServerId) {
        // Filters are reset first so the target task cannot be filtered out before the presenter
        // is told which task to show.
        presenter.resetFilters();
        presenter.goToTargetTask(taskServerId);
        presenter.initData();
    }

    public void updateComment(int position, String text) {
        presenter.updateComment(position, text);
    }

    /**
     * In exemplars mode the FAB and role chips are left as they are. Otherwise the FAB follows the
     * create-task right, and each role chip is visible only when its right key is true: createTask
     * for assigned, executeTask for doing, observeTasks for watching.
     */
    private void actualizeUiDueRights() {
        if (isExemplarsMode) return;
        isFabShown = haveCreateTaskRights = RightRepo.INSTANCE.shouldShowCreateTaskFab(
                appSettings.getValue()
        );
        if (haveCreateTaskRights) showFloatingButton();
        else hideFloatingButton();

        tagRoles.clear();
        binding.filtersLayout.tagRoleAssigned.setVisibility(
                RightRepo.INSTANCE.getRightValueByKey("createTask")
                        ? View.VISIBLE
                        : View.GONE

        );

        binding.filtersLayout.tagRoleDoing.setVisibility(
                RightRepo.INSTANCE.getRightValueByKey("executeTask")
                        ? View.VISIBLE
                        : View.GONE
        );

        binding.filtersLayout.tagRoleWatching.setVisibility(
                RightRepo.INSTANCE.getRightValueByKey("observeTasks")
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    /**
     * Koin injection is lazy: each dependency is resolved on its first getValue call, not when the
     * fragment is built.
     */
    private final Lazy<SystemPropertyRepository> systemPropertyRepository =
            KoinJavaComponent.inject(SystemPropertyRepository.class);

    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);

    private final Lazy<ManualTaskViewModel> manualTaskViewModel = KoinJavaComponent.inject(ManualTaskViewModel.class);

    private final Lazy<GoodsRepo> goodsRepo = KoinJavaComponent.inject(GoodsRepo.class);

    /**
     * The path is stored before it is returned, because the TakePicture callback reads it back
     * from the field.
     */
    private File createImageFile() throws IOException {
        mCurrentPhotoPath = PhotoUtil.generatedPhoto(getContext()).file;
        return mCurrentPhotoPath;
    }

    private void dispatchTakePictureIntent() {
        // The camera opens only after the permission check passes. A file that cannot be created
        // leaves photoFile null, and the camera is not launched. FileUtil turns the file into a
        // Uri the camera app can write to.
        checkCameraPermission(() -> {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (photoFile != null) {
                Uri photoURI = FileUtil.getUriFromFile(getContext(), photoFile);
                takePictureLauncher.launch(photoURI);
            }

            return null;
        });
    }

    /**
     * Registered in a field initializer, because the Activity Result API needs registration before
     * the fragment is created. An OK result carrying a PricePrintFromManualTask refreshes that
     * task's row through the presenter.
     */
    private final ActivityResultLauncher<Intent> pricePrintLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (result) -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        PricePrintFromManualTask taskResult = PricePrintingActivity.getResult(data.getExtras());
                        if (taskResult != null) {
                            presenter.updateManualTask(taskResult.executableTaskId, taskResult.parentTaskId);
                        }
                    }
                }
            }
    );

    /**
     * On success the single photo is queued for upload to the chosen child task, and progress is
     * shown until TaskDbChanged hides it. A cancelled capture or a missing path does nothing.
     */
    private final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            success -> {
                if (success) {
                    if (mCurrentPhotoPath != null) {
                        Log.d("File", "isExists: " + mCurrentPhotoPath.exists());
                        List<File> files = new ArrayList<>();
                        files.add(mCurrentPhotoPath);

                        SendChildTaskAttachmentWorker.startWorker(
                                requireContext(),
                                files,
                                childTaskToAttachFile,
                                MTGalleryItemModel.TYPE_IMAGE,
                                true
                        );

                        showProgress();
                    }
                }
            });

    /**
     * Stores the attachment target before going to the gallery, so the TaskDbChanged that follows
     * knows which row to reload.
     */
    public void onEventMainThread(AttachmentsGalleryEvent event) {
        parentOfAttachableTaskItemId = event.getParentTaskId();
        positionOfAttachableTaskItem = event.getPosition();
        childTaskToAttachFile = event.getId();
        EventBus.getDefault().post(new GoToAttachmentsGallery(event.getMode(), event.getId()));
    }

    /**
     * Always hides the progress. A row is reloaded only if an attachment target is pending: the
     * row is read again from TaskDb, put back at the saved position, and the three target fields
     * go back to -1. The sticky event is removed only in that case.
     */
    public void onEventMainThread(TaskDbChanged changed) {
        hideProgress();
        if (positionOfAttachableTaskItem >= 0 && parentOfAttachableTaskItemId >= 0) {
            ManualTaskViewModel viewModel = TaskDb.getInstance().getManualWithExecutableTask(
                    parentOfAttachableTaskItemId, childTaskToAttachFile
            );

            presenter.getData().set(positionOfAttachableTaskItem, viewModel);
            adapter.notifyItemChanged(positionOfAttachableTaskItem);

            childTaskToAttachFile = -1;
            parentOfAttachableTaskItemId = -1;
            positionOfAttachableTaskItem = -1;
            EventBus.getDefault().removeStickyEvent(changed);
        }
    }

    @Override
    public void onEvent(FabClick event) {
        if (!AppSettings.getInstance().isSyncProgress()) {
            EventBus.getDefault().post(new GoToCreateTask());
            Logger.l("manual Tasks should show create screen");
        } else {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_wait_sync));
        }
    }

    public void onEventMainThread(TasksLoaded event) {

        if (event.success) {
            presenter.initData();
            actualizeUiDueRights();
        }
        isNewTaskLoaded = true;
        hideProgress();
    }

    /**
     * Saves the attachment target and opens the picker dialog. The camera, gallery and file
     * buttons go to the matching launchers below, and their results are sent to
     * childTaskToAttachFile. AttachmentMode.NO_GALLERY is used when the event prohibits the
     * gallery.
     */
    public void onEvent(AddExecutorAttachEvent event) {
        childTaskToAttachFile = event.childTaskId;
        positionOfAttachableTaskItem = event.position;
        parentOfAttachableTaskItemId = event.parentTaskId;
        isPhotoReport = event.isPhotoReport;
        new StyledAttachmentsDialog(
                requireContext(),
                event.isGalleryProhibited ? AttachmentMode.NO_GALLERY : AttachmentMode.ALL
        ) {
            @Override
            public void buttonCameraClicked() {
                dispatchTakePictureIntent();
            }

            @Override
            public void buttonGalleryClicked() {
                galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            }

            @Override
            public void buttonFileClicked() {
                selectFileLauncher.launch("*/*");
            }
        }.getDialog().show();
    }

    ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;
    {
         galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(MAX_ADDING_PHOTO_GALLERY_COUNT),
                (list) -> {
                    if (!list.isEmpty()) {
                        SendChildTaskAttachmentWorker.startWorker(requireContext(), list, childTaskToAttachFile, MTGalleryItemModel.TYPE_IMAGE);

                        showProgress();
                    }
                }
        );
    }

    private final ActivityResultLauncher<String> selectFileLauncher = registerForActivityResult(
            new ActivityResultContracts.GetMultipleContents(),
            (list) -> {
                if (list == null || list.size() == 0) return;

                SendChildTaskAttachmentWorker.startWorker(requireContext(), list, childTaskToAttachFile, MTGalleryItemModel.TYPE_FILE);

                showProgress();
            }
    );
    /**
     * Every open method below follows one pattern: no navigation once the activity is gone or
     * finishing, and the transaction is committed only while the activity is at least resumed,
     * because committing after its state is saved throws. The FAB is hidden even when the
     * transaction is skipped.
     */
    private void openRecountTaskAndShowConfirmDialog(final long executableTaskId, final long parentTaskId) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                SendGoodsFragment fragment = SendGoodsFragment.newInstance(executableTaskId, parentTaskId);
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.nest, fragment)
                        .addToBackStack(SendGoodsFragment.TAG)
                        .commit();
            }
            hideFloatingButton();
        }
    }

    @Override
    public void openRecountTask(long shopId, long executableTaskId, boolean isManualTaskRecount, boolean isTaskClosed) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                RecountGoodsFragment fragment = RecountGoodsFragment.newInstance(
                        shopId,
                        executableTaskId,
                        isManualTaskRecount,
                        isTaskClosed
                );
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.nest, fragment)
                        .addToBackStack(RecountGoodsFragment.TAG)
                        .commit();
            }
            hideFloatingButton();
        }
    }

    @Override
    public void openUnsoldGoods(long shopId, long executableTaskId, long parentTaskId, boolean isPhotoMode, boolean isAutomaticDistribution) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                LoggingManager.INSTANCE.log("UnsoldGoodsFragment открывается из ManualTasksFragment", true);
                UnsoldGoodsFragment fragment = UnsoldGoodsFragment.newInstance(
                        shopId,
                        executableTaskId,
                        parentTaskId,
                        isPhotoMode,
                        false

                );
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.nest, fragment)
                        .addToBackStack(UnsoldGoodsFragment.TAG)
                        .commit();
            }
            hideFloatingButton();
        }
    }

    @Override
    public void openEquipmentsTask(long shopId, long executableTaskId, long parentTaskId, boolean isPhotoMode, boolean isAutomaticDistribution) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                EquipmentsFragment fragment = EquipmentsFragment.newInstance(
                        shopId,
                        executableTaskId,
                        parentTaskId,
                        isPhotoMode,
                        false
                );
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.nest, fragment)
                        .addToBackStack(EquipmentsFragment.TAG)
                        .commit();
            }
            hideFloatingButton();
        }
    }

    @Override
    public void openMetersData(long shopId, long serverId, long executableTaskId, boolean isGooglePlace) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                getParentFragmentManager().setFragmentResultListener("SEND_METERS_DATA_REQUEST_CODE", this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        int resultCode = result.getInt("RESULT_KEY");
                        if (resultCode != Activity.RESULT_OK) return;
                        needUpdateManualTask = MetersDataFragment.getResult(result);
                    }
                });

                MetersDataFragment fragment = MetersDataFragment.newInstance(
                        shopId,
                        serverId,
                        executableTaskId,
                        MetersDataViewModel.OpenTaskType.Companion.getType(isGooglePlace, false)
                );
                getParentFragmentManager()
                        .beginTransaction()
                        .replace(R.id.nest, fragment)
                        .addToBackStack(MetersDataFragment.TAG)
                        .commit();
            }
            hideFloatingButton();
        }
    }

    @Override
    public void openAddExpirationDateGoods(long executableTaskId, long parentTaskId, boolean isGooglePlace) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AddExpirationDatesFragment fragment = AddExpirationDatesFragment.newInstance(
                    parentTaskId,
                    executableTaskId,
                    isGooglePlace
            );
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(AddExpirationDatesFragment.TAG)
                    .commit();
        }
        hideFloatingButton();
    }

    @Override
    public void openCheckExpirationDateGoods(long executableTaskId, long parentTaskId, boolean isGooglePlace, long shopId) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CheckExpirationDatesFragment fragment = CheckExpirationDatesFragment.newInstance(
                    parentTaskId,
                    executableTaskId,
                    isGooglePlace,
                    shopId
            );
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(CheckExpirationDatesFragment.TAG)
                    .commit();
        }
        hideFloatingButton();
    }

    @Override
    public void openPricePrinting(long executableTaskId, long parentTaskId) {
        Intent intent = PricePrintingActivity.getIntent(
                requireContext(),
                new PricePrintFromManualTask(
                        executableTaskId,
                        parentTaskId
                )
        );
        pricePrintLauncher.launch(intent);
    }

    public void onEventMainThread(NeedSyncTaskEvent event) {
        // The sticky event is removed first so it is not delivered again. The loop finds the first
        // row whose child task id equals the event's response id and starts a single-task sync for
        // that row's server id. No match starts nothing.
        if (event == null) return;
        EventBus.getDefault().removeStickyEvent(event);
        for (ManualTaskViewModel task : presenter.getData()) {
            if (event.getResponseId() == task.childTaskId.longValue()) {
                long responseId = task.serverId.intValue();
                ManualTaskSingleSyncWorker.Companion.startWorker(requireContext(), responseId);
                break;
            }
        }
    }

    public void onEventMainThread(ChangeTaskStatusEvent event) {
        // Applies the new state only when the position is inside the list; only then is the sticky
        // event removed, so an out-of-range event stays sticky.
        if (event != null && presenter.getData().size() > event.getPosition()) {
            presenter.getData().get(event.getPosition()).setTaskState(event.getStatus());
            adapter.notifyItemChanged(event.getPosition());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    public void onEvent(ShowSendRecountGoodsConfirmDialog event) {
        openRecountTaskAndShowConfirmDialog(event.getServerId(), event.getChildTaskId());
    }

    public void onEvent(ShowRecountGoods event) {
        openRecountTask(event.getShopId(), event.getResponseId(), event.isManualRecountTask(), event.isTaskClosed());
    }

    public void onEvent(ShowUnsoldGoods event) {
        openUnsoldGoods(event.getShopId(), event.getResponseId(), event.getManualTaskId(), event.getReadOnly(), event.getOnline());
    }

    public void onEvent(ShowEquipments event) {
        openEquipmentsTask(event.getShopId(), event.getResponseId(), event.getManualTaskId(), event.getReadOnly(), event.getOnline());
    }

    public void onEvent(ShowMetersDataEvent event) {
        openMetersData(event.getShopId(), event.getServerId(), event.getResponseId(), event.isTaskClosed());
    }

    public void onEvent(ShowAddExpirationDates event) {
        openAddExpirationDateGoods(event.getResponseId(), event.getParentTaskId(), event.isTaskClosed());
    }

    public void onEvent(ShowCheckExpirationDates event) {
        openCheckExpirationDateGoods(event.getResponseId(), event.getParentTaskId(), event.isTaskClosed(), event.getShopId());
    }

    /**
     * Only tasks in progress of the recount, unsold goods, equipment, meter, price print and
     * expiration date types open their own screen here; every other type, and any of these types
     * in another state, goes to presenter.startManualTask. For example, an in-progress
     * AUTO_RECOUNT opens the recount screen with the manual flag false.
     */
    public void onEvent(StartManualTask event) {
        if (event.taskState == TaskState.IN_PROGRESS
                && (event.taskTypeE == TaskTypeE.MANUAL_RECOUNT || event.taskTypeE == TaskTypeE.AUTO_RECOUNT)
        ) {
            openRecountTask(event.shopId, event.executableTaskId, event.taskTypeE == TaskTypeE.MANUAL_RECOUNT, false);
        } else if (event.taskState == TaskState.IN_PROGRESS
                && event.taskTypeE == TaskTypeE.UNSOLD_GOODS) {
            openUnsoldGoods(event.shopId, event.executableTaskId, event.parentTaskId, false, false);
        } else if (event.taskState == TaskState.IN_PROGRESS
                && event.taskTypeE == TaskTypeE.EQUIPMENT) {
            openEquipmentsTask(event.shopId, event.executableTaskId, event.parentTaskId, false, false);
        } else if (event.taskState == TaskState.IN_PROGRESS
                && event.taskTypeE == TaskTypeE.METER) {
            openMetersData(event.shopId, event.parentTaskId, event.executableTaskId, false);
        } else if (event.taskState == TaskState.IN_PROGRESS
                && event.taskTypeE == TaskTypeE.PRINT_PRICE_TAGS) {
            openPricePrinting(event.executableTaskId, event.parentTaskId);
        } else if (event.taskState == TaskState.IN_PROGRESS
                && event.taskTypeE == TaskTypeE.ADD_EXPIRATION_DATE) {
            openAddExpirationDateGoods(event.executableTaskId, event.parentTaskId, false);
        } else if (event.taskState == TaskState.IN_PROGRESS
                && event.taskTypeE == TaskTypeE.CHECK_EXPIRATION_DATE) {
            openCheckExpirationDateGoods(event.executableTaskId, event.parentTaskId, false, event.shopId);
        } else {
            presenter.startManualTask(requireContext(), event);
        }
    }

    public void onEventMainThread(NeedUpdateData event) {
        // Reloads the parent and child pair from TaskDb before choosing which row to replace.
        ManualTaskViewModel viewModel = TaskDb.getInstance().getManualWithExecutableTask(
                event.parentTaskId, event.childTaskId
        );
        // The list may have been reloaded or reordered since the event was posted, so the row at
        // event.position is used only if it still holds the same child task. Otherwise the row is
        // found through contains/indexOf, which use ManualTaskViewModel.equals. A list reloaded
        // shorter may no longer reach event.position; then only contains/indexOf are used.
        if (presenter.getData().size() > event.position
                && presenter.getData().get(event.position).childTaskId.longValue() == event.childTaskId) {
            presenter.getData().set(event.position, viewModel);
            adapter.notifyItemChanged(event.position);
        } else {
            if (presenter.getData().contains(viewModel)) {
                int position = presenter.getData().indexOf(viewModel);
                presenter.getData().set(position, viewModel);
                adapter.notifyItemChanged(position);
            }
        }
    }

    public void onEvent(SendAnswersFormEvent event) {
        presenter.updateSendAnswersAndClose(event);
    }

    public void onEventMainThread(FormInQueueEvent event) {
        // Ignored when the position is past the end of the list. The queued flag is stored on the
        // row, and a snack with the child task id is shown only when the form was added. A
        // template form marks the file date as current if it has one, and the flag is never
        // cleared here.
        if (presenter.getData().size() > event.getPosition()) {
            ManualTaskViewModel item = presenter.getData().get(event.getPosition());
            item.setFormInQueue(event.getWasAddedInQueue());
            if (event.getWasAddedInQueue()) {
                String msg = getString(R.string.fpa_downloading_fc_added_in_queue,
                        String.valueOf(item.getChildTaskId())
                );
                EventBus.getDefault().post(new ShowSnack(msg));
            }
            if (event.getTemplateForm() != null) {
                item.setTemplateForm(event.getTemplateForm());
                if (event.getTemplateForm().getLastChangeIntegrationFileDate() != null) {
                    item.setActualFileDate(true);
                }
            }
            adapter.notifyItemChanged(event.getPosition());
        }
    }

    public void onEvent(CloseManualTask event) {
        closeManualTask(event);
    }

    /**
     * When the geo delegate asks for coordinates, they are uploaded first with the parent task id,
     * task name and, if the shop is known, its details, and the close runs in the callback.
     * Otherwise the presenter closes the task at once. Both paths pass true.
     */
    private void closeManualTask(CloseManualTask event) {
        final Shop shop = presenter.getShop(event.shopId);
        final UploadGeoCoordinatesDelegate delegate = new UploadGeoCoordinatesDelegate(requireActivity());

        if (delegate.needToUploadCoordinates()) {
            showProgress();

            DetailsShop detailsShop = shop != null
                    ? new DetailsShop(
                    shop.getSap(),
                    shop.getAddress()
            )
                    : null;

            delegate.uploadUserCoordinates(String.valueOf(event.parentTaskId), event.taskName, EventType.TASK.getValue(), detailsShop, () -> {
                presenter.closeManualTask(requireContext(), event, true);
                return null;
            });
        } else {
            presenter.closeManualTask(requireContext(), event, true);
        }
    }

    @Override
    public void showRecountResponseClosedDialog() {
        new MaterialDialog.Builder(requireContext())
                .title(R.string.fpa_attention)
                .content(R.string.fpa_task_response_closed)
                .positiveText(R.string.goods_info_word_ok)
                .show();
    }

    private void addManualTaskInQueue(CloseManualTask event) {
        // Used when sending form answers fails, so the close is queued through the presenter.
        presenter.addManualTaskInQueue(requireContext(), event);

    }

    /**
     * Does nothing for a null position or one past the end; otherwise the row is replaced with a
     * fresh read from TaskDb and redrawn.
     */
    private void updateTaskItem(CloseManualTask event) {

        if (event.position != null && event.position < presenter.getData().size()) {
            presenter.getData().set(
                    event.position,
                    TaskDb.getInstance().getManualWithExecutableTask(event.parentTaskId, event.executableTaskId)
            );
            adapter.notifyItemChanged(event.position);
        }
    }

    public void onEvent(UpdateTask event) {
        onTaskCreatedEvent(event);
    }

    /**
     * A created or updated task reloads the whole list, and the sticky event is removed so it is
     * not replayed on the next registration.
     */
    private void onTaskCreatedEvent(UpdateTask event) {
        presenter.initData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEventMainThread(ChangeDeadlineTaskEvent event) {
        presenter.updateDeadlineDate(event.getNewDeadlineDate(), event.getTaskId());
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Hides the debug line and, if shown, the FAB, then scrolls the row to one pixel below the top
     * and opens the editor with the row's text. Typed text is mirrored into the row's own comment
     * field only when its view holder was on screen at this moment. Send passes the comment to the
     * presenter. The first touch outside removes its own listener and closes the editor.
     */
    public void onEvent(OpenEditingComment event) {
        hideDebugLine();
        if (isFabShown) hideFloatingButton();

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(event.getPosition(), 1);
        }
        binding.editCommentLayout.showEditComment(event.getTransitionText());
        binding.editCommentLayout.setSendCommentEvent((comment) -> {
            updateComment(event.getPosition(), comment);
            return null;
        });

        ManualTaskAdapter.BindingHolder vh = (ManualTaskAdapter.BindingHolder) binding.list.findViewHolderForAdapterPosition(event.getPosition());
        final LocalizedEditText item = (vh == null) ? null : ((FpaItemManualTaskBinding) vh.getBinding()).editComment;

        binding.editCommentLayout.addTextChangeListener((val) -> {
            if (item != null) {
                item.setText(val);
            }
            return null;
        });
        binding.editCommentLayout.setOnTouchOutsideListener((v, me) -> {
            binding.editCommentLayout.setOnTouchOutsideListener(null);
            hideEditComment();
            return false;
        });
    }

    private void hideEditComment() {
        // The FAB comes back only if it was showing before the editor opened.
        if (isFabShown) showFloatingButton();

        binding.editCommentLayout.hideEditComment();
    }

    public void onEventMainThread(ExportToExcel event) {
        if (getActivity() != null) showProgress();
        // Retrofit callbacks arrive on the main thread, so the views and dialogs can be used
        // directly. A status other than 200, or a missing response, body or headers, only hides
        // the progress.
        WrsNet.getSession().exportChildTasksToExcel(event.parentTaskId, "application/vnd.ms-excel", new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                if (response2 == null || response2.getStatus() != 200) {
                    hideProgress();
                    return;
                }
                if (response == null || response2.getBody() == null || response2.getHeaders() == null) {
                    hideProgress();
                    return;
                }

                // The file name includes the parent task id: parent task 42 is written to
                // ExecutionStatusTask_42.xls in the public Downloads folder.
                String outputExcelFileName = "ExecutionStatusTask_" + event.parentTaskId + ".xls";
                uri = null;
                // Becomes false unless an IOException is thrown while the body is copied, and it
                // chooses between the error dialog and the open-file dialog.
                boolean hasError = true;
                try {
                    if (response2.getBody().mimeType().contains("application/vnd.ms-excel")) {

                        InputStream inputStream = response2.getBody().in();

                        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        final String dir = mediaStorageDir.getCanonicalPath();
                        File folder = new File(dir);

                        // A person who has left the screen gets no Uris, and no dialog below.
                        uri = getContext() == null ? null : FileUtil.getUriFromFile(getContext(), folder.getAbsoluteFile());

                        File outXlsFile = new File(dir, outputExcelFileName);
                        excelUri = getContext() == null ? null : FileUtil.getUriFromFile(getContext(), outXlsFile);
                        Logger.l("dir -> " + dir);

                        BufferedOutputStream outBos = new BufferedOutputStream(new FileOutputStream(outXlsFile));

                        int read;
                        // Copies the body in 1024-byte chunks until read returns -1 at the end of
                        // the stream.
                        byte[] bytes = new byte[1024];
                        while ((read = inputStream.read(bytes)) != -1) {
                            outBos.write(bytes, 0, read);
                        }
                        outBos.flush();

                        inputStream.close();

                        outBos.close();
                    }
                    hasError = false;
                } catch (IOException e) {
                }
                hideProgress();
                // Once the person has left the screen no dialog can be shown; the file stays written.
                if (getContext() == null) return;
                if (hasError) {
                    DialogUtilKt.getSimpleNotificationDialogBuilder(requireContext(), R.string.fpa_task_export_error).build().show();
                } else {
                    String msg = String.format(getString(R.string.fpa_task_export_success_open), outputExcelFileName);
                    // Yes opens the file in an external viewer with read permission granted on its
                    // Uri. When no app can open it, the dialog is dismissed and an alert is
                    // posted.
                    DialogUtilKt.getSimpleNotificationDialogBuilder(requireContext(), msg)
                            .onPositive((dialog, action) -> {
                                if (uri == null) return;
                                Intent target = new Intent(Intent.ACTION_VIEW);
                                target.setDataAndType(excelUri, "application/vnd.ms-excel");
                                target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                try {
                                    if (!isDetached()) {
                                        startActivity(target);
                                    }
                                } catch (ActivityNotFoundException e) {
                                    dialog.dismiss();
                                    EventBus.getDefault().post(new ShowAlert(R.string.fpa_no_excel_reader));
                                }
                            })
                            .negativeText(R.string.fpa_word_no)
                            .onNegative((dialog, action) -> dialog.dismiss())
                            .build()
                            .show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Shows a dialog only while the fragment is added. A null error or a network-kind
                // error shows the no-connection text instead of the export error. Progress is
                // hidden either way.
                if (isAdded()) {
                    String msg = getString(R.string.fpa_task_export_error);
                    if (error == null || error.getKind() == RetrofitError.Kind.NETWORK) {
                        msg = getString(R.string.fpa_no_connection);
                    }
                    if (getActivity() != null) {
                        new MaterialDialog.Builder(getActivity())
                                .content(msg)
                                .positiveText(getString(R.string.fpa_word_yes))
                                .onPositive((dialog, which) -> dialog.dismiss())
                                .build()
                                .show();
                    }
                }
                hideProgress();
            }
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (filter != null) {
            filter.setEnabled(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (filter != null) {
            filter.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void notifyItemInserted(int positionStart) {
        if (adapter != null) {
            new Handler(Looper.getMainLooper()).post(() -> adapter.notifyItemInserted(positionStart));
        }
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onErrorWhileSendingAnswers(@Nullable CloseManualTask task) {
        hideProgress();
        if (task != null) {
            addManualTaskInQueue(task);
        } else {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_answers_not_sent));
        }
    }

    @Override
    public void successSendingAnswers(@NotNull CloseManualTask task) {
        onEvent(task);
    }
}
