/*
 * Message carrying checklist and question ids plus a mixed-gallery flag; the constructor takes
 * checklistId first, before questionId.
 */
package ru.privitro.wrs.event;

public class GoToQuestionPhotoGallery {

    public long questionId, checklistId;
    public boolean isMixedGallery;

    public GoToQuestionPhotoGallery(long checklistId, long questionId, boolean isMixedGallery) {
        this.questionId = questionId;
        this.checklistId = checklistId;
        this.isMixedGallery = isMixedGallery;
    }
}
