/*
 * Three public String fields, description, escalation and observer, each mapped from the JSON key
 * of the same name.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ItemsSelectedResponse extends AModel {
    @JsonProperty("description")
    public String description;

    @JsonProperty("escalation")
    public String escalation;

    @JsonProperty("observer")
    public String observer;
}
