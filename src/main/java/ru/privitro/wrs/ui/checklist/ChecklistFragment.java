/*
 * Shows one checklist's categories and takes it through finishing, which moves it to review.
 * onCreate loads the checklist whose id is in the arguments and builds the presenter, and
 * onViewCreated builds the list and the send button. A send click runs checks in sendQuestion,
 * then an approval dialog (inspectors) or a confirm dialog, then the time-interval check. After
 * that, sendQuestionExec requests a location and hands it through locationLiveData to
 * checkFinishLocation. That method either finishes at once or shows a location-confirm dialog
 * first. finishDate, approvedByDir and saveChecklistOffline are set along the way and read when
 * the checklist is finally saved.
 */
package ru.privitro.wrs.ui.checklist;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.data.repository.ShopRepo;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase;
import ru.privitro.wrs.core.livedata.Event;
import ru.privitro.wrs.core.livedata.EventObserverWithNull;
import ru.privitro.wrs.core.location.LocationManager;
import ru.privitro.wrs.core.model.Category;
import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.model.Template;
import ru.privitro.wrs.core.model.UserRole;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.core.net.model.GeoCheck;
import ru.privitro.wrs.core.util.PermissionUtils;
import ru.privitro.wrs.data.CategoryRepo;
import ru.privitro.wrs.data.QuestionRepo;
import ru.privitro.wrs.data.TemplateRepo;
import ru.privitro.wrs.domain.checklist.repositories.ChecklistsRepository;
import ru.privitro.wrs.event.FabClick;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate;
import ru.privitro.wrs.geotracker.domain.EventType;
import ru.privitro.wrs.geotracker.model.DetailsShop;
import ru.privitro.wrs.lib.databinding.FpaFragmentChecklistBinding;
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto;
import ru.privitro.wrs.locationConfirmation.presentation.ui.ConfirmLocationWithActionFragment;
import ru.privitro.wrs.presenters.checklist.ChecklistCommon;
import ru.privitro.wrs.presenters.checklist.ChecklistPresenter;
import ru.privitro.wrs.properties.app.AppDefaults;
import ru.privitro.wrs.sync.adapters.InspectorChecklistsSyncWorkerGateway;
import ru.privitro.wrs.sync.adapters.SyncWorkerGateway;
import ru.privitro.wrs.uc.ChecklistRules;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.ui.checklist.approveDir.ApproveDirDialogFragment;
import ru.privitro.wrs.ui.list.CheckListRootTreeCreator;
import ru.privitro.wrs.ui.view.StyledDialog;
import ru.privitro.wrs.util.DialogUtilKt;
import ru.privitro.wrs.util.GeoCheckUtil;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.PackageUtil;

/**
 * Acts as the presenter's view: the presenter drives progress and comment-error feedback through
 * setProgressVisible and showErrorUpdateComment.
 */
public class ChecklistFragment extends ACommonFragment implements ChecklistCommon.View {

    /**
     * Dependencies are resolved from Koin lazily, on the first getValue() call, not when the
     * fragment is constructed.
     */
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);
    private final Lazy<ShopRepo> shopRepo = KoinJavaComponent.inject(ShopRepo.class);
    private final Lazy<SystemPropertyRepository> systemPropertyRepository = KoinJavaComponent.inject(SystemPropertyRepository.class);
    private final Lazy<ChecklistsRepository> checklistsRepository = KoinJavaComponent.inject(ChecklistsRepository.class);
    private final Lazy<CheckNetworkAvailableUseCase> checkNetworkAvailableUseCase = KoinJavaComponent.inject(CheckNetworkAvailableUseCase.class);
    private final Lazy<SyncWorkerGateway> syncWorkerGateway = KoinJavaComponent.inject(SyncWorkerGateway.class);
    private final Lazy<InspectorChecklistsSyncWorkerGateway> offlineSyncWorkerGateway = KoinJavaComponent.inject(InspectorChecklistsSyncWorkerGateway.class);

    /**
     * Stays null when no checklist exists for the argument id; onViewCreated then leaves the
     * screen before anything calls into the presenter.
     */
    private @Nullable ChecklistPresenter mPresenter;
    public static final String REQUEST_CODE_APPROVE_BY_DIR = "REQUEST_CODE_APPROVE_BY_DIR";
    public static final String TAG_APPROVE_BY_DIR = "TAG_APPROVE_BY_DIR";
    /**
     * Bundle key under which getInstance stores the checklist id and getChecklistId reads it back.
     */
    public static final String checklistIdExtra = "checklistIdExtra";

    private FpaFragmentChecklistBinding binding;

    /**
     * Loaded once in onCreate; sendQuestion and the confirm-dialog listener re-read the checklist
     * from the repository instead of trusting this copy.
     */
    private @Nullable Checklist checklist;
    private CategoryAdapter categoryAdapter;
    /**
     * Both flags come from the checklist status in onViewCreated; isEditing gates the send button
     * and both select the wording in showSendingDialog.
     */
    private boolean isReview;
    private boolean isEditing;

    /**
     * Set to the click time when send is pressed, before any checks or dialogs run, and stored as
     * the finish date when the checklist is saved; it stays 0 until then.
     */
    private long finishDate = 0;
    /**
     * Remains null unless an inspector answers the director-approval dialog; the null or the
     * answer is stored on the checklist unchanged.
     */
    private Boolean approvedByDir = null;
    /**
     * Set from the approval dialog's bad-connection answer; when true, an inspector skips the
     * location-confirm dialog even if the network is up.
     */
    private Boolean saveChecklistOffline = false;

    /**
     * Given to MessageAdapter so a saved comment closes the keyboard and is passed to the
     * presenter to update the checklist comment.
     */
    private final @NonNull MessageAdapter.OnCommentListener commentListener = new MessageAdapter.OnCommentListener() {
        @Override
        public void onSaveCommentClick(@NonNull String text) {
            hideKeyboard();
            mPresenter.updateComment(text);
        }
    };
    /**
     * True when the checklist has a resolver who is not the current user; it hides the send button
     * and the photo menu.
     */
    public boolean isBlocked = false;

    /**
     * Holds the attachment-check subscription from sendQuestion; disposing it in onDestroy drops a
     * result that arrives after the fragment is gone.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final Lazy<LocationManager> locationManager = KoinJavaComponent.inject(LocationManager.class);
    /**
     * Created on first need and reused, so repeated permission denials show the same dialog
     * instead of building a new one.
     */
    private AlertDialog settingsDialog = null;
    /**
     * Carries the location from the LocationManager callback to the view; postValue may be called
     * from any thread, and the observer only runs while the view lifecycle is active.
     */
    private final MutableLiveData<Event<Location>> locationLiveData = new MutableLiveData<>();

    /**
     * If any permission is denied, progress is hidden, the settings dialog is shown and the send stops. When all
     * are granted, including an empty result, the whole location request runs again.
     */
    private final ActivityResultLauncher<String[]> locationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), permissionResults -> {
                for (Boolean granted : permissionResults.values()) {
                    if (!granted) {
                        hideProgress();
                        showSettingsDialog();
                        return;
                    }
                }
                sendQuestionExec();
            });

    /**
     * The id goes into the arguments bundle so it is still available when the framework recreates
     * the fragment.
     */
    public static ChecklistFragment getInstance(long checklistId) {
        Logger.l("getInstance " + checklistId);
        ChecklistFragment instance = new ChecklistFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(checklistIdExtra, checklistId);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Returns -1 both when there are no arguments and when the key is absent.
     */
    private long getChecklistId() {
        if (getArguments() == null) return -1;
        return getArguments().getLong(checklistIdExtra, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository result decides everything below: null clears the current checklist in
        // settings, otherwise it becomes current and the presenter is built.
        checklist = checklistsRepository.getValue().getChecklist(getChecklistId());

        if (checklist == null) {
            appSettings.getValue().setChecklist((long) -1);
            appSettings.getValue().setCategory((long) -1);
        } else {
            long currentUserId = appSettings.getValue().getUserId();
            // Comparing against the boxed resolver id unboxes it; for example resolver 5 and user
            // 7 gives blocked, a null resolver never blocks.
            isBlocked = checklist.getResolverId() != null && currentUserId != checklist.getResolverId();
            // Missing shop or template ids are passed to the presenter as -1.
            long shopId = checklist.getShopId() != null ? checklist.getShopId() : -1;
            long templateId = checklist.getTemplateId() != null ? checklist.getTemplateId() : -1;
            appSettings.getValue().setChecklist(getChecklistId());
            // The current category is reset to -1 in both branches, so no category is selected
            // when the checklist opens.
            appSettings.getValue().setCategory((long) -1);
            mPresenter = new ChecklistPresenter(checklist, shopId, templateId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FpaFragmentChecklistBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no checklist the view is left unconfigured: a snack shows the id, the screen goes
        // back, and locationLiveData is never observed.
        if (checklist == null || mPresenter == null) {
            showSnack(getString(R.string.fpa_checklist_not_found, getChecklistId()));
            goBack();
            return;
        }

        mPresenter.onAttachView(this);

        State state = State.fromString(checklist.getStatusName());
        isReview = state == State.REVIEW;
        isEditing = state == State.EDITING;

        // A null or empty category list shows the empty message instead of the list.
        List<Category> categoryList = CategoryRepo.INSTANCE.getChecklistCategories(getChecklistId());
        if (categoryList != null && !categoryList.isEmpty()) {
            binding.checklistList.setLayoutManager(new LinearLayoutManager(requireContext()));

            String gradeProcessor = TemplateRepo.INSTANCE.getGradeProcessor(mPresenter.getTemplateId());

            final boolean isInspector = UserRole.isInspector(appSettings.getValue());
            categoryAdapter = new CategoryAdapter(getChecklistId(), mPresenter.getTemplateId(), mPresenter.getChecklistState(), gradeProcessor, isInspector);
            categoryAdapter.submitList(categoryList);

            RecyclerView.Adapter<?> adapter = categoryAdapter;
            // With a grade, MessageAdapter wraps the category adapter and adds the grades and the
            // checklist comment; the comment stays editable only while the state is not finished.
            if (mPresenter.checklistHasGrade()) {
                HashMap<String, Float> grades = QuestionRepo.INSTANCE.getChecklistGrade(mPresenter.getChecklistId(), mPresenter.getTemplateId());
                adapter = new MessageAdapter(
                        categoryAdapter,
                        getString(R.string.fpa_text_grade_dots),
                        grades,
                        gradeProcessor,
                        commentListener,
                        !mPresenter.isStateFinished(),
                        mPresenter.getChecklistComment(),
                        isInspector);
            }

            binding.checklistList.setAdapter(adapter);
        } else {
            binding.checklistList.setVisibility(View.GONE);
            binding.checklistEmptyMessage.setVisibility(View.VISIBLE);
        }

        // The send button exists only for an editing checklist that this user may resolve; the
        // click stamps finishDate first so later dialogs do not shift the recorded finish time.
        if (isEditing && !isBlocked) {
            binding.checklistSendContainer.setVisibility(View.VISIBLE);
            binding.checklistSend.setOnClickListener(v -> {
                finishDate = System.currentTimeMillis();
                sendQuestion(getActivity());
            });
        } else {
            binding.checklistSendContainer.setVisibility(View.GONE);
        }
        // Bound to the view lifecycle owner, so the provider is removed with the view; only home
        // is handled here, any other item returns false.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_empty, menu);
                // The photo action is added only when the checklist is not blocked and photos are
                // enabled in the app defaults.
                if (!isBlocked && AppDefaults.getInstance().isPhotoEnabled()) {
                    menuInflater.inflate(R.menu.menu_photo, menu);
                    menu.findItem(R.id.actionGoPhoto).setTitle(
                            getString(R.string.fpa_action_go_photo));
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == android.R.id.home) {
                    goBack();
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());

        // The location may be null here; checkFinishLocation treats a null location as a case of
        // its own.
        locationLiveData.observe(getViewLifecycleOwner(), new EventObserverWithNull<>(location -> {
            Logger.l("ChecklistFragment: locationLiveData");
            checkFinishLocation(location);
            return Unit.INSTANCE;
        }));
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.l("ChecklistFragment: onResume");
        if (checklist != null) {
            setAppBarTitle(checklist.getShopName() + " - " + checklist.getTemplateName());
            needShowFab();
        }
        hideFloatingButton();
    }


    @Override
    public void onStop() {
        // Stops any pending location request so its callback does not fire while the fragment is
        // stopped.
        locationManager.getValue().cancelUpdateLocation();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroyView();
        }
        hideProgress();
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Only MessageAdapter has a comment area, so a plain category list is left unchanged; the
     * visibility comes from PackageUtil.isMd for the given package id.
     */
    private void needShowFab() {
        if (binding.checklistList.getAdapter() instanceof MessageAdapter) {
            ((MessageAdapter) binding.checklistList.getAdapter()).setCommentVisible(PackageUtil.isMd("ru.fixprice.fpa.android"));
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) showProgress(); else hideProgress();
    }

    @Override
    public void showErrorUpdateComment() {
        showSnack(R.string.fpa_network_error_msg);
    }

    /**
     * Returns early if the fragment is detached, since later steps need its context. The shop
     * coordinates are refreshed before the location is taken so the finish check uses current
     * data.
     */
    private void sendQuestionExec() {
        if (getActivity() == null || !isAdded()) return;
        actualizeShopCoordinates();
        showProgress();

        // Cancelling first leaves one active request; the callback also cancels before posting, so
        // a single fix finishes the request.
        locationManager.getValue().cancelUpdateLocation();
        Logger.l("ChecklistFragment: updateLocation");
        locationManager.getValue().updateLocation(requireContext(), new LocationManager.UpdateLocationListener() {
            @Override
            public void updateLocation(@Nullable Location location) {
                Logger.l("ChecklistFragment: updateLocation: callback");
                locationManager.getValue().cancelUpdateLocation();
                locationLiveData.postValue(new Event<>(location));
            }

            @Override
            public void needPermissions(@NotNull String[] permissions) {
                Logger.l("ChecklistFragment: updateLocation: needPermissions");
                // The permission launcher calls this method again once everything is granted,
                // restarting the whole location request.
                locationPermissionLauncher.launch(permissions);
            }
        });
    }

    private void showSettingsDialog() {
        if (settingsDialog == null) settingsDialog = PermissionUtils.createLocationSettingsDialog(requireContext());
        settingsDialog.show();
    }

    /**
     * Picks the finish geo-check mode from the presenter, then from app settings, then from
     * GeoCheckUtil, stopping at the first non-null. No mode or IGNORE finishes without checking
     * location. ACCEPT uses the warning dialog and DECLINE the blocking dialog. In both modes a
     * known location with missing shop coordinates finishes directly; otherwise the confirm dialog
     * is shown. Progress is hidden on every path.
     */
    private void checkFinishLocation(Location location) {

        Double shopLatitude  = null;
        Double shopLongitude = null;
        GeoCheck checklistFinishGeoCheck = null;
        if (mPresenter != null) {
            shopLatitude  = mPresenter.getShopLatitude();
            shopLongitude = mPresenter.getShopLongitude();
            checklistFinishGeoCheck = mPresenter.getGeoCheckFinish();
        }

        if (checklistFinishGeoCheck == null)
            checklistFinishGeoCheck = appSettings.getValue().getFinishGeoCheck();

        if (checklistFinishGeoCheck == null)
            checklistFinishGeoCheck = GeoCheckUtil.getGeoCheck(checklistFinishGeoCheck, systemPropertyRepository.getValue(), appSettings.getValue());

        if (checklistFinishGeoCheck == null || checklistFinishGeoCheck == GeoCheck.IGNORE) {
            // Posting to the handler runs the finish after this call returns, so hideProgress runs
            // before the finish executor navigates away.
            new Handler().post(getFinishChecklistExecutor(location));
            hideProgress();

        } else {
            switch (checklistFinishGeoCheck) {
                case ACCEPT: // mode warning
                    Logger.l("considering coordinates WARNING mode");
                    if (location == null) {
                        Logger.l("current location = null");
                        showLocationWarningDialog(LocationDto.Mode.MODE_WARNING);
                    } else {
                        if (shopLatitude == null || shopLongitude == null) {
                            Logger.l("checklist has no shop coordinates BUT we allow to proceed checklist");
                            getFinishChecklistExecutor(location).run();
                        } else {
                            showLocationWarningDialog(LocationDto.Mode.MODE_WARNING);
                        }
                    }
                    break;
                case DECLINE: // mode blocking
                    Logger.l("considering coordinates BLOCKING mode");
                    if (location == null) {
                        Logger.l("current location = null");
                        showLocationWarningDialog(LocationDto.Mode.MODE_BLOCKING);
                    } else {
                        if (shopLatitude == null || shopLongitude == null) {
                            Logger.l("checklist has no shop coordinates BUT we allow to proceed checklist");
                            getFinishChecklistExecutor(location).run();
                        } else {
                            showLocationWarningDialog(LocationDto.Mode.MODE_BLOCKING);
                        }
                    }
                    break;

            }
            hideProgress();
        }
    }
    /**
     * Copies the shop's coordinates onto the checklist when both are non-zero and either checklist
     * value is missing or different. For example, presenter latitude null with shop 51.5/39.2
     * updates the checklist, while a shop latitude of 0 skips the update even if the presenter has
     * none.
     */
    private void actualizeShopCoordinates() {
        if (mPresenter != null) {
            Shop shop = shopRepo.getValue().getShopById(mPresenter.getShopId());
            if (shop != null && shop.getLatitude() != 0 && shop.getLongitude() != 0
                    && (mPresenter.getShopLatitude() == null || !mPresenter.getShopLatitude().equals(shop.getLatitude())
                    || mPresenter.getShopLongitude() == null || !mPresenter.getShopLongitude().equals(shop.getLongitude()))) {
                mPresenter.updateChecklistShopLocation(shop.getLatitude(), shop.getLongitude());
            }
        }
    }

    /**
     * Runs the template's time-interval check before the location step. A missing template or an
     * empty start or end skips the check. Outside the interval, blocking mode shows an alert and
     * stops the flow; warning mode lets the user continue to sendQuestionExec. Inside the interval
     * it goes straight on.
     */
    private Runnable getIntervalDialogExecutor() {
        return () -> {
            long templateId = mPresenter == null ? -1 : mPresenter.getTemplateId();

            Template template = TemplateRepo.INSTANCE.getTemplateById(templateId);
            if (template != null && !TextUtils.isEmpty(template.getIntervalStart()) && !TextUtils.isEmpty(template.getIntervalEnd())) {
                ChecklistRules checklistRules = new ChecklistRules();
                if (checklistRules.isOutOfInterval(template.getIntervalStart(), template.getIntervalEnd())) {
                    if (checklistRules.getChecklistIntervalConsideringMode()) {
                        showBlockingAlert(getString(R.string.fpa_checklist_start_out_of_interval_message_blocking, template.getIntervalStart(), template.getIntervalEnd()));
                    } else {
                        // The warning message is the blocking text followed by a space and the
                        // warning suffix.
                        String message = getString(R.string.fpa_checklist_start_out_of_interval_message_blocking, template.getIntervalStart(), template.getIntervalEnd())
                                + " "
                                + getString(R.string.fpa_checklist_start_out_of_interval_message_warning);
                        showWarningDialog(message, getLocationDialogExecutor());
                    }
                } else {
                    sendQuestionExec();
                }
            } else {
                sendQuestionExec();
            }
        };
    }

    /**
     * Continuing from the interval warning restarts at the location step, not at the interval
     * check.
     */
    private Runnable getLocationDialogExecutor() {
        return this::sendQuestionExec;
    }

    /**
     * Sets the status to REVIEW with its localized name and writes the other fields only if that
     * succeeds. End coordinates are stored only for a non-null location, the grade is reset to -1
     * and the finish date and director answer are saved. Sync is then started by role and the
     * review screen opened. Success and failure both end with goBack.
     */
    private Runnable getFinishChecklistExecutor(Location location) {
        return () -> {
            int reviewStateStringResId = CheckListRootTreeCreator.INSTANCE.getReviewStateStringResId();
            String reviewStatus = requireActivity().getString(reviewStateStringResId);
            if (checklistsRepository.getValue().setChecklistStatus(getChecklistId(), State.REVIEW, reviewStatus)) {

                // Marks local data as changed before the sync is requested.
                appSettings.getValue().setSyncStatus(AppSettings.SyncStatus.changed);
                if (location != null) {
                    checklistsRepository.getValue().setChecklistEndCoordinates(getChecklistId(), location.getLatitude(), location.getLongitude());
                }
                checklistsRepository.getValue().setChecklistGrade(getChecklistId(), -1d);
                checklistsRepository.getValue().setChecklistFinishDate( getChecklistId(), finishDate);
                checklistsRepository.getValue().setChecklistApprovedByDir(getChecklistId(), approvedByDir);
                if (UserRole.isInspector(appSettings.getValue())) {
                    handleInspectorSync();

                } else {
                    showSnack(R.string.fpa_message_checklist_ended_successful);
                    syncWorkerGateway.getValue().tryStartSyncWorker(AppSettings.SyncMode.checklists);
                }
                openReview();

            } else showSnack(R.string.fpa_message_internal_error);

            goBack();

        };
    }

    /**
     * The checklist is already saved locally here; with a network the inspector sync worker is
     * queued at once, otherwise only the offline message is shown.
     */
    private void handleInspectorSync() {
        if (checkNetworkAvailableUseCase.getValue().execute()) {
            showSnack(R.string.fpa_inspector_checklist_finished_online);
            offlineSyncWorkerGateway.getValue().enqueueImmediately();
        } else {
            showSnack(R.string.fpa_message_checklist_ended_offline);
        }
    }

    private void showLocationWarningDialog(@NonNull LocationDto.Mode mode) {
        if (mPresenter == null) return;
        // Fallback coordinates used when the shop has none
        double lat = 55.753056;
        double lon = 37.621077;

        if (mPresenter.getShopLatitude() != null) lat = mPresenter.getShopLatitude();
        if (mPresenter.getShopLongitude() != null) lon = mPresenter.getShopLongitude();

        // An inspector who chose offline saving or has no network finishes with the shop or
        // fallback coordinates and sees no dialog.
        if ((saveChecklistOffline || !checkNetworkAvailableUseCase.getValue().execute()) && UserRole.isInspector(appSettings.getValue())) {
            finishChecklist(new ConfirmLocationWithActionFragment.Result(lat, lon));
            return;
        }
        if (requireActivity().isFinishing()) return;

        // The tag check stops a second confirm dialog, and a second listener registration, while
        // one is already showing.
        if (getChildFragmentManager().findFragmentByTag(ConfirmLocationWithActionFragment.TAG_FRAGMENT) == null) {
            String requestKey = "CONFIRM_LOCATION_DIALOG_REQUEST_KEY";
            // Tied to this fragment's lifecycle; only a positive response finishes, so a negative
            // or missing response key leaves the checklist as it is.
            getChildFragmentManager().setFragmentResultListener(requestKey, this, (key, action) -> {
                if (action.getBoolean("RESPONSE_RESULT_KEY", false)) {
                    ConfirmLocationWithActionFragment.Result result = ConfirmLocationWithActionFragment.getLocation(action);
                    // Re-reads the checklist and returns silently if it is gone or lacks a shop id
                    // or template name, both of which the coordinate upload needs.
                    Checklist checklist = checklistsRepository.getValue().getChecklist(getChecklistId());
                    if (checklist == null || checklist.getShopId() == null || checklist.getTemplateName() == null) return;
                    // For an inspector, a result equal to the same fallback pair used above is
                    // swapped for the checklist's own shop coordinates when both are known.
                    if (result.equals(new ConfirmLocationWithActionFragment.Result(55.753056, 37.621077))
                            && UserRole.isInspector(appSettings.getValue())
                            && checklist.getShopLatitude() != null && checklist.getShopLongitude() != null)
                        result = new ConfirmLocationWithActionFragment.Result(checklist.getShopLatitude(), checklist.getShopLongitude());
                    Shop shop = mPresenter.getShop(checklist.getShopId());
                    if (shop == null) return;

                    UploadGeoCoordinatesDelegate coordinatesDelegate = new UploadGeoCoordinatesDelegate(requireActivity());
                    // When coordinates must be uploaded, finishing waits for the upload callback
                    // and only happens if the fragment is still attached; otherwise it finishes at
                    // once.
                    if (coordinatesDelegate.needToUploadCoordinates()) {
                        DetailsShop detailsShop = new DetailsShop(shop.getSap(), shop.getAddress());
                        ConfirmLocationWithActionFragment.Result finalResult = result;
                        coordinatesDelegate.uploadUserCoordinates(
                            String.valueOf(checklist.getId()),
                            checklist.getTemplateName(),
                            EventType.CHECKLIST.getValue(),
                            detailsShop,
                            () -> {
                                if (isAdded()) {
                                    finishChecklist(finalResult);
                                }
                                return null;
                            });
                    } else {
                        finishChecklist(result);
                    }

                }
            });

            // Opens the dialog in the chosen mode, centred on the shop or fallback coordinates,
            // with the finish, out-of-shop warning and out-of-shop error texts.
            ConfirmLocationWithActionFragment.newInstance(
                    lat,
                    lon,
                    mPresenter.getShopName(),
                    mode,
                    R.string.fpa_checklist_end_inspection,
                    R.string.fpa_checklist_end_warning_out_shop,
                    R.string.fpa_checklist_end_error_out_shop,
                    true
            ).show(getChildFragmentManager(), ConfirmLocationWithActionFragment.TAG_FRAGMENT);
        }
    }

    /**
     * Closes any confirm dialog still showing, then finishes synchronously with a Location built
     * from the result, which may be shop or fallback coordinates rather than a device fix.
     */
    private void finishChecklist(ConfirmLocationWithActionFragment.Result result) {
        if (isAdded()) {
            var lastFragment = (DialogFragment)getChildFragmentManager().findFragmentByTag(ConfirmLocationWithActionFragment.TAG_FRAGMENT);
            if (lastFragment != null) {
                lastFragment.dismiss();
            }
        }
        // An empty provider name is enough here because only the latitude and longitude are read
        // later.
        Location location = new Location("");
        location.setLatitude(result.getLatitude());
        location.setLongitude(result.getLongitude());
        getFinishChecklistExecutor(location).run();
    }

    /**
     * The dialog only has a close button, so the send flow ends here.
     */
    private void showBlockingAlert(String message) {
        MaterialDialog simpleNotificationDialog =
                DialogUtilKt.getSimpleNotificationDialogBuilder(requireContext(), message, getString(R.string.fpa_word_close)).build();
        simpleNotificationDialog.show();
    }

    /**
     * Does nothing if the activity is gone or finishing. "Continue" posts the executor, and "send
     * later" just closes the dialog.
     */
    private void showWarningDialog(String message, Runnable executor) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            MaterialDialog dialog = DialogUtilKt.getSimpleNotificationDialogBuilder(
                    requireContext(),
                    message,
                    getString(R.string.fpa_cont), (positiveDialog, which) -> {
                new Handler().post(executor);
                positiveDialog.dismiss();
            })
                    .negativeText(getString(R.string.fpa_send_later))
                    .onNegative((negativeDialog, which) -> negativeDialog.dismiss())
                    .build();
            dialog.show();
        }
    }

    /**
     * Checks run in order, and the first failure posts a ShowSnack through EventBus and stops. A
     * sync in progress blocks only non-inspectors. Then all answers must be complete, and required
     * supervisor comments must be filled when the template asks for them. Last, attachments are
     * checked off the main thread. Inspectors then get the approval dialog, everyone else the
     * confirm dialog.
     */
    private void sendQuestion(Context context) {
        if (context == null) return;
        if (appSettings.getValue().isSyncProgress() && !UserRole.isInspector(appSettings.getValue())) {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_wait_sync));
            return;
        }

        if (!QuestionRepo.INSTANCE.getChecklistComplete(getChecklistId())) {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_answer_required_question));
            return;
        }

        Checklist checklist = checklistsRepository.getValue().getChecklist(getChecklistId());

        if (checklist != null && checklist.getTemplateId() != null) {
            if (TemplateRepo.INSTANCE.getTemplateSupervisorCommentNecessity(checklist.getTemplateId()) &&
                    QuestionRepo.INSTANCE.hasChecklistEmptyRequiredComments(getChecklistId())
            ) {
                EventBus.getDefault().post(new ShowSnack(R.string.fpa_required_comments_somewhere));
                return;
            }
        }

        // The attachment query runs on the IO scheduler and its result is handled on the main
        // thread; a query error gets the same snack as missing attachments.
        disposable.add(QuestionRepo.INSTANCE.isAddedAllRequireAttachments(getChecklistId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isAddedAttach) -> {
                            if (!isAddedAttach) {
                                EventBus.getDefault().post(new ShowSnack(R.string.fpa_required_attachments_somewhere));
                                return;
                            }
                            // The activity may have gone while the query ran, so it is checked
                            // again before any dialog is shown.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (UserRole.isInspector(appSettings.getValue())) {
                                    showApproveDirDialog();
                                } else {
                                    showSendingDialog(getActivity(), getIntervalDialogExecutor());
                                }
                            }
                        },
                        e -> EventBus.getDefault().post(new ShowSnack(R.string.fpa_required_attachments_somewhere))
                ));
    }

    /**
     * The result listener is registered before the dialog is shown, and the tag check stops a
     * second instance.
     */
    private void showApproveDirDialog() {
        if (getActivity() == null) return;
        if (getChildFragmentManager().findFragmentByTag(TAG_APPROVE_BY_DIR) == null) {

            getChildFragmentManager().setFragmentResultListener(REQUEST_CODE_APPROVE_BY_DIR, this, (requestKey, bundle) -> {
                // BUTTON_POSITIVE is -1 and getInt defaults to 0, so a missing key reads as not
                // approved; the bad-connection answer is decoded the same way.
                int result = bundle.getInt("RESULT_KEY");
                approvedByDir = result == DialogInterface.BUTTON_POSITIVE;
                saveChecklistOffline = bundle.getInt("BAD_CONNECTION_KEY") == DialogInterface.BUTTON_POSITIVE;
                // Posting defers the interval check until the result callback returns.
                new Handler().post(getIntervalDialogExecutor());
            });


           if (mPresenter == null) return;
            var dialog = ApproveDirDialogFragment.Companion.newInstance(
                    REQUEST_CODE_APPROVE_BY_DIR,
                    mPresenter.getShopId()
            );
            dialog.show(getChildFragmentManager(), TAG_APPROVE_BY_DIR);

        }
    }

    /**
     * Review state asks about sending with comments and editing asks about finishing. Both editing
     * variants show the same question and differ only in passing resource ids or resolved strings.
     * In any other state no dialog appears and the flow stops.
     */
    private void showSendingDialog(Context context, Runnable executor) {
        if (isReview) {
            new StyledDialog(context, R.string.fpa_question_send_checklist_with_comments, R.string.fpa_word_send, R.string.fpa_word_close) {
                @Override
                protected void buttonOkClicked() {
                    new Handler().post(executor);
                }
            }.show();
        } else if (isEditing) {
            if (appSettings.getValue().getReviewByDirector()) {
                new StyledDialog(context, R.string.fpa_question_finish_checklist, R.string.fpa_word_yes, R.string.fpa_cancel_button_label) {
                    @Override
                    protected void buttonOkClicked() {
                        new Handler().post(executor);
                    }
                }.show();
            } else {
                String questionFinishChecklistStr = getString(R.string.fpa_question_finish_checklist);
                new StyledDialog(context, questionFinishChecklistStr, getString(R.string.fpa_word_yes), getString(R.string.fpa_cancel_button_label)) {
                    @Override
                    protected void buttonOkClicked() {
                        new Handler().post(executor);
                    }
                }.show();
            }
        }
    }

    /**
     * Empty handler: a FabClick delivered here has no effect on this screen.
     */
    public void onEvent(FabClick event) {
    }

}
