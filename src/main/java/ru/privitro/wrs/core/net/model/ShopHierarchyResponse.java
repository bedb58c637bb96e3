/*
 * Jackson model with three public text fields, description, escalation and observer, which are
 * read directly without getters.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ShopHierarchyResponse
 */

public class ShopHierarchyResponse  extends AModel {
    @JsonProperty("description")
    public String description;
    @JsonProperty("escalation")
    public String escalation;
    @JsonProperty("observer")
    public String observer;


}
