/*
 * Builds a list row for one question: a CategoryQuestionItem placed inside the inflated
 * item_question_2 layout, with a vertical color stroke beside it that reflects the answer. bind
 * hands the question and the onQuestionYes callback to the inner view, trims extra children from
 * the container and recolors the stroke. An answer of 5 gives green, 0 gives red and anything else
 * leaves the stroke transparent.
 */
package ru.privitro.wrs.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.ItemQuestion2Binding;
import ru.privitro.wrs.ui.category.question.CategoryQuestionItem;
import ru.privitro.wrs.util.DoubleCompare;

public class QuestionItem extends LinearLayout {
    ItemQuestion2Binding binding;
    private BufferQuestion question = null;
    private CategoryQuestionItem questionView;

    public QuestionItem(Context context) {
        super(context);
        if (binding == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            binding = DataBindingUtil.inflate(inflater, R.layout.item_question_2, this, true);
            questionView = new CategoryQuestionItem(context);
            binding.core.addView(questionView);
        }
    }

     /**
      * Reads the bound question, so it relies on bind having run. A ratio equal to 0 forces the
      * answer to 0 and redraws the inner view; the stroke is then recolored from the question's
      * answer, not from the ratio.
      */
     OnValueChanged onSubquestionNo = new OnValueChanged() {
        @Override
        public void onChanged(double ratio) {
            if (DoubleCompare.dc(ratio, 0)) {
                question.answer = 0;
                questionView.invalidate();
            }
            updateColor(question.answer);
        }
    };

     OnValueChanged onQuestionYes = new OnValueChanged() {
        @Override
        public void onChanged(double ratio) {
            updateColor(ratio);
        }

    };

    /**
     * Values are matched through DoubleCompare.dc rather than with ==.
     */
    private void updateColor(double numericValue) {
        if (DoubleCompare.dc(numericValue, 5)) {
            binding.colorView.setBackgroundResource(R.drawable.vertical_stroke_green);
        } else if (DoubleCompare.dc(numericValue, 0)) {
            binding.colorView.setBackgroundResource(R.drawable.vertical_stroke_red);
        } else {
            binding.colorView.setBackgroundResource(R.drawable.vertical_stroke_transparent);
        }
    }

    /**
     * Passes the checklist id and the flags on to the inner question view.
     */
    public void afterBuild(long longExtra, boolean b, boolean editable, CategoryQuestionItem.OnBackPressedListener onBackPressedListener, boolean photoEnabled) {
        questionView.afterBuild(longExtra, b, editable, photoEnabled);
    }

    public void bind(BufferQuestion question_, int itemNum) {
        question = question_;
        questionView.bind(question, onQuestionYes, itemNum);

        // Keeps only the first child, the question view added in the constructor, so views left in
        // the container from an earlier bind are dropped.
        if (binding.core.getChildCount() > 1) {
            binding.core.removeViewsInLayout(1, binding.core.getChildCount() - 1);
        }
        updateColor(question_.answer);
    }

    public interface OnValueChanged {
        void onChanged(double ratio);
    }

    public CategoryQuestionItem getQuestionView() {
        return questionView;
    }
}
