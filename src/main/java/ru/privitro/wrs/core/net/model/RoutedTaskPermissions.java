/*
 * Jackson model of two permission flags; each flag stays null when the JSON omits it.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RoutedTaskPermissions extends AModel {
    @JsonProperty("canReturnToExecution")
    private Boolean canReturnToExecution;
    @JsonProperty("canClose")
    private Boolean canClose;

    /**
     * Null here means the flag was not sent, and unboxing it directly throws.
     */
    public Boolean getCanReturnToExecution() {
        return canReturnToExecution;
    }

    public Boolean getCanClose() {
        return canClose;
    }
}
