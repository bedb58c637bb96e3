/*
 * Carries no fields; subscribers react to its type alone.
 */
package ru.privitro.wrs.ui.plan.event;

public class AddShopRequested {}
