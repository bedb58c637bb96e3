/*
 * Shows one page of task photos in a staggered grid, with stored attachments first and queued
 * local paths after them. getInstance packs a label, the stored photo models and the queued paths
 * into arguments; onCreateView builds the grid and adapter and starts UpdateGalleryTask, whose
 * background step turns the arguments into view models in pendingData and whose main-thread step
 * swaps that list into data and hands it to PhotosAdapter. A refresh asked for while a task is
 * running is remembered in taskUpdateAgain and run once that task ends. Tearing down the view
 * nulls the adapter, so later refreshes and task results skip the UI.
 */
package ru.privitro.wrs.tasks.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.FragmentAttachmentBinding;
import ru.privitro.wrs.tasks.event.OnUserPhotoDeleted;
import ru.privitro.wrs.tasks.gallery.models.TaskPhotoModel;
import ru.privitro.wrs.ui.ACommonFragment;

public class AttachmentFragment extends ACommonFragment {

    public final static String labelExtra = "labelExtra";
    public final static String imageExtra = "imageExtra";
    public final static String queuedExtra = "queuedExtra";
    private FragmentAttachmentBinding binding;
    private StaggeredGridLayoutManager manager;
    private PhotosAdapter adapter;
    private ArrayList<TaskGalleryItemModel> data = new ArrayList<>();
    private ArrayList<TaskGalleryItemModel> pendingData;
    private TaskGalleryViewModel viewModel;
    private Context context;
    private UpdateGalleryTask task;
    private boolean taskUpdateAgain;

    /**
     * Every instance must be built here, since getPaths and getQueuedPaths read these argument
     * keys and getArguments returns null on a fragment that never had arguments set.
     */
    public static AttachmentFragment getInstance(String label, ArrayList<TaskPhotoModel> paths, ArrayList<String> queuedPaths) {
        AttachmentFragment f = new AttachmentFragment();
        Bundle args = new Bundle();
        args.putString(labelExtra, label);
        args.putParcelableArrayList(imageExtra, paths);
        args.putStringArrayList(queuedExtra, queuedPaths);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attachment, container, false);
        viewModel = new TaskGalleryViewModel();
        binding.setViewModel(viewModel);
        Display dis = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics dM = new DisplayMetrics();
        dis.getMetrics(dM);
        float density = getResources().getDisplayMetrics().density;
        // Column count is the screen width in dp divided by 150, rounded: for example 1080 px at
        // density 2.625 is about 411 dp, and 411 / 150 ≈ 2.74 gives 3 columns.
        int column = Math.round(dM.widthPixels / density / 150f);
        manager = new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
        binding.photoTask.setLayoutManager(manager);
        binding.photoTask.setEmptyView(binding.emptyView);
        adapter = new PhotosAdapter();
        binding.photoTask.setAdapter(adapter);
        // Shows the current list at once, empty on first creation, before the background rebuild
        // replaces it.
        adapter.setData(data);
        updateGallery(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling adapter here makes updateGallery return early and onPostExecute skip setData
        // once the view is gone.
        binding = null;
        manager = null;
        adapter = null;
    }

    /**
     * Does nothing while context is null, and context is set only in onCreateView. Builds a fresh
     * list that onPostExecute swaps into data on the main thread.
     */
    private void updateData() {
        if (context == null) {
            return;
        }
        List<TaskPhotoModel> paths = getPaths();
        ArrayList<TaskGalleryItemModel> list = new ArrayList<>();
        for (TaskPhotoModel path : paths) {
            list.add(new TaskPhotoViewModel(context, path.imageLocalPath, false, path.attachmentId));
        }
        List<String> queuedPaths = getQueuedPaths();
        if (queuedPaths != null && !queuedPaths.isEmpty()) {
            for (String path : queuedPaths) {
                // Queued entries are passed true and attachment id -1, and always follow every
                // stored photo in the list.
                list.add(new TaskPhotoViewModel(context, path, true, /*attachment id*/-1));
            }
        }
        pendingData = list;
    }

    /**
     * With false, a task still pending or running only sets taskUpdateAgain; with true, as
     * onPostExecute passes after a finished run, a new task always starts. Each start clears the
     * flag.
     */
    private void updateGallery(boolean isUpdateDataBase) {
        if (adapter == null) {
            return;
        }
        if (!isUpdateDataBase) {
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                taskUpdateAgain = true;
                return;
            }
        }
        task = new UpdateGalleryTask();
        task.execute();
        taskUpdateAgain = false;
    }

    private ArrayList<TaskPhotoModel> getPaths() {
        return getArguments().getParcelableArrayList(imageExtra);
    }

    private ArrayList<String> getQueuedPaths() {
        return getArguments().getStringArrayList(queuedExtra);
    }

    private class UpdateGalleryTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread and only builds the new list.
            updateData();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (pendingData != null) {
                // pendingData was written in doInBackground, and onPostExecute runs on the main
                // thread after it, so the swap happens where the adapter reads the list.
                data = pendingData;
                pendingData = null;
            }
            if (adapter != null) adapter.setData(data);
            if (taskUpdateAgain) {
                updateGallery(true);
            }
        }
    }

    public void onEvent(OnUserPhotoDeleted e) {
        // Removes by index from data, which is the same list object PhotosAdapter holds after
        // setData, then redraws the whole grid; the index must lie within the current list or
        // remove throws IndexOutOfBoundsException.
        data.remove(e.position);
        adapter.notifyDataSetChanged();
    }


}
