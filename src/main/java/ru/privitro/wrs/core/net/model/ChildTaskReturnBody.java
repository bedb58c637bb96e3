/*
 * Request body holding a version number and a supervisor comment, each serialized under its own
 * name; both stay null until their setters are called.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChildTaskReturnBody extends AModel {

    @JsonProperty("version")
    private Integer version = null;

    @JsonProperty("supervisorComment")
    private String supervisorComment;

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getVersion(){
        return version;
    }


    public String getSupervisorComment() {
        return supervisorComment;
    }

    public void setSupervisorComment(String supervisorComment) {
        this.supervisorComment = supervisorComment;
    }

}
