/*
 * Holds a whole form template as Jackson maps it: an id, a name, the list of top-level PointForm
 * groups and two dates. Each group can nest further points and questions, so this object is the
 * root of the tree that PointForm and QuestionForm make up.
 */
package ru.privitro.wrs.core.net.model.forms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Шаблон формы задачи: группы с пунктами и вопросами. An id of 0 means an empty template. The
 * integration file dates come from the local templatesInstanceFormTable.
 */
public class TemplateForm implements Serializable {

    /**
     * Stays 0 when the JSON carries no id, which is the same value that marks an empty template.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("groups")
    private List<PointForm> groups;

    /**
     * java.util.Date is mutable and the getter returns this same instance, so a caller that
     * changes the returned date changes the template too.
     */
    @JsonProperty("lastChangeIntegrationFileDate")
    private Date lastChangeIntegrationFileDate;

    @JsonProperty("checkIntegrationFileDate")
    private Date checkIntegrationFileDate;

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

    public List<PointForm> getGroups() {
        return groups;
    }

    public void setGroups(List<PointForm> groups) {
        this.groups = groups;
    }

    public Date getLastChangeIntegrationFileDate() {
        return lastChangeIntegrationFileDate;
    }

    public void setLastChangeIntegrationFileDate(Date lastChangeIntegrationFileDate) {
        this.lastChangeIntegrationFileDate = lastChangeIntegrationFileDate;
    }

    public Date getCheckIntegrationFileDate() {
        return checkIntegrationFileDate;
    }

    public void setCheckIntegrationFileDate(Date checkIntegrationFileDate) {
        this.checkIntegrationFileDate = checkIntegrationFileDate;
    }
}
