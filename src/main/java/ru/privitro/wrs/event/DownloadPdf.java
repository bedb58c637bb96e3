/*
 * Message carrying one checklist id as its only data.
 */
package ru.privitro.wrs.event;

public class DownloadPdf {

    public long checklistId;

    public DownloadPdf(long checklistId) {
        this.checklistId = checklistId;
    }
}
