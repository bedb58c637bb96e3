/*
 * Stand-in for j$.util.Objects from Android's desugared core library (desugar_jdk_libs, not
 * served by any registry here; the app's sources still carry the desugar-rewritten import): only
 * the members this app calls, each doing what java.util.Objects does.
 */
package j$.util;

public final class Objects {

    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }
}
