/*
 * Empty class with no members or behavior.
 */
package ru.privitro.wrs.net;

public class NetLib {
}
