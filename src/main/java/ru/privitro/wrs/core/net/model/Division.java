package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A division (or region) of the org hierarchy with its directors and clusters.
 * myResponsibility is true for the divisions the current user is responsible for.
 */
public class Division extends AModel {

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("dirs")
    private List<User> dirs;

    @JsonProperty("clusters")
    private List<Cluster> clusters;

    @JsonProperty("myResponsibility")
    private Boolean myResponsibility;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<User> getDirs() {
        return dirs;
    }

    public List<Cluster> getClusters() {
        return clusters;
    }

    public Boolean getMyResponsibility() {
        return myResponsibility;
    }
}
