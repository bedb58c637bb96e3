/*
 * Data-free message whose constructor prints a fresh exception's stack trace, recording where each
 * instance was created.
 */
package ru.privitro.wrs.event;

public class PhotoNotConverted {

    public PhotoNotConverted() {
        new Exception("PhotoNotConverted").printStackTrace();
    }
}
