/*
 * Carries a flat-list flag, a list of user ids and a form flag behind read-only getters. The list
 * reference is stored and returned exactly as it was given.
 */
package ru.privitro.wrs.manualTasks.event;

import java.util.List;

public class SelectResponsible {

    private boolean isFlatList;
    private List<Integer> userIds;
    private boolean isForm;

    public SelectResponsible(boolean isFlatList, List<Integer> userIds, boolean isForm) {
        this.isFlatList = isFlatList;
        this.userIds = userIds;
        this.isForm = isForm;
    }

    public boolean isFlatList() {
        return isFlatList;
    }

    public List<Integer> getUserIds() {
        return userIds;
    }

    public boolean isForm() { return isForm; }
}
