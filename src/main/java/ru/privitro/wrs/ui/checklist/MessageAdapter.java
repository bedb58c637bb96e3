/*
 * Wraps another RecyclerView adapter and puts one header row before its items: getItemCount adds
 * one, position 0 gets the RATE view type, and every other position goes to the wrapped adapter
 * shifted down by one. The header shows a message, a formatted grade with a color chosen by
 * gradeProcessor, and an optional HTML comment field whose save button reports the text through
 * OnCommentListener. The header's MessageViewModel and listeners are built on the first header
 * bind only, so the constructor values and setCommentVisible must be in place before that bind.
 */
package ru.privitro.wrs.ui.checklist;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Locale;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.ItemMessageBinding;
import ru.privitro.wrs.util.GHolder;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * View type of the header row; the wrapped adapter must not return this value from its own
     * getItemViewType, or its rows would be built as headers.
     */
    public static final int RATE = 99880097;

    private LayoutInflater inflater;
    private RecyclerView.Adapter src;
    private String message;
    /**
     * Read by key: "template_is_null" marks a header without a grade, and "grade" holds the value,
     * which may be absent or NaN.
     */
    private HashMap<String, Float> grade;
    private String gradeProcessor;
    private @Nullable
    OnCommentListener commentListener;
    private boolean commentEditable;
    private @Nullable
    String comment;
    private boolean commentVisible;
    private boolean isInspector;
    private MessageViewModel viewModel;

    public MessageAdapter(RecyclerView.Adapter src, String message, HashMap<String, Float> grade, String gradeProcessor, @Nullable OnCommentListener commentListener, boolean commentEditable, @Nullable String comment, boolean isInspector) {
        this.src = src;
        this.message = message;
        this.grade = grade;
        this.gradeProcessor = gradeProcessor;
        this.commentListener = commentListener;
        this.commentEditable = commentEditable;
        this.comment = comment;
        this.isInspector = isInspector;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header type is inflated here, with an inflater cached from the first parent's
        // context; every other type is created by the wrapped adapter.
        if (viewType == RATE) {
            if (inflater == null) {
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            ItemMessageBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_message, parent, false);
            return new LHolder(binding);
        }

        return src.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LHolder) {

            // Grade and comment setup runs once; later binds only reattach the stored view model.
            if (viewModel == null) {
                viewModel = new MessageViewModel();

                viewModel.setMessage(message);

                Context c = holder.itemView.getContext();

                if (!grade.containsKey("template_is_null")) {

                    float value = 0f;
                    int color;
                    // A missing or NaN grade is shown as 0.
                    Float storedGrade = grade.get("grade");
                    if (storedGrade != null && !Float.isNaN(storedGrade)) value = storedGrade;

                    // An inspector with a zero grade is shown as 100.00 in the positive color,
                    // whatever gradeProcessor says.
                    if (isInspector && value == 0) {
                        viewModel.setValue(String.format(Locale.getDefault(), "%1.2f", 100f));
                        color = c.getResources().getColor(R.color.question_positive);
                    } else if (gradeProcessor != null && gradeProcessor.contains("raw")) {
                        // A processor containing "raw" shows the value unchanged with two
                        // decimals, in the primary color.
                        color = c.getResources().getColor(R.color.wrs_color_primary);
                        viewModel.setValue(String.format(Locale.getDefault(), "%1.2f", value));
                    } else if (gradeProcessor != null && gradeProcessor.contains("sum")) {
                        // A "sum" processor treats the value as a fraction: 0.6 falls in the
                        // middle band and is shown as 60.00% in the status_send color; below 0.5
                        // is negative, from 0.75 on positive.
                        if (value < 0.5d) {
                            color = c.getResources().getColor(R.color.question_negative);
                        } else if (value < 0.75d) {
                            color = c.getResources().getColor(R.color.status_send);
                        } else {
                            color = c.getResources().getColor(R.color.question_positive);
                        }
                        viewModel.setValue(String.format(Locale.getDefault(), "%1.2f", value * 100) + "%");
                    } else {
                        // Any other processor uses a 2.5 threshold, so 2.4 shows as 2.40 in the
                        // negative color and 3 as 3.00 in the primary color.
                        if (value < 2.5f) {
                            color = c.getResources().getColor(R.color.question_negative);
                        } else {
                            color = c.getResources().getColor(R.color.wrs_color_primary);
                        }
                        viewModel.setValue(String.format(Locale.getDefault(), "%1.2f", value));
                    }

                    viewModel.setColor(color);
                } else {
                    viewModel.setTemplateNull(true);
                }

                ItemMessageBinding binding = ((LHolder) holder).binding;
                binding.commentBlock.setVisibility(commentVisible ? View.VISIBLE : View.GONE);
                // A read-only comment is shown only when there is text; an editable one keeps the
                // block visible even when empty so it can be filled in.
                if (!commentEditable && commentVisible) {
                    binding.commentTv.setEnabledForHtmlText(false);
                    binding.commentBlock.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
                }
                binding.commentTv.setHtmlText(comment);
                // Saving hands the current text to the listener, if one was given, and drops
                // focus, which hides the button through the focus listener below.
                binding.saveBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentListener != null) {
                            commentListener.onSaveCommentClick(binding.commentTv.getText().toString());
                        }
                        binding.commentTv.clearFocus();
                    }
                });
                binding.commentTv.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The save button stays disabled and half transparent while the field is
                        // empty, so it cannot be tapped with nothing to save.
                        boolean enabled = !(s.toString().isEmpty());
                        binding.saveBt.setEnabled(enabled);
                        binding.saveBt.setAlpha(enabled ? 1.0f : 0.5f);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                binding.commentTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        boolean enabled = binding.commentTv.getText().length() > 0;
                        binding.saveBt.setEnabled(enabled);
                        binding.saveBt.setAlpha(enabled ? 1.0f : 0.5f);
                        // The button is shown only while the field has focus; its enabled state is
                        // recomputed here since the text may have been set before any change
                        // event.
                        binding.saveBt.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                    }

                });
            }

            ((LHolder) holder).binding.setViewModel(viewModel);
        } else {
            // The header holds position 0, so the wrapped adapter's index is one less.
            src.onBindViewHolder(holder, position - 1);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return RATE;
        }
        return src.getItemViewType(position - 1);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty wrapped adapter still yields a single row.
        return src.getItemCount() + 1;
    }

    public static class LHolder extends GHolder<ItemMessageBinding> {
        public LHolder(ItemMessageBinding binding) {
            super(binding);
        }
    }

    /**
     * Implemented by the adapter's owner to receive the comment typed in the header.
     */
    interface OnCommentListener {
        void onSaveCommentClick(@NonNull String comment);
    }

    /**
     * Takes effect only if called before the header is first bound, because the comment block
     * visibility is set once with the view model.
     */
    public void setCommentVisible(boolean commentVisible) {
        this.commentVisible = commentVisible;
    }
}
