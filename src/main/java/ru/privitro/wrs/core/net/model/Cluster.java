/*
 * Jackson model of one cluster. The id is a primitive int, so a missing id reads as 0, while the
 * director and shop lists stay null when their keys are absent.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import ru.privitro.wrs.core.model.Shop;

/**
 * A cluster inside a division: its directors and its shops (children).
 */
public class Cluster extends AModel {

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("dirs")
    private List<User> dirs;

    @JsonProperty("children")
    private List<Shop> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<User> getDirs() {
        return dirs;
    }

    public List<Shop> getChildren() {
        return children;
    }
}
