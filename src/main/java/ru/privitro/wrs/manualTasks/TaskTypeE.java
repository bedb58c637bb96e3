/*
 * Task types with the strings they use in data. Two of them differ from their constant names:
 * ADD_EXPIRATION_DATE uses "EXPIRATION_DATE_ADD" and CHECK_EXPIRATION_DATE uses
 * "EXPIRATION_DATE_CHECK", so valueOf on such text throws.
 */
package ru.privitro.wrs.manualTasks;

public enum TaskTypeE {
    COMMON("COMMON"),
    PHOTO_REPORT("PHOTO_REPORT"),
    ROUTED("ROUTED"),
    CHECKLIST("CHECKLIST"),
    CLEANING("CLEANING"),
    FORMS("FORMS"),
    MANUAL_RECOUNT("MANUAL_RECOUNT"),
    AUTO_RECOUNT("AUTO_RECOUNT"),
    PRINT_PRICE_TAGS("PRINT_PRICE_TAGS"),
    UNSOLD_GOODS("UNSOLD_GOODS"),
    EQUIPMENT("EQUIPMENT"),
    METER("METER"),
    ADD_EXPIRATION_DATE("EXPIRATION_DATE_ADD"),
    CHECK_EXPIRATION_DATE("EXPIRATION_DATE_CHECK"),
    VIDEO_MONITORING("VIDEO_MONITORING"),
    INVENTORY_PREPARATION("INVENTORY_PREPARATION"), //Подготовка к инвентаризации
    PHOTO_MONITORING("PHOTO_MONITORING"), //фотомониторинг
    PHOTO_ARBITRARY_REPORT("PHOTO_ARBITRARY_REPORT"); //произвольные фотоотчеты

    private String text;

    TaskTypeE(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }

    /**
     * A null or empty text falls back to COMMON, while any other unmatched text gives null.
     * Matching ignores case, so "meter" gives METER.
     */
    public static TaskTypeE fromString(String text) {
        if (text == null || text.isEmpty()) {
            return TaskTypeE.COMMON;
        }
        for (TaskTypeE b : TaskTypeE.values()) {
            if (text.equalsIgnoreCase(b.text)) {
                return b;
            }
        }
        return null;
    }
}
