/*
 * Receives a newly created checklist's id, which arrives under the JSON key x-created-id and so
 * needs an explicit name mapping.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChecklistCreatedResponse {
    @JsonProperty("x-created-id")
    private Long checklistId;

    public Long getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(Long checklistId) {
        this.checklistId = checklistId;
    }
}
