/*
 * Shows the prepared attachments held by CreateTaskHelper.INSTANCE in a vertical staggered grid
 * and lets items be removed again. The fragment instance is retained, so its data list outlives
 * each view. onCreateView builds the grid and an adapter over that same list. onResume fills the
 * list once from the helper, placing files ahead of photos. A RemovePreparedAttachment event drops
 * the matching entry from both the helper and the list, and the empty view is toggled as items are
 * added or removed.
 */
package ru.privitro.wrs.manualTasks.attachments;

import android.content.Context;
import android.os.Bundle;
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

import java.util.ArrayList;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.FragmentPreparedAttachmentsBinding;
import ru.privitro.wrs.manualTasks.CreateTaskHelper;
import ru.privitro.wrs.manualTasks.PreparedAttachment;
import ru.privitro.wrs.manualTasks.event.RemovePreparedAttachment;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;
import ru.privitro.wrs.util.Logger;

public class TaskPreparedAttachmentsFragment extends ACommonFragment {

    FragmentPreparedAttachmentsBinding binding;
    /**
     * Backing list handed to every adapter this fragment creates; because the instance is
     * retained, it keeps its items when the view is recreated.
     */
    ArrayList<MTGalleryItemModel> data = new ArrayList<>();
    private ParentTaskAttachmentsAdapter adapter;
    private StaggeredGridLayoutManager manager;
    /**
     * Application context taken in onCreateView and passed to each MTFileViewModel.
     */
    private Context context;
    /**
     * True until onResume has loaded the helper's attachments once; it is retained with the
     * instance, so a recreated view does not add the same items a second time.
     */
    private boolean needDraw = true;

    public TaskPreparedAttachmentsFragment() {
    }

    /**
     * Builds a fragment with an empty argument bundle; nothing is read from it here.
     */
    public static TaskPreparedAttachmentsFragment getInstance() {
        TaskPreparedAttachmentsFragment frag = new TaskPreparedAttachmentsFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = requireActivity().getApplicationContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepared_attachments, container, false);

        // Target width of one grid column, in dp.
        int deviceColumnWidth = 150;
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = getResources().getDisplayMetrics().density;
        // Screen width in pixels is turned into dp and divided by the column width, then rounded:
        // a 1080 px screen at density 2.625 is about 411 dp, and 411 / 150 is 2.74, so 3 columns.
        float dpWidth = outMetrics.widthPixels / density;
        int columns = Math.round(dpWidth / deviceColumnWidth);
        manager = new StaggeredGridLayoutManager(
                columns,
                StaggeredGridLayoutManager.VERTICAL
        );
        binding.attachmentsList.setLayoutManager(manager);

        adapter = new ParentTaskAttachmentsAdapter();
        binding.attachmentsList.setAdapter(adapter);
        // The adapter gets the retained list itself, so items loaded earlier show again after the
        // view is recreated, without another load.
        adapter.submitList(data);

        setAppBarTitle(R.string.fpa_authors_attachments);

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance, and with it data and needDraw, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The provider is bound to the view lifecycle owner, so it is removed with the view and
        // each new view adds a fresh one.
        requireActivity().addMenuProvider(new MenuProvider() {
            // Adds no menu items; this provider only handles selection.
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();
                switch (id) {
                    // Home is consumed even when the activity is not a ChecklistsListActivity, in
                    // which case nothing happens.
                    case android.R.id.home: {
                        if (getActivity() != null && getActivity() instanceof ChecklistsListActivity) {
                            ((ChecklistsListActivity) getActivity()).goUp();
                        }
                        return true;
                    }
                    // Any other item is left for other menu handlers.
                    default:
                        return false;
                }
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the load only on the first resume of this instance.
        if (needDraw) {
            ArrayList<MTFileViewModel> files = new ArrayList<>();
            ArrayList<MTPhotoViewModel> photos = new ArrayList<>();

            for (PreparedAttachment attachment: CreateTaskHelper.INSTANCE.getUris()) {
                // Attachments of any other type are skipped.
                if (attachment.getType() == MTGalleryItemModel.TYPE_IMAGE) {
                    Logger.l("MTGalleryItemModel.TYPE_IMAGE here");
                    photos.add(new MTPhotoViewModel(attachment.getUri(), true, true));
                } else if (attachment.getType() == MTGalleryItemModel.TYPE_FILE) {
                    String title = getString(R.string.fpa_file_word);
                    String url = attachment.getUri();
                    // The title is the file word plus the text after the last slash, so
                    // "/docs/report.pdf" gives the word followed by "report.pdf". A uri with no
                    // slash, or one that ends in a slash, keeps just the word.
                    if (url.contains("/") && url.lastIndexOf("/") + 1 < url.length()) {
                        title += url.substring(url.lastIndexOf("/") + 1);
                    }
                    Logger.l("MTGalleryItemModel.TYPE_FILE here");
                    files.add(new MTFileViewModel(context, title, attachment.getUri(), true));
                }
            }

            // Files go in before photos, so the new range starts at the old size: with 2 items
            // present and 3 added, positions 2 to 4 are reported as inserted.
            int itemsBefore = data.size();
            data.addAll(files);
            data.addAll(photos);
            int itemsAdded = data.size() - itemsBefore;

            // The else branch also covers an absent adapter, as well as a pass that adds nothing.
            if (adapter != null  && itemsAdded > 0) {
                adapter.notifyItemRangeInserted(itemsBefore, itemsAdded);
                binding.emptyView.setVisibility(View.GONE);
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
            }

            needDraw = false;
        }
    }

    /**
     * Removes the first item whose initial url contains the event path, together with the first
     * helper attachment whose uri contains the trimmed path. If either one is not found, neither
     * store is changed.
     */
    public void onEventMainThread(RemovePreparedAttachment event) {
        if (data.isEmpty()) {
            return;
        }
        int index = -1;
        for (MTGalleryItemModel model: data) {
            if (model.getInitialUrl().contains(event.path)) {
                index = data.indexOf(model);
                break;
            }
        }
        if (index == -1) {
            return;
        }

        PreparedAttachment attachment = null;
        for (PreparedAttachment pa: CreateTaskHelper.INSTANCE.getUris()) {
            if (pa.getUri().contains(event.path.trim())) {
                attachment = pa;
                break;
            }
        }
        if (attachment == null) {
            return;
        }

        // The helper store changes before the list, and the adapter is given the exact index so
        // that only that cell is removed.
        CreateTaskHelper.INSTANCE.removeUri(attachment.getUri());
        data.remove(index);
        adapter.notifyItemRemoved(index);
        if (data.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The instance outlives its views, so the view-bound objects are dropped here and rebuilt
        // in the next onCreateView.
        binding = null;
        manager = null;
        adapter = null;
    }
}
