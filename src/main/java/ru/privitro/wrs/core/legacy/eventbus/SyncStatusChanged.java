/*
 * Fieldless event; its type alone signals a sync status change.
 */
package ru.privitro.wrs.core.legacy.eventbus;

public class SyncStatusChanged {
}
