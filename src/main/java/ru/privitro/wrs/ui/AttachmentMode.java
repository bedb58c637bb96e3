/*
 * Four constants naming attachment modes; the enum carries no fields or behavior.
 */
package ru.privitro.wrs.ui;

public enum AttachmentMode {
    PICT,
    FILE,
    ALL,
    NO_GALLERY
}
