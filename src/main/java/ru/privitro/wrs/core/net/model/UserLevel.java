/*
 * Lists the levels an authorised user can have, each paired with the text the server sends;
 * fromText turns such text back into a level.
 */
package ru.privitro.wrs.core.net.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Уровень авторизованного пользователя.
 */
public enum UserLevel {
    COMPANY("COMPANY"),

    DIVISION("DIVISION"),

    /**
     * Представительство
     */
    REGION("REGION"),

    /**
     * Магазин
     */
    SHOP("SHOP");

    private String text;

    UserLevel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Вернуть тип по текстовому значению
     */
    @Nullable
    public static UserLevel fromText(@NonNull String text) {
        // Matching is exact and case-sensitive, so "shop" finds no level and null is returned.
        for (UserLevel level : UserLevel.values()) {
            if (level.text.equals(text)) {
                return level;
            }
        }
        return null;
    }
}
