package ru.privitro.wrs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.documentapplications.DocumentApplicationsActivity;
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplication;
import ru.privitro.wrs.documentapplications.domain.models.FilterApplicationStatus;
import ru.privitro.wrs.documentapplications.ui.application_filter.adapters.FilterStatusesAdapter;
import ru.privitro.wrs.documentapplications.ui.application_list.DocumentApplicationListFragment;
import ru.privitro.wrs.support.SupportMainActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Document applications: the employee, the reference lists, the list, the filter, one application, create and send. */
@RunWith(AppTestRunner.class)
public class DocumentApplicationsTest {

    private static final int DA = ru.privitro.wrs.documentapplications.R.id.container;

    private Activity home;
    private ShadowActivity.IntentForResult opened;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Signs in, opens Personnel, then Document applications, and starts the activity the tile started. */
    private FragmentActivity openFromHome(String login, String password) throws Exception {
        home = AppRun.start(AppRun.signIn(login, password)).get();
        AppRun.closeLocationNotice(home);
        View root = home.getWindow().getDecorView();
        String personnel = home.getString(R.string.fpa_group_name_personnel);
        AppRun.await(() -> AppRun.shownTexts(root).contains(personnel), 20000);
        AppRun.click(root, personnel);
        String tile = home.getString(R.string.fpa_document_applications);
        AppRun.await(() -> AppRun.shownTexts(root).contains(tile), 10000);
        AppRun.click(root, tile);
        opened = AppRun.await(() -> shadowOf(home).getNextStartedActivityForResult(), 10000);
        assertEquals(DocumentApplicationsActivity.class.getName(), opened.intent.getComponent().getClassName());
        return Robolectric.buildActivity(DocumentApplicationsActivity.class, opened.intent).setup().get();
    }


    static List<String> awaitText(View root, String text) {
        return AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(root);
            return texts.contains(text) ? texts : null;
        }, 20000);
    }

    private static Fragment current(FragmentActivity da) {
        return da.getSupportFragmentManager().findFragmentById(DA);
    }

    /**
     * Back on the list after its Refresh: waits until the list read again holds the row the job
     * made (drafts and SAP's applications of today both go on top), then scrolls to it as the
     * person would (a row inserted above the rows shown stays above them), and gives the texts the
     * row shows once it shows that text.
     */
    private static List<String> awaitOnTop(FragmentActivity da, java.util.function.Predicate<DocumentApplication> row, String text) {
        int[] at = new int[1];
        RecyclerView list = AppRun.await(() -> {
            Fragment f = current(da);
            if (!(f instanceof DocumentApplicationListFragment) || f.getView() == null) {
                return null;
            }
            RecyclerView r = f.getView().findViewById(ru.privitro.wrs.documentapplications.R.id.recycler_applications);
            PagingDataAdapter<?, ?> rows = (PagingDataAdapter<?, ?>) ((ConcatAdapter) r.getAdapter()).getAdapters().get(0);
            List<?> items = rows.snapshot().getItems();
            for (int i = 0; i < Math.min(2, items.size()); i++) {
                if (row.test((DocumentApplication) items.get(i))) {
                    at[0] = i;
                    return r;
                }
            }
            return null;
        }, 20000);
        list.scrollToPosition(0);
        return AppRun.await(() -> {
            RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(at[0]);
            List<String> texts = top != null && top.itemView.isShown() ? AppRun.shownTexts(top.itemView) : null;
            return texts != null && texts.contains(text) ? texts : null;
        }, 20000);
    }

    @Test
    public void myApplicationsAreListedWithTheNamesOfTheSyncedReferenceLists() throws Exception {
        FragmentActivity da = openFromHome("inspector", "inspector123");
        View root = da.getWindow().getDecorView();
        awaitText(root, "Справка с места работы");
        // The rows as the person scrolls down through them (applications other tests of this JVM
        // sent today come first).
        RecyclerView list = current(da).getView().findViewById(ru.privitro.wrs.documentapplications.R.id.recycler_applications);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int at = i;
            list.scrollToPosition(at);
            RecyclerView.ViewHolder row = AppRun.await(() -> {
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(at);
                return h != null && h.itemView.isShown() ? h : null;
            }, 10000);
            shown.addAll(AppRun.shownTexts(row.itemView));
        }
        assertTrue(shown.toString(), shown.contains("Справка 2-НДФЛ"));
        assertTrue(shown.toString(), shown.contains("В работе") && shown.contains("05.12.2026"));
        // Another author's application (02.12.2026) is not among mine.
        assertFalse(shown.toString(), shown.contains("02.12.2026"));
    }

    @Test
    public void withoutATableNumberTheFeatureOffersASupportRequest() throws Exception {
        FragmentActivity da = openFromHome("newcomer", "newcomer123");
        View send = AppRun.await(() -> {
            View v = da.findViewById(ru.privitro.wrs.documentapplications.R.id.button_send);
            return v != null && v.isShown() ? v : null;
        }, 20000);
        AppRun.tap(send);
        assertTrue(da.isFinishing());
        ShadowActivity shadowDa = shadowOf(da);
        assertEquals(Activity.RESULT_OK, shadowDa.getResultCode());
        // The device hands the result back to the home screen, which opens support in create mode.
        shadowOf(home).receiveResult(opened.intent, shadowDa.getResultCode(), shadowDa.getResultIntent());
        Intent support = AppRun.await(() -> AppRun.started(SupportMainActivity.class), 10000);
        SupportMainActivity.Args args = support.getParcelableExtra("keyArgs");
        assertEquals(Boolean.TRUE, args.getOpenCreate());
    }

    @Test
    public void theFilterNarrowsTheListAndAnApplicationOpens() throws Exception {
        FragmentActivity da = openFromHome("inspector", "inspector123");
        View root = da.getWindow().getDecorView();
        awaitText(root, "Справка с места работы");
        shadowOf(da).clickMenuItem(ru.privitro.wrs.documentapplications.R.id.menu_open_filters);
        View filter = AppRun.await(() -> {
            Fragment f = current(da);
            return f instanceof ru.privitro.wrs.documentapplications.ui.application_filter.DocumentApplicationFilterFragment
                    && f.getView() != null && AppRun.shownTexts(f.getView()).contains("Справка 2-НДФЛ") ? f.getView() : null;
        }, 10000);
        // Every document type starts selected: one is taken off.
        AppRun.click(filter, "Справка 2-НДФЛ");
        AppRun.tap(filter.findViewById(ru.privitro.wrs.documentapplications.R.id.apply_filters));

        List<String> shown = AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(root);
            return texts.contains("05.12.2026") && !texts.contains("01.12.2026") ? texts : null;
        }, 20000);
        assertFalse(shown.toString(), shown.contains("Справка 2-НДФЛ"));

        AppRun.click(root, "05.12.2026");
        List<String> card = awaitText(root, "РЦ Подольск");
        assertTrue(card.toString(), card.contains("Для визы") && card.contains("Сидорова Анна Петровна"));
    }

    /** A filter list submitted with more rows than it showed reports the rows it gained. */
    @Test
    public void aFilterListSubmittedLongerReportsItsNewRows() {
        FilterStatusesAdapter adapter = new FilterStatusesAdapter(s -> kotlin.Unit.INSTANCE);
        int[] reported = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { reported[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { reported[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { reported[0] -= count; }
        });
        adapter.submitList(java.util.Arrays.asList(
                new FilterApplicationStatus(1, "Новая", "new", false), new FilterApplicationStatus(2, "В работе", "work", false)));
        assertEquals(adapter.getItemCount(), reported[0]);
    }

    private static final int ID_DOC_TYPE = ru.privitro.wrs.documentapplications.R.id.app_select_doc_type;

    /**
     * Opens the create screen from the list's button and waits until it has loaded: its reference
     * lists in the dropdowns, and its progress gone (the employees read from SAP). Until then the
     * screen's state is still on its way, and a state the person's tap posts (a dialog) would be
     * overwritten by it.
     */
    private static AutoCompleteTextView openCreate(FragmentActivity da) {
        View root = da.getWindow().getDecorView();
        awaitText(root, "Справка с места работы");
        AppRun.tap(da.findViewById(ru.privitro.wrs.documentapplications.R.id.app_create_new));
        return awaitCreate(da).getView().findViewById(ID_DOC_TYPE);
    }

    /** Picks the entry with that text in a dropdown field, as a tap on the dropdown's row does. */
    private static void choose(AutoCompleteTextView field, String text) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(field.getAdapter().getItem(i)))) {
                field.getOnItemClickListener().onItemClick(null, field, i, i);
                return;
            }
        }
        throw new AssertionError("No \"" + text + "\" in the dropdown");
    }

    /** The stand-in's hold on its employee-list answer (a slow SAP). */
    private static java.util.concurrent.Semaphore employeesHeld() throws Exception {
        java.lang.reflect.Field held = Class.forName("stubserver.SupportStub", true, ClassLoader.getSystemClassLoader())
                .getField("EMPLOYEES_HELD");
        held.setAccessible(true);
        return (java.util.concurrent.Semaphore) held.get(null);
    }

    @Test
    public void theEmployeePickerOpenedBeforeTheEmployeesCameShowsThemWhenTheyCome() throws Exception {
        FragmentActivity da = openFromHome("inspector", "inspector123");
        awaitText(da.getWindow().getDecorView(), "Справка с места работы");
        java.util.concurrent.Semaphore held = employeesHeld();
        held.acquire();
        DialogFragment employees;
        try {
            AppRun.tap(da.findViewById(ru.privitro.wrs.documentapplications.R.id.app_create_new));
            Fragment create = AppRun.await(() -> {
                Fragment f = current(da);
                return f instanceof ru.privitro.wrs.documentapplications.ui.create_application.CreateDocumentApplicationFragment
                        && f.getView() != null ? f : null;
            }, 20000);
            // performClick on purpose, not a tap: the form stays hidden behind the progress until the
            // employees come (Loading until requestEmployees posts), so no finger reaches the picker
            // then; only a click from code (e.g. an accessibility service) opens it that early, and
            // that race is what this test is about.
            create.getView().findViewById(ru.privitro.wrs.documentapplications.R.id.app_select_employee).performClick();
            employees = AppRun.await(() -> {
                DialogFragment f = (DialogFragment) create.getChildFragmentManager().findFragmentByTag("TAG_SELECT_EMPLOYEE");
                return f != null && f.getView() != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
            }, 20000);
            assertFalse(AppRun.shownTexts(employees.getView()).contains("Сидорова Анна Петровна"));
        } finally {
            held.release();
        }
        // SAP answers: the open picker lists the employees.
        AppRun.await(() -> AppRun.shownTexts(employees.getView()).contains("Сидорова Анна Петровна"), 20000);
    }

    private static final int YEAR = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);

    /** The create screen (new, or a draft reopened) once it has loaded its lists and employees. */
    private static Fragment awaitCreate(FragmentActivity da) {
        return AppRun.await(() -> {
            Fragment f = current(da);
            if (!(f instanceof ru.privitro.wrs.documentapplications.ui.create_application.CreateDocumentApplicationFragment)
                    || f.getView() == null) {
                return null;
            }
            AutoCompleteTextView v = f.getView().findViewById(ID_DOC_TYPE);
            View progress = f.getView().findViewById(android.R.id.progress);
            View form = f.getView().findViewById(ru.privitro.wrs.documentapplications.R.id.container);
            return v.getAdapter() != null && v.getAdapter().getCount() > 0
                    && progress.getVisibility() == View.GONE && form.isShown() ? f : null;
        }, 30000);
    }

    /** Opens the employee picker from the form, picks the employee there and applies. */
    private static void pickEmployee(FragmentActivity da, String name) {
        Fragment create = current(da);
        AppRun.tap(da.findViewById(ru.privitro.wrs.documentapplications.R.id.app_select_employee));
        DialogFragment employees = AppRun.await(() -> {
            DialogFragment f = (DialogFragment) create.getChildFragmentManager().findFragmentByTag("TAG_SELECT_EMPLOYEE");
            return f != null && f.getView() != null && AppRun.shownTexts(f.getView()).contains(name) ? f : null;
        }, 20000);
        AppRun.click(employees.getView(), name);
        AppRun.tap(employees.getView().findViewById(ru.privitro.wrs.documentapplications.R.id.search_apply));
    }

    /** Sends the filled form, confirms SAP's answer and gives the number SAP gave the application. */
    private static int send(FragmentActivity da) {
        View send = da.findViewById(ru.privitro.wrs.documentapplications.R.id.btn_send);
        AppRun.await(send::isEnabled, 10000);
        AppRun.tap(send);
        android.app.AlertDialog done = AppRun.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() ? (android.app.AlertDialog) d : null;
        }, 20000);
        List<String> said = AppRun.shownTexts(done.getWindow().getDecorView());
        int id = -1;
        for (String t : said) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("Заявка № (\\d+) создана").matcher(t);
            if (m.matches()) {
                id = Integer.parseInt(m.group(1));
            }
        }
        assertTrue(said.toString(), id > 0);
        AppRun.tap(done.getButton(Dialog.BUTTON_POSITIVE));
        return id;
    }

    /** The application as the stand-in stored it from what the app sent. */
    private static com.google.gson.JsonObject stored(int id) throws Exception {
        Class<?> type = Class.forName("stubserver.SupportStub", true, ClassLoader.getSystemClassLoader());
        java.lang.reflect.Field current = type.getDeclaredField("current");
        current.setAccessible(true);
        java.lang.reflect.Method m = type.getDeclaredMethod("storedApplication", int.class);
        m.setAccessible(true);
        return com.google.gson.JsonParser.parseString(String.valueOf(m.invoke(current.get(null), id))).getAsJsonObject();
    }

    @Test
    public void aNewApplicationIsSentToSapAndListed() throws Exception {
        FragmentActivity da = openFromHome("inspector", "inspector123");
        View root = da.getWindow().getDecorView();
        AutoCompleteTextView docType = openCreate(da);
        choose(docType, "Справка 2-НДФЛ");
        String lastYear = String.valueOf(YEAR - 1);
        AppRun.await(() -> AppRun.shownTexts(root).contains(lastYear), 10000);
        AppRun.tap(da.findViewById(ru.privitro.wrs.documentapplications.R.id.second_year));
        choose(da.findViewById(ru.privitro.wrs.documentapplications.R.id.app_select_purpose), "Для банка");
        pickEmployee(da, "Сидорова Анна Петровна");

        choosePostalAddress(da, "г. Химки, ул. Ленинградская, д. 5");
        ((android.widget.EditText) da.findViewById(ru.privitro.wrs.documentapplications.R.id.app_comment)).setText("Для ипотеки");

        int id = send(da);
        // SAP got the tapped year as the period.
        assertEquals(lastYear, stored(id).get("period").getAsString());

        // Back on the list, refreshed from its menu: read again from SAP, the new application, dated
        // today, status "new".
        AppRun.await(() -> current(da) instanceof DocumentApplicationListFragment, 20000);
        shadowOf(da).clickMenuItem(ru.privitro.wrs.documentapplications.R.id.menu_refresh);
        // (The SAP system dates it in Moscow time.)
        String today = java.time.LocalDate.now(java.time.ZoneId.of("Europe/Moscow"))
                .format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        List<String> shown = awaitOnTop(da, a -> a instanceof DocumentApplication.Application && a.getId() == id, today);
        assertTrue(shown.toString(), shown.contains("Новая") && shown.contains("Сидорова Анна Петровна"));
    }

    /** A word typed into the copies field leaves the count as it was; the arrows go on from it. */
    @Test
    public void aWordTypedAsTheNumberOfCopiesKeepsTheCount() throws Exception {
        FragmentActivity da = openFromHome("inspector", "inspector123");
        choose(openCreate(da), "Справка 2-НДФЛ");
        android.widget.EditText copies = da.findViewById(ru.privitro.wrs.documentapplications.R.id.counter_value);
        AppRun.await(() -> copies.isShown() && "1".equals(copies.getText().toString()), 10000);
        copies.setText("два");
        AppRun.tap(da.findViewById(ru.privitro.wrs.documentapplications.R.id.counter_increase));
        AppRun.await(() -> "2".equals(copies.getText().toString()), 10000);
    }

    /**
     * A year, an employee and her address chosen, kept as a draft on leaving: the draft is listed,
     * reopens with its year highlighted, its employee and her address, and is sent from there for
     * the distribution centre.
     */
    @Test
    public void leavingAnUnsentApplicationKeepsItAsADraftInTheList() throws Exception {
        FragmentActivity da = openFromHome("inspector", "inspector123");
        View root = da.getWindow().getDecorView();
        AutoCompleteTextView docType = openCreate(da);
        choose(docType, "Справка 2-НДФЛ");
        String year = String.valueOf(YEAR - 2);
        AppRun.await(() -> AppRun.shownTexts(root).contains(year), 10000);
        int[] years = {
                ru.privitro.wrs.documentapplications.R.id.first_year, ru.privitro.wrs.documentapplications.R.id.second_year,
                ru.privitro.wrs.documentapplications.R.id.third_year, ru.privitro.wrs.documentapplications.R.id.fourth_year,
                ru.privitro.wrs.documentapplications.R.id.fifth_year};
        AppRun.tap(da.findViewById(years[2]));
        choose(da.findViewById(ru.privitro.wrs.documentapplications.R.id.app_select_purpose), "Для визы");
        AppRun.tap(da.findViewById(ru.privitro.wrs.documentapplications.R.id.counter_increase));
        pickEmployee(da, "Сидорова Анна Петровна");
        choosePostalAddress(da, "г. Химки, ул. Ленинградская, д. 5");
        da.getOnBackPressedDispatcher().onBackPressed();
        Fragment create = current(da);
        DialogFragment warning = AppRun.await(() -> {
            DialogFragment f = (DialogFragment) create.getChildFragmentManager().findFragmentByTag("TAG_EXIT_WARNING");
            return f != null && f.getView() != null ? f : null;
        }, 20000);
        AppRun.tap(warning.getView().findViewById(ru.privitro.wrs.documentapplications.R.id.warning_exit));

        // Back on the list once the draft is stored, refreshed from its menu: the draft is merged
        // into the SAP list.
        AppRun.await(() -> current(da) instanceof DocumentApplicationListFragment, 20000);
        shadowOf(da).clickMenuItem(ru.privitro.wrs.documentapplications.R.id.menu_refresh);
        List<String> shown = awaitOnTop(da, a -> a instanceof DocumentApplication.Draft, "ЧЕРНОВИК");
        assertTrue(shown.toString(), shown.contains("Справка 2-НДФЛ"));

        // Reopened, the draft shows its year (each button reads its year), its employee and her address.
        AppRun.click(root, "ЧЕРНОВИК");
        awaitCreate(da);
        AppRun.await(() -> ((android.widget.ToggleButton) da.findViewById(years[2])).isChecked(), 10000);
        for (int i = 0; i < years.length; i++) {
            android.widget.ToggleButton b = da.findViewById(years[i]);
            assertEquals(String.valueOf(YEAR - i), b.getText().toString());
            assertEquals(i == 2, b.isChecked());
        }
        AutoCompleteTextView kept = da.findViewById(ru.privitro.wrs.documentapplications.R.id.app_select_postal_address);
        AppRun.await(() -> "г. Химки, ул. Ленинградская, д. 5".equals(kept.getText().toString()), 20000);
        assertTrue(AppRun.shownTexts(root).toString(), AppRun.shownTexts(root).contains("Сидорова Анна Петровна"));
        AppRun.await(() -> AppRun.shownTexts(root).contains("В распределительном центре"), 10000);
        AppRun.click(root, "В распределительном центре");
        AutoCompleteTextView centre = da.findViewById(ru.privitro.wrs.documentapplications.R.id.app_select_distribution_center);
        AppRun.await(() -> centre.isShown() && centre.getAdapter() != null && centre.getAdapter().getCount() > 0, 10000);
        choose(centre, "РЦ Подольск");

        com.google.gson.JsonObject sent = stored(send(da));
        assertEquals(year, sent.get("period").getAsString());
        assertEquals(2, sent.get("count").getAsInt());
        assertEquals(2, sent.get("purposeId").getAsInt());
        assertEquals(2, sent.get("receiveTypeId").getAsInt());
        assertEquals(5002, sent.get("receiverId").getAsInt());
        assertEquals("RC01", sent.get("rcId").getAsString());
    }

    /** By post, to one of the employee's two addresses, which come from SAP (ZBD_FM_GET_ADRESS_PPL). */
    private static void choosePostalAddress(FragmentActivity da, String name) throws Exception {
        View root = da.getWindow().getDecorView();
        AppRun.await(() -> AppRun.shownTexts(root).contains("Почтой"), 10000);
        AppRun.click(root, "Почтой");
        AutoCompleteTextView address = da.findViewById(ru.privitro.wrs.documentapplications.R.id.app_select_postal_address);
        AppRun.await(() -> address.getAdapter() != null && address.getAdapter().getCount() == 2, 20000);
        choose(address, name);
    }
}
