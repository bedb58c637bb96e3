package ru.privitro.wrs.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;

/** What this part's tests do on the screens: open a home tile, find a row's parts. */
public final class TaskScreens {
    private TaskScreens() {
    }

    /** Opens the tasks group of the home menu, then the tile with that title (scrolled to); gives the screen's root. */
    public static View openTile(Activity home, int tile) {
        View root = home.getWindow().getDecorView();
        // The start's sync redraws the home's tiles when it ends: a person waits for it.
        AppRun.awaitSynced(home);
        String tasks = home.getString(R.string.fpa_group_name_tasks);
        scrollToText(root, tasks, 20000);
        AppRun.click(root, tasks);
        String name = home.getString(tile);
        scrollToText(root, name, 10000);
        AppRun.click(root, name);
        return root;
    }

    /** Opens the Tasks tile and its Author tab (the director's own tasks); gives the screen's root. */
    static View openAuthorTab(Activity home) {
        View root = openTile(home, R.string.fpa_tasks);
        awaitText(root, home.getString(R.string.fpa_author), 20000);
        AppRun.click(root, home.getString(R.string.fpa_author));
        return root;
    }

    /**
     * As the author: the card of task 503 names its linked task 530 (childTaskId); "check availability"
     * loads it (GET /api/tasks-manual/530 and its responses) and opens the legacy list on it, where the
     * executor starts it by its row's Start and the stand-in's response 90530 is in progress. Gives the
     * screen's root.
     */
    static View startTheLinkedTaskFromItsLegacyRow(Activity home) {
        View root = openTheLinkedTasksLegacyList(home);
        String row = "\u211690530  Сверить остатки с актом инвентаризации";
        View start = rowView(root, row, R.id.task_open);
        AppRun.await(start::isShown, 20000);
        AppRun.tap(start);
        AppRun.await(() -> "IN_PROGRESS".equals(TaskServer.storedResponse(90530).get("status").getAsString()), 20000);
        awaitText(root, home.getString(R.string.fpa_in_progress), 20000);
        return root;
    }

    /**
     * The legacy list on the linked task 530 with its response 90530 in progress: started from its row as
     * {@link #startTheLinkedTaskFromItsLegacyRow} does, unless an earlier case of this JVM has started it on the
     * stand-in (the stand-in keeps its state across the cases of a class). Gives the screen's root.
     */
    static View openTheLinkedTaskInProgress(Activity home) {
        if (!"IN_PROGRESS".equals(TaskServer.storedResponse(90530).get("status").getAsString())) {
            return startTheLinkedTaskFromItsLegacyRow(home);
        }
        View root = openTheLinkedTasksLegacyList(home);
        awaitText(root, home.getString(R.string.fpa_in_progress), 20000);
        return root;
    }

    /** As the author: the card of task 503's "check availability" opens the legacy list on its linked task 530. */
    private static View openTheLinkedTasksLegacyList(Activity home) {
        View root = openAuthorTab(home);
        scrollToText(root, "Подготовить отчёт по инвентаризации склада", 20000);
        AppRun.tap(rowView(root, "Подготовить отчёт по инвентаризации склада", R.id.tvCheckAvailability));
        awaitScreen(home, ru.privitro.wrs.manualTasks.tasks.ManualTasksFragment.class);
        scrollToText(root, "\u211690530  Сверить остатки с актом инвентаризации", 20000);
        return root;
    }

    /** Waits until the home's content area holds a screen of that type. */
    static void awaitScreen(Activity home, Class<? extends Fragment> type) {
        AppRun.await(() -> type.isInstance(((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.nest)), 20000);
    }

    /**
     * Waits until the screen shows the text, scrolling its lists as {@link #scrollToText} does: a list's rows
     * below its end are not laid out until a person scrolls to them.
     */
    public static void awaitText(View root, String text, long millis) {
        scrollToText(root, text, millis);
    }

    /**
     * Waits until the text is shown, scrolling the lists on the screen (and the lists in their rows, as a pager's
     * pages) on by half their height a round (rows out of sight are not laid out); a list at its end starts again
     * from the top, as its data may have come since.
     */
    public static void scrollToText(View root, String text, long millis) {
        try {
            AppRun.await(() -> {
                if (AppRun.shownTexts(root).contains(text)) return true;
                scrollLists(root);
                return false;
            }, millis);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown among " + AppRun.shownTexts(root), e);
        }
    }

    private static void scrollLists(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            if (list.canScrollVertically(1)) list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            else if (list.canScrollVertically(-1)) list.scrollToPosition(0);
        }
        // A list's rows may hold lists too (a pager's pages are its rows).
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) scrollLists(group.getChildAt(i));
        }
    }

    /** The view with that id in the list row that shows the text (rows whose parts lie side by side). */
    public static View rowView(View root, String text, int id) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No view shows " + text + " among " + AppRun.shownTexts(root));
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** The view with that id beside the text shown (rows whose parts share one parent, like a tree's nodes). */
    static View besideText(View root, String text, int id) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No view shows " + text + " among " + AppRun.shownTexts(root));
        }
        return ((View) view.getParent()).findViewById(id);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment with that tag in the manager or any of its fragments' child managers, or null. */
    static Fragment fragment(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment f : manager.getFragments()) {
            if (found == null && f.isAdded()) {
                found = fragment(f.getChildFragmentManager(), tag);
            }
        }
        return found;
    }

    /** The camera's part: it writes a photo to the output the app gave and answers OK. */
    static void camera(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = AppRun.await(() -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            return next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction()) ? next : null;
        }, 10000);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }

    /** The executor's comment the app keeps on the device for that response, or null. */
    static String keptComment(long responseId) {
        try (android.database.Cursor c = ru.privitro.wrs.tasks.TaskDb.getInstance().getReadableDatabase().rawQuery(
                "SELECT comment FROM executableTask WHERE serverId=?", new String[]{String.valueOf(responseId)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
