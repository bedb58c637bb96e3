/*
 * Contract for the checklist screen: the presenter saves a comment, and the view shows progress
 * and comment errors.
 */
package ru.privitro.wrs.presenters.checklist;

public interface ChecklistCommon {
    interface View {
        void setProgressVisible(boolean show);
        void showErrorUpdateComment();
    }

    interface Presenter {
        void updateComment(String comment);
    }
}
