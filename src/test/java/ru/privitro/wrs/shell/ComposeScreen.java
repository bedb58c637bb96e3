package ru.privitro.wrs.shell;


import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;

/**
 * Reads and taps a Compose screen the way accessibility services do: through the semantics tree of
 * the Compose views under a view (what each shows, and its click action).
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

    /** Taps the clickable element that shows the text. */
    @SuppressWarnings("unchecked")
    static void click(View root, String text) {
        for (SemanticsNode node : nodes(root)) {
            if (textsOf(node).contains(text) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                AccessibilityAction<Function0<Boolean>> click =
                        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                click.getAction().invoke();
                return;
            }
        }
        throw new AssertionError("Nothing clickable shows \"" + text + "\" among " + texts(root));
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
