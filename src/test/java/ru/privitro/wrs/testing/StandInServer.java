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

    /**
     * Sets a system property on the stand-in, as the server's admin would (the app reads them at each
     * sync); gives the value it had, or null when it had none. A null value removes the property.
     * The stand-in lives as long as the test JVM: a test that sets one puts the old value back.
     */
    public static String systemProperty(String key, String value) {
        Object server = get();
        try {
            java.lang.reflect.Field stateField = server.getClass().getDeclaredField("state");
            stateField.setAccessible(true);
            Object state = stateField.get(server);
            java.lang.reflect.Field listField = state.getClass().getDeclaredField("systemProperties");
            listField.setAccessible(true);
            @SuppressWarnings("unchecked")
            java.util.List<Object> list = (java.util.List<Object>) listField.get(state);
            synchronized (state) {
                String old = null;
                Class<?> json = null;
                for (java.util.Iterator<Object> it = list.iterator(); it.hasNext(); ) {
                    Object p = it.next();
                    json = p.getClass();
                    Object k = json.getMethod("get", String.class).invoke(p, "propertyKey");
                    if (key.equals(k.getClass().getMethod("getAsString").invoke(k))) {
                        Object v = json.getMethod("get", String.class).invoke(p, "value");
                        old = (String) v.getClass().getMethod("getAsString").invoke(v);
                        it.remove();
                    }
                }
                if (value != null) {
                    Object p = json.getConstructor().newInstance();
                    java.lang.reflect.Method add = json.getMethod("addProperty", String.class, String.class);
                    add.invoke(p, "propertyKey", key);
                    add.invoke(p, "value", value);
                    add.invoke(p, "type", "true".equals(value) || "false".equals(value) ? "Boolean" : "Integer");
                    add.invoke(p, "russianName", key);
                    list.add(p);
                }
                return old;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
