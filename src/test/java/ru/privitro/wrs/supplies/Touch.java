package ru.privitro.wrs.supplies;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** A finger on the screen: a quick swipe to the left over a list row, a tap. */
final class Touch {
    private Touch() {
    }

    static void swipeLeft(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 20f;
        long down = SystemClock.uptimeMillis();
        send(list, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            advance(5);
            send(list, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x - i * row.getWidth() / 15f, y);
        }
        advance(5);
        send(list, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x - row.getWidth() * 0.7f, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * Draws the list (the swiped row's delete button is laid under it then) and taps that button;
     * false, with no tap, where the row does not stand open over it.
     */
    static boolean tapUnderlay(RecyclerView list, View row) {
        if (row == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, list.getWidth()), Math.max(1, list.getHeight()),
                Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        if (row.getTranslationX() >= 0) {
            return false;
        }
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 10f;
        long down = SystemClock.uptimeMillis();
        send(list, down, down, MotionEvent.ACTION_DOWN, x, y);
        advance(30);
        send(list, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        return true;
    }

    /**
     * Sends the event at that point of the list to the list's window, as a screen does: the event's
     * raw point is the screen's, which the list's swipe helper compares with the row's place there.
     */
    private static void send(View view, long down, long time, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(down, time, action, x + at[0], y + at[1], 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
