/*
 * Response with no fields, printed as a fixed string.
 */
package ru.privitro.wrs.core.net.model;

public class EmptyResponse {
    @Override
    public String toString() {
        return "EmptyResponse {}";
    }
}
