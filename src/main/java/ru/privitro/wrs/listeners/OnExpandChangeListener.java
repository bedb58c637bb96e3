/*
 * Callback pair that an implementer receives when something expands or collapses.
 */
package ru.privitro.wrs.listeners;

public interface OnExpandChangeListener {
    void onExpand();
    void onCollapse();
}
