package ru.privitro.wrs.shell;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.Sandbox;

import ru.privitro.wrs.testing.AppTestRunner;

/**
 * The device as AppTestRunner plays it, and as on a device Retrofit hands the app its answers on the
 * main thread: Retrofit picks its main-thread executor when the VM is Dalvik, as a device's is, and
 * otherwise calls back on the HTTP thread, where the app's dialogs and snackbars cannot be shown.
 * The name is set only while the app starts and builds its clients; OkHttp has its platform before.
 */
public class ShellTestRunner extends AppTestRunner {
    public ShellTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        // OkHttp reads the same name; it keeps its JVM platform (the stand-in's TLS on this JVM).
        Class.forName("okhttp3.internal.platform.Platform", true, sandbox.getRobolectricClassLoader());
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // The app starts here and builds its Retrofit clients.
            super.beforeTest(sandbox, method, bootstrappedMethod);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
