package ru.privitro.wrs.core.net.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of an answer whose payload comes under "body".
 */
public class CommonEntity<T> {

    @SerializedName("body")
    public T body;
}
