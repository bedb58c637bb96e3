/*
 * Builds the row view for one NodeItem in an AndroidTreeView tree and keeps its checkbox in sync
 * with the node's selection. When the node's selection changes in code, it ticks or clears the
 * checkbox through the node's listener. When the user taps the checkbox, it calls setSelected with
 * cascade and posts a NodeSelectionEvent. The arrow icon shows whether the node can expand and is
 * indented by tree depth; toggle swaps the arrow when the node opens or closes.
 */
package ru.privitro.wrs.manualTasks.responsible;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import de.greenrobot.event.EventBus;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.manualTasks.event.NodeSelectionEvent;

public class NodeItemHolder extends TreeNode.BaseNodeViewHolder<NodeItem> {

    private CheckBox nodeSelector;
    private ImageView arrowIcon;

    public NodeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, final NodeItem value) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_selectable_node, null, false);
        TextView nodeValue = view.findViewById(R.id.node_value);

        nodeValue.setText(value.getTextAttribute());

        value.setListener(new NodeItem.SelectionListener() {
            @Override
            public void setSelected(boolean selected) {
                // Reads the nodeSelector field when the callback fires, not when the listener is
                // registered, so the field is already assigned by then.
                nodeSelector.setChecked(selected);
            }
        });

        nodeSelector = view.findViewById(R.id.node_selector);

        nodeSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stops the echo: when the listener above sets the checkbox to match the model,
                // the states already agree, so there is no second cascade and no extra event.
                if (value.isSelected() == isChecked)
                    return;
                value.setSelected(isChecked, true);
                EventBus.getDefault().post(new NodeSelectionEvent());
            }
        });
        // A non-selectable node shows a disabled checkbox; setSelected would ignore it anyway.
        nodeSelector.setEnabled(value.isSelectable());
        nodeSelector.setChecked(value.isSelected());

        arrowIcon = view.findViewById(R.id.arrow_icon);
        // A leaf's arrow is INVISIBLE so that it still takes space and lines up with its siblings.
        // A top-level leaf uses GONE, which drops the space as well.
        arrowIcon.setVisibility(node.isLeaf() ? View.INVISIBLE : View.VISIBLE);
        if (node.isLeaf() && node.getLevel() == 0)
            arrowIcon.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams;

        // The indent is depth times the dimension, truncated to int: level 2 with a 16px dimension
        // gives a 32px left margin.
        final float scale = nodeSelector.getResources().getDimension(R.dimen.manual_tasks_tree_padding);
        int pixels = (int) (node.getLevel() * scale);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(pixels, 0, 0, 0);
        arrowIcon.setLayoutParams(layoutParams);

        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowIcon.setImageResource(active ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);
    }
}
