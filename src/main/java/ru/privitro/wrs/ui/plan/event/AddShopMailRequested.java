/*
 * Payload-free marker class; an instance carries no data beyond its type.
 */
package ru.privitro.wrs.ui.plan.event;

public class AddShopMailRequested {}
