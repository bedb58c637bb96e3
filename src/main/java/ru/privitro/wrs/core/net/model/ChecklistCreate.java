package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class ChecklistCreate extends AModel {
    @JsonProperty("shopId")
    private Integer shopId = null;

    @JsonProperty("templateId")
    private Long templateId = null;

    /**
     * A java.util.Date, so its JSON form follows the mapper's date settings. AModel's own mapper
     * writes it as epoch milliseconds.
     */
    @JsonProperty("resolveDate")
    private Date resolveDate = null;

    @JsonProperty("resolverId")
    private Integer resolverId = null;

    /**
     * ид торговой точки
     * 
     */
    public Integer getShopId() {
        return shopId;
    }

    /**
     * ид торговой точки
     * @param shopId
     */
    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    /**
     * ид шаблона чек-листа
     * 
     */
    public Long getTemplateId() {
        return templateId;
    }

    /**
     * ид шаблона чек-листа
     * @param templateId
     */
    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * крайний срок выполнения
     * 
     */
    public Date getResolveDate() {
        return resolveDate;
    }

    /**
     * крайний срок выполнения
     * @param resolveDate
     */
    public void setResolveDate(Date resolveDate) {
        this.resolveDate = resolveDate;
    }

    /**
     * ид ответственного сотрудника
     * 
     */
    public Integer getResolverId() {
        return resolverId;
    }

    /**
     * ид ответственного сотрудника
     * @param resolverId
     */
    public void setResolverId(Integer resolverId) {
        this.resolverId = resolverId;
    }
}
