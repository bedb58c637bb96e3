/*
 * Keeps one TaskFilterHelper per filter key for the whole process, so every caller using the same
 * key edits the same helper.
 */
package ru.privitro.wrs.manualTasks;

import java.util.HashMap;

//Lazily created filter helpers, looked up by key
public class ManualTaskFilters {
    public static final String MT_FILTER = "mt_filter";
    public static final String EXEMPLARS_FILTER = "ex_filter";

    private static HashMap<String, TaskFilterHelper> filtersMap;

    public static TaskFilterHelper getFilterHelper(String filterKey){
        // The first call creates both helpers at once; a key other than the two constants returns
        // null.
        if(filtersMap == null){
            filtersMap = new HashMap<>();
            filtersMap.put(MT_FILTER, new TaskFilterHelper());
            filtersMap.put(EXEMPLARS_FILTER, new TaskFilterHelper());
        }
        return filtersMap.get(filterKey);
    }

}
