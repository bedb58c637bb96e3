/*
 * Gives every subclass a toString that prints its simple class name followed by its JSON as
 * written by Jackson, indented here or plain in toPlainString, and falls back to the error message
 * when serialization fails.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public abstract class AModel {

    @Override
    public String toString() {
        String val = "";
        try {
            ObjectMapper objectMapper = new ObjectMapper().configure(SerializationFeature.INDENT_OUTPUT, true);
            val = getClass().getSimpleName() + " " + objectMapper.writeValueAsString(this);
        } catch (Exception ex) {
            val = getClass().getSimpleName() + " " + ex.getMessage();
        } catch (IncompatibleClassChangeError err) {
            val = getClass().getSimpleName() + " " + err.getMessage();
        }
        return val;
    }

    public String toPlainString() {
        String val = "";
        try {
            // Same output without indentation, but only Exception is caught here.
            ObjectMapper objectMapper = new ObjectMapper();
            val = getClass().getSimpleName() + " " + objectMapper.writeValueAsString(this);
        } catch (Exception ex) {
            val = getClass().getSimpleName() + " " + ex.getMessage();
        }

        return val;
    }
}
