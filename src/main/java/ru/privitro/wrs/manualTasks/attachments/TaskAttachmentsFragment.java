/*
 * Shows the attachments of one task in a staggered grid and lets the user download or delete them.
 * The fragment arguments choose between a parent task and a child task, and turn mixed mode on or
 * off. In mixed mode the view is first filled with attachments still queued in the local TaskDb,
 * and a Retrofit request then appends the server's files and photos to the same list the adapter
 * holds. EventBus events trigger removal of a queued local attachment, or a dialog that offers a
 * download and, for open child tasks, deletion on the server. Downloads are written into the
 * public Downloads collection through MediaStore and then offered for opening in a viewer app or
 * the Downloads folder. The instance is retained, so data, queuedAtts and needLoad survive view
 * recreation.
 */
package ru.privitro.wrs.manualTasks.attachments;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.net.model.TaskAttachment;
import ru.privitro.wrs.core.net.model.TaskAttachmentsResponse;
import ru.privitro.wrs.event.ShowAlert;
import ru.privitro.wrs.lib.databinding.FragmentMtAttachmentsBinding;
import ru.privitro.wrs.manualTasks.event.RemoveLoadDialogNeededEvent;
import ru.privitro.wrs.manualTasks.event.RemovePreparedAttachment;
import ru.privitro.wrs.net.WrsNet;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.tasks.event.TaskDbChanged;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.util.DialogUtilKt;
import ru.privitro.wrs.util.FileUtil;
import ru.privitro.wrs.util.Logger;

public class TaskAttachmentsFragment extends ACommonFragment {

    /**
     * Builds the fragment with its three arguments; pass -1 for an id that does not apply. For
     * example, getInstance(10, -1, false) loads task 10's attachments through getTaskAttachments,
     * while any child id other than -1 routes loading through getChildTaskAttachments.
     */
    public static TaskAttachmentsFragment getInstance(long parentTaskId, long childTaskId, boolean isMixedMode) {
        TaskAttachmentsFragment instance = new TaskAttachmentsFragment();
        Bundle args = new Bundle();
        args.putLong(parentTaskExtra, parentTaskId);
        args.putLong(childTaskIdExtra, childTaskId);
        args.putBoolean(isMixedModeExtra, isMixedMode);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Bundle keys written by getInstance and read by the getters below; the stored value of the
     * child id key differs from the constant's name, so refer to the constants rather than the
     * literal strings.
     */
    public static final String parentTaskExtra = "parentTaskExtra";
    public static final String childTaskIdExtra = "childTaskExtra";
    public static final String isMixedModeExtra = "isMixedModeExtra";

    /**
     * Returns -1 when the arguments or the key are missing; every caller in this class treats -1
     * as "no parent id".
     */
    long getParentTaskExtra() {
        if (getArguments() == null) return -1;
        return getArguments().getLong(parentTaskExtra, -1L);
    }

    /**
     * Same -1 fallback for the child id; isParentMode and downloadServerAttachment compare against
     * exactly -1.
     */
    long getChildTaskExtra() {
        if (getArguments() == null) return -1;
        return getArguments().getLong(childTaskIdExtra, -1L);
    }

    /**
     * Mixed mode defaults to false, which turns off the queued-local preload, the server count
     * updates and the delete option in the dialog.
     */
    boolean getIsMixedMode() {
        if (getArguments() == null) return false;
        return getArguments().getBoolean(isMixedModeExtra, false);
    }



    /**
     * Set to null in onDestroyView while the retained instance lives on, so callbacks that arrive
     * after the view is gone check it before touching any view.
     */
    @Nullable
    FragmentMtAttachmentsBinding binding;
    private StaggeredGridLayoutManager manager;
    private ParentTaskAttachmentsAdapter adapter;

    /**
     * The single backing list handed to the adapter; no new list is submitted after changes, so
     * every insertion or removal here must be followed by the matching notifyItem* call with the
     * same indexes.
     */
    ArrayList<MTGalleryItemModel> data = new ArrayList<>();
    //we will track the attachments that are queued by local id only
    HashMap<MTGalleryItemModel, Long> queuedAtts = new HashMap<>();

    /**
     * Stays true until a server reply with content or a failure arrives; while true, each
     * onCreateView clears data, re-reads the queue and sends a request. A 204 reply returns before
     * clearing it, so the next view creation loads again.
     */
    private boolean needLoad = true;
    /**
     * Recomputed from the arguments on every onCreateView.
     */
    private boolean isParentMode = true;

    /**
     * The activity captured in onCreateView; callbacks and onResume use it later.
     */
    private Context context;
    /**
     * MediaStore row of the latest download; it is reset to null at the start of each save and
     * checked by the open dialogs before a viewer is started.
     */
    Uri uri = null;
    /**
     * Path in the public Downloads directory that matches the saved display name; it is used to
     * build URIs for document viewers.
     */
    File fileToOpen = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mt_attachments, container, false);

        // Converts the screen width from pixels to dp to size the grid.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density  = getResources().getDisplayMetrics().density;
        float dpWidth  = outMetrics.widthPixels / density;
        // One column per 150 dp, rounded: a screen 411 dp wide gives 411/150 = 2.74, so 3 columns;
        // a screen 360 dp wide gives 2.4, so 2 columns.
        int columns = Math.round(dpWidth / 150);
        manager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
        binding.attachmentsList.setLayoutManager(manager);
        adapter = new ParentTaskAttachmentsAdapter();
        binding.attachmentsList.setAdapter(adapter);
        // Each view creation that still needs a load starts from an empty list. The adapter is
        // given the same list object, so later changes to data are followed by notifyItem* calls.
        if (needLoad) {
            data.clear();
        }
        adapter.submitList(data);

        // Runs only when the view will also fetch from the server, so queued items are read once
        // per load cycle and are not duplicated after a recreation that keeps data.
        if (getIsMixedMode() && needLoad) {
            //local might have attachments not synced with server. load them from local and display.
            TaskDb db = TaskDb.getInstance(context);
            // isOpened is true while the child task is not closed in the local database; it is
            // passed to every model built from the queue.
            boolean isOpened = !db.getIsExecutableTaskClosedLocallyById(getChildTaskExtra());

            // A null cursor means no local items are shown, and only server items appear.
            Cursor queued = db.getQueuedExecutorAttachmentsByChildTaskId(getChildTaskExtra());
            if (queued != null) {

                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
                // so the queue query must select type, path and _id.
                int typeColumnIndex = queued.getColumnIndexOrThrow("type");
                int pathColumnIndex = queued.getColumnIndexOrThrow("path");
                int idColumnIndex = queued.getColumnIndexOrThrow("_id");
                while (!queued.isAfterLast()) {

                    int type = queued.getInt(typeColumnIndex);
                    String path = queued.getString(pathColumnIndex);
                    long locaId = queued.getLong(idColumnIndex);

                    // 114 marks a photo attachment
                    if (type == MTGalleryItemModel.TYPE_IMAGE) {
                        // Each model goes both into data and into queuedAtts with its local row
                        // id; that id is what the removal handler later uses to delete the queue
                        // row.
                        MTPhotoViewModel photoViewModel = new MTPhotoViewModel(path, true, isOpened);
                        data.add(photoViewModel);
                        queuedAtts.put(photoViewModel, locaId);
                    } else {
                        // The display name is the localized file word followed by the last path
                        // segment: "/sdcard/x/report.pdf" gives the prefix plus "report.pdf". A
                        // null path, a path without '/', or a path ending in '/' keeps only the
                        // prefix.
                        String name = getString(R.string.fpa_file_word);
                        if (path != null && path.contains("/")) {
                            int index = path.lastIndexOf("/") + 1;
                            if (index < path.length()) {
                                name += path.substring(index);
                            }
                        }
                        MTFileViewModel fileViewModel = new MTFileViewModel(context, name, path, isOpened);
                        data.add(fileViewModel);
                        queuedAtts.put(fileViewModel, locaId);
                    }
                    // Advances after reading each row; the loop ends once the cursor moves past
                    // its last row.
                    queued.moveToNext();
                }
                queued.close();
            }

            // The list was cleared above, so the queued rows occupy positions 0 to size-1.
            if (!data.isEmpty()) {
                adapter.notifyItemRangeInserted(0, data.size());
            }
        }

        // Parent mode needs a parent id of 0 or more and a child id of exactly -1; any other
        // combination is child mode.
        isParentMode = getParentTaskExtra() > -1 && getChildTaskExtra() == -1;

        // Created anew with each view; it reaches the fragment's fields, so a reply updates
        // whatever binding and adapter exist when it arrives.
        netCallback = new Callback<TaskAttachmentsResponse>() {
            @Override
            public void success(TaskAttachmentsResponse taskAttachmentsResponse, Response response) {
                hideProgress();
                if (response == null) return;
                // HTTP 204 No Content carries no body; the method returns before needLoad is
                // cleared, so a later view creation will request again.
                if (response.getStatus() == 204) {
                    if (getIsMixedMode()) { //notify local db that there are actually 0 attachments on server
                        TaskDb.getInstance().updateExecutableTaskAttachmentsCount(getChildTaskExtra(), 0);
                    }
                    return;
                }
                // In mixed mode an empty or missing attachment list also resets the stored server
                // count to 0, but processing continues so the empty view is updated.
                if (getIsMixedMode() && (taskAttachmentsResponse.getAttachments() == null || taskAttachmentsResponse.getAttachments().isEmpty())) {
                    //notify local db that there are actually 0 attachments on server
                    TaskDb.getInstance().updateExecutableTaskAttachmentsCount(getChildTaskExtra(), 0);
                }
                needLoad = false;
                // Files and photos are kept in separate lists so that all server files are
                // appended before all server photos, both after any queued local items. An
                // attachment counts as a photo when its type string contains "image".
                ArrayList<MTFileViewModel> filesData = new ArrayList<>();
                ArrayList<MTPhotoViewModel> photosData = new ArrayList<>();
                for (TaskAttachment att : taskAttachmentsResponse.getAttachments() == null ? new ArrayList<TaskAttachment>() : taskAttachmentsResponse.getAttachments()) {
                    if (att.getType().contains("image")) {
                        photosData.add(new MTPhotoViewModel(att.getUrl(), false, false));
                    } else {
                        filesData.add(new MTFileViewModel(context, att.getName(), att.getUrl(), false));
                    }
                }
                // prevSize is where the insertion starts; for example, 2 queued items plus 3
                // server items give notifyItemRangeInserted(2, 3).
                int prevSize = data.size();
                data.addAll(filesData);
                data.addAll(photosData);
                int curSize = data.size();
                int newItems = curSize - prevSize;
                // The empty view's visibility depends only on whether this reply added items; the
                // adapter and binding checks cover a reply that arrives after onDestroyView.
                if (adapter != null && newItems > 0 && binding != null) {
                    adapter.notifyItemRangeInserted(prevSize, newItems);
                    binding.emptyView.setVisibility(View.GONE);
                } else if (binding != null) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // needLoad is cleared on failure too, so a recreated view does not retry
                // automatically.
                hideProgress();
                needLoad = false;
                if (binding != null) {
                    // Network errors put the no-connection text on the empty view, and other
                    // errors show a snackbar; both happen only while a binding exists.
                    if (error.getKind() == RetrofitError.Kind.NETWORK) {
                        binding.emptyView.setLocText(R.string.fpa_no_connection);
                    } else {
                        showSnack(R.string.fpa_unknown_error);
                    }
                }
            }
        };

        // Must run after netCallback is assigned, because loadTheData passes that field to the
        // request.
        loadTheData();

        return binding.getRoot();
    }


    /**
     * Does nothing once needLoad is false; otherwise it shows progress and asks the server for
     * either the parent task's or the child task's attachments, and netCallback handles both
     * replies.
     */
    private void loadTheData() {
        if (needLoad) {
            showProgress();
            if (isParentMode) {
                WrsNet.getSession().getTaskAttachments(getParentTaskExtra(), netCallback);
            } else {
                WrsNet.getSession().getChildTaskAttachments(getChildTaskExtra(), netCallback);
            }
        }
    }


    Intent openXlsIntent;
    Intent openDocIntent;
    Intent openDownloadsIntent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps data, queuedAtts, needLoad and the download state across
        // configuration changes; only the view fields are dropped in onDestroyView.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adds no menu items; it only maps the toolbar home item to goBack, and it is bound to the
        // view lifecycle so it is removed along with the view.
        MenuProvider menuProvider = new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {

            }
            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == android.R.id.home) {
                    goBack();
                    return true;
                }
                return false;
            }
        };
        requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title shows the parent id, or the child id when the parent id is negative.
        setAppBarTitle(context.getString(
                R.string.fpa_task_attachments,
                getParentTaskExtra() < 0 ? getChildTaskExtra() : getParentTaskExtra())
        );
    }

    /**
     * EventBus delivers this on the main thread. The handler finds the first item whose initial
     * URL contains the event path, and it proceeds only if that item came from the local queue.
     */
    public void onEventMainThread(RemovePreparedAttachment event) {
        if (data.isEmpty()) return;
        int indexToRemove = -1;
        for (MTGalleryItemModel model : data) {
            if (model.getInitialUrl().contains(event.path)) {
                indexToRemove = data.indexOf(model);
                break;
            }
        }
        if (indexToRemove == -1) return;

        MTGalleryItemModel model = data.get(indexToRemove);
        // Without a queue entry there is no local row to delete, so the item also stays in the
        // list.
        if (queuedAtts.isEmpty()) return;
        Long queuedLocalId = queuedAtts.get(model);
        if (queuedLocalId == null) return;
        // When the queue row's isTempFile flag is set, the local file is deleted as well;
        // otherwise only the queue row and the list item are removed.
        Cursor cursor = TaskDb.getInstance().getQueuedExecutorAttachmentByLocalId(queuedLocalId);
        if (cursor == null) return;
        int isTempFileColumnIndex = cursor.getColumnIndexOrThrow("isTempFile");
        boolean isTempFile = cursor.getInt(isTempFileColumnIndex) > 0;
        cursor.close();

        if (isTempFile) {
            //temp file, just remove the local version
            boolean isDeleted = new File(model.getInitialUrl()).delete();
            if (isDeleted) {
                Logger.l("removed queued file -> " + model.getInitialUrl());
            } else {
                Logger.l("can't remove queued file");
            }
        }
        // The queue row is removed whether or not the file delete succeeded.
        TaskDb.getInstance().removeChildAttachFromQueue(queuedLocalId);

        // Removes by index and then calls notifyItemRemoved with the same index, which keeps the
        // adapter in step.
        data.remove(indexToRemove);
        if (adapter != null) {
            adapter.notifyItemRemoved(indexToRemove);
        }
    }


    /**
     * Always offers a download; the delete button is added only in mixed mode when the child task
     * is not closed. The server file name is the last path segment, so "files/42/scan.pdf" gives
     * "scan.pdf", and a path without '/' is used whole.
     */
    public void onEventMainThread(RemoveLoadDialogNeededEvent event) {
        boolean isCanRemove = false;
        if (getIsMixedMode()) {
            isCanRemove = !TaskDb.getInstance().getIsExecutableTaskClosedById(getChildTaskExtra());
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(requireContext())
                .title(R.string.fpa_dialog_delete_load_attachment_title)
                .content(R.string.fpa_dialog_delete_load_attachment_text)
                .positiveText(R.string.fpa_download)
                .onPositive((d, a) -> {
                    String name = event.path.substring(event.path.lastIndexOf("/") + 1);
                    // An empty display name falls back to the server file name.
                    downloadServerAttachment(name, event.name.isEmpty() ? name : event.name);
                });

        if (isCanRemove) {
            builder.negativeText(R.string.fpa_delete)
                    .onNegative((d, a) -> {
                        String name;
                        try {
                            name = event.path.substring(event.path.lastIndexOf("/") + 1);
                        } catch (Exception e) {
                            name = "";
                            Logger.l("can't remove the file, path -> " + event.path);
                        }
                        // An empty name leaves nothing to address on the server, so no request is
                        // sent.
                        if (name.isEmpty()) {
                            return;
                        }
                        removeServerAttachment(name);
                    });
        }
        builder.build().show();
    }

    /**
     * Runs after a successful server delete. It drops the first item whose initial URL contains
     * the name, updates the stored count with -1 and posts a sticky TaskDbChanged, which EventBus
     * also hands to subscribers that register later. If no item matches, neither the count nor the
     * event changes.
     */
    private void removeItemFromSet(String attName) {
        if (data.isEmpty()) return;
        int indexToRemove = -1;
        for (MTGalleryItemModel model : data) {
            if (model.getInitialUrl().contains(attName)) {
                indexToRemove = data.indexOf(model);
                break;
            }
        }
        if (indexToRemove == -1) return;
        data.remove(indexToRemove);
        if (adapter != null) {
            adapter.notifyItemRemoved(indexToRemove);
        }
        TaskDb.getInstance().updateExecutableTaskAttachmentsCount(getChildTaskExtra(), -1);
        EventBus.getDefault().postSticky(new TaskDbChanged());
    }

    /**
     * Sends a delete for the named attachment of the child task; the list item is removed only
     * after the server confirms, so a failure leaves the list unchanged.
     */
    public void removeServerAttachment(final String attName) {
        // удаляем файл на сервере
        showProgress();
        Callback removeCallback = new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                Logger.l("attachment removed from server successfully");
                hideProgress();
                removeItemFromSet(attName);
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                Logger.l("attachment removing failed");
            }
        };

        WrsNet.getSession().deleteChildTaskPhoto(getChildTaskExtra(), attName, removeCallback);
    }

    /**
     * attName is the server-side name, used both in the request and to pick a viewer by its
     * extension; downloadName becomes the saved display name. The parent endpoint is used when
     * only a parent id is set and the child endpoint when only a child id is set; with both or
     * neither, no request is sent.
     */
    public void downloadServerAttachment(String attName, final String downloadName) {
        // скачиваем файл с сервера
        if (getActivity() != null) {
            showProgress();
        }

        Callback<Response> downloadCallBack = new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                Logger.l("attachment downloaded successfully");
                //now process our output stream to the file

                InputStream is = null;
                OutputStream outputStream = null;
                Boolean isThereAnErrorOccured = false;
                // Only a 200 reply with a body and headers is saved; any other outcome just hides
                // the progress indicator.
                if (response2 != null && response2.getStatus() == 200) {
                    if (response != null && response2.getBody() != null && response2.getHeaders() != null) {
                        String saveName = downloadName;
                        // Cleared first so that a failed save leaves no target from an earlier
                        // download for the open dialogs.
                        uri = null;
                        fileToOpen = null;
                        try {
                            // Image types get a ".jpg" suffix on the saved name, whatever the
                            // exact image type is.
                            if (response2.getBody().mimeType().contains("image")) {
                                saveName = saveName + ".jpg";
                            }
                            //standard way to save external storage
                            byte[] buffer = new byte[1024];
                            is = response2.getBody().in();
                            // The file is registered under Downloads through MediaStore, and
                            // insert returns the content URI that the bytes are written to.
                            ContentValues downloadValues = new ContentValues();
                            downloadValues.put(MediaStore.Downloads.DISPLAY_NAME, saveName);
                            downloadValues.put(MediaStore.Downloads.MIME_TYPE, response2.getBody().mimeType());
                            downloadValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

                            uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), downloadValues);
                            outputStream = context.getContentResolver().openOutputStream(uri);
                            // openOutputStream can return null; turning that into an IOException
                            // sends it to the error dialog below.
                            if (outputStream == null) {
                                throw new IOException("Can not open output stream from uri " + uri.toString());
                            }
                            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            String path = dir.getCanonicalPath();
                            String savedName = saveName;
                            // The provider may store a display name different from the one
                            // requested, for example when that name already exists, so the actual
                            // name is read back and fileToOpen points at the real file.
                            Cursor nameCursor = context.getContentResolver().query(uri, new String[]{MediaStore.Downloads.DISPLAY_NAME}, null, null, null);
                            if (nameCursor != null) {
                                if (nameCursor.moveToFirst() && nameCursor.getString(0) != null) {
                                    savedName = nameCursor.getString(0);
                                }
                                nameCursor.close();
                            }
                            fileToOpen = new File(path, savedName);
                            Logger.l("dir -> " + path);
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
                            int read;
                            // Copies the response body in chunks of up to 1024 bytes until the end
                            // of the stream.
                            while ((read = is.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, read);
                            }
                            bufferedOutputStream.flush();
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            isThereAnErrorOccured = true;
                            Logger.logDebugException(e);
                        }
                        hideProgress();
                        // isAdded guards each dialog, because the reply can arrive after the
                        // fragment has left its activity.
                        if (isThereAnErrorOccured && isAdded()) {
                            new MaterialDialog.Builder(requireActivity())
                                    .content(getString(R.string.fpa_task_export_error))
                                    .positiveText(R.string.fpa_word_yes)
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).build().show();
                        } else {//all fine, we are good. appropriate formatted files will be opened.
                            if (isAdded()) {
                                // The viewer is chosen from attName's last extension, not from the
                                // saved name. "report.xlsx" gives ".xlsx", which contains "xls",
                                // so the Excel path runs; ".docx" matches "doc"; anything else,
                                // including a name without a dot, goes to the folder dialog.
                                String fileExtension = "";
                                if (attName.contains(".")) {
                                    fileExtension = attName.substring(attName.lastIndexOf("."));
                                }
                                if (fileExtension.contains("xls")) {
                                    openXlsFile(saveName, fileToOpen);
                                } else if (fileExtension.contains("doc")) {
                                    openDocFile(saveName, fileToOpen);
                                } else {
                                    openDownloadFolder(saveName);
                                }
                            }

                        }
                        return;
                    }
                    hideProgress();
                    return;
                }
                hideProgress();

            }

            @Override
            public void failure(RetrofitError error) {
                Logger.l("attachment downloading failed");
                if (getActivity() != null) {
                    String content = getString(R.string.fpa_task_export_error);
                    // A null error or a network error shows the no-connection text; every other
                    // error keeps the export-error text.
                    if (error == null || error.getKind() == RetrofitError.Kind.NETWORK) {
                        content = getString(R.string.fpa_no_connection);
                    }
                    new MaterialDialog.Builder(requireActivity())
                            .content(content)
                            .positiveText(R.string.fpa_word_yes)
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                            }).build().show();
                }
                hideProgress();
            }
        };

        if (getParentTaskExtra() > -1 && getChildTaskExtra() == -1) {
            WrsNet.getSession().downloadParentTaskAttachment(getParentTaskExtra(), attName, downloadCallBack);
        } else if (getParentTaskExtra() == -1 && getChildTaskExtra() > -1) {
            WrsNet.getSession().downloadChildTaskAttachment(getChildTaskExtra(), attName, downloadCallBack);
        }
    }

    /**
     * If some activity can view the file as an Excel document, asks the user whether to open it;
     * otherwise falls back to the Downloads folder dialog. The intent is stored in openXlsIntent
     * and started from the dialog's positive button.
     */
    private void openXlsFile(String downloadName, File file) {
        openXlsIntent = new Intent(Intent.ACTION_VIEW);
        openXlsIntent.setDataAndType(FileUtil.getUriFromFile(getContext(), file), "application/vnd.ms-excel");
        // The read grant lets the viewer open the URI returned by FileUtil.
        openXlsIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);


        PackageManager packageManager =  requireActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(openXlsIntent, 0);
        boolean isIntentSafe = !list.isEmpty();
        if (isIntentSafe) {
            // task ended successfully, we can start the preview
            DialogUtilKt.getSimpleNotificationDialogBuilder(
                    requireContext(),
                    getString(R.string.fpa_task_export_success_open),
                    getString(R.string.fpa_word_yes),
                    (dialog, which) -> {
                        dialog.dismiss();
                        // uri stays null when the MediaStore insert did not return a row, and in
                        // that case nothing is started.
                        if (uri == null) return;
                        try {
                            startActivity(openXlsIntent);
                        } catch (ActivityNotFoundException e) {
                            Logger.l("No Application Available to View Excel");
                        }
                    }
            ).negativeText(getString(R.string.fpa_word_no))
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .build().show();
        } else {
            openDownloadFolder(downloadName);
        }
    }

    /**
     * Same flow as openXlsFile, but with the Word MIME type and openDocIntent.
     */
    private void openDocFile(String downloadName, File file) {
        openDocIntent = new Intent(Intent.ACTION_VIEW);
        openDocIntent.setDataAndType(FileUtil.getUriFromFile(getContext(), file), "application/msword");
        openDocIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PackageManager packageManager =  requireActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(openDocIntent, 0);
        boolean isIntentSafe = !list.isEmpty();
        if (isIntentSafe) {
            // task ended successfully, we can start the preview
            DialogUtilKt.getSimpleNotificationDialogBuilder(
                    requireContext(),
                    getString(R.string.fpa_task_export_success_open),
                    getString(R.string.fpa_word_yes),
                    (dialog, which) -> {
                        dialog.dismiss();
                        if (uri == null) return;
                        try {
                            startActivity(openDocIntent);
                        } catch (ActivityNotFoundException e) {
                            Logger.l("No Application Available to View Excel");
                        }
                    }
            ).negativeText(getString(R.string.fpa_word_no))
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .build().show();
        } else {
            openDownloadFolder(downloadName);
        }
    }

    /**
     * Targets the MediaStore row itself with a folder MIME type; if no activity handles that, it
     * posts a ShowAlert naming the saved file instead of showing a dialog.
     */
    private void openDownloadFolder(String downloadName) {
        openDownloadsIntent = new Intent(Intent.ACTION_VIEW);
        openDownloadsIntent.setDataAndType(uri, "resource/folder");


        PackageManager packageManager =  requireActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(openDownloadsIntent, 0);
        boolean isIntentSafe = !list.isEmpty();
        if (isIntentSafe) {
            // task ended successfully, we can start the preview
            DialogUtilKt.getSimpleNotificationDialogBuilder(
                    requireContext(),
                    getString(R.string.fpa_task_export_success),
                    getString(R.string.fpa_word_yes),
                    (dialog, which) -> {
                        dialog.dismiss();
                        if (uri == null) return;
                        // NEW_TASK starts the viewer in a separate task, and the read grant covers
                        // the MediaStore URI.
                        openDownloadsIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(openDownloadsIntent);
                    }
            ).negativeText(getString(R.string.fpa_word_no))
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .build().show();
        } else {
            EventBus.getDefault().post(
                    new ShowAlert(
                            getString(R.string.fpa_task_export_success_just_alert, downloadName)
                    )
            );
        }
    }


    /**
     * Assigned in onCreateView before loadTheData reads it.
     */
    Callback<TaskAttachmentsResponse> netCallback;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        manager = null;
        adapter = null;
    }

}
