/*
 * Finds the Compose roots under a view hierarchy and reads or clicks their semantics nodes. The
 * roots walk collects each attached Compose root, nodes flattens every root's semantics tree, and
 * texts pulls a node's text values. shown joins those texts, await polls shown until the wanted
 * text appears, and click invokes the click action of the first matching node.
 */
package ru.privitro.wrs.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Reads and clicks Compose content under a view through its semantics, as accessibility does. */
final class ComposeTexts {
    private ComposeTexts() {
    }

    /**
     * Depth-first walk that keeps descending past a root, so a Compose root nested inside another
     * view is still found; detached roots are skipped.
     */
    private static void roots(View view, List<RootForTest> out) {
        if (view instanceof RootForTest && view.isAttachedToWindow()) {
            out.add((RootForTest) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                roots(g.getChildAt(i), out);
            }
        }
    }

    private static List<SemanticsNode> nodes(View root) {
        List<RootForTest> roots = new ArrayList<>();
        roots(root, roots);
        List<SemanticsNode> out = new ArrayList<>();
        for (RootForTest r : roots) {
            // Trees are flattened parent before children, so node order follows a depth-first walk
            // of each root in turn.
            collect(r.getSemanticsOwner().getRootSemanticsNode(), out);
        }
        return out;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /**
     * A node with no text property gives an empty list; a node can carry several strings, and each
     * one is added.
     */
    private static List<String> texts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.add(s.getText());
            }
        }
        return out;
    }

    /**
     * Waits until Compose content under the view shows the text. The main looper's clock is moved
     * on a frame at a time, so Compose gets the frames it recomposes in.
     */
    static List<String> await(View root, String text) {
        return ru.privitro.wrs.testing.AppRun.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                    .idleFor(java.time.Duration.ofMillis(16));
            List<RootForTest> roots = new ArrayList<>();
            roots(root, roots);
            for (RootForTest r : roots) {
                // Applies pending measure and layout, so the semantics read next match the frame
                // just advanced.
                r.measureAndLayoutForTest();
            }
            List<String> texts = shown(root);
            // Matches a whole text exactly, not a substring; null keeps the await polling for up
            // to 20 s.
            return texts.contains(text) ? texts : null;
        }, 20000);
    }

    /** The texts shown by Compose content under the view. */
    static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes(root)) {
            out.addAll(texts(n));
        }
        return out;
    }

    /** Clicks the clickable Compose node that shows the text. */
    @SuppressWarnings("unchecked")
    static void click(View root, String text) {
        for (SemanticsNode n : nodes(root)) {
            // The node itself must carry both the text and a click action, so a text on a
            // non-clickable child does not match; the first match in walk order wins.
            if (texts(n).contains(text) && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                AccessibilityAction<Function0<Boolean>> a = n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                a.getAction().invoke();
                return;
            }
        }
        // The message lists every shown text to help diagnose a miss.
        throw new AssertionError("No clickable Compose node shows \"" + text + "\" among " + shown(root));
    }
}
