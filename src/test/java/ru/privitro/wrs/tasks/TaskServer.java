package ru.privitro.wrs.tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.privitro.wrs.testing.StandInServer;

/** Read-only look at what the stand-in's tasks part (stubserver.TaskStub) stored, as JSON text. */
public final class TaskServer {
    private TaskServer() {
    }

    public static String call(String method, Object... args) {
        StandInServer.get();
        try {
            Class<?> type = Class.forName("stubserver.TaskStub", true, ClassLoader.getSystemClassLoader());
            Field current = type.getDeclaredField("current");
            current.setAccessible(true);
            Object stub = current.get(null);
            for (Method m : type.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    // The stub's state changes on the server's threads: it is read under the stub's lock.
                    synchronized (stub) {
                        return String.valueOf(m.invoke(stub, args));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(method);
    }

    /** The response as the stand-in stored it. */
    public static JsonObject storedResponse(long responseId) {
        return JsonParser.parseString(call("storedResponse", responseId)).getAsJsonObject();
    }
}
