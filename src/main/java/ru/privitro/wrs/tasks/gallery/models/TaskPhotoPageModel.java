/*
 * One gallery page: a tab label, the photos shown on it and the paths of photos still queued.
 */
package ru.privitro.wrs.tasks.gallery.models;

import java.util.ArrayList;

public class TaskPhotoPageModel {
    public String label;
    public ArrayList<TaskPhotoModel> paths;
    public ArrayList<String> queuedPaths;

    public TaskPhotoPageModel(String label, ArrayList<TaskPhotoModel> paths, ArrayList<String> queuedPaths) {
        this.label = label;
        this.paths = paths;
        this.queuedPaths = queuedPaths;
    }
}
