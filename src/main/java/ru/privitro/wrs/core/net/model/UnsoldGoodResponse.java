package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class has only Jackson annotations and no Gson names. Unlike TasksItemAll, it is not
 * Serializable.
 */
public class UnsoldGoodResponse {
    public static final String LOCALCODE_PREFIX = "00000000000";

    /**
     * идентификатор товара (Product)
     */
    @JsonProperty("id")
    private Integer id;

    /**
     * локальный код
     */
    @JsonProperty("localcode")
    private String localcode;

    /**
     * наименование
     */
    @JsonProperty("name")
    private String name;

    /**
     * количество дней без продажи
     */
    @JsonProperty("daysWithoutSales")
    private Integer daysWithoutSales;

    /**
     * остаток товара на полке (время последнего пересчета)
     */
    @JsonProperty("quantity")
    private Integer quantity;

    /**
     * Дата последней поставки
     */
    @JsonProperty("lastDeliveryDate")
    private String lastDeliveryDate;


    /**
     * Пересчет
     */
    @JsonProperty("recount")
    private Integer recount = null;

    /**
     * Комментарий
     */
    @JsonProperty("comment")
    private String comment = null;

    /**
     * Временное хранилище идентификатора уже имеющегося удаленного изображения
     */
    @JsonProperty("attachment")
    private String remoteAttachment = null;



    /**
     * Получить id
     *
     * @return id
     */
    public Integer getId() {
        return id;
    }

    /**
     * Установить id
     *
     * @param id идентификатор товара (Product)
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Kept as a String so leading zeros in the local code survive; converting it to a number would
     * drop them.
     */
    public String getLocalcode() {
        return localcode;
    }

    /**
     * Установить "локальный код"
     *
     * @param localcode "локальный код"
     */
    public void setLocalcode(String localcode) {
        this.localcode = localcode;
    }

    /**
     * Получить "наименование"
     *
     * @return "наименование"
     */
    public String getName() {
        return name;
    }

    /**
     * Установить "наименование"
     *
     * @param name "наименование"
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Получить "количество дней без продажи"
     *
     * @return "количество дней без продажи"
     */
    public Integer getDaysWithoutSales() {
        return daysWithoutSales;
    }

    /**
     * Установить "количество дней без продажи"
     *
     * @param daysWithoutSales "количество дней без продажи"
     */
    public void setDaysWithoutSales(Integer daysWithoutSales) {
        this.daysWithoutSales = daysWithoutSales;
    }

    /**
     * Получить "остаток товара на полке (время последнего пересчета)"
     *
     * @return "остаток товара на полке (время последнего пересчета)"
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * Установить "остаток товара на полке (время последнего пересчета)"
     *
     * @param quantity "остаток товара на полке (время последнего пересчета)"
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Получить "дата последней поставки"
     *
     * @return "дата последней поставки"
     */
    public String getLastDeliveryDate() {
        // The raw date string as received; it is not parsed here.
        return lastDeliveryDate;
    }

    /**
     * Установить "дата последней поставки"
     *
     * @param lastDeliveryDate "дата последней поставки"
     */
    public void setLastDeliveryDate(String lastDeliveryDate) {
        this.lastDeliveryDate = lastDeliveryDate;
    }

    /**
     * Получить "пересчет"
     *
     * @return "пересчет"
     */
    public Integer getRecount() {
        // Null, not 0, until it is set or received. Unboxing it to int without a check throws
        // NullPointerException.
        return recount;
    }

    /**
     * Установить "пересчет"
     *
     * @param recount "пересчет"
     */
    public void setRecount(Integer recount) {
        this.recount = recount;
    }

    /**
     * Получить "комментарий"
     *
     * @return "комментарий"
     */
    public String getComment() {
        return comment;
    }

    /**
     * Установить "комментарий"
     *
     * @param comment "комментарий"
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Получить временное хранилище идентификатора уже имеющегося удаленного изображения
     *
     * @return "идентификатор удаленного изображения"
     */
    public String getRemoteAttachment() {
        // Jackson maps this to the JSON key "attachment". With no Gson name, Gson would use the
        // field name "remoteAttachment" instead.
        return remoteAttachment;
    }

    /**
     * Установить временное хранилище идентификатора уже имеющегося удаленного изображения
     *
     * @param remoteAttachment "идентификатор удаленного изображения"
     */
    public void setRemoteAttachment(String remoteAttachment) {
        this.remoteAttachment = remoteAttachment;
    }

    /**
     * Вывести в строку для лога
     *
     * @return Строка для лога
     */
    public String getLog() {
        // Writes only id, name and localcode, and null values print as the word null. Unlike the
        // other getLog methods, this text has no commas and ends with a newline.
        return "UnsoldGoodResponse{\n" +
                "    id: " + id + "\n" +
                "    name: " + name + "\n" +
                "    localcode: " + localcode + "\n" +
                "}\n";
    }

}
