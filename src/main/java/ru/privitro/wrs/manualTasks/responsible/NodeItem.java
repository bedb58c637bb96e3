/*
 * Models one node of a selectable tree of shops and users: it holds a value, a display name, a
 * list of users and links to its parent and children. Selection flows both ways. Selecting or
 * clearing a node can cascade down to its children, and clearing a node also clears every selected
 * ancestor above it. An optional SelectionListener is told of each change so a view can mirror it.
 * getSelectedItems walks the subtree to collect the selected nodes, and getTextAttribute builds
 * the node's label.
 */
package ru.privitro.wrs.manualTasks.responsible;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.net.model.User;

public class NodeItem {
    private ArrayList<NodeItem> children = new ArrayList<>();
    private Object value;
    private int rights;
    private String name, sap;
    private int id;
    private List<User> dirs;
    private NodeItem parent;
    private SelectionListener listener;
    private boolean isSelected = false;
    private boolean isSelectable = false;

    public NodeItem(int rights, Object value, int id, String sap, String name, List<User> dirs, NodeItem parent) {
        this.value = value;
        this.rights = rights;
        this.id = id;
        this.sap = sap;
        this.name = name;
        this.dirs = dirs;
        this.parent = parent;
        // A node is selectable when it has at least one user in dirs, or when its value is a Shop
        // or a User; a node with no users whose value is, say, a String can never be selected.
        setSelectable(!(dirs == null || dirs.isEmpty()) || value != null && (value instanceof Shop || value instanceof User));
    }

    /**
     * Builds a root node with -1 ids and null data. It is forced selectable so that selecting or
     * clearing it reaches the constructor-made children.
     */
    public static NodeItem parent() {
        NodeItem nodeItem = new NodeItem(-1, null, -1,null, null, null, null);
        nodeItem.setSelectable(true);
        return nodeItem;
    }

    public Object getValue() {
        return value;
    }

    public void addChild(NodeItem childItem) {
        children.add(childItem);
    }

    public ArrayList<NodeItem> getChildren() {
        return children;
    }

    /**
     * Clears depth-first, so every descendant list is emptied before this node drops its
     * references.
     */
    public void clearChildren() {
        for (NodeItem item :
                children) {
            item.clearChildren();
        }
        children.clear();

    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * A non-selectable node ignores the call entirely, so its children are not cascaded even when
     * selectChildren is true. Clearing runs before the listener and before the children, so
     * ancestors are cleared first. Selecting never selects the parent.
     */
    public void setSelected(boolean selected, boolean selectChildren) {
        if (!isSelectable)
            return;
        isSelected = selected;
        if (!isSelected)
            unSelectParent();
        if (listener != null)
            listener.setSelected(selected);
        if (!selectChildren)
            return;
        for (NodeItem item :
                children) {
            item.setSelected(selected, true);
        }
    }

    /**
     * Each parent.setSelected(false, false) calls unSelectParent in turn, so the clearing climbs
     * until it reaches the root or an ancestor that is already unselected. Passing false stops it
     * from spreading back down to siblings.
     */
    private void unSelectParent() {
        if (parent == null || !parent.isSelected)
            return;
        parent.setSelected(false, false);
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    /**
     * Pre-order and recursive: the node itself is never included, only its descendants at any
     * depth.
     */
    public ArrayList<NodeItem> getSelectedItems() {
        ArrayList<NodeItem> selectedItems = new ArrayList<>();
        for (NodeItem item :
                getChildren()) {
            if (item.isSelected())
                selectedItems.add(item);
            selectedItems.addAll(item.getSelectedItems());
        }
        return selectedItems;
    }

    public int getRights() {
        return rights;
    }

    public void setRights(int rights) {
        this.rights = rights;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSap() {
        return sap;
    }

    public void setSap(String sap) {
        this.sap = sap;
    }

    /**
     * Each user is appended as " First Last," only if both names are non-empty, and setLength then
     * drops the final comma. For example, name "Shop" with users A B and C D gives "Shop: A B, C
     * D". If every user is skipped, setLength removes the lone ":".
     */
    public String getTextAttribute() {
        StringBuilder textAttribute = new StringBuilder(name);
        if (dirs != null && !dirs.isEmpty()) {
            textAttribute.append(":");
            for (User dir : dirs) {
                if (TextUtils.isEmpty(dir.getFirstName()) || TextUtils.isEmpty(dir.getLastName()))
                    continue;
                if (!TextUtils.isEmpty(dir.getFirstName()))
                    textAttribute.append(" ").append(dir.getFirstName());
                if (!TextUtils.isEmpty(dir.getLastName()))
                    textAttribute.append(" ").append(dir.getLastName());
                textAttribute.append(",");
            }
            textAttribute.setLength(textAttribute.length() - 1);
        }
        return textAttribute.toString();
    }

    public List<User> getDirs() {
        return dirs;
    }

    /**
     * Lets a view follow selection changes made in code, including cascades from a parent or a
     * child.
     */
    public interface SelectionListener {
        void setSelected(boolean selected);
    }
}
