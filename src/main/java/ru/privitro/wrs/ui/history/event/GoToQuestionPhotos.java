/*
 * Holds a checklist id, a question id and the fromWhere string, each stored by the constructor as
 * passed into public fields.
 */
package ru.privitro.wrs.ui.history.event;

public class GoToQuestionPhotos {
    public long serverChecklistId;
    public long serverQuestionId;
    public String fromWhere;

    public GoToQuestionPhotos(long checkId, long questionId, String from) {
        serverChecklistId = checkId;
        serverQuestionId = questionId;
        this.fromWhere = from;
    }
}
