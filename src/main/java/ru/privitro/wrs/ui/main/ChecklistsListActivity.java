/*
 * Hosts the app's main screen: a single fragment container with a toolbar, floating buttons and a
 * loading overlay, and it routes navigation between many screens. Most navigation requests arrive
 * as EventBus events, handled by the onEvent methods while the activity is registered between
 * onResume and onPause. Most handlers call doFragmentTransaction, which replaces the fragment in
 * R.id.nest, names the back stack entry after a level string and records currentLevel and upLevel.
 * Other entries start separate activities, the camera or a picker, whose results come back through
 * onActivityResult. A Koin-provided presenter and view model handle logout, deep links, sync
 * checks and loading state, which the activity observes from onCreate, and each resume may start a
 * sync and an update check.
 */
package ru.privitro.wrs.ui.main;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.WorkInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.fixprice.fpa.android.R;
import ru.privitro.barcode.BarcodeMainActivity;
import ru.privitro.barcode.di.SettingsBarcode;
import ru.privitro.goodinfo.di.SettingsGoodInfo;
import ru.privitro.goodinfo.ui.GoodInfoActivity;
import ru.privitro.wrs.WI;
import ru.privitro.wrs.WrsApp;
import ru.privitro.wrs.acceptanceacts.ui.AcceptanceActsActivity;
import ru.privitro.wrs.acceptancegoods.AcceptanceGoodsActivity;
import ru.privitro.wrs.auth.presentation.ui.AuthActivity;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.data.CloseTaskCheckGoods;
import ru.privitro.wrs.core.data.model.Language;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.model.UserRole;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.core.net.model.StartManualFormTask;
import ru.privitro.wrs.core.net.model.TaskUpdateBody;
import ru.privitro.wrs.core.net.model.UserLevel;
import ru.privitro.wrs.core.net.model.tasks.TaskTemplate;
import ru.privitro.wrs.core.net.model.update.UpdateAppResponse;
import ru.privitro.wrs.core.review.InAppReviewManager;
import ru.privitro.wrs.core.util.EdgeToEdgeUtilsKt;
import ru.privitro.wrs.core.util.LoggingManager;
import ru.privitro.wrs.core.util.MobileServiceType;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.data.FormCollectionRepo;
import ru.privitro.wrs.documentapplications.DocumentApplicationsActivity;
import ru.privitro.wrs.event.AskSyncronization;
import ru.privitro.wrs.event.FabClick;
import ru.privitro.wrs.event.GoGoHelp;
import ru.privitro.wrs.event.GoToCategory;
import ru.privitro.wrs.event.GoToChecklist;
import ru.privitro.wrs.event.GoToCreate;
import ru.privitro.wrs.event.GoToCreateStepTwo;
import ru.privitro.wrs.event.GoToGroup;
import ru.privitro.wrs.event.GoToHome;
import ru.privitro.wrs.event.GoToLastChecklistQuestion;
import ru.privitro.wrs.event.GoToOnePhoto;
import ru.privitro.wrs.event.GoToPhotoGallery;
import ru.privitro.wrs.event.GoToQuestionPhotoGallery;
import ru.privitro.wrs.event.PhotoConverted;
import ru.privitro.wrs.event.PhotoNotConverted;
import ru.privitro.wrs.event.ShowAlert;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.event.TakeImage;
import ru.privitro.wrs.event.TakePhoto;
import ru.privitro.wrs.geotracker.workers.WorkerManager;
import ru.privitro.wrs.goodsordering.GoodOrderActivity;
import ru.privitro.wrs.incidentsWeb.IncidentsFragmentWeb;
import ru.privitro.wrs.lib.databinding.ActivityChecklistsBinding;
import ru.privitro.wrs.manualTasks.ChildTasksFragment;
import ru.privitro.wrs.manualTasks.CreateManualTaskFragment;
import ru.privitro.wrs.manualTasks.FilterChildTaskFragment;
import ru.privitro.wrs.manualTasks.FilterParentTaskFragment;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.manualTasks.OneManualTaskFragment;
import ru.privitro.wrs.manualTasks.SelectResponsibleFragment;
import ru.privitro.wrs.manualTasks.attachments.TaskAttachmentsFragment;
import ru.privitro.wrs.manualTasks.attachments.TaskPreparedAttachmentsFragment;
import ru.privitro.wrs.manualTasks.event.CloseManualTask;
import ru.privitro.wrs.manualTasks.event.GoToAttachmentsGallery;
import ru.privitro.wrs.manualTasks.event.GoToChildFilters;
import ru.privitro.wrs.manualTasks.event.GoToChildList;
import ru.privitro.wrs.manualTasks.event.GoToCreateTask;
import ru.privitro.wrs.manualTasks.event.GoToExemplarsList;
import ru.privitro.wrs.manualTasks.event.GoToParentFilters;
import ru.privitro.wrs.manualTasks.event.ManualTaskSelected;
import ru.privitro.wrs.manualTasks.event.SelectResponsible;
import ru.privitro.wrs.manualTasks.tasks.ManualTasksFragment;
import ru.privitro.wrs.manualTasks.tasks.ManualTasksPresenter;
import ru.privitro.wrs.manualTasks.tasks.TasksListFragment;
import ru.privitro.wrs.net.SyncWorker;
import ru.privitro.wrs.net.wrs.net.ApiClient;
import ru.privitro.wrs.net.wrs.net.RestApiClient;
import ru.privitro.wrs.notifications.worker.SendNotificationsReceivedWorker;
import ru.privitro.wrs.onlineorders.ui.OnlineOrdersActivity;
import ru.privitro.wrs.photo.gallery.presentation.ui.PhotoFragment;
import ru.privitro.wrs.priceprinting.PricePrintingActivity;
import ru.privitro.wrs.recountgoods.di.SettingsRecountGoods;
import ru.privitro.wrs.scheduler.presentation.ui.SchedulerFragment;
import ru.privitro.wrs.settings.presentation.ui.SettingsFragment;
import ru.privitro.wrs.shoplist.presentation.ui.ShopListFragment;
import ru.privitro.wrs.supplies.ui.SuppliesActivity;
import ru.privitro.wrs.support.SupportMainActivity;
import ru.privitro.wrs.tasks.OneTaskFragment;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.tasks.TaskFormFragment;
import ru.privitro.wrs.tasks.TasksFragment;
import ru.privitro.wrs.tasks.event.GoToOneTaskPhoto;
import ru.privitro.wrs.tasks.event.GoToTaskTabPhotoGallery;
import ru.privitro.wrs.tasks.event.StartQuestionForm;
import ru.privitro.wrs.tasks.event.StartTemplateForm;
import ru.privitro.wrs.tasks.event.TaskSelected;
import ru.privitro.wrs.tasks.gallery.OneTaskPhotoFragment;
import ru.privitro.wrs.tasks.gallery.TabPhotoGalleryFragment;
import ru.privitro.wrs.transaction.di.SettingsTransaction;
import ru.privitro.wrs.transaction.ui.TransactionActivity;
import ru.privitro.wrs.ui.NavigationInterface;
import ru.privitro.wrs.ui.PermissionsActivity;
import ru.privitro.wrs.ui.category.HelpFragment;
import ru.privitro.wrs.ui.category.LastChecklistQuestionFragment;
import ru.privitro.wrs.ui.category.ui.CategoryFragment;
import ru.privitro.wrs.ui.checklist.ChecklistFragment;
import ru.privitro.wrs.ui.form.point.PointFormFragment;
import ru.privitro.wrs.ui.form.question.QuestionFormFragment;
import ru.privitro.wrs.ui.history.AssignedShopListFragment;
import ru.privitro.wrs.ui.history.LastChecklistFragment;
import ru.privitro.wrs.ui.history.LastChecklistListFragment;
import ru.privitro.wrs.ui.history.event.GoQuestionHelp;
import ru.privitro.wrs.ui.history.event.GoToLastChecklist;
import ru.privitro.wrs.ui.history.event.GoToOneHistoryPhoto;
import ru.privitro.wrs.ui.history.event.GoToQuestionPhotos;
import ru.privitro.wrs.ui.history.event.GoToShop;
import ru.privitro.wrs.ui.history.historyGallery.OneHistoryPhotoFragment;
import ru.privitro.wrs.ui.list.ChecklistModel;
import ru.privitro.wrs.ui.list.GroupFragment;
import ru.privitro.wrs.ui.list.GroupedStartCheckListFragment;
import ru.privitro.wrs.ui.list.event.ShowFab;
import ru.privitro.wrs.ui.main.presentation.state.MainActivityNavigationEvent;
import ru.privitro.wrs.ui.photo.OnePhotoFragment;
import ru.privitro.wrs.ui.photo.mixedGallery.TabPhotoMixedGalleryFragment;
import ru.privitro.wrs.ui.photo.picker.PickerGalleryActivity;
import ru.privitro.wrs.ui.plan.CreateFragment;
import ru.privitro.wrs.ui.plan.SelectShopFragment;
import ru.privitro.wrs.ui.plan.event.AddShopRequested;
import ru.privitro.wrs.util.CustomTabsHelper;
import ru.privitro.wrs.util.DocumentApplicationDeepLinkType;
import ru.privitro.wrs.util.KeyboardUtil;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.PhotoService;
import ru.privitro.wrs.util.PhotoUtil;
import ru.privitro.wrs.util.ScreenUtils;
import ru.privitro.wrs.util.StartServiceUtil;
import ru.privitro.wrs.util.SupportDeepLinkType;
import ru.privitro.wrs.util.localization.LocalizationStringsPrefs;
import ru.privitro.wrs.writingoffgoods.WritingOffGoodsMainActivity;

/**
 * Implements the presenter's view interface and the navigation interface, so titles, fab, bottom
 * button, loading overlay and level jumps are all driven through the public methods below.
 */
public class ChecklistsListActivity extends PermissionsActivity implements WI, ChecklistsListActivityView,
        NavigationInterface {

    public static final String NOTIFICATION_MESSAGE_ID_KEY = "NOTIFICATION_MESSAGE_ID_KEY";
    /**
     * Level names serve both as back stack entry names and as keys in calculateUpperLevel.
     * goToLevel pops entries until it finds a given name, so a name shared by several screens
     * (CREATE, PHOTO, MANUAL_TASK_ATTACHMENTS) stops at the topmost of them.
     */
    public static final String MAIN = "MAIN";
    public static final String GROUP = "GROUP";
    public static final String CHECKLIST = "CHECKLIST";
    public static final String CATEGORY = "CATEGORY";
    public static final String PHOTO = "PHOTO";
    public static final String HELP = "HELP";
    private static final String QUESTION_FORM = "QUESTION_FORM";
    private static final String COMMENT = "COMMENT";
    public static final String TASK = "TASK";
    public static final String TASK_INFO = "TASKS_INFO";
    public static final String TASK_GALLERY = "TASK_GALLERY";
    public static final String TASK_PHOTO = "TASK_PHOTO";
    public static final String INSPECTION_HISTORY_SHOP_LIST = "INSPECTION_HISTORY_SHOP_LIST";
    public static final String INSPECTION_HISTORY_CHECKLIST_LIST = "INSPECTION_HISTORY_CHECKLIST_LIST";
    public static final String INSPECTION_HISTORY_CHECKLIST = "INSPECTION_HISTORY_CHECKLIST";
    public static final String INSPECTION_HISTORY_HELP = "INSPECTION_HISTORY_HELP";
    public static final String HISTORY_GALLERY = "HISTORY_GALLERY";
    public static final String HISTORY_FROM_EDIT = "HISTORY_FROM_EDIT";
    public static final String ONE_HISTORY_PHOTO = "ONE_HISTORY_PHOTO";
    public static final String TABBED_GALLERY = "TABBED_GALLERY";
    public static final String CREATE = "CREATE";
    private static final String LANGUAGE = "LANGUAGE";
    public static final String LAST_CHECKLIST_QUESTION = "LAST_CHECKLIST_QUESTION";
    public static final String SCHEDULER = "SCHEDULER";
    public static final String CHILD_TASK_ATTACHMENTS = "CHILD_TASK_ATTACHMENTS";
    public static final String CREATE_MANUAL_TASK = "CREATE_MANUAL_TASK";
    public static final String MANUAL_TASK = "MANUAL_TASK";
    public static final String MANUAL_TASK_INFO = "MANUAL_TASK_INFO";
    public static final String MANUAL_TASK_FORM = "MANUAL_TASK_FORM";
    public static final String TEMPLATE_FORM = "TEMPLATE_FORM";
    public static final String CREATE_TASK_SELECT_RESPONSIBLE = "CREATE_TASK_SELECT_RESPONSIBLE";
    public static final String CHILD_TASK = "CHILD_TASK";
    public static final String PARENT_TASK_FILTER = "PARENT_TASK_FILTER";
    public static final String CHILD_TASK_FILTER = "CHILD_TASK_FILTER";
    public static final String MANUAL_TASK_ATTACHMENTS = "MANUAL_TASK_ATTACHMENTS";
    public static final String MANUAL_TASK_ONE_PHOTO = "MANUAL_TASK_ONE_PHOTO";
    public static final String PREP_TASK_ONE_PHOTO = "PREP_TASK_ONE_PHOTO";
    public static final String ONE_INCIDENT = "ONE_INCIDENT";
    public static final String INCIDENT = "INCIDENT";
    public static final String MANUAL_TASK_EXEMPLARS = "MANUAL_TASK_EXEMPLARS";
    public static final String MANUAL_TASK_EXEMPLAR_INFO = "MANUAL_TASK_EXEMPLAR_INFO";
    public static final String PREP_TASK_ATTACHMENTS = "PREP_TASK_ATTACHMENTS";
    public static final String EXEMPLAR_TASK_FILTER = "EXEMPLAR_TASK_FILTER";
    public static final String PORTFEL = "PORTFEL";


    /**
     * Platform strings sent to the update check; getPlatform picks the huawei value for the HUAWEI
     * service type and the android value for any other.
     */
    private static final String AndroidPlatform = "android";
    private static final String HuaweiPlatform = "huawei";
    /**
     * Request code for the picker gallery; onActivityResult treats RESULT_OK with this code and a
     * non-null intent as a gallery pick. Camera codes from getIdFromUuid are multiples of 16, so
     * they never equal 2, 35 or 36.
     */
    public static final int RESULT_TAKE_PICTURE = 2;
    /**
     * A successful send from the write-off activity opens the in-app review, and RESULT_OK from
     * document applications opens a new support application; both are matched by these codes in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_WRITING_OFF_GOODS = 35;
    public static final int REQUEST_CODE_OPEN_DOCUMENT_APPLICATIONS = 36;
    private static final String TAG = ChecklistsListActivity.class.getSimpleName();

    /**
     * Set in onSaveInstanceState and cleared in onResume. While true, onBackPressed does nothing
     * and doFragmentTransaction commits through makeSafeTransaction, because a plain commit after
     * state has been saved throws IllegalStateException.
     */
    private boolean wasSavedInstanceState;
    /**
     * The level above the current screen, recomputed after each transaction and back press. After
     * doFragmentTransaction(..., CATEGORY) it is CHECKLIST, and one back press moves it on to
     * GROUP.
     */
    public String upLevel = MAIN;
    /**
     * The level passed to the last doFragmentTransaction; goToTask reads it to see whether the
     * manual task list is on screen. Back presses and goToLevel leave it unchanged.
     */
    public String currentLevel = MAIN;
    private FragmentManager fragmentManager;
    private ProgressDialog progressLogout;
    private ProgressDialog updateDialog;
    private Handler handler;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Kept so that onDestroy can unbind the Custom Tabs service bound by
     * bindConnectionAndOpenLogoutScreen.
     */
    private CustomTabsServiceConnection connection;
    private InAppReviewManager inAppReviewManager;

    private ActionBar ab;

    private ActivityChecklistsBinding binding;
    /**
     * These field initializers resolve from Koin when the activity object is constructed, before
     * onCreate runs, so they are usable from the first line of onCreate.
     */
    private final ChecklistsListActivityPresenter presenter = KoinJavaComponent.get(ChecklistsListActivityPresenter.class);
    private final ChecklistsListViewModel viewModel = KoinJavaComponent.get(ChecklistsListViewModel.class);
    private final AppSettings appSettings = KoinJavaComponent.get(AppSettings.class);
    private GeoTrackerDelegate geoTrackerDelegate;
    private final MobileServiceType mobileServiceType = KoinJavaComponent.get(MobileServiceType.class);

    /**
     * Setup order matters: the presenter is attached before the content view is set, and the
     * action bar and fragment manager must exist before setMainActionBar and the first fragment
     * transactions. The start stack is built only without saved state; after recreation the
     * fragment manager restores the previous stack itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied to the resources before setContentView, so the inflated
        // layout and the getString calls below use it.
        Language.updateResources(this, viewModel.getAppLanguage());

        inAppReviewManager = KoinJavaComponent.get(InAppReviewManager.class);
        inAppReviewManager.initialize(this);

        geoTrackerDelegate = new GeoTrackerDelegate(
                this,
                KoinJavaComponent.get(SystemPropertyRepository.class),
                KoinJavaComponent.get(AppSettings.class)
        );
        viewModel.setGeoTrackerDelegate(geoTrackerDelegate);

        // Localised string overrides are initialised with the application context and the same
        // language text code applied above.
        LocalizationStringsPrefs.INSTANCE.init(WrsApp.appContext, viewModel.getAppLanguage().getTextCode());

        // On tablets the window resizes for the soft keyboard instead of panning.
        if (ScreenUtils.isTablet(this))
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The push token is checked only for an authorised user, while the notifications-received
        // work is scheduled regardless of authorisation.
        if (appSettings.isAuthorized()) {
            presenter.checkFirebaseToken();
        }
        SendNotificationsReceivedWorker.scheduleWork(this);

        // Not cancelable by the user; onDestroy dismisses it if it is still showing, so it does
        // not outlive the window.
        progressLogout = new ProgressDialog(this);
        progressLogout.setCancelable(false);
        progressLogout.setMessage(getString(R.string.fpa_exiting));

        setupUpdateDialog();

        handler = new Handler();

        // Paired with presenter.onDestroyView in onDestroy.
        presenter.onAttachView(this);

        // The binding stays set until onDestroy nulls it; methods that may run after that check
        // binding for null first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checklists);
        binding.setView(this);

        ((GestureOverlayView) findViewById(R.id.root)).setGestureVisible(false);

        setSupportActionBar(binding.toolbar);
        ab = getSupportActionBar();

        fragmentManager = getSupportFragmentManager();

        setMainActionBar();

        presenter.initBarcodeSettings(new SettingsBarcode(this));
        presenter.initGoodsInfoSettings(new SettingsGoodInfo(this));
        presenter.initTransactionSettings(new SettingsTransaction(this));
        presenter.initRecountGoodsSettings(new SettingsRecountGoods(this));

        // A fresh authorised start puts the grouped start list at the bottom of the stack. A
        // deep link in the launch intent is then opened above it.
        if (appSettings.isAuthorized()) {
            if (savedInstanceState == null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.nest, GroupedStartCheckListFragment.Companion.instance())
                        .addToBackStack(MAIN)
                        .commit();
                upLevel = MAIN;

                Intent intent = getIntent();

                // getData is non-null only when the launch intent carries a URI; goToLink then
                // pushes the linked screen over the start list.
                Uri data = getIntent().getData();
                if (data != null) {
                    goToLink(intent, data);
                }
            }
        } else {
            // Without authorisation, startFirstFragment chooses what happens next: it may log out,
            // open the login activity or restore the saved path.
            startFirstFragment();
        }

        // Location permissions for the geo tracker are checked on every creation, and the view
        // model decides whether a sync is needed.
        geoTrackerDelegate.checkPermissions();

        viewModel.checkNeedSync(getApplicationContext());

        // Both observers are bound to this activity's lifecycle, so their callbacks stop once it
        // is destroyed.
        observeScreenState();
        observeNavigationEvent();
        EdgeToEdgeUtilsKt.enableEdgeToEdgeForToolbar(binding.toolbar);
        EdgeToEdgeUtilsKt.enableEdgeToEdgeForActivityBottom(getWindow(), binding.root);
    }

    /**
     * One state can carry several things at once, and each is applied independently. The overlay
     * follows isLoading, with an optional message; error text and an error resource each show a
     * snackbar; a logout path opens a logout page in a Custom Tab; and an intent/URI pair is
     * routed through goToLink as a deep link.
     */
    private void observeScreenState() {
        viewModel.getScreenState().observe(this, event -> {
            if (event.isLoading()) {
                if (event.getLoadingMessageResId() != null) {
                    showLoading(event.getLoadingMessageResId());
                } else {
                    showLoading();
                }
            } else {
                hideLoading();
            }
            if (event.getErrorMessage() != null) {
                showSnack(event.getErrorMessage());
            }
            if (event.getErrorResId() != null) {
                showSnack(event.getErrorResId());
            }
            if (event.getKeycloakLogoutPath() != null) {
                bindConnectionAndOpenLogoutScreen(event.getKeycloakLogoutPath());
            }
            if (event.getNewIntentPair() != null) {
                goToLink(event.getNewIntentPair().component1(), event.getNewIntentPair().component2());
            }
        });
    }

    /**
     * Only the Logout event is handled; it opens the login activity through startAuthActivity,
     * which also finishes this one.
     */
    private void observeNavigationEvent() {
        viewModel.getNavigationEvents().observe(this, event -> {
            if (event instanceof MainActivityNavigationEvent.Logout) {
                startAuthActivity();
            }
        });
    }

    /**
     * Logout runs through a Custom Tab. The activity binds to the browser's Custom Tabs service
     * and, once connected, warms it up, opens a session whose callback hides the loading overlay
     * when the tab is hidden, and launches the URL. If binding fails, the URL is launched without
     * a session. Each path hands CustomTabsHelper a callback that completes logout with
     * onLogOut(true).
     */
    private void bindConnectionAndOpenLogoutScreen(@NonNull String url) {
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(@NonNull ComponentName name,
                                                     @NonNull CustomTabsClient client) {
                client.warmup(0L);
                CustomTabsSession session = client.newSession(new CustomTabsCallback() {
                    @Override
                    public void onNavigationEvent(int navigationEvent, Bundle extras) {
                        super.onNavigationEvent(navigationEvent, extras);
                        if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                            // hideLoading changes views, so it is run on the UI thread.
                            runOnUiThread(() -> hideLoading());
                        }
                    }
                });
                CustomTabsHelper.launchCustomTabs(ChecklistsListActivity.this, url, session, () -> {
                    viewModel.onLogOut(true);
                    return null;
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean connected = CustomTabsHelper.bindCustomTabsServiceConnection(this,
                connection, () -> {
                    viewModel.onLogOut(true);
                    return null;
                });
        if (!connected) {
            CustomTabsHelper.launchCustomTabs(this, url, null, () -> {
                viewModel.onLogOut(true);
                return null;
            });
        }
    }

    /**
     * The geo tracker delegate receives the permission result after the base class has handled it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        geoTrackerDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    public void showLoading() {
        binding.loadingOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the overlay text before showing it; hideLoading later restores the default
     * exchanging-data message.
     */
    public void showLoading(@StringRes int message) {
        binding.loadingOverlayMessage.setText(message);
        binding.loadingOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * The transparent background stays until hideLoading restores the normal colour, so the
     * transparent variants need no separate undo.
     */
    public void showTransparentLoading() {
        binding.loadingOverlay.setBackgroundColor(
                ContextCompat.getColor(this, R.color.fpa_transparent_loading_overlay_background)
        );
        showLoading();
    }

    public void showTransparentLoading(@StringRes int message) {
        binding.loadingOverlay.setBackgroundColor(
                ContextCompat.getColor(this, R.color.fpa_transparent_loading_overlay_background)
        );
        showLoading(message);
    }

    /**
     * Resets the background colour and message to their defaults, so a later showLoading() without
     * a message shows neither leftover text nor the transparent background. The null check covers
     * calls after onDestroy has cleared the binding.
     */
    public void hideLoading() {
        if (binding != null) {
            binding.loadingOverlay.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.fpa_color_loading_overlay_background)
            );
            binding.loadingOverlayMessage.setText(R.string.fpa_wait_exchanging_data);
            binding.loadingOverlay.setVisibility(View.GONE);
        }
    }

    public boolean isProgressShowing() {
        return binding.loadingOverlay.getVisibility() == View.VISIBLE;
    }

    private void setupUpdateDialog() {
        updateDialog = new ProgressDialog(this);
        updateDialog.setCancelable(false);
        updateDialog.setMessage(getString(R.string.fpa_updating));
    }

    /**
     * Returns true when at least six hours have passed since the last recorded sync, and false
     * when none is recorded (-1). For example, a sync at 08:00 gives a threshold of 14:00: at
     * 13:59 the result is false, at 14:00 it is true. The result feeds the automatic sync in
     * onResume.
     */
    private boolean checkLastSynchronization() {
        boolean result = false;
        long lastSync = appSettings.getLastSynchronization();
        if (lastSync != -1) {
            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            calendar.setTimeInMillis(lastSync);
            calendar.add(Calendar.HOUR_OF_DAY, 6);
            if (now >= calendar.getTimeInMillis()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    /**
     * Pops entries from the top until the topmost entry named level is on top. For a stack MAIN,
     * GROUP, CHECKLIST, CATEGORY, goToLevel(MAIN) pops three entries and leaves MAIN. If no entry
     * matches, every entry is popped. Any exception while popping falls back to the default back
     * handling.
     */
    @Override
    public void goToLevel(String level) {
        hideWhistles();
        try {
            int start = fragmentManager.getBackStackEntryCount();
            for (int i = start - 1; i >= 0; i--) {
                final FragmentManager.BackStackEntry back = fragmentManager.getBackStackEntryAt(i);
                String name = back.getName();
                if (level.equals(name))
                    break;
                fragmentManager.popBackStackImmediate();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * Same as a back press, with the default back handling as fallback if it throws.
     */
    @Override
    public void goUp() {
        hideWhistles();
        try {
            onBackPressed();
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * Toggles one non-cancelable dialog; goToLink shows it while a deep-linked manual task that is
     * not yet stored locally is fetched.
     */
    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            updateDialog.show();
        } else {
            updateDialog.cancel();
        }
    }

    /**
     * The settings and logout menu is inflated only when a token is stored; with an empty or null
     * token the toolbar has no menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String token = appSettings.getToken();
        if (!TextUtils.isEmpty(token)) {
            getMenuInflater().inflate(R.menu.fpa_main_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Settings opens under the LANGUAGE level, which calculateUpperLevel maps to MAIN through its
     * default case. Logout returns true to consume the item, while settings falls through to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.main_menu_settings) {
            doFragmentTransaction(new SettingsFragment(), LANGUAGE);
        } else if (id == R.id.main_menu_ogout) {
            onLogoutRequest(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ignored when the binding is gone or state has been saved, since a pop would then throw. With
     * more than one back stack entry the base class pops the top one; with one entry left the
     * activity finishes instead. upLevel then moves one step further up, for example from
     * CHECKLIST to GROUP.
     */
    @Override
    public void onBackPressed() {
        if (binding == null || wasSavedInstanceState)
            return;

        hideWhistles();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            try {
                super.onBackPressed();
            } catch (IllegalStateException e) {
                // suppress onBackPressed after a window has been saved onSaveInstanceState
            }
        } else {
            finish();
        }
        upLevel = calculateUpperLevel(upLevel);
    }

    /**
     * Releases what the activity acquired: it detaches the presenter and unbinds the Custom Tabs
     * service, logging the IllegalArgumentException thrown for a service that is not bound. It
     * also disposes subscriptions, dismisses dialogs so they do not outlive the window, and
     * cancels the location DB worker. Clearing the binding last turns the null-guarded view
     * methods into no-ops.
     */
    @Override
    protected void onDestroy() {
        presenter.onDestroyView();

        super.onDestroy();
        if (connection != null) {
            try {
                unbindService(connection);
            } catch (IllegalArgumentException e) {
                LoggingManager.INSTANCE.log("unbindService exception", true);
            }
            connection = null;
        }
        compositeDisposable.dispose();
        compositeDisposable.clear();

        if (progressLogout.isShowing())
            progressLogout.dismiss();
        if (updateDialog.isShowing())
            updateDialog.dismiss();

        WorkerManager.INSTANCE.cancelSetLocationDBWorker(getApplicationContext());

        binding = null;
    }

    /**
     * Maps a level to the level above it. Names that are not listed, such as MAIN, GROUP, CREATE,
     * LANGUAGE or QUESTION_FORM, map to MAIN. PHOTO depends on the saved category, where a
     * negative id means none. ONE_HISTORY_PHOTO depends on the saved group: FINISHED gives
     * TABBED_GALLERY, EDITING gives HISTORY_FROM_EDIT, and any other group gives HISTORY_GALLERY.
     */
    private String calculateUpperLevel(final String level) {
        if (PHOTO.equals(level)) {
            if (appSettings.getCategory() < 0)
                return CHECKLIST;
            else
                return CATEGORY;
        } else if (HELP.equals(level)) {
            return CATEGORY;
        } else if (CATEGORY.equals(level)) {
            return CHECKLIST;
        } else if (CHECKLIST.equals(level)) {
            return GROUP;
        } else if (TASK.equals(level)) {
            return MAIN;
        } else if (PORTFEL.equals(level)) {
            return MAIN;
        } else if (TASK_INFO.equals(level)) {
            return TASK;
        } else if (TASK_GALLERY.equals(level)) {
            return TASK;
        } else if (TASK_PHOTO.equals(level)) {
            return TASK_GALLERY;
        } else if (INSPECTION_HISTORY_SHOP_LIST.equals(level)) {
            return MAIN;
        } else if (INSPECTION_HISTORY_CHECKLIST_LIST.equals(level)) {
            return INSPECTION_HISTORY_SHOP_LIST;
        } else if (INSPECTION_HISTORY_CHECKLIST.equals(level)) {
            return INSPECTION_HISTORY_CHECKLIST_LIST;
        } else if (INSPECTION_HISTORY_HELP.equals(level)) {
            return INSPECTION_HISTORY_CHECKLIST;
        } else if (HISTORY_GALLERY.equals(level)) {
            return INSPECTION_HISTORY_CHECKLIST;
        } else if (HISTORY_FROM_EDIT.equals(level)) {
            return CATEGORY;
        } else if (ONE_HISTORY_PHOTO.equals(level)) {
            if (appSettings.getGroup().equals(State.FINISHED.toString()))
                return TABBED_GALLERY;
            if (appSettings.getGroup().equals(State.EDITING.toString()))
                return HISTORY_FROM_EDIT;
            return HISTORY_GALLERY;
        } else if (TABBED_GALLERY.equals(level)) {
            return CATEGORY;
        } else if (MANUAL_TASK_INFO.equals(level)) {
            return MANUAL_TASK;
        } else if (MANUAL_TASK_EXEMPLARS.equals(level)) {
            return MANUAL_TASK;
        } else if (MANUAL_TASK_EXEMPLAR_INFO.equals(level)) {
            return MANUAL_TASK_EXEMPLARS;
        } else if (CREATE_TASK_SELECT_RESPONSIBLE.equals(level)) {
            return CREATE_MANUAL_TASK;
        } else if (CHILD_TASK.equals(level)) {
            return MANUAL_TASK;
        } else if (PARENT_TASK_FILTER.equals(level)) {
            return MANUAL_TASK;
        } else if (EXEMPLAR_TASK_FILTER.equals(level)) {
            return MANUAL_TASK_EXEMPLARS;
        } else if (CHILD_TASK_FILTER.equals(level)) {
            return CHILD_TASK;
        } else if (MANUAL_TASK_ATTACHMENTS.equals(level)) {
            return MANUAL_TASK;
        } else if (MANUAL_TASK_ONE_PHOTO.equals(level)) {
            return MANUAL_TASK_ATTACHMENTS;
        } else if (PREP_TASK_ONE_PHOTO.equals(level)) {
            return PREP_TASK_ATTACHMENTS;
        } else if (CHILD_TASK_ATTACHMENTS.equals(level)) {
            return CHILD_TASK;
        } else if (PREP_TASK_ATTACHMENTS.equals(level)) {
            return CREATE_MANUAL_TASK;
        } else if (ONE_INCIDENT.equals(level)) {
            return INCIDENT;
        } else if (COMMENT.equals(level)) {
            return MANUAL_TASK;
        } else {
            return MAIN;
        }
    }

    /**
     * Открываем первый фрагмент в зависимости от того залогинен пользователь или нет
     */
    private void startFirstFragment() {
        // resetAuthorizarion receives a boolean resource flag; when it returns true the user is
        // logged out without the reauth mark. Otherwise an unauthorised user goes to the login
        // activity, and an authorised one gets the saved path rebuilt by startWrs.
        if (appSettings.resetAuthorizarion(getResources().getBoolean(R.bool.is_fixprice))) {
            onLogoutRequest(false);
        } else {
            if (!appSettings.isAuthorized()) {
                startAuthActivity();
                upLevel = MAIN;
            } else {
                startWrs();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Recorded before the base class saves state, so back presses and transactions that arrive
        // after saving see it.
        wasSavedInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Переход на любой фрагмент, в любом состоянии
     */
    @Override
    public void goToFragment(@NotNull Fragment fragment) {
        // Every fragment opened this way gets the back stack name MAIN, so goToLevel(MAIN) stops
        // at the topmost such entry; currentLevel and upLevel are left unchanged.
        fragmentManager.beginTransaction()
                .addToBackStack(MAIN)
                .replace(R.id.nest, fragment)
                .commit();
    }

    /**
     * Отвечает за загрузку фрагментов с ранее сохраненными данными
     */
    private void startWrs() {
        // Rebuilds the path saved in AppSettings one level at a time, pushing each deeper level
        // only when the level above it is present. For example, a set group, checklist 5 and
        // category -1 give MAIN, GROUP, CHECKLIST. An empty or null group stops after MAIN even
        // when ids are saved.
        long checklistId = appSettings.getChecklist();
        long categoryId = appSettings.getCategory();
        String group = appSettings.getGroup();

        // всегда открывается главная страница для выбора группы листов
        fragmentManager
                .beginTransaction()
                .addToBackStack(MAIN)
                .add(R.id.nest, GroupedStartCheckListFragment.Companion.instance())
                .commit();
        upLevel = MAIN;

        // если группа не пустая, то пробуем вытащить чеклист и категорию
        if (group == null || group.isEmpty())
            return;
        doFragmentTransaction(GroupFragment.getInstance(group), GROUP);

        if (checklistId < 0)
            return;
        doFragmentTransaction(ChecklistFragment.getInstance(checklistId), CHECKLIST);

        if (categoryId < 0)
            return;
        doFragmentTransaction(CategoryFragment.Companion.newInstance(checklistId, categoryId), CATEGORY);
    }

    /**
     * Opens the task list targeted at taskId under the TASK level, whose upLevel is MAIN.
     */
    private void goTask(long taskId) {
        hideWhistles();
        doFragmentTransaction(TasksFragment.getInstance(taskId), TASK);
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity go to the view model; a deep link from them
        // comes back as a screen state pair and is routed through goToLink.
        viewModel.onNewIntent(intent);
    }

    /**
     * The screen is chosen from host plus path: host tasks with path /manual gives "tasks/manual".
     * A manual task link reads the taskId extra; if TaskDb already holds the task its list opens
     * at once, otherwise the progress dialog shows while the presenter fetches tasks. Support
     * links open a card when the id extra is present, else the support home. Document application
     * links need an APPLICATION_ID other than -1.
     */
    private void goToLink(Intent intent, Uri data) {
        viewModel.onDeepLinkOpened(intent);
        String host = data.getHost() + data.getPath();
        if (host.equals("tasks/manual")) {
            long taskId = intent.getLongExtra("taskId", -1);
            if (TaskDb.getInstance().getManualTaskById(taskId) != null) {
                goManualTasks(taskId);
            } else {
                showProgressDialog(true);
                presenter.updateManualTasks(taskId);
            }
        } else if (host.contains("support")) {
            if (host.equals(SupportDeepLinkType.CARD.getLink())) {
                String id = intent.getStringExtra("id");
                if (id != null) {
                    goToSupportActivity(id);
                } else {
                    goToSupportActivity();
                }
            } else {
                goToSupportActivity();
            }
        } else if (host.contains("documentapplications") && host.equals(DocumentApplicationDeepLinkType.APPLICATION.getLink())) {
            int applicationId = intent.getIntExtra("APPLICATION_ID", -1);
            if (applicationId != -1) {
                goToDocumentApplications(applicationId);
            }
        }
    }

    /**
     * When the manual task list is the current level, the last fragment in the manager's list is
     * asked to show taskId through goToTargetTask instead of pushing another list; if that
     * fragment is another type, nothing happens. From any other level a new list is pushed.
     */
    @Override
    public void goToTask(long taskId) {
        if (currentLevel.equals(MANUAL_TASK)) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            Fragment taskFragment = fragmentList.get(fragmentList.size() - 1);
            if (taskFragment instanceof ManualTasksFragment) {
                ((ManualTasksFragment) taskFragment).goToTargetTask(taskId);
            }
        } else {
            goManualTasks(taskId);
        }
    }

    /**
     * Public, so that deep links and goToTask can open the list targeted at taskId; its back stack
     * entry is named MANUAL_TASK.
     */
    public void goManualTasks(long taskId) {
        hideWhistles();
        doFragmentTransaction(TasksListFragment.getInstance(taskId), MANUAL_TASK);
    }

    private void goCreateManualTask(long parentId, TaskTemplate template) {
        hideWhistles();
        doFragmentTransaction(CreateManualTaskFragment.getInstance(parentId, template), CREATE_MANUAL_TASK);
    }

    private void goToSelectResponsible(boolean parentTask, final List<Integer> folderIDs, boolean isFromForm) {
        hideWhistles();
        doFragmentTransaction(SelectResponsibleFragment.getInstance(parentTask, folderIDs, isFromForm), CREATE_TASK_SELECT_RESPONSIBLE);
    }

    private void goChildTasks(long parentId, String title, String status) {
        hideWhistles();
        doFragmentTransaction(ChildTasksFragment.getInstance(parentId, title, status), CHILD_TASK);
    }

    private void goChildTasksFilter() {
        hideWhistles();
        doFragmentTransaction(FilterChildTaskFragment.getInstance(), CHILD_TASK_FILTER);
    }

    private void goIncident() {
        hideWhistles();
        doFragmentTransaction(IncidentsFragmentWeb.getInstance(), INCIDENT);
    }

    private void goInspectionHistory() {
        hideWhistles();
        doFragmentTransaction(AssignedShopListFragment.getInstance(), INSPECTION_HISTORY_SHOP_LIST);
    }

    private void goScheduler() {
        hideWhistles();
        doFragmentTransaction(SchedulerFragment.Companion.getInstance(), SCHEDULER);
    }

    private void goToBarcodes() {
        Intent intent = new Intent(this, BarcodeMainActivity.class);
        startActivity(intent);
    }

    private void goToSupplies() {
        Intent intent = new Intent(this, SuppliesActivity.class);
        startActivity(intent);
    }

    private void goToAcceptanceGoods() {
        Intent intent = new Intent(this, AcceptanceGoodsActivity.class);
        startActivity(intent);
    }

    /**
     * Started for a result, so that RESULT_OK opens a new support application in onActivityResult.
     * The overload with an id opens one application and expects no result.
     */
    private void goToDocumentApplications() {
        startActivityForResult(
                new Intent(this, DocumentApplicationsActivity.class),
                REQUEST_CODE_OPEN_DOCUMENT_APPLICATIONS
        );
    }

    private void goToDocumentApplications(int id) {
        startActivity(
                DocumentApplicationsActivity.getIntent(
                        this,
                        new DocumentApplicationsActivity.Args(id)
                )
        );
    }

    /**
     * Users at the SHOP level get a toast instead of the acceptance acts screen.
     */
    private void goToAcceptanceActs() {
        if (appSettings.getLevel() == UserLevel.SHOP) {
            Toast.makeText(this, R.string.fpa_toast_not_enough_rights, Toast.LENGTH_LONG).show();
        } else {
            startActivity(AcceptanceActsActivity.getIntent(this));
        }
    }

    private void goToGoodInfo() {
        Intent intent = new Intent(this, GoodInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Маленький и универсальный метод выполнения транзакции между фрагментами
     */
    public void doFragmentTransaction(Fragment fragment, final String nextLevel) {
        hideWhistles();
        // currentLevel is set before the commit and upLevel after it; the back stack entry gets
        // nextLevel as its name, which is the name goToLevel searches for.
        currentLevel = nextLevel;
        FragmentTransaction transaction = fragmentManager
                .beginTransaction()
                .replace(R.id.nest, fragment)
                .addToBackStack(nextLevel);
        if (wasSavedInstanceState) {
            makeSafeTransaction(transaction);
        } else {
            transaction.commit();
        }
        upLevel = calculateUpperLevel(nextLevel);
    }

    /**
     * Returns to the start list by popping every entry above the topmost MAIN entry.
     */
    public void onEvent(GoToHome event) {
        hideWhistles();
        goToLevel(MAIN);
    }

    @Override
    public void hideToolbar() {
        binding.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void showToolbar() {
        binding.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches a start-screen tile by comparing the group with State names. Fragment screens go
     * through doFragmentTransaction, while barcodes, acceptance, goods info, transactions,
     * support, ordering, write-off, pickup, supplies, price printing and document applications
     * start separate activities and leave the back stack as it is. TO_PLAN posts FabClick(false)
     * instead of navigating, and any unmatched group opens that checklist group.
     */
    public void onEvent(GoToGroup event) {
        String group = event.group.toString();
        Logger.l("GoToGroup " + group);

        if (State.TO_PLAN.name().equals(group)) {
            EventBus.getDefault().post(new FabClick(false)); // true - fab create
        } else if (State.INSPECTION_HISTORY.name().equals(group)) {
            goInspectionHistory();
        } else if (State.INCIDENTS.name().equals(group)) {
            goIncident();
        } else if (State.TASKS.name().equals(group)) {
            // страница с задачами
            goTask(event.targetId);
        } else if (State.CREATABLE_TASKS.name().equals(group)) {
            goManualTasks(event.targetId);
        } else if (State.SCHEDULER.name().equals(group)) {
            // стр-ца планировщика задач
            goScheduler();
        } else if (State.BARCODES.name().equals(group)) {
            // сканер для определения цен по штрихкоду
            hideWhistles();
            goToBarcodes();
        } else if (State.ACCEPTANCE_ACTS.name().equals(group)) {
            // Акты приемки
            hideWhistles();
            goToAcceptanceActs();
        } else if (State.ACCEPTANCE_GOODS.name().equals(group)) {
            // Приемка товара по ШК
            hideWhistles();
            goToAcceptanceGoods();
        } else if (State.GOOD_INFO.name().equals(group)) {
            // получение информации о товаре
            hideWhistles();
            goToGoodInfo();
        } else if (State.KL_TRANSACTIONS.name().equals(group)) {
            Intent intent = new Intent(this, TransactionActivity.class);
            startActivity(intent);
        } else if (State.SUPPORT.name().equals(group)) {
            // обратная связь
            goToSupportActivity();
        } else if (State.GOOD_ORDER.name().equals(group)) {
            goToGoodsOrdering();
        } else if (State.WRITING_OFF_GOODS.name().equals(group)) {
            goToWritingOffGoodsActivity();
        } else if (State.PICKUP.name().equals(group)) {
            goToPickup();
        } else if (State.SUPPLIES.name().equals(group)) {
            goToSupplies();
        } else if (State.PRICE_PRINTING.name().equals(group)) {
            goToPricePrintingActivity();
        } else if (State.DOCUMENT_APPLICATIONS.name().equals(group)) {
            goToDocumentApplications();
        } else {
            hideWhistles();
            // переключение показа чеклистов
            doFragmentTransaction(GroupFragment.getInstance(group), GROUP);
        }

    }

    private void goToGoodsOrdering() {
        startActivity(GoodOrderActivity.getIntent(this));
    }

    private void goToWritingOffGoodsActivity() {
        startActivityForResult(
                WritingOffGoodsMainActivity.getIntent(this),
                REQUEST_CODE_WRITING_OFF_GOODS
        );
    }

    private void goToPickup() {
        startActivity(OnlineOrdersActivity.getIntent(this));
    }

    private void goToSupportActivity() {
        startActivity(SupportMainActivity.getIntent(this, new SupportMainActivity.Args()));
    }

    private void goToCreateSupportApplication() {
        startActivity(SupportMainActivity.getIntent(
                this,
                new SupportMainActivity.Args(null, true)
        ));
    }

    private void goToSupportActivity(String notificationId) {
        startActivity(SupportMainActivity.getIntent(
                this,
                new SupportMainActivity.Args(notificationId))
        );
    }

    private void goToPricePrintingActivity() {
        startActivity(PricePrintingActivity.getIntent(this));
    }

    public void onEvent(GoToCreateTask event) {
        goCreateManualTask(event.targetDate, event.template);
    }

    public void onEvent(SelectResponsible event) {
        goToSelectResponsible(event.isFlatList(), event.getUserIds(), event.isForm());
    }

    public void onEvent(GoToChildList event) {
        goChildTasks(event.parentTaskId, event.parentName, event.role);
    }

    /**
     * The exemplar list of a template task gets its own level, so its info, filter and back
     * navigation resolve to MANUAL_TASK_EXEMPLARS.
     */
    public void onEvent(GoToExemplarsList event) {
        hideWhistles();
        doFragmentTransaction(ManualTasksFragment.getInstance(event.templateTaskId), MANUAL_TASK_EXEMPLARS);
    }

    /**
     * The mode chooses which id slot carries event.id, the other being -1: parent mode fills the
     * first slot, while child and mixed modes fill the second, and mixed mode also passes true.
     * Prepared attachments take no id, and an unknown mode navigates nowhere.
     */
    public void onEvent(GoToAttachmentsGallery event) {
        hideWhistles();
        switch (event.mode) {
            case GoToAttachmentsGallery.MODE_PARENT:
                doFragmentTransaction(TaskAttachmentsFragment.getInstance(event.id, -1, false), MANUAL_TASK_ATTACHMENTS);
                break;
            case GoToAttachmentsGallery.MODE_CHILD:
                doFragmentTransaction(TaskAttachmentsFragment.getInstance(-1, event.id, false), CHILD_TASK_ATTACHMENTS);
                break;
            case GoToAttachmentsGallery.MODE_MIXED_FOR_EXECUTOR:
                doFragmentTransaction(TaskAttachmentsFragment.getInstance(-1, event.id, true), MANUAL_TASK_ATTACHMENTS);
                break;
            case GoToAttachmentsGallery.MODE_PREP_ATT:
                doFragmentTransaction(TaskPreparedAttachmentsFragment.getInstance(), PREP_TASK_ATTACHMENTS);
                break;
        }
    }

    /**
     * Exemplar and parent filters share one fragment type; the flag and the level differ, so
     * upLevel becomes MANUAL_TASK_EXEMPLARS or MANUAL_TASK respectively.
     */
    public void onEvent(GoToParentFilters event) {
        hideWhistles();
        if (event.isExemplars)
            doFragmentTransaction(FilterParentTaskFragment.getInstance(true), EXEMPLAR_TASK_FILTER);
        else
            doFragmentTransaction(FilterParentTaskFragment.getInstance(false), PARENT_TASK_FILTER);
    }

    public void onEvent(GoToChildFilters event) {
        goChildTasksFilter();
    }

    public void onEvent(GoToChecklist event) {
        final long id = event.id;
        Logger.l("GoToChecklist " + id);
        hideWhistles();
        doFragmentTransaction(ChecklistFragment.getInstance(id), CHECKLIST);
    }

    public void onEvent(GoToCategory event) {
        long checklistId = event.checklistId;
        long categoryId = event.categoryId;
        Logger.l("onCategorySelected " + checklistId + " " + categoryId);

        hideWhistles();
        doFragmentTransaction(CategoryFragment.Companion.newInstance(checklistId, categoryId), CATEGORY);
    }

    /**
     * Both help events open the same fragment and differ only in level, so upLevel becomes
     * CATEGORY here and INSPECTION_HISTORY_CHECKLIST for GoQuestionHelp.
     */
    public void onEvent(GoGoHelp event) {
        final String rightImage = event.rightImage;
        final String wrongImage = event.wrongImage;
        final String questionText = event.questionText;
        final String questionHint = event.questionHint;

        hideWhistles();
        doFragmentTransaction(HelpFragment.getInstance(rightImage, wrongImage, questionText, questionHint), HELP);
    }

    public void onEvent(GoQuestionHelp event) {
        final String rightImage = event.rightImage;
        final String wrongImage = event.wrongImage;
        final String questionText = event.questionText;
        final String questionHint = event.questionHint;

        hideWhistles();
        doFragmentTransaction(HelpFragment.getInstance(rightImage, wrongImage, questionText, questionHint), INSPECTION_HISTORY_HELP);
    }

    /**
     * Refused while a sync runs. Otherwise the saved group, checklist and category are cleared, so
     * a later startWrs restores only the start list rather than the path left before creating.
     */
    public void onEvent(GoToCreate event) {
        if (appSettings.getSyncStatus() == AppSettings.SyncStatus.progress) {
            showSnack(R.string.fpa_message_wait_sync);
            return;
        }

        Logger.l("GoToCreate");
        hideWhistles();
        appSettings.setGroup("");
        appSettings.setChecklist(-1L);
        appSettings.setCategory(-1L);
        doFragmentTransaction(CreateFragment.getInstance(), CREATE);
    }

    /**
     * During a sync only inspectors may continue; everyone else is sent home and told to wait. The
     * shop list receives the date parts from the event and whether to go back afterwards.
     */
    public void onEvent(GoToCreateStepTwo event) {
        Logger.l("GoToCreateStepTwo");
        hideWhistles();
        if (appSettings.isSyncProgress() && !UserRole.isInspector(appSettings)) {
            EventBus.getDefault().post(new GoToHome());
            showSnack(R.string.fpa_message_wait_sync);
        } else {
            doFragmentTransaction(
                    ShopListFragment.getInstance(
                            event.saveDay,
                            event.saveMon,
                            event.saveYear,
                            event.shouldGoBackAfter
                    ),
                    CREATE
            );
        }
    }

    /**
     * Shares the CREATE level with the create screens, so goToLevel(CREATE) stops at whichever of
     * them is topmost.
     */
    public void onEvent(AddShopRequested event) {
        Logger.l("AddShopRequested");
        hideWhistles();
        doFragmentTransaction(SelectShopFragment.getInstance(), CREATE);
    }

    public void onEvent(GoToShop event) {
        Logger.l("GotoShop ");
        hideWhistles();
        Log.e(TAG, "onEvent: GoToShop: shop = " + event.shop.getId());
        // Opens the shop's inspection history list, whose upLevel is INSPECTION_HISTORY_SHOP_LIST.
        doFragmentTransaction(LastChecklistListFragment.getInstance(event.shop.getId()), INSPECTION_HISTORY_CHECKLIST_LIST);
    }

    public void onEvent(GoToLastChecklist event) {
        long lastChecklistId = event.checklistId;
        Logger.l("GoToLastChecklist " + lastChecklistId);
        hideWhistles();
        doFragmentTransaction(LastChecklistFragment.getInstance(lastChecklistId), INSPECTION_HISTORY_CHECKLIST);
    }

    /**
     * Shown as a dialog on top instead of through doFragmentTransaction, so no back stack entry is
     * added and currentLevel and upLevel keep their values; the level constant is used only as the
     * dialog tag.
     */
    public void onEvent(GoToLastChecklistQuestion event) {
        Logger.l("GoToLastChecklistQuestion " + event.lastChecklistId + " " + event.questionServerId);
        DialogFragment dialog = LastChecklistQuestionFragment.getInstance(event.lastChecklistId, event.questionServerId, event.info);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, LAST_CHECKLIST_QUESTION);
    }

    @Override
    public void onAuthSuccess() {
        startAuthActivity();
    }

    /**
     * Logout goes through the view model; true comes from ReauthRequired events, while false comes
     * from the menu or a reset of authorisation.
     */
    public void onLogoutRequest(final boolean isReauthRequired) {
        viewModel.onLogOut(isReauthRequired);
    }

    /**
     * onEventMainThread methods are delivered on the main thread by EventBus, whatever thread
     * posted the event.
     */
    public void onEventMainThread(ReauthRequired event) {
        onLogoutRequest(true);
    }

    public void openReview() {
        inAppReviewManager.requestReview(this);
    }

    /**
     * Only the grouped start list gets the main bar without an up arrow; every other fragment
     * reported here gets the child bar.
     */
    @Override
    public void onResumeFragment(Class fragmentClass) {
        if (fragmentClass == GroupedStartCheckListFragment.class) {
            setMainActionBar();
        } else {
            setChildActionBar();
        }
    }

    private void setMainActionBar() {
        // Reapplies the toolbar as support action bar with a start inset of 24;
        // setContentInsetsAbsolute takes pixels, not dp.
        setActionBar(binding.toolbar, 24, 0);
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowHomeEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(null);
        ab.setDisplayShowTitleEnabled(true);
        ab.setCustomView(null);
        ab.setDisplayShowCustomEnabled(false);
    }

    private void setChildActionBar() {
        setActionBar(binding.toolbar, 24, 0);
        hideHomeAsUpButton();
        ab.setDisplayShowTitleEnabled(true);
        ab.setCustomView(null);
        ab.setDisplayShowCustomEnabled(false);
    }

    private void setActionBar(Toolbar toolbar, int contentInsetStart, int contentInsetEnd) {
        toolbar.setContentInsetsAbsolute(contentInsetStart, contentInsetEnd);
        setSupportActionBar(toolbar);
    }

    /**
     * Turns on the up affordance with the white back-arrow drawable and hides the home logo.
     */
    private void hideHomeAsUpButton() {
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(false);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(ru.privitro.wrs.lib.R.drawable.ic_arrow_back_white_24dp);
    }

    /**
     * Hides the soft keyboard first, then posts FabClick: true only when the clicked view is
     * R.id.fab, false for any other view using this handler.
     */
    public void fabOnClick(View view) {
        KeyboardUtil.hideKeyboard(view);
        EventBus.getDefault().post(new FabClick(view.getId() == R.id.fab));
    }

    /**
     * Called before almost every navigation, so the new screen starts without the overlay, fab or
     * bottom button; these reappear only when showLoading, setFab, showFab or setBaf is called
     * again. Invalidating the content and toolbar forces them to redraw after the change.
     */
    void hideWhistles() {
        if (binding != null) {
            hideLoading();
            binding.fab.hide();
            binding.baf.setVisibility(View.GONE);
            binding.mainContent.invalidate();
            binding.mainContent.destroyDrawingCache();
            binding.toolbar.invalidate();
        }
    }

    @Override
    public void setTitle(@StringRes int title) {
        // The title is always the app name and the argument becomes the subtitle; the two-argument
        // overload sets both directly.
        if (binding != null) {
            binding.toolbar.setTitle(getString(R.string.fpa_app_name));
            binding.toolbar.setSubtitle(getString(title));
        }
    }

    @Override
    public void setTitle(String subTitle) {
        if (binding != null) {
            binding.toolbar.setTitle(getString(R.string.fpa_app_name));
            binding.toolbar.setSubtitle(subTitle);
        }
    }

    @Override
    public void setTitle(String title, String subTitle) {
        if (binding != null) {
            binding.toolbar.setTitle(title);
            binding.toolbar.setSubtitle(subTitle);
        }


    }

    @Override
    public void setFab(@DrawableRes int resId) {
        if (binding != null) {
            binding.fab.setImageResource(resId);
            binding.fab.show();
        }
    }

    @Override
    public void hideFab() {
        if (binding != null) {
            binding.fab.hide();
        }
    }

    @Override
    public void showFab() {
        if (binding != null) {
            binding.fab.show();
        }
    }

    @Override
    public void setBaf(@StringRes int resId) {
        if (binding != null) {
            binding.baf.setVisibility(View.VISIBLE);
            binding.baf.setLocText(resId);
        }
    }

    @Override
    public void setBaf(String text) {
        binding.baf.setVisibility(View.VISIBLE);
        binding.baf.setText(text);
    }

    private void startDialog(Function0<Unit> showDialog) {
        // Dialogs are shown only while the activity is not finishing, since adding a dialog window
        // for a finishing activity can fail.
        if (!isFinishing()) {
            showDialog.invoke();
        }
    }

    /**
     * The update dialog on screen, if any. It is dismissed before a new one replaces it, so update
     * dialogs never stack, and it becomes null when its update button is pressed or a recommended
     * dialog is cancelled.
     */
    private MaterialDialog updateAppDialog;

    /**
     * A forced update dialog: it is not cancelable and has no negative button, so its only action
     * is going to the store through selectStore. An empty message falls back to the
     * required-update text.
     */
    private void updateAppDialog(String message, String url) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .content(TextUtils.isEmpty(message) ? getString(R.string.fpa_required_update) : message)
                .cancelable(false);
        builder.positiveText(getString(R.string.fpa_update).toUpperCase())
                .onPositive((dialog, action) -> {
                    updateAppDialog = null;
                    selectStore();
                });

        startDialog(() -> {
            if (updateAppDialog != null && updateAppDialog.isShowing()) {
                updateAppDialog.dismiss();
            }
            updateAppDialog = builder.show();
            return null;
        });
    }

    /**
     * Asks the server, per platform, whether this build must or may update. A 200 reply first
     * clears the stored need-update flag; then ALWAYS sets it and shows the forced dialog, IGNORE
     * shows a snackbar if a message is given, and RECOMMENDED shows a dialog the user can cancel.
     * Any other code or a network failure shows a forced dialog asking to enable internet, but
     * only while the flag from an earlier ALWAYS is still set.
     */
    private void checkUpdate() {
        String platform = getPlatform();
        Call<UpdateAppResponse> call = ApiClient.mApiInterface.checkUpdateApp(platform, "25.11");
        call.enqueue(new Callback<UpdateAppResponse>() {
            @Override
            public void onResponse(Call<UpdateAppResponse> call, Response<UpdateAppResponse> response) {
                if (response.code() == 200) {
                    appSettings.setNeedUpdateApp(false);
                    UpdateAppResponse appInfo = response.body();
                    if (appInfo != null) {
                        switch (appInfo.getUpdateStatus()) {
                            case ALWAYS:
                                appSettings.setNeedUpdateApp(true);
                                updateAppDialog(appInfo.getMessage(), appInfo.getUrl());
                                break;

                            case IGNORE:
                                if (binding != null && !TextUtils.isEmpty(appInfo.getMessage())) {
                                    final Snackbar snackbar = Snackbar.make(
                                            binding.mainContent,
                                            appInfo.getMessage(),
                                            Snackbar.LENGTH_SHORT
                                    );
                                    colorifySnack(snackbar);
                                    snackbar.show();
                                }
                                break;

                            case RECOMMENDED:
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(ChecklistsListActivity.this)
                                        .content(!TextUtils.isEmpty(appInfo.getMessage()) ? appInfo.getMessage() : getString(R.string.fpa_new_app_is_available));
                                builder.positiveText(getString(R.string.fpa_update).toUpperCase())
                                        .onPositive((dialog, action) -> {
                                            updateAppDialog = null;
                                            selectStore();
                                        });
                                startDialog(() -> {
                                    if (updateAppDialog != null && updateAppDialog.isShowing())
                                        updateAppDialog.dismiss();
                                    // Unlike the forced dialog, this one has a cancel button and
                                    // clears updateAppDialog when cancelled.
                                    updateAppDialog = builder.negativeText(getString(R.string.fpa_cancel_button_label).toUpperCase())
                                            .cancelListener(dialog -> updateAppDialog = null)
                                            .show();
                                    return null;
                                });

                                break;
                        }
                    }
                } else if (appSettings.isNeedUpdateApp()) {
                    updateAppDialog(getString(R.string.fpa_required_update_enable_internet), "");
                }
            }

            @Override
            public void onFailure(Call<UpdateAppResponse> call, Throwable t) {
                if (appSettings.isNeedUpdateApp()) {
                    updateAppDialog(getString(R.string.fpa_required_update_enable_internet), "");
                }
            }
        });
    }


    /**
     * Открывает страницу приложения в магазине, из которого оно установлено
     */
    private void selectStore() {
        // Prefers the store that installed the app: the view model maps the installer package to a
        // store URI. If that activity fails to start, or no installer is recorded, a market
        // details URI for this package is opened instead.
        String packageName = getPackageName();
        String installerPackageName = getPackageManager().getInstallerPackageName(packageName);

        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        if (installerPackageName != null) {
            Uri link = viewModel.selectStore(packageName, installerPackageName);
            Intent targetStoreIntent = new Intent(Intent.ACTION_VIEW, link);
            try {
               startActivity(targetStoreIntent);
            } catch (Throwable e) {
                startActivity(marketIntent);
            }
        } else {
            startActivity(marketIntent);
        }
    }

    private String getPlatform() {
        String platform;
        switch (mobileServiceType) {
            case HUAWEI:
                platform = HuaweiPlatform;
                break;
            default:
                platform = AndroidPlatform;
        }
        return platform;
    }

    /**
     * Clears the saved-state flag and registers for events; registration is guarded because
     * EventBus rejects a second registration of the same subscriber. The sync check is posted to
     * the handler, so it runs after onResume returns. It starts a full sync for an authorised user
     * when a first sync is pending, six hours have passed or the last worker failed, unless an
     * inspector checklist sync is running. The update check also runs on every resume while
     * authorised.
     */
    @Override
    protected void onResume() {
        super.onResume();
        wasSavedInstanceState = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handler.post(() -> {
            if (appSettings.isAuthorized()
                    && (appSettings.getSyncStatus() == AppSettings.SyncStatus.needfirstsync
                    || checkLastSynchronization() || SyncWorker.getCurrentWorkerState(this) == WorkInfo.State.FAILED)
                    && !appSettings.isInspectorCLSyncProgress()) {
                SyncWorker.startWorker(this, AppSettings.SyncMode.full);
            }
        });

        if (appSettings.isAuthorized()) {
            checkUpdate();
        }
    }

    /**
     * Unregistering here means events posted while the activity is paused or stopped are not
     * delivered to it; the cache is cleared first when AppSettings reports it is time.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger.l("onPause worked");
        if (appSettings.isTimeToClearCache()) {
            deleteCache(this);
        }
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ShowFab event) {
        setFab(event.icon);
    }

    /**
     * Without a camera a snackbar warns, but navigation continues. A saved checklist is required.
     * The upLevel assigned afterwards follows the same rule that calculateUpperLevel applies to
     * PHOTO.
     */
    public void onEvent(GoToPhotoGallery event) {
        if (!PhotoUtil.hasCamera(this))
            showSnack(R.string.fpa_no_photo_support);

        long checklistId = appSettings.getChecklist();
        if (checklistId < 0)
            return;

        hideWhistles();
        doFragmentTransaction(PhotoFragment.getInstance(checklistId), PHOTO);
        if (appSettings.getCategory() < 0)
            upLevel = CHECKLIST;
        else
            upLevel = CATEGORY;
    }

    public void onEvent(GoToQuestionPhotoGallery event) {
        if (!PhotoUtil.hasCamera(this))
            showSnack(R.string.fpa_no_photo_support);

        hideWhistles();
        // The mixed gallery uses the TABBED_GALLERY level, whose upLevel is CATEGORY; the plain
        // gallery uses PHOTO.
        if (event.isMixedGallery)
            doFragmentTransaction(TabPhotoMixedGalleryFragment.getInstance(event.checklistId, event.questionId), TABBED_GALLERY);
        else
            doFragmentTransaction(PhotoFragment.getInstance(event.checklistId, event.questionId), PHOTO);
    }

    private void colorifySnack(Snackbar snack) {
        ViewGroup group = (ViewGroup) snack.getView();
        // Looks up the snackbar's text view to make its text white.
        TextView text  = group.findViewById(ru.privitro.wrs.R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
    }

    public void showSnack(@StringRes int resId) {
        if (binding != null) {
            final Snackbar snackbar = Snackbar.make(
                    binding.mainContent,
                    getString(resId),
                    Snackbar.LENGTH_LONG
            );
            colorifySnack(snackbar);
            snackbar.show();
        }
    }

    public void showSnack(String message) {
        if (binding != null) {
            final Snackbar snackbar = Snackbar.make(
                    binding.mainContent,
                    message,
                    Snackbar.LENGTH_LONG
            );
            colorifySnack(snackbar);
            snackbar.show();
        }
    }

    public void onEvent(ShowSnack event) {
        int resId = event.id;
        // A positive resource id wins; zero or a negative id falls back to the message text.
        if (resId > 0) {
            showSnack(resId);
        } else {
            showSnack(event.message);
        }
    }

    public void onEvent(ShowAlert event) {
        int resId = event.id;
        CharSequence message;
        // Same choice as ShowSnack: a positive id is resolved to a string, otherwise the message
        // is shown. The alert's single yes button just closes it.
        if (resId > 0) {
            message = getString(resId);
        } else {
            message = event.message;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        startDialog(() -> {
            builder
                    .content(message)
                    .positiveText(getString(R.string.fpa_word_yes))
                    .onPositive((dialog, action) -> dialog.cancel())
                    .build()
                    .show();
            return null;
        });
    }

    /**
     * Код запроса для камеры, получаемый из младших битов uuid
     */
    int getIdFromUuid(final UUID uuid) {
        // The cast binds before the mask, so the low 32 bits are masked with 0xfff0. The result
        // lies in 0..65520, within the 16-bit request code limit of fragment activities, and is a
        // multiple of 16. For example, low bits 0x1234ABCD give 0xABC0, that is 43968.
        return (int) uuid.getLeastSignificantBits() & 0xfff0;
    }

    /**
     * A negative question id is ignored. Inside the callback passed to checkCameraPermission, a
     * fresh UUID and the question id are stored in AppSettings, and onActivityResult reads them
     * back from there to match the result. The image file is named from the checklist's server id
     * and the UUID, and the camera writes to it through the URI from getSafelyUri.
     */
    public void onEvent(TakePhoto event) {
        long questionId = event.questionId;
        if (questionId < 0) {
            Logger.l("photo without question does not supported");
            return;
        }

        checkCameraPermission(() -> {
            // затем формируем уникальный id
            UUID uuid = UUID.randomUUID();
            Logger.l("new uuid " + uuid.toString());
            appSettings.setUuid(uuid);
            appSettings.setQuestion(event.questionId);

            long checklistId = appSettings.getChecklist();
            ChecklistModel checklistModel = ChecklistRepo.INSTANCE.getChecklistViewModel(checklistId);

            // создаем файл на диске
            final File file = PhotoUtil.getRawImageFile(getApplicationContext(), checklistModel.serverId, uuid.toString());

            // делаем интент для открытия камеры
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // id - уникальный идентификатор фотки
            int id = getIdFromUuid(uuid);

            // в экстра данных открывающегося интента передаем файл куда класть фотку
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtil.getSafelyUri(file, this));

            startActivityForResult(intent, id);
            return null;
        });
    }

    public void onEvent(TakeImage event) {
        long questionId = event.questionId;
        if (questionId < 0) {
            Logger.l("photo without question does not supported");
            return;
        }

        // The question is stored before the picker opens, because onActivityResult reads it back
        // from AppSettings when the picked paths arrive.
        appSettings.setQuestion(questionId);
        PickerGalleryActivity.startActivity(this, event.taskId, RESULT_TAKE_PICTURE);
    }

    /**
     * PhotoService reports the conversion outcome through these events, which are handled on the
     * main thread so they can show snackbars.
     */
    public void onEventMainThread(final PhotoConverted event) {
        showSnack(R.string.fpa_photo_added);
    }

    public void onEventMainThread(final PhotoNotConverted event) {
        showSnack(R.string.fpa_photo_not_read);
    }

    public void onEvent(final GoToOnePhoto event) {
        hideWhistles();
        doFragmentTransaction(OnePhotoFragment.getInstance(
                event.checklistServerId,
                event.questionServerId,
                event.uuid,
                event.time,
                event.isFinished,
                event.path), PHOTO);
    }

    public void onEvent(final GoToOneTaskPhoto event) {
        hideWhistles();
        // Opens the photo only when a non-empty path is given; otherwise it logs and stays on the
        // current screen.
        if (event.path != null && !event.path.isEmpty()) {
            Log.e(TAG, event.path);
            doFragmentTransaction(OneTaskPhotoFragment.getInstance(
                    event.path, event.isQueued), TASK_PHOTO);
        } else
            Logger.l("GoToOneTaskPhoto: no path");
    }

    public void onEvent(final GoToOneHistoryPhoto event) {
        hideWhistles();
        Log.e(TAG, event.link);
        doFragmentTransaction(OneHistoryPhotoFragment.getInstance(event.link), ONE_HISTORY_PHOTO);
    }

    /**
     * The expected camera code is recomputed from the stored UUID, or -1 if none is stored. Every
     * result goes to the geo tracker delegate first. On RESULT_OK a camera result starts
     * PhotoService with the UUID as source, a picker result passes all chosen paths, and the
     * document applications result opens a new support application. Checklist and question come
     * from AppSettings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        UUID uuid = appSettings.getUuid();

        int id;
        if (uuid != null) {
            id = getIdFromUuid(uuid);
            Logger.l("restored uuid " + uuid.toString());
        } else {
            id = -1;
        }

        Logger.l("onActivityResult " + requestCode + " " + resultCode + " " + id);
        geoTrackerDelegate.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (resultCode) {
            case RESULT_OK:
                if (uuid != null && requestCode == id) {
                    // камера
                    final long checklistId = appSettings.getChecklist();
                    final long questionId = appSettings.getQuestion();
                    Intent intent = new Intent(this, PhotoService.class);
                    intent.putExtra("method", PhotoService.EXTRA_METHOD_PHOTO);
                    intent.putExtra("source", uuid.toString());
                    intent.putExtra("checklistServerId", checklistId);
                    intent.putExtra("questionServerId", questionId);
                    StartServiceUtil.startForegroundService(this, intent);
                } else if (requestCode == RESULT_TAKE_PICTURE && imageReturnedIntent != null) {
                    // галерея
                    String[] allPath = imageReturnedIntent.getStringArrayExtra("all_path");
                    final long checklistId = appSettings.getChecklist();
                    final long questionId = appSettings.getQuestion();
                    Intent intent = new Intent(this, PhotoService.class);
                    intent.putExtra("method", PhotoService.EXTRA_METHOD_PICTURE);
                    intent.putExtra("images_array", allPath);
                    intent.putExtra("checklistServerId", checklistId);
                    intent.putExtra("questionServerId", questionId);
                    StartServiceUtil.startForegroundService(this, intent);
                } else if (requestCode == REQUEST_CODE_OPEN_DOCUMENT_APPLICATIONS) {
                    goToCreateSupportApplication();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Checked outside the switch because write-off success has its own result code rather than
        // RESULT_OK.
        if (requestCode == REQUEST_CODE_WRITING_OFF_GOODS && resultCode == WritingOffGoodsMainActivity.RESULT_SUCCESSFUL_SEND) {
            openReview();
        }
    }

    /**
     * An inspector checklist sync blocks manual sync with a snackbar. Otherwise a sync in the
     * requested mode starts unless one is marked as running, and a failed worker overrides that
     * mark. Status is set to progress before starting, so repeated requests are dropped.
     */
    public void onEvent(AskSyncronization event) {
        if (appSettings.isInspectorCLSyncProgress()) {
            showSnack(R.string.fpa_message_offline_checklist_sync);
            return;
        }

        if (appSettings.isAuthorized()) {
            if (appSettings.getSyncStatus() != AppSettings.SyncStatus.progress
                || SyncWorker.getCurrentWorkerState(this) == WorkInfo.State.FAILED
            ) {
                appSettings.setSyncStatus(AppSettings.SyncStatus.progress);
                SyncWorker.startWorker(this, event.mode);
            }
        }
    }

    @Override
    public void hideDebugLine() {
        if (binding != null)
            binding.debugLine.setVisibility(View.GONE);
    }

    @Override
    public void showDebugLine() {
        if (binding != null)
            binding.debugLine.setVisibility(View.VISIBLE);
    }

    public String getDebugLine() {
        StringBuilder builder = new StringBuilder();
        if (appSettings.isAuthorized()) {
            String login = appSettings.getLogin();
            String suffix = getResources().getString(R.string.login_suffix);
            if (suffix != null && !suffix.isEmpty() && login.endsWith(suffix)) {
                login = login.substring(0, login.length() - suffix.length());
            }
            builder.append(login);
            builder.append("  ");
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                builder.append("(");
                builder.append(appSettings.getServer());
                builder.append(")  ");
            }
        }
        try {
            builder.append(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public void onEvent(TaskSelected event) {
        hideWhistles();
        doFragmentTransaction(OneTaskFragment.getInstance(event.serverId), TASK_INFO);
    }

    public void onEvent(ManualTaskSelected event) {
        goOneManualTask(event);
    }

    /**
     * Exemplar info opens without an executable task id (-1) and with the flag true, under its own
     * level, so that upLevel points to the exemplar list. Otherwise both ids are passed and
     * upLevel becomes MANUAL_TASK.
     */
    private void goOneManualTask(ManualTaskSelected event) {
        hideWhistles();

        if (event.isExemplarInfo)
            doFragmentTransaction(OneManualTaskFragment.getInstance(event.taskId, -1L, true),
                    MANUAL_TASK_EXEMPLAR_INFO);
        else
            doFragmentTransaction(OneManualTaskFragment.getInstance(event.taskId, event.executableTaskId, false),
                    MANUAL_TASK_INFO);
    }

    public void onEvent(GoToTaskTabPhotoGallery event) {
        hideWhistles();
        doFragmentTransaction(TabPhotoGalleryFragment.getInstance(event.taskId, event.isTaskClosed), TASK_GALLERY);
    }

    public void onEvent(GoToQuestionPhotos event) {
        hideWhistles();
        // Only the "history" and "edit" sources navigate, and the chosen level decides upLevel;
        // any other value does nothing.
        if (event.fromWhere.equals("history")) {
            doFragmentTransaction(TabPhotoGalleryFragment.getInstance(event.serverChecklistId, event.serverQuestionId), HISTORY_GALLERY);
        } else if (event.fromWhere.equals("edit")) {
            doFragmentTransaction(TabPhotoGalleryFragment.getInstance(event.serverChecklistId, event.serverQuestionId), HISTORY_FROM_EDIT);
        }
    }

    public void onEvent(StartManualFormTask event) {
        hideWhistles();
        doFragmentTransaction(TaskFormFragment.getInstance(event.getManualTaskId(), event.getPosition()), MANUAL_TASK_FORM);
    }

    public void onEvent(StartTemplateForm event) {
        hideWhistles();
        doFragmentTransaction(PointFormFragment.getInstance(event.getTemplateInstanceId(), event.isEditable(), event.getPositionTask()), TEMPLATE_FORM);
    }

    /**
     * QUESTION_FORM is not listed in calculateUpperLevel, so upLevel becomes MAIN.
     */
    public void onEvent(StartQuestionForm event) {
        hideWhistles();
        doFragmentTransaction(QuestionFormFragment.getInstance(event.getTemplateForm(), event.getGroupPosition(), event.getSubgroupPosition(), event.isEditable(), event.getTemplateInstanceId(), event.getPositionTask()), QUESTION_FORM);
    }

    public void onEvent(CloseTaskCheckGoods event) {
        closeTaskAfterSendingTaskData(event.getTaskId(), event.getParentTaskId(), event.isExpirationGoods());
    }

    /**
     * Builds the close request from the locally stored task: the child task's version and comment,
     * with the current time as finish date. The event carries the child and server ids and task
     * details, and a freshly built ManualTasksPresenter sends it along with the expiration flag.
     */
    private void closeTaskAfterSendingTaskData(long taskId, long parentTaskId, boolean expirationGoods) {
        ManualTaskViewModel task = TaskDb.getInstance().getManualWithExecutableTaskById(taskId, parentTaskId);
        TaskUpdateBody taskData = new TaskUpdateBody();
        taskData.setVersion(task.getChildVersion());
        taskData.setComment(task.childComment);
        taskData.setFinishDate(new Date());
        CloseManualTask event =
                new CloseManualTask(taskData, task.childTaskId, task.serverId.intValue(), 1, task.childTaskId, task.taskTypeE, task.getName(), task.getShopId());
        ManualTasksPresenter presenter = getManualTasksPresenter();
        presenter.closeManualTask(this, event, expirationGoods);
    }

    /**
     * A new presenter is built on every call, over a repository made from the REST interface and
     * TaskDb.
     */
    private ManualTasksPresenter getManualTasksPresenter() {
        return new ManualTasksPresenter(
                new FormCollectionRepo(
                        RestApiClient.getApiInterface(),
                        TaskDb.getInstance()
                )
        );
    }

    /**
     * The clear time is stored only when the whole cache directory was deleted; a partial failure
     * or an exception is only logged.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (deleteDir(dir)) {
                Logger.l("cache is clear");
                appSettings.setClearCacheTime(System.currentTimeMillis());
            } else {
                Logger.l("something wrong with cache dir");
            }

        } catch (Exception e) {
            Logger.l("can't clear cache");
        }
    }

    /**
     * Deletes depth-first: children first, then the directory itself, stopping at the first
     * failure and leaving the remaining entries. Null, or a path that is neither file nor
     * directory (such as one that does not exist), returns false. The cache directory itself is
     * removed along with its contents.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    public void goToLanguages() {

    }

    /**
     * NEW_TASK with CLEAR_TOP together with finish() leaves the login activity as the visible
     * screen; this activity finishes every time.
     */
    @Override
    public void startAuthActivity() {
        Intent intent = new Intent(this, AuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
