/*
 * Model of one incident about a product: the week, product identity and type, stock and sales
 * figures over a day and three weeks, incident type and status, attached feedback entries and a
 * last-modified stamp. Each property is a plain field with a getter and setter, filled by Jackson
 * from the matching JSON key and written back out as JSON by AModel's toString. Every field is
 * boxed or a reference, so a key absent from the JSON leaves it null.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class IncidentDTO extends AModel {
    @JsonProperty("id")
    private Long id;

    /**
     * Week and lastModified stay as the strings received; nothing here parses them.
     */
    @JsonProperty("week")
    private String week;

    @JsonProperty("productType")
    private String productType;

    @JsonProperty("productSubType")
    private String productSubType;

    @JsonProperty("productId")
    private Long productId;

    @JsonProperty("productName")
    private String productName;

    /**
     * Stock and the sales figures are Double and may be null, so arithmetic on them needs a null
     * check first; for example, unboxing a missing salesDay throws a NullPointerException.
     */
    @JsonProperty("stock")
    private Double stock;

    @JsonProperty("salesMedian3Weeks")
    private Double salesMedian3Weeks;

    @JsonProperty("salesDay")
    private Double salesDay;

    @JsonProperty("salesWeek1")
    private Double salesWeek1;

    @JsonProperty("salesWeek2")
    private Double salesWeek2;

    @JsonProperty("salesWeek3")
    private Double salesWeek3;

    /**
     * Integer here, while Feedback uses Long for the same name.
     * Integer.valueOf(3).equals(Long.valueOf(3)) is false, so compare the numeric values instead.
     */
    @JsonProperty("incidentTypeId")
    private Integer incidentTypeId;

    /**
     * Status is a free string; nothing here checks it against a set of allowed values.
     */
    @JsonProperty("incidentStatus")
    private String incidentStatus;

    /**
     * The setter keeps the given list itself, so changes made through that list are visible here.
     */
    @JsonProperty("feedback")
    private List<Feedback> feedback;

    @JsonProperty("lastModified")
    private String lastModified;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductSubType() {
        return productSubType;
    }

    public void setProductSubType(String productSubType) {
        this.productSubType = productSubType;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Double getStock() {
        return stock;
    }

    public void setStock(Double stock) {
        this.stock = stock;
    }

    public Double getSalesMedian3Weeks() {
        return salesMedian3Weeks;
    }

    public void setSalesMedian3Weeks(Double salesMedian3Weeks) {
        this.salesMedian3Weeks = salesMedian3Weeks;
    }

    public Double getSalesDay() {
        return salesDay;
    }

    public void setSalesDay(Double salesDay) {
        this.salesDay = salesDay;
    }

    public Double getSalesWeek1() {
        return salesWeek1;
    }

    public void setSalesWeek1(Double salesWeek1) {
        this.salesWeek1 = salesWeek1;
    }

    public Double getSalesWeek2() {
        return salesWeek2;
    }

    public void setSalesWeek2(Double salesWeek2) {
        this.salesWeek2 = salesWeek2;
    }

    public Double getSalesWeek3() {
        return salesWeek3;
    }

    public void setSalesWeek3(Double salesWeek3) {
        this.salesWeek3 = salesWeek3;
    }

    public Integer getIncidentTypeId() {
        return incidentTypeId;
    }

    public void setIncidentTypeId(Integer incidentTypeId) {
        this.incidentTypeId = incidentTypeId;
    }

    public String getIncidentStatus() {
        return incidentStatus;
    }

    public void setIncidentStatus(String incidentStatus) {
        this.incidentStatus = incidentStatus;
    }

    public List<Feedback> getFeedback() {
        return feedback;
    }

    public void setFeedback(List<Feedback> feedback) {
        this.feedback = feedback;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
