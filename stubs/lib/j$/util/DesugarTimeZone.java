/*
 * Stand-in for j$.util.DesugarTimeZone from Android's desugared core library (desugar_jdk_libs,
 * not served by any registry here; the app's sources still carry the desugar-rewritten call):
 * only the member this app calls. On the JVM the plain java.util.TimeZone does the work.
 */
package j$.util;

import java.util.TimeZone;

public final class DesugarTimeZone {

    private DesugarTimeZone() {
    }

    /** The time zone for an id such as "Europe/Moscow" (GMT for an unknown id, like TimeZone). */
    public static TimeZone getTimeZone(String id) {
        return TimeZone.getTimeZone(id);
    }
}
