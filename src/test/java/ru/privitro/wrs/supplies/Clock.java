package ru.privitro.wrs.supplies;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * Waits as AppRun.await does, and lets the device's clock run meanwhile: the screens of this part
 * debounce their searches and lists on the main thread (delayed messages), which run only when the
 * main looper's clock moves on.
 */
final class Clock {
    private Clock() {
    }

    static <T> T await(Supplier<T> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
