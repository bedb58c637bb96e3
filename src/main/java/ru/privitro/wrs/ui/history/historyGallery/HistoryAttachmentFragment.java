/*
 * Shows a staggered grid of photos whose paths come from the fragment arguments. onCreateView
 * sizes the grid from the screen width, attaches the adapter and starts UpdateGalleryTask. The
 * task builds one HistoryPhotoViewModel per path into pendingData in the background, and
 * onPostExecute swaps that into data and hands it to the adapter. Because context is only set in
 * onCreateView, the updateData call from onCreate returns at once on first creation. A
 * photo-deleted event removes one item by position from the shared list and refreshes the grid.
 */
package ru.privitro.wrs.ui.history.historyGallery;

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
import ru.privitro.wrs.lib.databinding.FragmentHistoryAttachmentBinding;
import ru.privitro.wrs.tasks.event.OnUserPhotoDeleted;
import ru.privitro.wrs.ui.ACommonFragment;

public class HistoryAttachmentFragment extends ACommonFragment {
    /**
     * Argument keys: getInstance writes the label and the path list under them, and the private
     * getters read them back.
     */
    public static final String labelExtra = "labelExtra";
    public static final String imageExtra = "imageExtra";

    private Context context;
    private FragmentHistoryAttachmentBinding binding;
    private HistoryGalleryViewModel viewModel;
    private StaggeredGridLayoutManager manager;
    private HistoryPhotosAdapter adapter;
    private ArrayList<HistoryGalleryItemModel> data = new ArrayList<>();
    private ArrayList<HistoryGalleryItemModel> pendingData;
    private UpdateGalleryTask task;
    private boolean taskUpdateAgain;

    /**
     * The paths are copied into a new ArrayList because putStringArrayList takes an ArrayList, so
     * any List works here; a null list fails on this copy.
     */
    public static HistoryAttachmentFragment getInstance(String label, List<String> paths) {
        HistoryAttachmentFragment fragment = new HistoryAttachmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(labelExtra, label);
        bundle.putStringArrayList(imageExtra, new ArrayList<>(paths));
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getLabelExtra() {
        return getArguments().getString(labelExtra);
    }

    private ArrayList<String> getPaths() {
        return getArguments().getStringArrayList(imageExtra);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateData();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setting context here is what lets updateData do its work; before this line it returns
        // without building anything.
        this.context = getActivity().getApplicationContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_attachment, container, false);
        viewModel = new HistoryGalleryViewModel();
        binding.setViewModel(viewModel);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = getResources().getDisplayMetrics().density;
        float dpWidth = outMetrics.widthPixels / density;
        // One column per roughly 150 dp of screen width, rounded: a 411 dp wide screen gives
        // 411/150 = 2.74, so 3 columns; a 360 dp screen gives 2.4, so 2.
        int columns = Math.round(dpWidth / 150);
        manager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);

        binding.photoHistory.setLayoutManager(manager);
        binding.photoHistory.setEmptyView(binding.emptyView);
        adapter = new HistoryPhotosAdapter();
        binding.photoHistory.setAdapter(adapter);
        // The adapter first gets the current data, empty on first creation, and the task later
        // replaces it with the built list.
        adapter.setData(data);
        // Passing false means a task that is still running is not doubled up; the request is only
        // remembered in taskUpdateAgain.
        updateGallery(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing adapter makes updateGallery and onPostExecute skip adapter work while no view
        // exists.
        binding = null;
        manager = null;
        adapter = null;
    }

    private void updateData() {
        // Without a context no models are built and pendingData keeps its previous value.
        if (context == null) return;
        List<String> paths = getPaths();
        ArrayList<HistoryGalleryItemModel> list = new ArrayList<HistoryGalleryItemModel>();
        for (String path : paths) {
            HistoryPhotoViewModel model = new HistoryPhotoViewModel(context, path);
            list.add(model);
        }
        // The new list is handed over whole rather than filled in place, and onPostExecute swaps
        // it into data on the main thread. A reader holding the old list never sees it half built.
        pendingData = list;
    }

    /**
     * With ignorePrevious false, an unfinished task only sets taskUpdateAgain and returns. Its
     * onPostExecute then starts one more run with true, so several requests made during a run
     * collapse into a single rerun.
     */
    private void updateGallery(boolean ignorePrevious) {
        if (adapter == null) return;
        if (!ignorePrevious) {
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                taskUpdateAgain = true;
                return;
            }
        }
        task = new UpdateGalleryTask();
        task.execute();
        // The flag is cleared only after the new task is started, so a request that arrives after
        // this run starts will set it again.
        taskUpdateAgain = false;
    }

    private class UpdateGalleryTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread and only builds the new list. Replacing data and adapter
            // updates wait for onPostExecute on the main thread.
            updateData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // pendingData stays null when updateData returned early, and then data keeps the list
            // it already had.
            if (pendingData != null) {
                data = pendingData;
                pendingData = null;
            }
            // The view may have been destroyed while the task ran, leaving adapter null.
            if (adapter != null) {
                adapter.setData(data);
            }
            // A refresh requested while this task ran starts now, bypassing the running-task check
            // since this task is finishing.
            if (taskUpdateAgain) {
                updateGallery(true);
            }
        }
    }

    /**
     * event.position is used as an index into data, so it must match the order the adapter shows;
     * the adapter shares this list through setData, so a full notify is enough to show the
     * removal.
     */
    public void onEvent(OnUserPhotoDeleted event) {
        data.remove(event.position);
        adapter.notifyDataSetChanged();
    }
}
