/*
 * Turns a failed Retrofit response into a string resource id for the user. parseErrorHeader takes
 * the value of the first "x-error-text" header and returns the id of a localizedMessages key found
 * inside that text, or the generic server error id when none match.
 */
package ru.privitro.wrs.manualTasks;

import java.util.HashMap;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;

import ru.fixprice.fpa.android.R;

public class ErrorParseUtil {

    public static final HashMap<String,Integer> localizedMessages = new HashMap<>();

    public static int parseErrorHeader(Response response) {
        String headerText = "";
        List<Header> headers = response.getHeaders();
        if(headers != null) {
            for (Header header : headers) {
                if("x-error-text".equals(header.getName())) {
                    headerText = header.getValue();
                    break;
                }
            }
        }
        // Keys are matched as substrings. With no such header the text stays empty and falls
        // through to the default. If several keys match, HashMap iteration order decides which id
        // is returned.
        for (HashMap.Entry<String, Integer> entry : localizedMessages.entrySet()) {
            if(headerText.contains(entry.getKey())) {
               return entry.getValue().intValue();
            }
        }
        return R.string.fpa_message_server_error;
    }

    static {
        localizedMessages.put("Deadline date control is disabled", R.string.fpa_error_EDIT_DEADLINE_PROHIBITED);
        localizedMessages.put("Deadline date must be after the set value", R.string.fpa_error_EDIT_DEADLINE_LATER_ONLY);
        localizedMessages.put("Task is deleted", R.string.fpa_error_EDIT_DEADLINE_TASK_DELETED);
        localizedMessages.put("Task is closed", R.string.fpa_error_EDIT_DEADLINE_TASK_CLOSED);
    }
}
