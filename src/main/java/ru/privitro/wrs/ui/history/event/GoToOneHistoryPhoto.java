/*
 * Carries one photo link; HistoryPhotoViewModel.сlickOnPhoto posts it on the default EventBus.
 */
package ru.privitro.wrs.ui.history.event;

public class GoToOneHistoryPhoto {
    public String link;

    public GoToOneHistoryPhoto(String link) {
        this.link = link;
    }
}
