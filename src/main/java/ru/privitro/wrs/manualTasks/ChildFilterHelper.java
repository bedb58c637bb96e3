/*
 * Keeps one process-wide set of closed-date filter bounds and an applied flag that any caller can
 * read or change. clearValues resets all three fields to their empty state.
 */
package ru.privitro.wrs.manualTasks;

import android.content.Context;

public class ChildFilterHelper {

    private static ChildFilterHelper childFilterHelper;

    public Long closedFrom = null;
    public Long closedTo = null;
    public boolean isApplied = false;

    private final Context context;
    private ChildFilterHelper(Context context){
        this.context = context;
    }

    public static ChildFilterHelper getInstance(Context context){
        if(childFilterHelper == null){
            // Only the application context is kept, so the shared instance never holds onto an
            // Activity.
            childFilterHelper = new ChildFilterHelper(context.getApplicationContext());
        }
        return childFilterHelper;
    }

    public void clearValues(){
        this.closedFrom = null;
        this.closedTo = null;

        this.isApplied = false;
    }
}
