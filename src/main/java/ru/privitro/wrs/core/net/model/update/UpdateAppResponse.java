package ru.privitro.wrs.core.net.model.update;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET /api/update/check: whether the installed version must, may or need not be updated,
 * with an optional message and store link.
 */
public class UpdateAppResponse {

    public enum UpdateStatus {
        /**
         * The update is required; the app is blocked until it is installed.
         */
        ALWAYS,
        /**
         * The update is offered and may be cancelled.
         */
        RECOMMENDED,
        /**
         * No update is needed; a message, if any, is only shown.
         */
        IGNORE
    }

    @SerializedName("updateStatus")
    private UpdateStatus updateStatus;

    @SerializedName("message")
    private String message;

    @SerializedName("url")
    private String url;

    public UpdateStatus getUpdateStatus() {
        return updateStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
