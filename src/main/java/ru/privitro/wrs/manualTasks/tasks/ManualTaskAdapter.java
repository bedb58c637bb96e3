/*
 * Lazy-loading RecyclerView adapter for manual tasks, with two kinds of rows. Task rows are bound
 * through data binding. A progress row is shown only while the base adapter reports that loading
 * is in progress. For an editable task the comment field is switched into a tappable,
 * non-focusable view, and a tap posts an OpenEditingComment event with the row position and the
 * current text. getPositionOfItemWithId maps a child task id back to a row index.
 */
package ru.privitro.wrs.manualTasks.tasks;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.adapters.BaseLazyAdapter;
import ru.privitro.wrs.adapters.ProgressViewHolder;
import ru.privitro.wrs.event.OpenEditingComment;
import ru.privitro.wrs.lib.databinding.FpaItemManualTaskBinding;
import ru.privitro.wrs.listeners.OnLoadMoreListener;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;

public class ManualTaskAdapter extends BaseLazyAdapter<ManualTaskViewModel> {

    public ManualTaskAdapter(ArrayList<ManualTaskViewModel> data, OnLoadMoreListener onLoadMoreListener, RecyclerView listView) {
        super(data, onLoadMoreListener, listView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // VIEW_ITEM is a task row; any other type gets the progress row.
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fpa_item_manual_task, parent, false);
            return new BindingHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_layout, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindingHolder) {
            BindingHolder itemViewHolder = (BindingHolder) holder;
            // Guards against a position past the data or a null item. In that case the holder is
            // left with whatever it showed before.
            if (getData().size() > position && getData().get(position) != null) {
                ManualTaskViewModel model = getData().get(position);
                model.setPosition(position);
                // executePendingBindings applies the model now instead of on the next frame, so
                // the visibility changes below act on views that are already bound.
                itemViewHolder.getBinding().setVariable(98, model);
                itemViewHolder.getBinding().executePendingBindings();
                FpaItemManualTaskBinding binding = (FpaItemManualTaskBinding) itemViewHolder.getBinding();
                // Only one of the two comment views is visible: the editable field when changes
                // are enabled, otherwise the read-only text.
                if (model.isChangesEnabled()) {
                    binding.editComment.setVisibility(View.VISIBLE);
                    binding.comment.setVisibility(View.GONE);
                    // Keeps links in the comment text clickable even though the field can't be
                    // focused. Set first, as it turns focus and clicks back on.
                    binding.editComment.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.editComment.setFocusable(false);
                    binding.editComment.setFocusableInTouchMode(false);
                    binding.editComment.setClickable(true);
                    binding.editComment.setLongClickable(false);
                    binding.editComment.setCursorVisible(false);
                    // The lambda captures the position from this bind. The posted text is read at
                    // click time, so it reflects what the field shows then.
                    binding.editComment.setOnClickListener(v -> EventBus.getDefault().post(new OpenEditingComment(position, binding.editComment.getText().toString())));
                } else {
                    binding.editComment.setVisibility(View.GONE);
                    binding.comment.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingHolder = (ProgressViewHolder) holder;
            // The progress row stays in the list but is hidden with GONE unless getLoading() is
            // true, so it takes no space when idle.
            loadingHolder.getProgress().setIndeterminate(true);
            holder.itemView.setVisibility(getLoading() ? View.VISIBLE : View.GONE);
        }
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches to the inflated row. getBinding is later cast to
            // FpaItemManualTaskBinding, so the row must come from fpa_item_manual_task.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Linear scan that returns the first row whose childTaskId matches, or null when no row
     * matches. Callers must check for null before unboxing.
     */
    public Integer getPositionOfItemWithId(long childId) {
        List<ManualTaskViewModel> list = getData();
        for (int i = 0; i < getData().size(); i++) {
            if (list.get(i).childTaskId == childId)
                return i;
        }

        return null;
    }

}
