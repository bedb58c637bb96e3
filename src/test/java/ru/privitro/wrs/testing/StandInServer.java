package ru.privitro.wrs.testing;

import java.lang.reflect.Method;

/**
 * The stand-in server of stubs/server, started once for the whole test JVM on the scheme and port
 * that the app calls (https, 443; http, 80). Robolectric gives each sandbox its own class loader,
 * so the server is loaded by the system class loader and kept in the system properties, where
 * every sandbox finds the same instance.
 */
public final class StandInServer {
    private static final String KEY = "stubserver.instance";

    private StandInServer() {
    }

    public static synchronized Object get() {
        Object server = System.getProperties().get(KEY);
        if (server == null) {
            try {
                Class<?> type = Class.forName("stubserver.StubServer", true,
                        ClassLoader.getSystemClassLoader());
                server = type.getMethod("start", int.class, int.class).invoke(null, 443, 80);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The stand-in server did not start", e);
            }
            System.getProperties().put(KEY, server);
        }
        return server;
    }

    /** Calls a read-only accessor of the server (its state, for assertions) and gives its text. */
    public static String call(String method, Object... args) {
        Object server = get();
        for (Method m : server.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return String.valueOf(m.invoke(server, args));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(method);
    }
}
