/*
 * Holds one int id per bindable property name, numbered from 0 to 106 with no gaps or repeats, and
 * listed in case-sensitive name order after _all. Each constant is static final and set from a
 * literal, so Java inlines the value into every class that reads it. Changing or inserting a name
 * shifts the later numbers, and those classes must be recompiled or they keep the old values. Code
 * that tells properties apart by these ids depends on each name keeping a distinct number.
 */
package ru.privitro.wrs.lib;

public class BR {
    /**
     * Zero is reserved for _all and sits before the named ids. In androidx data binding, a change
     * notification with id 0 means every property changed rather than a single one.
     */
    public static final int _all = 0;

    /**
     * Named ids start at 1 and rise by one per name in sort order, so accepted is the first after
     * _all.
     */
    public static final int accepted = 1;

    public static final int actualFileDate = 2;

    public static final int address = 3;

    public static final int answerStat = 4;

    public static final int attachments = 5;

    public static final int author = 6;

    public static final int authorAttachmentsExist = 7;

    public static final int authorName = 8;

    public static final int byLocalTimeText = 9;

    public static final int canAddAttachments = 10;

    public static final int canClose = 11;

    public static final int canStart = 12;

    public static final int changesEnabled = 13;

    public static final int checked = 14;

    public static final int checklist = 15;

    public static final int childComment = 16;

    public static final int childLinkedTaskId = 17;

    public static final int cleaning = 18;

    public static final int closeButtonEnabled = 19;

    /**
     * Capital letters sort before lowercase in this order, which is why closeDate (20) comes
     * before closed (21).
     */
    public static final int closeDate = 20;

    public static final int closed = 21;

    public static final int closedCount = 22;

    public static final int commentExists = 23;

    public static final int commentVisible = 24;

    public static final int createdDate = 25;

    public static final int day = 26;

    public static final int deadlineDate = 27;

    public static final int deadlineDateColor = 28;

    public static final int deadlineEditingEnabled = 29;

    public static final int deletable = 30;

    public static final int description = 31;

    public static final int displayName = 32;

    public static final int distance = 33;

    public static final int division = 34;

    public static final int dummy = 35;

    public static final int enabled = 36;

    public static final int errorDescription = 37;

    public static final int executor = 38;

    public static final int executorAttachmentsExist = 39;

    public static final int executorComment = 40;

    public static final int executorCommentClever = 41;

    public static final int executorName = 42;

    public static final int exemplar = 43;

    public static final int fileName = 44;

    public static final int finishDate = 45;

    public static final int finished = 46;

    public static final int formTask = 47;

    public static final int fullName = 48;

    public static final int grade = 49;

    public static final int gradeColor = 50;

    public static final int hasGrade = 51;

    public static final int hasSyncError = 52;

    public static final int highGrade = 53;

    public static final int inProgress = 54;

    public static final int integrationDateColor = 55;

    public static final int integrationFileDate = 56;

    public static final int linkedTask = 57;

    public static final int linkedTaskName = 58;

    public static final int message = 59;

    /**
     * Numbers follow list position, not meaning: name is 60 only because 59 names sort before it
     * after _all.
     */
    public static final int name = 60;

    public static final int needShowPdf = 61;

    public static final int observerName = 62;

    public static final int overdue = 63;

    public static final int overdueResponseCount = 64;

    public static final int periodic = 65;

    public static final int planned = 66;

    public static final int progress = 67;

    public static final int question = 68;

    public static final int queued = 69;

    public static final int region = 70;

    public static final int resolverFio = 71;

    public static final int result = 72;

    public static final int returnable = 73;

    public static final int routed = 74;

    public static final int scheduleNeeded = 75;

    public static final int shopName = 76;

    public static final int shouldShowRequiredAttsLabel = 77;

    public static final int showClosed = 78;

    public static final int showDeadline = 79;

    public static final int showDownloadFormBtn = 80;

    public static final int showForm = 81;

    public static final int showIntegrationDate = 82;

    public static final int showOpenButton = 83;

    public static final int showOverdueCount = 84;

    public static final int showResult = 85;

    public static final int showShopName = 86;

    /**
     * status is 87 and its two longer variants follow at 88 and 89, since a name sorts before any
     * name that extends it.
     */
    public static final int status = 87;

    public static final int statusStrokeColor = 88;

    public static final int statusTextColor = 89;

    public static final int stopable = 90;

    public static final int stringId = 91;

    public static final int sumAndMdAudit = 92;

    public static final int superHighGrade = 93;

    public static final int supervisorComment = 94;

    public static final int supervisorCommentExists = 95;

    public static final int supervisorCommentVisible = 96;

    public static final int supervisorCommentWithSpace = 97;

    public static final int task = 98;

    public static final int templateName = 99;

    public static final int templateNull = 100;

    public static final int type = 101;

    public static final int urgent = 102;

    public static final int value = 103;

    public static final int version = 104;

    public static final int view = 105;

    /**
     * This is the highest id, 106, so the class defines 107 ids in all, counting _all.
     */
    public static final int viewModel = 106;
}
