/*
 * Shows, as a staggered grid, the photos the server returns for one checklist and question. A
 * background AsyncTask loads the list of photo paths and hands the built item models to the
 * adapter on the main thread. onCreateView sets up the binding, grid and adapter, then calls
 * updateGallery. updateGallery starts a task, or sets a flag when one is still running so that
 * onPostExecute starts one more. Missing network and server errors are posted as ShowSnack events
 * on the EventBus rather than shown here.
 */
package ru.privitro.wrs.ui.photo.mixedGallery;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.util.NetworkUtil;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.lib.databinding.FragmentHistoryAttachmentBinding;
import ru.privitro.wrs.net.WrsNet;
import ru.privitro.wrs.ui.history.historyGallery.HistoryGalleryItemModel;
import ru.privitro.wrs.ui.history.historyGallery.HistoryGalleryViewModel;
import ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel;
import ru.privitro.wrs.ui.history.historyGallery.HistoryPhotosAdapter;
import ru.privitro.wrs.util.Logger;

public class MixedAttachmentFragment extends Fragment {
    /**
     * Keeps both ids in the arguments bundle so they survive fragment recreation; the getters read
     * them back with 0 as the default, which the task treats as nothing to load.
     */
    public static MixedAttachmentFragment  getInstance(long checklistId, long questionId) {
        MixedAttachmentFragment fragment = new MixedAttachmentFragment();
        final Bundle args = new Bundle();
        args.putLong(checklistExtra, checklistId);
        args.putLong(questionExtra, questionId);
        fragment.setArguments(args);
        return fragment;
    }

    private HistoryGalleryViewModel viewModel;
    private HistoryPhotosAdapter adapter;
    FragmentHistoryAttachmentBinding binding;

    long getChecklistExtra() {
        return getArguments().getLong(checklistExtra, 0);
    }

    long getQuestionExtra() {
        return getArguments().getLong(questionExtra, 0);
    }
    private StaggeredGridLayoutManager manager;

    /**
     * Holds the latest non-empty list of paths from the server; each successful load clears it and
     * refills it.
     */
    private List<String> paths = new ArrayList();
    public static final String checklistExtra = "checklistExtra";
    public static final String questionExtra = "questionExtra";
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             ViewGroup container, @Nullable
                             Bundle savedInstanceState) {

        // The application context is kept for the background task, which builds each
        // HistoryPhotoViewModel with it.
        context = getActivity().getApplicationContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_attachment, container,
                false);

        viewModel = new HistoryGalleryViewModel();
        binding.setViewModel(viewModel);

        final Display display = getActivity().getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Column count is the screen width in dp divided by a 150 dp column, rounded: 1080 px at
        // density 3.0 gives 360 dp, and 360 / 150 = 2.4 rounds to 2 columns; a 600 dp width gives
        // 4.
        float density = getResources().getDisplayMetrics().density;
        float dpWidth = outMetrics.widthPixels / density;
        float fixDpWidth = 150f;
        int columns = Math.round(dpWidth / fixDpWidth);

        manager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);

        binding.photoHistory.setLayoutManager(manager);


        binding.photoHistory.setEmptyView(binding.emptyView);

        adapter = new HistoryPhotosAdapter();

        binding.photoHistory.setAdapter(adapter);
        // The adapter first gets the current list, empty on a fresh fragment, so the grid is bound
        // before the load finishes.
        adapter.setData(data);

        updateGallery(false);

        return binding.getRoot();
    }
    /**
     * The task replaces this list, rather than changing it, only when the server returns at least
     * one path, so an empty or failed response leaves the previous items on screen.
     */
    ArrayList<HistoryGalleryItemModel> data = new ArrayList<HistoryGalleryItemModel>();
    UpdateGalleryTask task;
    /**
     * Set when an update is asked for while a task is running; onPostExecute reads it to run
     * exactly one more load.
     */
    boolean taskUpdateAgain;

    /**
     * Does nothing once the view is gone (adapter is null). With again false, a running task turns
     * the request into the flag; with again true, from onPostExecute, a new task always starts.
     * The flag is cleared after execute, so requests made during the new task set it again.
     */
    void updateGallery(boolean again) {
        if (adapter == null)
            return;
        if (!again) {
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                taskUpdateAgain = true;
                return;
            }
        }

        task = new UpdateGalleryTask();
        task.execute();
        taskUpdateAgain = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With adapter null, both updateGallery and onPostExecute skip UI work after the view is
        // destroyed.
        binding = null;
        manager = null;
        adapter = null;

    }

    public class UpdateGalleryTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            ArrayList<HistoryGalleryItemModel> newdata = new ArrayList<HistoryGalleryItemModel>();
            if (getChecklistExtra() == 0 || getQuestionExtra() == 0)
                return null;

            if (getChecklistExtra() < 0)
                return null;

            if (getContext()!=null && !NetworkUtil.isNetworkAvailable(getContext())) {
                EventBus.getDefault()
                        .post(new ShowSnack(R.string.fpa_no_connection));
                return null;
            }

            List<String> photosPaths = null;
            try {
                photosPaths = WrsNet.getSession()
                        .getDirectorsPhotosForHistory(getChecklistExtra(), getQuestionExtra());
            } catch (RetrofitError error) {
                error.printStackTrace();

                // A null response means no HTTP reply arrived, shown as a server error; status 204
                // means there are no photos and is only logged; any other status shows the generic
                // server error.
                Response response = error.getResponse();
                if (response == null) {
                    EventBus.getDefault().post(new ShowSnack(
                            R.string.fpa_message_common_server_error));
                } else {
                    if (response.getStatus() == HttpURLConnection.HTTP_NO_CONTENT) {
                        Logger.l("no DM photos for checklist "
                                + getChecklistExtra() + "question "
                                + getQuestionExtra());
                    }  else {
                        EventBus.getDefault().post(new ShowSnack(
                                R.string.fpa_message_common_server_error));
                    }
                }
            }



            if (photosPaths != null && !photosPaths.isEmpty()) {
                paths.clear();
                paths.addAll(photosPaths);
                for (String path : paths) {

                    newdata.add(new HistoryPhotoViewModel(context, path));
                }
                data = newdata;

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The view may have been destroyed while the task ran, in which case only the
            // follow-up check below still runs.
            if (adapter != null)
                adapter.setData(data);

            if (taskUpdateAgain) {
                updateGallery(true);
            }
        }

    }

}
