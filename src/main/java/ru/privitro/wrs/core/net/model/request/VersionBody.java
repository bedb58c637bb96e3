package ru.privitro.wrs.core.net.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a task close: {"version": n}, the task version the client last saw.
 */
public class VersionBody {

    @SerializedName("version")
    private final Integer version;

    public VersionBody(Integer version) {
        this.version = version;
    }
}
