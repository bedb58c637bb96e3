/*
 * Robolectric UI tests of the support section: each test signs in and reaches SupportMainActivity
 * through openFromHome, then waits for server-supplied texts before acting. The helpers poll
 * through AppRun.await. awaitText waits for visible text, and issueList walks nested fragment
 * managers to find a tab's request list. field finds an input by hint, dialogOf finds a showing
 * dialog fragment by tag, and pickFile answers the device file picker with a written file. Portal
 * and request-type screens are read with ComposeTexts rather than AppRun. storedRequestValues
 * reads back, by reflection, what the server side kept of a sent request.
 */
package ru.privitro.wrs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import ru.privitro.wrs.support.ui.createRequest.selectAttachment.SelectAttachmentDialogFragment;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.support.SupportMainActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Support (the service desk): my requests, a new request through portal and type, a request's comments. */
@RunWith(AppTestRunner.class)
public class SupportRequestsTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, ending what AppRun.start began.
        AppRun.stop();
    }

    /** Signs in and taps the Support entry of the home menu; starts the activity it started. */
    static Activity openFromHome(String login, String password) throws Exception {
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
        AppRun.closeLocationNotice(home);
        View root = home.getWindow().getDecorView();
        String support = home.getString(R.string.support_support);
        AppRun.await(() -> AppRun.shownTexts(root).contains(support), 20000);
        AppRun.click(root, support);
        Intent opened = AppRun.await(() -> AppRun.started(SupportMainActivity.class), 10000);
        // Robolectric only records the start, so SupportMainActivity is built and set up from the
        // captured intent.
        return Robolectric.buildActivity(SupportMainActivity.class, opened).setup().get();
    }

    static List<String> awaitText(View root, String text) {
        // Matches whole shown texts exactly through List.contains, with a 20000 ms limit. It
        // returns the full list of that snapshot so callers can also check other texts in it.
        return AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(root);
            return texts.contains(text) ? texts : null;
        }, 20000);
    }

    @Test
    public void myOpenRequestsAreListed() throws Exception {
        Activity support = openFromHome("inspector", "inspector123");
        View root = support.getWindow().getDecorView();
        // The wait for an own request comes first: checking for absent requests before the list
        // has loaded would pass on an empty screen.
        List<String> shown = awaitText(root, "Принтер ценников не печатает");
        // Another reporter's request is not mine; the done one is on the Archived tab.
        assertTrue(shown.toString(), !shown.contains("Не входит в приложение"));
        assertTrue(shown.toString(), !shown.contains("Нет доступа к приложению"));
        AppRun.click(root, support.getString(ru.privitro.wrs.support.R.string.support_archived));
        awaitText(root, "Нет доступа к приложению");
    }


    @Test
    public void aNewRequestStartsWithThePortalThenTheRequestType() throws Exception {
        Activity support = openFromHome("inspector", "inspector123");
        View root = support.getWindow().getDecorView();
        awaitText(root, "Принтер ценников не печатает");
        AppRun.tap(root.findViewById(ru.privitro.wrs.support.R.id.btnAddIssue));
        // The portals the server gives this user, then the request types of the chosen one.
        ComposeTexts.await(root, "Кадровая служба");
        ComposeTexts.click(root, "ИТ поддержка");
        ComposeTexts.await(root, "Оборудование");
        assertTrue(ComposeTexts.shown(root).contains("Доступ к приложению"));
        // A request type of another portal must not be offered under the chosen one.
        assertTrue(!ComposeTexts.shown(root).contains("Вопрос по зарплате"));
        ComposeTexts.click(root, "Оборудование");
        ComposeTexts.await(root, "Не печатает принтер");
        ComposeTexts.click(root, "Не печатает принтер");
        // The form of that request type, as the server describes it.
        AppRun.await(() -> field(root, "Тема") != null && field(root, "Описание") != null, 20000);
    }

    /** The shown list of my requests of that tab (open or archived), or null. */
    static View issueList(FragmentActivity activity, ru.privitro.wrs.support.domain.common.IssueType type) {
        // Breadth-first over fragment managers, starting at the activity's, so a list fragment
        // nested inside another fragment (for example, a tab pager) is found. The first match must
        // be resumed, hold the same IssueType under the argument "type", and have a view that is
        // shown; otherwise the result is null.
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(activity.getSupportFragmentManager());
        while (!managers.isEmpty()) {
            for (androidx.fragment.app.Fragment f : managers.poll().getFragments()) {
                if (f instanceof ru.privitro.wrs.support.ui.issues.IssueListFragment && f.isResumed()
                        && type == f.requireArguments().getSerializable("type") && f.getView() != null
                        && f.getView().isShown()) {
                    return f.getView();
                }
                // Only added fragments are queued for their child manager, since a fragment that
                // is not attached has no usable child manager.
                if (f.isAdded()) {
                    managers.add(f.getChildFragmentManager());
                }
            }
        }
        return null;
    }

    @Test
    public void theSearchNarrowsMyRequestsToThoseWithTheText() throws Exception {
        FragmentActivity support = (FragmentActivity) openFromHome("inspector", "inspector123");
        // Both requests must be in the open list first, so the narrowing below can be seen.
        View opened = AppRun.await(() -> {
            View v = issueList(support, ru.privitro.wrs.support.domain.common.IssueType.OPENED);
            return v != null && AppRun.shownTexts(v).contains("Касса не открывает смену")
                    && AppRun.shownTexts(v).contains("Принтер ценников не печатает") ? v : null;
        }, 20000);
        // The text is looked for by the service desk in the requests' fields, the description too.
        ((android.widget.EditText) opened.findViewById(ru.privitro.wrs.support.R.id.etSearch)).setText("индикатор");
        List<String> shown = AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(opened);
            // The wait ends only when the printer request remains and the cash-register one is
            // gone.
            return texts.contains("Принтер ценников не печатает") && !texts.contains("Касса не открывает смену") ? texts : null;
        }, 20000);
        assertTrue(shown.toString(), !shown.contains("Касса не открывает смену"));
    }

    /** Opens the form of the printer request type: new request, the IT portal, Equipment, the printer. */
    static void openPrinterForm(View root) {
        // Each click waits first for its text, because every Compose screen loads its choices from
        // the server.
        AppRun.tap(root.findViewById(ru.privitro.wrs.support.R.id.btnAddIssue));
        ComposeTexts.await(root, "ИТ поддержка");
        ComposeTexts.click(root, "ИТ поддержка");
        ComposeTexts.await(root, "Оборудование");
        ComposeTexts.click(root, "Оборудование");
        ComposeTexts.await(root, "Не печатает принтер");
        ComposeTexts.click(root, "Не печатает принтер");
    }

    static TextInputLayout field(View view, String hint) {
        // Depth-first, parent before children: returns the first TextInputLayout whose hint equals
        // the given text, or null.
        if (view instanceof TextInputLayout && hint.contentEquals(((TextInputLayout) view).getHint())) {
            return (TextInputLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextInputLayout found = field(g.getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The attachment sheet is shown: picks "file" there, and the device's file picker hands back a
     * file with that name and text.
     */
    static void pickFile(FragmentActivity activity, String name, String text) throws Exception {
        // Waits until the sheet is added under its tag and has a view, so its file button can be
        // found.
        SelectAttachmentDialogFragment sheet = AppRun.await(() -> {
            SelectAttachmentDialogFragment f = (SelectAttachmentDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(SelectAttachmentDialogFragment.Companion.getTAG());
            return f != null && f.getView() != null ? f : null;
        }, 10000);
        // Robolectric's MimeTypeMap starts without mappings, so "txt" is mapped to text/plain
        // before the picked file's type is looked up.
        org.robolectric.Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        AppRun.tap(sheet.requireView().findViewById(ru.privitro.wrs.support.R.id.btnFile));
        ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        // Waits for the app's startActivityForResult call; the recorded intent is answered below.
        ShadowActivity.IntentForResult picker = AppRun.await(shadow::getNextStartedActivityForResult, 10000);
        File dir = new File(activity.getFilesDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, name);
        // Writes the text as UTF-8 into files/picked/<name>, so a real file lies behind the
        // returned URI.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static Dialog dialogOf(FragmentActivity activity, String tag) {
        return AppRun.await(() -> {
            // Yields the dialog only once its fragment is present under the tag and the dialog is
            // showing.
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        }, 20000);
    }

    @Test
    public void aFilledFormWithAnAttachmentIsSentAndListed() throws Exception {
        FragmentActivity support = (FragmentActivity) openFromHome("inspector", "inspector123");
        View root = support.getWindow().getDecorView();
        awaitText(root, "Принтер ценников не печатает");
        openPrinterForm(root);
        // The form is built after the server describes it, so the first field is awaited rather
        // than looked up at once.
        TextInputLayout summary = AppRun.await(() -> field(root, "Тема"), 20000);
        summary.getEditText().setText("Принтер мнёт бумагу");
        field(root, "Описание").getEditText().setText("Замятие на втором лотке");
        // The checkboxes of what does not work are shown, and the person leaves them.
        awaitText(root, "Подача бумаги");
        AppRun.tap(root.findViewById(ru.privitro.wrs.support.R.id.btn_attach));
        pickFile(support, "jam.txt", "E07: tray 2");
        // Waits for the attachment to be listed before sending.
        AppRun.await(() -> AppRun.shownTexts(root).contains("jam"), 10000);

        AppRun.tap(root.findViewById(ru.privitro.wrs.support.R.id.btnCreate));
        Dialog result = dialogOf(support, ru.privitro.wrs.support.ui.createRequest.CreateRequestResultDialogFragment.Companion.getTAG());
        List<String> said = AppRun.shownTexts(result.getWindow().getDecorView());
        assertTrue(said.toString(), said.contains(support.getString(ru.privitro.wrs.support.R.string.support_create_request_successful)));
        String values = storedRequestValues("Принтер мнёт бумагу");
        // The stored values must hold the description and must not contain the text
        // customfield_10600.
        assertTrue(values, values.contains("Замятие на втором лотке") && !values.contains("customfield_10600"));
        // The result dialog is an androidx AlertDialog, which is why it is cast before its
        // positive button is tapped.
        AppRun.tap(((androidx.appcompat.app.AlertDialog) result).getButton(Dialog.BUTTON_POSITIVE));

        // Back from the portal picker the sending returned to, the list shows the new request; the
        // server kept its description and its file.
        ComposeTexts.await(root, "ИТ поддержка");
        support.getOnBackPressedDispatcher().onBackPressed();
        // The list read again holds it on top, above the rows shown: the person scrolls up to it.
        AppRun.await(() -> {
            View list = issueList(support, ru.privitro.wrs.support.domain.common.IssueType.OPENED);
            if (list == null) {
                return false;
            }
            ((androidx.recyclerview.widget.RecyclerView) list.findViewById(ru.privitro.wrs.support.R.id.recyclerView)).scrollToPosition(0);
            return AppRun.shownTexts(list).contains("Принтер мнёт бумагу");
        }, 20000);
        AppRun.click(root, "Принтер мнёт бумагу");
        // Opening the new request shows its kept description and its attachment.
        List<String> card = awaitText(root, "Замятие на втором лотке");
        assertTrue(card.toString(), card.contains("jam"));
    }

    /** The field values of the request with that summary, as the stand-in stored them from what the app sent. */
    private static String storedRequestValues(String summary) throws Exception {
        // Loaded through the system class loader so the test reaches the class the server side
        // runs in, not a copy in Robolectric's own loader. The static field current holds the
        // instance, and String.valueOf turns a null result into "null".
        Class<?> type = Class.forName("stubserver.SupportStub", true, ClassLoader.getSystemClassLoader());
        java.lang.reflect.Field current = type.getDeclaredField("current");
        current.setAccessible(true);
        java.lang.reflect.Method m = type.getDeclaredMethod("storedRequestValues", String.class);
        m.setAccessible(true);
        return String.valueOf(m.invoke(current.get(null), summary));
    }

    @Test
    public void aRequestShowsItsCommentsAndTakesAReplyWithAFile() throws Exception {
        FragmentActivity support = (FragmentActivity) openFromHome("inspector", "inspector123");
        View root = support.getWindow().getDecorView();
        awaitText(root, "Принтер ценников не печатает");
        AppRun.click(root, "Принтер ценников не печатает");
        awaitText(root, "Горит красный индикатор");
        // Both the description and the existing comment must be shown before a reply is typed.
        awaitText(root, "Проверьте бумагу, пожалуйста");

        android.widget.EditText comment = root.findViewById(ru.privitro.wrs.support.R.id.etComment);
        comment.setText("Бумагу заменили, не помогло");
        AppRun.tap(root.findViewById(ru.privitro.wrs.support.R.id.btnAddAttachment));
        pickFile(support, "selftest.txt", "E05 again");
        AppRun.await(() -> AppRun.shownTexts(root).contains("selftest"), 10000);
        AppRun.tap(root.findViewById(ru.privitro.wrs.support.R.id.btnSend));

        // The comments are read again from the server: the reply is there, with its file linked.
        List<String> after = AppRun.await(() -> {
            for (String t : AppRun.shownTexts(root)) {
                // The sent reply is recognised by its typed text plus the attachment marker
                // "[^selftest.txt]".
                if (t.startsWith("Бумагу заменили, не помогло") && t.contains("[^selftest.txt]")) {
                    return AppRun.shownTexts(root);
                }
            }
            return null;
        }, 20000);
        assertTrue(after.toString(), after.contains("Кузнецов Олег"));
        // Sending empties the comment box.
        assertTrue(((android.widget.TextView) root.findViewById(ru.privitro.wrs.support.R.id.etComment)).getText().length() == 0);
    }

    @Test
    public void anAttachedFileIsDownloadedAndOpenedInAViewer() throws Exception {
        FragmentActivity support = (FragmentActivity) openFromHome("inspector", "inspector123");
        View root = support.getWindow().getDecorView();
        awaitText(root, "Принтер ценников не печатает");
        AppRun.click(root, "Принтер ценников не печатает");
        awaitText(root, "printer-log");
        AppRun.click(root, "printer-log");

        android.app.AlertDialog question = AppRun.await(() -> {
            // Tapping the file asks a question in a platform AlertDialog; the latest dialog is
            // polled until it is showing.
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() ? (android.app.AlertDialog) d : null;
        }, 10000);
        AppRun.tap(question.getButton(Dialog.BUTTON_POSITIVE));

        Intent chooser = AppRun.await(() -> {
            // Polls the started intents until a chooser comes, then checks the ACTION_VIEW intent
            // wrapped in it.
            Intent next = AppRun.nextStarted();
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        }, 20000);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The viewer gets the downloaded copy through the app's file provider.
        assertEquals(support.getPackageName() + ".fileprovider", view.getData().getAuthority());
        // Maps the provider path onto the cache dir by dropping its "/cache/" prefix, then
        // compares the copy's bytes with the attachment's text.
        File copy = new File(support.getCacheDir(), view.getData().getPath().replaceFirst("^/cache/", ""));
        assertEquals("E05: paper jam", new String(java.nio.file.Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    /** The photo gallery opens on a one-image list, as on a longer one. */
    @Test
    public void thePhotoGalleryOpensOnASingleImage() {
        // A bare FragmentActivity is enough to host the gallery; commitNow creates its view before
        // the assertion.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        androidx.fragment.app.Fragment gallery = ru.privitro.wrs.support.ui.photoGallery.PhotoGalleryFragment.Companion.newInstance(
                java.util.Collections.singletonList(new File(host.getFilesDir(), "photo.jpg").getPath()), false, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gallery).commitNow();
        assertTrue(gallery.getView() != null && gallery.getView().findViewById(ru.privitro.wrs.support.R.id.viewPager) != null);
    }
}
