/*
 * Carries a checklist id, app version, time delta and device id as a JSON payload; the constructor
 * fixes the values and, with no getters, Jackson reads the annotated private fields directly.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChecklistTimeDeltaLog {

    @JsonProperty("checklistId")
    private long checklistId;

    @JsonProperty("applicationVersion")
    private String applicationVersion;

    @JsonProperty("timeDelta")
    private long timeDelta;

    @JsonProperty("deviceRid")
    private String deviceRid;

    public ChecklistTimeDeltaLog(long checklistId, String applicationVersion, long timeDelta, String deviceRid) {
        this.checklistId = checklistId;
        this.applicationVersion = applicationVersion;
        this.timeDelta = timeDelta;
        this.deviceRid = deviceRid;
    }

}
