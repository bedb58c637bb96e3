/*
 * Builds the pages of a task's photo pager from TaskDb: each attached photo row is sorted by
 * whether its owner is the task's executor, and queued local paths join the executor page. Pages
 * are computed once in the constructor, and createFragment turns each into an AttachmentFragment.
 */
package ru.privitro.wrs.tasks.gallery;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.tasks.gallery.models.TaskPhotoModel;
import ru.privitro.wrs.tasks.gallery.models.TaskPhotoPageModel;
import ru.privitro.wrs.util.Logger;

public class PhotoPageAdapter extends FragmentStateAdapter {
    ArrayList<TaskPhotoPageModel> photos = new ArrayList<>();
    private long taskId;

    public PhotoPageAdapter(Context context, @NonNull FragmentManager fragmentManager, long taskId) {
        // requireNonNull throws NullPointerException when the manager has no primary navigation
        // fragment, whose lifecycle then hosts the page fragments.
        super(java.util.Objects.requireNonNull(fragmentManager.getPrimaryNavigationFragment()));
        this.taskId = taskId;
        makeLabelsForTask(context);
    }

    private void makeLabelsForTask(Context context) {
        TaskDb tdb = TaskDb.getInstance();
        ArrayList<TaskPhotoModel> auditorPaths = new ArrayList<>();
        ArrayList<TaskPhotoModel> executorPaths = new ArrayList<>();
        ArrayList<String> queuedPaths = new ArrayList<>();
        ArrayList<String> paths = tdb.getTaskQueuedPhotos(taskId);
        photos = new ArrayList<>();
        long executorId = tdb.getTask(taskId).getExecutorId();

        Cursor cursor = tdb.getAllAttachedPhotos(taskId);

        // && binds tighter than ||, so pages are built when the cursor has a first row or there
        // are queued paths; with neither, photos stays empty and the pager shows no pages.
        if (cursor != null && cursor.moveToFirst() || !paths.isEmpty()) {
            if (cursor != null) {
            int iOwnerId = cursor.getColumnIndexOrThrow("ownerId");
            int iLocalPath = cursor.getColumnIndexOrThrow("localPath");
            int iAttachmentId = cursor.getColumnIndexOrThrow("_id");

            while (!cursor.isAfterLast()) {
                // Rows owned by the executor go to executorPaths and every other owner to
                // auditorPaths.
                if (cursor.getLong(iOwnerId) == executorId) {
                    executorPaths.add(new TaskPhotoModel(cursor.getString(iLocalPath), cursor.getLong(iAttachmentId)));
                } else if (cursor.getLong(iOwnerId) != executorId) {
                    auditorPaths.add(new TaskPhotoModel(cursor.getString(iLocalPath), cursor.getLong(iAttachmentId)));
                }
                cursor.moveToNext();
            }

            cursor.close();
            }


            if (!paths.isEmpty()) {
                Logger.l("queued photos count -> " + paths.size());
                queuedPaths.addAll(paths);
            }

            Log.e("Photo md = ", executorPaths.toString());
            Log.e("Photo exe = ", auditorPaths.toString());

            // Page order is fixed: index 0 holds the non-executor photos and no queued list, index
            // 1 the executor photos plus every queued path.
            photos.add(new TaskPhotoPageModel(context.getString(R.string.fpa_auditor), auditorPaths, null));

            photos.add(new TaskPhotoPageModel(context.getString(R.string.fpa_sm), executorPaths, queuedPaths));
        } else if (cursor != null) {
            cursor.close();
        }
    }

    public ArrayList<TaskPhotoPageModel> getPhotos() {
        return photos;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        TaskPhotoPageModel model = photos.get(position);
        // Each call builds a new AttachmentFragment whose arguments carry that page's label,
        // stored photos and queued paths.
        return AttachmentFragment.getInstance(model.label, model.paths, model.queuedPaths);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
