/*
 * Drives the home screen's toolbar from tests the way a person would. sync taps the view behind
 * the sync menu item. menu finds the overflow button among the ActionMenuView's children and taps
 * it. It then waits up to 5000 ms for a showing popup and clicks the row whose text is the item's
 * title. Both methods reach the toolbar through toolbar(), which looks up R.id.toolbar in the
 * given activity.
 */
package ru.privitro.wrs.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import org.robolectric.RuntimeEnvironment;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;

/** The home screen's toolbar, pressed as a person presses it: its icons and its overflow menu. */
public final class HomeToolbar {
    private HomeToolbar() {
    }

    /** Taps the sync icon. */
    public static void sync(Activity home) {
        // The sync item is shown through its action view, so the tap goes to that view rather than
        // to the MenuItem.
        MenuItem item = toolbar(home).getMenu().findItem(R.id.actionSync);
        AppRun.tap(item.getActionView());
    }

    /** Opens the overflow menu by its button and taps the item there. */
    public static void menu(Activity home, int itemId) {
        Toolbar toolbar = toolbar(home);
        // The title is read before the menu opens because the popup's rows are matched by their
        // text, not by the item id.
        CharSequence title = toolbar.getMenu().findItem(itemId).getTitle();
        ActionMenuView actions = AppRun.find(toolbar, ActionMenuView.class);
        View overflow = null;
        for (int i = 0; i < actions.getChildCount(); i++) {
            View child = actions.getChildAt(i);
            // If several children carry the flag, the last one wins; if none does, overflow stays
            // null.
            if (((ActionMenuView.LayoutParams) child.getLayoutParams()).isOverflowButton) {
                overflow = child;
            }
        }
        AppRun.tap(overflow);
        // The poll returns null until the latest popup window exists and is showing, so the click
        // never lands on a popup that has not appeared yet.
        PopupWindow popup = AppRun.await(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing() ? shown : null;
        }, 5000);
        AppRun.click(popup.getContentView().getRootView(), title);
    }

    private static Toolbar toolbar(Activity home) {
        return home.findViewById(R.id.toolbar);
    }
}
