package ru.privitro.wrs.ui.history.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.privitro.wrs.ui.category.BufferQuestion;
import ru.privitro.wrs.ui.history.views.QuestionItem;
import ru.privitro.wrs.util.ViewWrapper;

/**
 * Precondition: bind() must run before the list is shown, since getItemCount() reads data
 * directly. bind() does not notify, so the caller refreshes the adapter.
 */
public class QuestionAdapter extends RecyclerView.Adapter {
    ArrayList<BufferQuestion> data;
    private long checklistId;
    private long finishDate;
    private boolean weighted;

    public void bind(long id, ArrayList<BufferQuestion> data, long finishDate, boolean weighted) {
        this.data = data;
        this.checklistId = id;
        this.finishDate = finishDate;
        this.weighted = weighted;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QuestionItem view = new QuestionItem(parent.getContext());
        // Built in code, the row gets no layout params from a layout: as wide as the list, or its
        // wrap-content width measures its texts at no width at all.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The checklist id, finish date and weighted flag are set when a holder is created.
        // They are set again on every row bind, so recycled holders follow a later bind().
        view.afterBuild(checklistId, finishDate, weighted);
        return new ViewWrapper<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ViewWrapper holders that wrap a QuestionItem get bound. Any other holder is left as
        // it is.
        if (holder instanceof ViewWrapper) {
            ViewWrapper wrapper = (ViewWrapper) holder;
            if (wrapper.getView() instanceof QuestionItem) {
                ((QuestionItem) wrapper.getView()).afterBuild(checklistId, finishDate, weighted);
                ((QuestionItem) wrapper.getView()).bind(data.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
