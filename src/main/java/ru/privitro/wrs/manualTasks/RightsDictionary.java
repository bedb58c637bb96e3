/*
 * String names of task rights: three general ones for creating, executing and observing tasks, and
 * five creation rights for shop, region, division, task-manager and photo-report tasks.
 */
package ru.privitro.wrs.manualTasks;

public class RightsDictionary {
    public static final String RIGHT_CREATE = "createTask";
    public static final String RIGHT_EXECUTE = "executeTask";
    public static final String RIGHT_OBSERVE = "observeTasks";

    public static final String RIGHT_CREATE_SHOP = "createTaskForShop";
    public static final String RIGHT_CREATE_REG = "createTaskForRegion";
    public static final String RIGHT_CREATE_DIV = "createTaskForDivision";
    public static final String RIGHT_CREATE_TM = "createTaskForTaskManager";
    public static final String RIGHT_CREATE_PHOTO_REPORT = "createPhotoReportTask";
}
