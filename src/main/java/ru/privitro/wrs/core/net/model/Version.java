package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Версия объекта
 */
public class Version extends AModel {

    /**
     * ИД объекта
     */
    @JsonProperty("id")
    private Long id;

    /**
     * Версия объекта
     */
    @JsonProperty("version")
    private Integer version;

    @JsonProperty("overdue")
    private Boolean overdue = null;

    /**
     * Получить пустую версию
     */
    public Version() {
        // id, version and overdue all start null; equals returns false while the id is null.
        this.id = null;
        this.version = null;
    }

    /**
     * Получить версию с заполнением
     *
     * @param id      идентификатор
     * @param version версия
     */
    public Version(Long id, Integer version) {
        // overdue stays null with this constructor.
        this.id = id;
        this.version = version;
    }

    public Version(Long id, Integer version, Boolean overdue) {
        this.id = id;
        this.version = version;
        this.overdue = overdue;
    }

    /**
     * Получить ИД
     *
     * @return ИД
     */
    public Long getId() {
        return id;
    }

    /**
     * Установить ИД
     *
     * @param id ИД
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Получить версию
     *
     * @return версию
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * Установить версию
     *
     * @param version версия
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean getOverdue() {
        return overdue;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    /**
     * Сравнить по ИД
     *
     * @param object объект версии
     * @return Сравнение по ИД
     */
    @Override
    public boolean equals(Object object) {
        // Equality looks only at id, so two versions of one object compare equal whatever their
        // version and overdue. A null id on either side never compares equal.
        return object instanceof Version && getId() != null && ((Version) object).getId() != null
                && getId().longValue() == ((Version) object).getId().longValue();
    }

    /**
     * Преобразование в строку для лога
     */
    public String getLog() {
        return "Version{\n" +
                "    id:" + id + ",\n" +
                "    version:" + version + ",\n" +
                "    overdue:" + overdue + "\n" +
                "}";
    }
}
