/*
 * Status codes and section names received from the server, with a mapping that collapses several
 * terminal states into FINISHED. Each constant's text equals its name, so fromString works as a
 * case-insensitive lookup by name.
 */
package ru.privitro.wrs.core.net;

/**
 * статус-коды, переданные с сервера
 * 
 */
public enum State {
    PLANNING("PLANNING"),
    EDITING("EDITING"),
    REVIEW("REVIEW"),
    ACCEPTED("ACCEPTED"),
    MISSED("MISSED"),
    FIXED("FIXED"),
    ACCEPTEDBYSYSTEM("ACCEPTEDBYSYSTEM"),
    FINISHED("FINISHED"),
    SCHEDULER("SCHEDULER"),
    TO_PLAN("TO_PLAN"),
    INSPECTION_HISTORY("INSPECTION_HISTORY"),
    INCIDENTS("INCIDENTS"),
    TASKS("TASKS"),
    CREATABLE_TASKS("CREATABLE_TASKS"),
    CHARTS("CHARTS"),
    HELP("HELP"),
    CHAT("CHAT"),
    ANALYTICS("ANALYTICS"),
    BARCODES("BARCODES"),
    ACCEPTANCE_ACTS("ACCEPTANCE_ACTS"),
    ACCEPTANCE_GOODS("ACCEPTANCE_GOODS"),
    GOOD_INFO("GOOD_INFO"),
    GOOD_ORDER("GOOD_ORDER"),
    KL_TRANSACTIONS("KL_TRANSACTIONS"),
    SUPPORT("SUPPORT"),
    WRITING_OFF_GOODS("WRITING_OFF_GOODS"),
    PRICE_PRINTING("PRICE_PRINTING"),
    PICKUP("PICKUP"),
    SUPPLIES("SUPPLIES"),
    DOCUMENT_APPLICATIONS("DOCUMENT_APPLICATIONS");
    /**
     * Text matched by fromString; it is the same as the constant name in every case.
     */
    private String mStrPresentation;

    private State(String strPresentation) {
        mStrPresentation = strPresentation;
    }

    /**
     * REVIEW, ACCEPTED, ACCEPTEDBYSYSTEM and FIXED map to FINISHED, and anything else is returned
     * unchanged. For example, FIXED gives FINISHED, MISSED stays MISSED, and null passes through
     * as null.
     */
    public static State getMappedState(State src) {
        if (src != REVIEW && src != ACCEPTED && src != ACCEPTEDBYSYSTEM && src != FIXED) {
            return src;
        }
        return FINISHED;
    }

    public State mapped() {
        return getMappedState(this);
    }

    /**
     * True for FINISHED itself and the four states mapped to it, so REVIEW.isFinished() is true
     * and EDITING.isFinished() is false.
     */
    public boolean isFinished() {
        return mapped() == FINISHED;
    }

    /**
     * "review" and "Review" both give REVIEW. Null or unmatched text returns null rather than
     * throwing, so callers must handle null.
     */
    public static State fromString(String text) {
        if (text != null) {
            for (final State state : State.values()) {
                if (text.equalsIgnoreCase(state.mStrPresentation)) {
                    return state;
                }
            }
        }
        return null;
    }
}
