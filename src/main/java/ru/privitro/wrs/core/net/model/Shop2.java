/*
 * Jackson model of a shop with its id, SAP code, locality and address, plus three per-row fields
 * that the selection screen manages. Every accessor of those three fields is also marked
 * @JsonIgnore. After parsing, every shop starts unselected, not selectable and with a null message
 * until the screen sets them.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Магазин в списке выбора при назначении магазинов. selected, selectable and message are screen
 * state only and are never read from or written to JSON.
 */
public class Shop2 extends AModel {

    /**
     * A primitive int, so a shop whose JSON has no id gets 0.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("sap")
    private String sap;

    @JsonProperty("locality")
    private String locality;

    @JsonProperty("address")
    private String address;

    @JsonIgnore
    private boolean selected;

    @JsonIgnore
    private boolean selectable;

    @JsonIgnore
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSap() {
        return sap;
    }

    public void setSap(String sap) {
        this.sap = sap;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @JsonIgnore
    public boolean isSelected() {
        return selected;
    }

    @JsonIgnore
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @JsonIgnore
    public boolean isSelectable() {
        return selectable;
    }

    @JsonIgnore
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @JsonIgnore
    public String getMessage() {
        return message;
    }

    @JsonIgnore
    public void setMessage(String message) {
        this.message = message;
    }
}
