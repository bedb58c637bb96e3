package ru.privitro.wrs.core.net.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Filter of POST /orgstruct/shops/dependent: the shops of the chosen users, narrowed to those that
 * take forms when isForm is set.
 */
public class DependentShops {

    @JsonProperty("userIds")
    private final List<Integer> userIds;

    @JsonProperty("isForm")
    private final boolean isForm;

    public DependentShops(List<Integer> userIds, boolean isForm) {
        this.userIds = userIds;
        this.isForm = isForm;
    }
}
