package ru.privitro.wrs.supplies;

import java.lang.reflect.Method;

import ru.privitro.wrs.testing.StandInServer;

/** Read-only accessors of this part's stand-in state (stubserver.SuppliesStub), for assertions. */
final class Server {
    private Server() {
    }

    static String call(String method, Object... args) {
        StandInServer.get();
        try {
            Class<?> type = Class.forName("stubserver.SuppliesStub", true, ClassLoader.getSystemClassLoader());
            for (Method m : type.getMethods()) {
                // The first method with a matching name and argument count wins, because argument
                // types are not compared.
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    // String.valueOf turns a null result into "null", which callers test for.
                    return String.valueOf(m.invoke(null, args));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(method);
    }
}
