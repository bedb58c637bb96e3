/*
 * Runs the checks and dialogs that must pass before a checklist can move into editing, then
 * performs the start itself. tryToStartChecklist loads the checklist and stops with a snackbar or
 * navigation event when it is sync-locked, assigned to another user or outside its planned day.
 * Otherwise it chains Runnables: an optional warning dialog, the template time-interval check, and
 * a location request whose result goes to the caller's UpdateLocationListener. The caller then
 * finishes with runStartChecklistExecutor, which reuses the checklist held by the earlier steps,
 * while isStartDialogsProcess blocks a second start during the chain.
 */
package ru.privitro.wrs.ui.list;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.data.repository.ShopRepo;
import ru.privitro.wrs.core.location.LocationManager;
import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.model.Template;
import ru.privitro.wrs.core.model.UserRole;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.data.TemplateRepo;
import ru.privitro.wrs.event.GoToChecklist;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.listeners.ProgressListener;
import ru.privitro.wrs.locationConfirmation.presentation.ui.ConfirmLocationWithActionFragment;
import ru.privitro.wrs.uc.ChecklistRules;
import ru.privitro.wrs.uc.PlanningRules;
import ru.privitro.wrs.util.DialogUtilKt;
import ru.privitro.wrs.util.Logger;

public class StartChecklistController {

    /**
     * Both listeners are cleared by cancelUpdateLocation, so every use checks for null and
     * callbacks arriving after a cancel are dropped.
     */
    @Nullable
    private LocationManager.UpdateLocationListener listener;
    @Nullable
    private ProgressListener progressListener;
    /**
     * Set once the date checks pass; within this class it is cleared when the user backs out of a
     * warning dialog, when a blocking alert is shown and by cancelUpdateLocation. While true,
     * tryToStartChecklist returns at once.
     */
    public boolean isStartDialogsProcess = false;
    /**
     * Koin lazy handles: each dependency is resolved on its first getValue call, not in the
     * constructor.
     */
    private final Lazy<ru.privitro.wrs.core.data.repository.ShopRepo> shopRepo;
    private final Lazy<LocationManager> locationManager;
    private final Lazy<AppSettings> appSettings;
    /**
     * Checklist of the start in progress, set by tryToStartChecklist or getCheckList and read
     * later by the Runnables and runStartChecklistExecutor.
     */
    private Checklist checklist;

    public StartChecklistController(@NonNull final LocationManager.UpdateLocationListener listener, @NonNull ProgressListener progressListener) {
        this.shopRepo = KoinJavaComponent.inject(ru.privitro.wrs.core.data.repository.ShopRepo.class);
        this.locationManager = KoinJavaComponent.inject(LocationManager.class);
        this.appSettings = KoinJavaComponent.inject(AppSettings.class);
        this.listener = listener;
        this.progressListener = progressListener;
    }

    public void tryToStartChecklist(FragmentActivity activity, Fragment fragment, long id) {
        if (isStartDialogsProcess)
            return;

        long syncId = AppSettings.getInstance().getSyncChecklist();
        if (id == syncId) {
            //чек-лист сейчас синхронизируется — показываем сообщение
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_checklist_sync_locked));
            return;
        }

        // Shop coordinates are copied in from the shop repository; null only when ChecklistRepo
        // has no checklist for the id.
        checklist = getChecklistWithActualizedShopCoordinates(id);
        if (checklist == null) {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_internal_error));
            return;
        }

        // A null resolver counts as 0, so with user id 5 and no resolver the ids differ and only a
        // GoToChecklist event is posted, with no start.
        if (AppSettings.getInstance().getUserId() != ((checklist.getResolverId() == null) ? 0 : checklist.getResolverId())) {
            //контрольное задание назначено другому пользователю — если это назначенный чек-лист, то можно попробовать перейти в него для просмотра
            EventBus.getDefault().post(new GoToChecklist(checklist.getId()));
            return;
        }

        // Builds midnight of the planned resolve day; Calendar.MONTH is zero-based, so
        // getResolveMon is used as is and a stored 0 means January.
        Calendar checklistDate = Calendar.getInstance();
        checklistDate.set(Calendar.HOUR_OF_DAY, 0);
        checklistDate.set(Calendar.MINUTE, 0);
        checklistDate.set(Calendar.SECOND, 0);
        checklistDate.set(Calendar.MILLISECOND, 0);
        checklistDate.set(Calendar.YEAR, checklist.getResolveYear());
        checklistDate.set(Calendar.MONTH, checklist.getResolveMon());
        checklistDate.set(Calendar.DAY_OF_MONTH, checklist.getResolveDay());

        PlanningRules planningRules = new PlanningRules();
        int startAvailable = planningRules.isStartAvailable(checklistDate, appSettings.getValue());
        if (startAvailable < 0) {
            //дата чек-листа позже текущей — рано начинать
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_too_early_to_start));
            return;
        } else if (startAvailable > 0) {
            //дата чек-листа раньше текущей — поздно начинать
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_too_late_to_start));
            return;
        }

        // Set before any dialog appears, so calls made while the chain runs return at the first
        // check.
        isStartDialogsProcess = true;

        //продолжаем, только если фрагмент подтверждения местоположения ещё не показан
        if (mapNotCreated(fragment)) {
            // Inspectors skip the editing warning and go to the interval check, posted to this
            // thread's Handler so it runs after the current call returns; other roles must confirm
            // the warning first.
            if (UserRole.isInspector(appSettings.getValue())) {
                new Handler().post(getIntervalDialogExecutor(activity));
            } else {
                showWarningDialog(activity, activity.getString(R.string.fpa_alert_checklist_start_editing), getIntervalDialogExecutor(activity));
            }
        }
    }

    /**
     * The fragment must be attached, since getParentFragmentManager throws IllegalStateException
     * otherwise.
     */
    private boolean mapNotCreated(Fragment fragment) {
        FragmentManager fm = fragment.getParentFragmentManager();
        final Activity activity = fragment.getActivity();
        return mapNotCreated(activity, fm);
    }

    /**
     * True only when the activity exists and is not finishing, the manager is present and no
     * fragment with the location-confirmation tag is registered.
     */
    private boolean mapNotCreated(final Activity activity, final FragmentManager fm) {
        //возьмем метку фрагмента
        String fragmentTag = ConfirmLocationWithActionFragment.TAG_FRAGMENT;
        //проверяем создан ли уже объект по тегу.
        //если получаем null — фрагмента не было
        return (activity != null && !activity.isFinishing() && fm != null && fm.findFragmentByTag(fragmentTag) == null);
    }

    /**
     * The positive button posts executor and then dismisses, so the next step runs on a later
     * looper turn after this dialog is gone; the negative button and cancelling the dialog end the
     * start and clear isStartDialogsProcess.
     */
    private void showWarningDialog(final FragmentActivity activity, String content, Runnable executor) {
        MaterialDialog dialog = DialogUtilKt.getSimpleNotificationDialogBuilder(activity,
                content, (dialog1, which) -> {
                    new Handler().post(executor);
                    dialog1.dismiss();
                })
                .negativeText(activity.getString(R.string.fpa_cancel_button_label))
                .onNegative((dialog1, which) -> {
                    isStartDialogsProcess = false;
                    dialog1.dismiss();
                })
                .cancelListener(di -> isStartDialogsProcess = false)
                .build();
        dialog.show();
    }

    /**
     * Clears the flag first because the only button just closes the dialog and the start chain
     * stops here.
     */
    private void showBlockingAlert(final FragmentActivity activity, final String message) {
        isStartDialogsProcess = false;
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText(activity.getString(R.string.fpa_word_close))
                .onPositive((dialog1, which) -> dialog1.dismiss())
                .build();
        dialog.show();
    }

    /**
     * With no template, or when either interval bound is empty, the interval check is skipped and
     * the location step runs directly within this call.
     */
    private Runnable getIntervalDialogExecutor(FragmentActivity activity) {
        return () -> {
            Template template = TemplateRepo.INSTANCE.getTemplateById(checklist.getTemplateId());
            if (template == null || TextUtils.isEmpty(template.getIntervalStart()) || TextUtils.isEmpty(template.getIntervalEnd())) {
                getLocationDialogExecutor(activity).run();
                return;
            }
            ChecklistRules rules = new ChecklistRules();
            boolean isOutOfInterval = rules.isOutOfInterval(
                    template.getIntervalStart(),
                    template.getIntervalEnd());
            if (isOutOfInterval) {
                // In the strict mode the start is refused with the blocking text; otherwise the
                // same text plus a warning is shown and confirming it continues to the location
                // step.
                if (rules.getChecklistIntervalConsideringMode()) {
                    final String message = activity.getString(R.string.fpa_checklist_start_out_of_interval_message_blocking, template.getIntervalStart(), template.getIntervalEnd());
                    showBlockingAlert(activity, message);
                } else {
                    final String message = activity.getString(R.string.fpa_checklist_start_out_of_interval_message_blocking, template.getIntervalStart(), template.getIntervalEnd())
                            + " " + activity.getString(R.string.fpa_checklist_start_out_of_interval_message_warning);
                    showWarningDialog(activity, message, getLocationDialogExecutor(activity));
                }
            } else {
                getLocationDialogExecutor(activity).run();
            }
        };
    }

    /**
     * Starts the progress indicator and asks LocationManager for a location; a result is forwarded
     * to the caller's listener, after which updates are cancelled.
     */
    private Runnable getLocationDialogExecutor(FragmentActivity activity) {
        return () -> {
            if (progressListener != null)
                progressListener.startProgress();
            locationManager.getValue().updateLocation(activity, new LocationManager.UpdateLocationListener() {
                @Override
                public void updateLocation(@Nullable Location location) {
                    if (listener != null)
                        listener.updateLocation(location);
                    locationManager.getValue().cancelUpdateLocation();
                }

                @Override
                public void needPermissions(@NotNull String[] permissions) {
                    // Progress stops before the permission list goes to the caller, because this
                    // request ends without a location.
                    if (progressListener != null)
                        progressListener.stopProgress();
                    if (listener != null) {
                        listener.needPermissions(permissions);
                    }
                }

            });
        };
    }

    /**
     * Moves checklist id to EDITING with the given disposition status; only on success are the
     * start date, the changed sync status and, when location is non-null, the start coordinates
     * written before GoToChecklist is posted. A failed status change posts the internal-error
     * snackbar and writes nothing else.
     */
    public Runnable getStartChecklistExecutor(String dispositionStatusName, Location location, long id) {
        return new Runnable() {
            @Override
            public void run() {
                ChecklistRepo checklistRepo = ChecklistRepo.INSTANCE;
                if (checklistRepo.setChecklistStatus(id, State.EDITING, dispositionStatusName)) {
                    checklistRepo.setChecklistStartDate(id);
                    Logger.l("set checklist startDate");

                    //Проставляем тип синхронизации для чек-листа
                    AppSettings.getInstance().setSyncStatus(AppSettings.SyncStatus.changed);

                    if (location != null) {
                        checklistRepo.setChecklistStartCoordinates(id, location.getLatitude(), location.getLongitude());
                    }

                    EventBus.getDefault().post(new GoToChecklist(id));
                } else {
                    EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_internal_error));
                }
            }
        };
    }

    /**
     * The checklist field must already be set by tryToStartChecklist or getCheckList, otherwise
     * getId throws NullPointerException; runs on the calling thread.
     */
    public void runStartChecklistExecutor(String dispositionStatusName, Location location) {
        getStartChecklistExecutor(dispositionStatusName, location, checklist.getId()).run();
    }

    /**
     * Afterwards pending location and permission callbacks find both listeners null and do
     * nothing, and a new tryToStartChecklist can run; the listeners are set only in the
     * constructor, so this instance forwards no further results.
     */
    public void cancelUpdateLocation() {
        //зануляем вообще все
        isStartDialogsProcess = false;
        listener = null;
        progressListener = null;
        locationManager.getValue().cancelUpdateLocation();
    }

    /**
     * Returns the held checklist whenever one is set, whatever the id; only when none is held is
     * id loaded and kept.
     */
    public @Nullable Checklist getCheckList(long id) {
        if (checklist == null)
            checklist = getChecklistWithActualizedShopCoordinates(id);
        return checklist;
    }

    /**
     * Copies the shop's coordinates into the checklist when both are non-zero and the checklist's
     * are null or differ; a zero in either shop coordinate skips the copy, so a shop at (55.7, 0)
     * leaves the checklist untouched. Only the returned object is changed here.
     */
    private @Nullable Checklist getChecklistWithActualizedShopCoordinates(long id) {
        Checklist checklist = ChecklistRepo.INSTANCE.getChecklist(id);
        if (checklist != null && checklist.getShopId() != null) {
            Shop shop = shopRepo.getValue().getShopById(checklist.getShopId());
            if (shop != null && shop.getLatitude() != 0 && shop.getLongitude() != 0) {
                if (!(checklist.getShopLatitude() != null && checklist.getShopLatitude().equals(shop.getLatitude()) &&
                        checklist.getShopLongitude() != null && checklist.getShopLongitude().equals(shop.getLongitude()))) {
                    checklist.setShopLatitude(shop.getLatitude());
                    checklist.setShopLongitude(shop.getLongitude());
                }
            }
        }
        return checklist;
    }

}
