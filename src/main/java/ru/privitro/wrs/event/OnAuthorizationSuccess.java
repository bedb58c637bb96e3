/*
 * Empty marker message with no fields; only its type carries meaning.
 */
package ru.privitro.wrs.event;

public class OnAuthorizationSuccess {
}
