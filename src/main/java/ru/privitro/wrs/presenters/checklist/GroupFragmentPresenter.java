/*
 * Drives the checklist group screen. It downloads a checklist's PDF report, saves it to
 * app-specific external storage and opens it in a viewer. It also starts or opens a checklist when
 * the user taps it. A PDF event first checks the network and the checklist's sync status; when a
 * sync is needed it posts AskSyncronization and sets isSyncStarted instead of downloading. Tapping
 * a planned checklist creates a StartChecklistController whose location callback leads to
 * startGeoCheck, which either starts the checklist directly for an offline inspector or goes
 * through CheckLocationUtil's geo check.
 */
package ru.privitro.wrs.presenters.checklist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import kotlin.Lazy;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase;
import ru.privitro.wrs.core.location.LocationManager;
import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.core.model.UserRole;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.core.util.NetworkUtil;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.event.AskSyncronization;
import ru.privitro.wrs.event.DownloadPdf;
import ru.privitro.wrs.event.GoToChecklist;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.listeners.ProgressListener;
import ru.privitro.wrs.net.wrs.net.ApiClient;
import ru.privitro.wrs.presenters.BasePresenter;
import ru.privitro.wrs.ui.list.StartChecklistController;
import ru.privitro.wrs.util.CheckLocationUtil;
import ru.privitro.wrs.util.PhotoUtil;

public class GroupFragmentPresenter extends BasePresenter<GroupFragmentCommon.View> implements GroupFragmentCommon.Presenter {
    private final static String TAG = "ChecklistPresenter";

    /**
     * Absolute path of the last saved PDF; it is set right after a successful write and then read
     * for onDownloadPdfSuccess.
     */
    private String path;
    /**
     * Set when a PDF event triggers synchronization, and exposed through isSyncStarted and
     * setSyncStarted.
     */
    private boolean isSyncStarted;
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);
    private final Lazy<SystemPropertyRepository> systemPropertyRepository = KoinJavaComponent.inject(SystemPropertyRepository.class);
    private final Lazy<CheckNetworkAvailableUseCase> checkNetworkAvailableUseCase = KoinJavaComponent.inject(CheckNetworkAvailableUseCase.class);
    /**
     * Created anew on each tap of a planned checklist; the delegating methods below do nothing, or
     * return false, while it is null.
     */
    @Nullable
    private StartChecklistController controller;

    @Override
    public void downloadPdf(Context context, long checklistId) {
        // With no network only the network error is reported and no request is made.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (isAttached()) {
                getView().onDownloadNetworkError();
            }
        } else {
            String token = AppSettings.getInstance().getToken();
            Call<ResponseBody> call = ApiClient.mApiInterface.downloadPdfForChecklist(token, checklistId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull final Response<ResponseBody> response) {
                    // Saving happens inside the response callback; a non-successful response, a
                    // failed write and a transport failure all end in the same onDownloadPdfError.
                    if (response.isSuccessful()) {
                        if (writeResponseBodyToDisk(response.body(), context, checklistId)) {
                            if (isAttached()) {
                                getView().onDownloadPdfSuccess(path);
                            }
                        } else {
                            if (isAttached()) {
                                getView().onDownloadPdfError();
                            }
                        }
                    } else {
                        if (isAttached()) {
                            getView().onDownloadPdfError();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (isAttached()) {
                        getView().onDownloadPdfError();
                    }
                }
            });
        }
    }

    public void onDownloadPdfEvent(DownloadPdf downloadPdf, Context context) {
        if (isAttached()) {
            // Everything, including the network check, is skipped while no view is attached.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                getView().onDownloadNetworkError();
            } else {
                // Loading is shown and the checklist marked active before either branch, so the
                // sync path and the download path start from the same view state.
                getView().showLoading(true);
                getView().setActiveCheckListId(downloadPdf.checklistId);
                // When isNeedSync is true, a sync is requested over EventBus and the flag is set
                // instead of downloading.
                if (isNeedSync(downloadPdf.checklistId)) {
                    setSyncStarted(true);
                    EventBus.getDefault().post(new AskSyncronization());
                } else {
                    downloadPdf(context, downloadPdf.checklistId);
                }
            }
        }
    }

    public boolean isNeedSync(long id) {
        // Only a stored sync status equal to 1 means a sync is needed before download; any other
        // value returns false.
        return ChecklistRepo.INSTANCE.getChecklistSyncStatus(id) == 1;
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, Context context, long checklistId) {
        try {
            // The template name becomes the file name; if it is null or empty, a random number
            // from 10000 to 99998 is used, since nextInt(89999) returns 0 to 89998 before 10000 is
            // added.
            String name = ChecklistRepo.INSTANCE.getChecklistTemplateName(checklistId);
            if (TextUtils.isEmpty(name)) {
                Random r = new Random();
                int randomNumber = r.nextInt(99999 - 10000) + 10000;
                name = String.valueOf(randomNumber);
            }
            // Path separators are replaced so the name stays a single file in the directory; for
            // example, template A/B is saved as A_B.pdf.
            String finalName = name.replace(File.separatorChar, '_') + ".pdf";
            // A file that already has this name is overwritten, because FileOutputStream truncates
            // it when it opens.
            File file = new File(context.getExternalFilesDir(null) + File.separator + finalName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies in 4096-byte chunks; fileSize is only logged and is -1 when the length is
                // unknown.
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                // The viewer is launched before path is set. If opening fails, the view gets
                // onOpenPdfError, yet the method still returns true and success is reported as
                // well.
                outputStream.flush();
                openSavedPdfFile(file, context);
                path = file.getAbsolutePath();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Streams are closed whether or not the copy failed; an IOException from close
                // reaches the outer catch and turns the result into false, even after return true.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    private void openSavedPdfFile(File file, Context context) {
        Uri uri = PhotoUtil.getSafelyUri(file, context);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NO_HISTORY keeps the viewer out of the back stack once it is left, and the read grant
        // lets the chosen app read the file's uri.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        Intent chooser = Intent.createChooser(intent, "Open File");

        // An ActivityNotFoundException from startActivity is reported to the view as
        // onOpenPdfError.
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (isAttached()) {
                getView().onOpenPdfError();
            }
        }
    }

    public boolean isSyncStarted() {
        return isSyncStarted;
    }

    public void setSyncStarted(boolean syncStarted) {
        isSyncStarted = syncStarted;
    }

    public void onItemClick(@Nullable final String statusName, final long checkListId, FragmentActivity activity, final String dispStatusName, Fragment fragment) {
        // Only a status that maps to PLANNING goes through the start flow; any other status posts
        // GoToChecklist to open the checklist directly.
        if (State.fromString(statusName) == State.PLANNING) {
            // The location listener hands each update to startGeoCheck; permission requests and
            // progress reach the view only while it is attached.
            controller = new StartChecklistController(
                    new LocationManager.UpdateLocationListener() {
                        @Override
                        public void updateLocation(@Nullable Location location) {
                            startGeoCheck(dispStatusName, checkListId, location);
                        }

                        @Override
                        public void needPermissions(@NotNull String[] permissions) {
                            if (isAttached()) {
                                getView().requestPermission(permissions);
                            }
                        }
                    },
                    new ProgressListener() {
                        @Override
                        public void startProgress() {
                            if (isAttached()) {
                                getView().showLoading(true);
                            }
                        }

                        @Override
                        public void stopProgress() {
                            if (isAttached()) {
                                getView().showLoading(false);
                            }
                        }
                    }
            );

            // While a sync is running, non-inspectors get a wait message instead of starting,
            // while inspectors may still start.
            if (appSettings.getValue().isSyncProgress()
                    && !UserRole.isInspector(appSettings.getValue())) {
                EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_wait_sync));
            } else {
                controller.tryToStartChecklist(activity, fragment, checkListId);
            }
        } else {
            EventBus.getDefault().post(new GoToChecklist(checkListId));
        }
    }

    public void startGeoCheck(String dispStatusName, long checkListId, Location location) {
        // Nothing happens before onItemClick has created a controller, or when the controller
        // cannot find the checklist.
        if (controller != null) {
            Checklist checkList = controller.getCheckList(checkListId);
            if (checkList == null) {
                return;
            }

            // Offline inspectors skip the geo check and start at once with a substitute location.
            // Everyone else, including online inspectors, goes through CheckLocationUtil, which
            // can show a location warning or run the start executor.
            if (!checkNetworkAvailableUseCase.getValue().execute() &&
                    UserRole.isInspector(appSettings.getValue())) {
                runStartChecklistExecutor(dispStatusName, getLocationForInspector(location, checkList));
            } else {
                CheckLocationUtil.startGeoCheck(
                        checkListId,
                        location,
                        checkList,
                        (mode, checklist) -> {
                            if (isAttached() && getView() != null) {
                                getView().showLocationWarningDialog(mode, checklist);
                            }
                            // Both lambdas return null because their functional interface needs a
                            // return value.
                            return null;
                        },
                        (loc, checklistId) -> {
                            // The controller field is read when this callback runs, so it uses
                            // whichever controller is current at that moment.
                            controller.getStartChecklistExecutor(dispStatusName, loc, checklistId).run();
                            return null;
                        },
                        systemPropertyRepository.getValue(),
                        appSettings.getValue()
                );
            }
        }
    }

    /**
     * Picks coordinates in this order: the device location when present, then the shop's stored
     * latitude and longitude when both are set, then a fixed pair of coordinates. Only latitude
     * and longitude are copied into the new Location.
     */
    @NonNull
    private static Location getLocationForInspector(Location location, Checklist checkList) {
        Location loc = new Location("");
        if (location != null) {
            loc.setLatitude(location.getLatitude());
            loc.setLongitude(location.getLongitude());
        } else {
            if (checkList.getShopLatitude() != null && checkList.getShopLongitude() != null) {
                loc.setLatitude(checkList.getShopLatitude());
                loc.setLongitude(checkList.getShopLongitude());
            } else {
                loc.setLatitude(55.753056);
                loc.setLongitude(37.621077);
            }
        }
        return loc;
    }

    public void runStartChecklistExecutor(String statusName, @NonNull Location location) {
        if (controller != null) controller.runStartChecklistExecutor(statusName, location);
    }

    public void setIsStartDialogsProcess(boolean isStartDialogsProcess) {
        // Does nothing without a controller; getIsStartDialogsProcess then reports false.
        if (controller != null) controller.isStartDialogsProcess = isStartDialogsProcess;
    }

    public boolean getIsStartDialogsProcess() {
        return controller != null && controller.isStartDialogsProcess;
    }

    public void cancelUpdateLocation() {
        if (controller != null) controller.cancelUpdateLocation();
    }
}
