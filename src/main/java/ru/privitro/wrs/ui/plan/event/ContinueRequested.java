/*
 * Marker class with no state; only its type carries meaning.
 */
package ru.privitro.wrs.ui.plan.event;

public class ContinueRequested {}
