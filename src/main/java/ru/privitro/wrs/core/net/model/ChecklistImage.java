package ru.privitro.wrs.core.net.model;

/**
 * Sample image attached to a question (right or wrong example). Held only on the loaded
 * Question; no member is read by the app.
 */
public class ChecklistImage extends AModel {
}
