/*
 * Describes one node of a form tree that Jackson reads from JSON. The same class serves as a
 * group, whose points list holds child nodes, and as a point, whose questions list holds
 * QuestionForm items. Nothing here requires that only one of the two lists is filled, and either
 * list stays null when its key is absent.
 */
package ru.privitro.wrs.core.net.model.forms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Группа или пункт формы: a group holds points, a point holds questions. resolution is filled
 * locally from the answers of its questions.
 */
public class PointForm implements Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    /**
     * Integer rather than int, so a missing orderNum stays null instead of becoming 0; code that
     * sorts by it by unboxing would throw on null.
     */
    @JsonProperty("orderNum")
    private Integer orderNum;

    @JsonProperty("points")
    private List<PointForm> points;

    @JsonProperty("questions")
    private List<QuestionForm> questions;

    @JsonProperty("resolution")
    private String resolution;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public List<PointForm> getPoints() {
        return points;
    }

    public void setPoints(List<PointForm> points) {
        this.points = points;
    }

    public List<QuestionForm> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionForm> questions) {
        this.questions = questions;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
