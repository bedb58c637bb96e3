package ru.privitro.wrs.shell;


import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.privitro.wrs.testing.AppRun;

/**
 * Reads a Compose screen through the semantics tree of the Compose views under a view (what each
 * element shows, and where), and taps its elements there as a finger does.
 */
final class ComposeScreen {
    private ComposeScreen() {
    }

    /** The texts the Compose views under the view show, in order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(root)) {
            texts.addAll(textsOf(node));
        }
        return texts;
    }

    /**
     * Taps the clickable element that shows the text as a finger does: down and up at the centre of
     * its place in the window, sent to the window. Another view or element over that point (a
     * snackbar, say) is waited out, as a person waits for it to go; one that stays fails the tap.
     */
    static void click(View root, String text) {
        float[] point = still(root, text);
        if (over(root, text, point) != null) {
            try {
                AppRun.await(() -> over(root, text, centre(find(root, text).node)) == null, 10000);
            } catch (AssertionError ignored) {
                // told below
            }
            point = still(root, text);
            String over = over(root, text, point);
            if (over != null) {
                throw new AssertionError("A tap at (" + (int) point[0] + ", " + (int) point[1] + ") on \"" + text
                        + "\" reaches " + over);
            }
        }
        View window = root.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point[0], point[1], 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The element's centre in the window once it stands still there (a screen may still be sliding in). */
    private static float[] still(View root, String text) {
        float[] point = null;
        float[] before;
        int looks = 0;
        do {
            before = point;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            point = centre(find(root, text).node);
        } while (!Arrays.equals(point, before) && ++looks < 10);
        return point;
    }

    private record Element(View compose, SemanticsNode node, List<SemanticsNode> all) {
    }

    /**
     * The clickable element that shows the text, with its Compose view and that view's elements,
     * laid out as the device's next frame lays them out (Robolectric draws no frames, and Compose
     * lays out what it adds or moves as it draws).
     */
    private static Element find(View root, String text) {
        for (ViewRootForTest compose : composeViews(root, new ArrayList<>())) {
            compose.measureAndLayoutForTest();
            List<SemanticsNode> all = new ArrayList<>();
            collect(compose.getSemanticsOwner().getRootSemanticsNode(), all);
            for (SemanticsNode node : all) {
                if (textsOf(node).contains(text) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    return new Element(compose.getView(), node, all);
                }
            }
        }
        throw new AssertionError("Nothing clickable shows \"" + text + "\" among " + texts(root));
    }

    private static float[] centre(SemanticsNode node) {
        Rect place = node.getBoundsInWindow();
        return new float[]{(place.getLeft() + place.getRight()) / 2, (place.getTop() + place.getBottom()) / 2};
    }

    /**
     * What lies over the point of the window instead of the element, or null: the view that takes
     * a tap there when it is not the element's Compose view, or another element of that view whose
     * place takes in the point (one neither inside the element nor holding it).
     */
    private static String over(View root, String text, float[] point) {
        Element element = find(root, text);
        View reached = AppRun.reached(root.getRootView(), point[0], point[1]);
        if (reached != element.compose) {
            return String.valueOf(reached);
        }
        for (SemanticsNode other : element.all) {
            Rect place = other.getBoundsInWindow();
            if (point[0] >= place.getLeft() && point[0] < place.getRight() && point[1] >= place.getTop()
                    && point[1] < place.getBottom() && !within(other, element.node) && !within(element.node, other)) {
                return "an element showing " + textsOf(other);
            }
        }
        return null;
    }

    private static boolean within(SemanticsNode node, SemanticsNode outer) {
        for (SemanticsNode up = node; up != null; up = up.getParent()) {
            if (up.getId() == outer.getId()) {
                return true;
            }
        }
        return false;
    }

    private static List<String> textsOf(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) {
            for (AnnotatedString s : shown) {
                texts.add(s.getText());
            }
        }
        return texts;
    }

    /** The merged semantics nodes (a button with its label is one node) of the Compose views. */
    private static List<SemanticsNode> nodes(View root) {
        List<SemanticsNode> nodes = new ArrayList<>();
        for (ViewRootForTest compose : composeViews(root, new ArrayList<>())) {
            collect(compose.getSemanticsOwner().getRootSemanticsNode(), nodes);
        }
        return nodes;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, nodes);
        }
    }

    private static List<ViewRootForTest> composeViews(View view, List<ViewRootForTest> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof ViewRootForTest) {
            found.add((ViewRootForTest) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                composeViews(group.getChildAt(i), found);
            }
        }
        return found;
    }
}
