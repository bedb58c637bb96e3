package ru.privitro.wrs.checklists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Checkable;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** The core checklist flow: a status list and a start, a category's answers, the finish. */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location",
        shadows = ShadowFusedLocation.class)
public class ChecklistFlowTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** The planned list shows today's checklist; starting it opens it, and the sync tells the server. */
    @Test
    public void aPlannedChecklistStartsAtTheShopAndTheServerLearnsIt() throws Exception {
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_planned);
        // The list's today switch reads with its word.
        ChecklistsRun.awaitShown(home, home.getString(R.string.fpa_word_today));
        ChecklistsRun.tap(home, "№5001");
        String yes = home.getString(R.string.fpa_word_yes);
        // The start asks to confirm, and outside the template's hours (08:00-22:00) warns once more.
        ChecklistsRun.answerDialogsUntil(() -> ChecklistsRun.shows(home, "Склад"), yes);
        List<String> shown = ChecklistsRun.texts(home);
        assertEquals(shown.toString(), true, shown.contains("Торговый зал"));

        // Back in the list (the checklist has left the planned ones), the sync button.
        home.onBackPressed();
        AppRun.await(() -> !ChecklistsRun.texts(home).contains("Торговый зал"), 10000);
        ChecklistsRun.sync(home);
        AppRun.await(() -> "EDITING".equals(ChecklistsRun.serverChecklist(5001).get("statusName").getAsString()), 20000);
        JsonObject c = ChecklistsRun.serverChecklist(5001);
        assertEquals(55.757, c.get("startLatitude").getAsDouble(), 1e-6);
        // The start time is sent in UTC, as its "Z" says: within the hour of the server's clock.
        long started = java.time.Instant.parse(c.get("startDate").getAsString()).toEpochMilli();
        assertEquals(c.get("lastModifiedAt").getAsLong(), started, 3_600_000);
    }

    /** A category's answers are saved and the sync sends them. */
    @Test
    public void aCategorysAnswersAreSavedAndSent() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(2, "EDITING");
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        // The checklist's comment block is hidden here (not an MD app), its field and Save with it.
        ChecklistsRun.awaitShown(home, "Торговый зал");
        assertEquals(false, ChecklistsRun.root(home).findViewById(R.id.comment_tv).isShown());
        ChecklistsRun.tap(home, "Торговый зал");
        AppRun.await(() -> ChecklistsRun.texts(home).contains("№1 Чистота в торговом зале"), 10000);
        View first = ChecklistsRun.row(home, "№1 Чистота в торговом зале");
        View no = first.findViewById(R.id.answerNo);
        AppRun.tap(no);
        // A No's deadline of two days: the No stays and the days tapped are kept.
        AppRun.tap(first.findViewById(R.id.time2));
        assertEquals(true, ((Checkable) no).isChecked());
        ChecklistsRun.awaitShown(home, "№2 Ценники соответствуют товару");
        AppRun.tap(ChecklistsRun.row(home, "№2 Ценники соответствуют товару").findViewById(R.id.answerYes));
        ChecklistsRun.tapTailButton(home);
        AppRun.await(() -> ChecklistsRun.texts(home).contains("№1 Порядок на складе"), 10000);

        // The last category's button goes back to the checklist; then back to the list, and the sync button.
        ChecklistsRun.tapTailButton(home);
        // The checklist lists both categories ("Склад" alone is also the open category's own title).
        ChecklistsRun.awaitShown(home, "Торговый зал");
        ChecklistsRun.awaitShown(home, "Склад");
        // Its triple questions answered No and Yes, "Торговый зал" still shows its middle answers' count.
        assertEquals(View.VISIBLE, ChecklistsRun.row(home, "Торговый зал").findViewById(R.id.statMid).getVisibility());
        home.onBackPressed();
        ChecklistsRun.awaitShown(home, "№" + id);
        ChecklistsRun.sync(home);
        AppRun.await(() -> !ChecklistsRun.serverQuestion(id, 101, "answer").isJsonNull(), 20000);
        assertEquals(0.0, ChecklistsRun.serverQuestion(id, 101, "answer").getAsDouble(), 1e-9);
        assertEquals(5.0, ChecklistsRun.serverQuestion(id, 102, "answer").getAsDouble(), 1e-9);
        assertEquals(2, ChecklistsRun.serverQuestion(id, 101, "daysForAction").getAsInt());
    }

    /** A weighted template (answers 1 to 5): a number tapped by its word is the answer; tapped again, none. */
    @Test
    public void aWeightedQuestionsNumberIsItsAnswerAndASecondTapClearsIt() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(1, "EDITING", 9440L);
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        ChecklistsRun.tap(home, "Витрины");
        // The first question's answer of 5 (this part's data) becomes 4.
        ChecklistsRun.awaitShown(home, "№1 Выкладка по планограмме");
        AppRun.click(ChecklistsRun.row(home, "№1 Выкладка по планограмме"), "4");
        // The second's 4, tapped again, leaves it with no answer.
        ChecklistsRun.awaitShown(home, "№2 Полки заполнены");
        AppRun.click(ChecklistsRun.row(home, "№2 Полки заполнены"), "4");
        AppRun.click(ChecklistsRun.row(home, "№2 Полки заполнены"), "4");
        // The only category's button goes back to the checklist (its title names the shop and the
        // template; the category keeps that title where its own, "Витрины", comes too late, so Back
        // waits for the checklist's Send); then back to the list, and the sync button.
        ChecklistsRun.tapTailButton(home);
        ChecklistsRun.awaitShown(home, "S001 Москва, Тверская - Оценка выкладки");
        ChecklistsRun.awaitShown(home, home.getString(R.string.fpa_word_send));
        home.onBackPressed();
        ChecklistsRun.awaitShown(home, "№" + id);
        ChecklistsRun.sync(home);
        AppRun.await(() -> ChecklistsRun.serverQuestion(id, 9442, "answer").getAsDouble() != 5.0, 20000);
        assertEquals(4.0, ChecklistsRun.serverQuestion(id, 9442, "answer").getAsDouble(), 1e-9);
        assertEquals(100.0, ChecklistsRun.serverQuestion(id, 9443, "answer").getAsDouble(), 1e-9);
    }

    /** An answered checklist is finished from its overview and sent for review. */
    @Test
    public void anAnsweredChecklistIsFinishedAndSent() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(3, "EDITING");
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        ChecklistsRun.awaitShown(home, "Склад");
        ChecklistsRun.send(home);
        String yes = home.getString(R.string.fpa_word_yes);
        String go = home.getString(R.string.fpa_cont);
        ChecklistsRun.answerDialogsUntil(
                () -> "REVIEW".equals(ChecklistsRun.serverChecklist(id).get("statusName").getAsString()), yes, go);
        JsonObject c = ChecklistsRun.serverChecklist(id);
        assertEquals(false, c.get("finishDate").isJsonNull());
    }

    /** Today's list searched by a text: the status's checklist whose text holds it, not another status's. */
    @Test
    public void todaysSearchFindsTheStatussChecklistByItsText() throws Exception {
        ChecklistsRun.home("supervisor", "supervisor123");
        for (long id : new long[] {99001L, 99002L}) {
            ru.privitro.wrs.core.model.Checklist c = new ru.privitro.wrs.core.model.Checklist();
            c.setId(id);
            c.setResolveDate(System.currentTimeMillis());
            c.setResolverId((long) ru.privitro.wrs.core.data.AppSettings.getInstance().getUserId());
            c.setMappedStatus(id == 99001L ? "PLANNING" : "EDITING");
            c.setSearchString("ZAUDIT S001 " + id);
            ru.privitro.wrs.data.ChecklistRepo.INSTANCE.saveChecklistWithTemplate(c).blockingAwait();
        }
        List<ru.privitro.wrs.core.model.Checklist> found =
                ru.privitro.wrs.data.ChecklistRepo.INSTANCE.searchChecklistsForMyUserToday("PLANNING", false, "zaudit");
        assertEquals(1, found.size());
        assertEquals(99001L, found.get(0).getId());
    }

    /** An inspector's search of a list keeps the list's checklist that another resolves (the supervisor's on review). */
    @Test
    public void anInspectorsSearchFindsAListedChecklistThatAnotherResolves() throws Exception {
        long other = ChecklistsRun.checklistIdOfShop(2, "REVIEW");
        Activity home = ChecklistsRun.home("inspector", "inspector123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_finished);
        // The supervisor's checklist on review (seed), listed with another of shop 2.
        ChecklistsRun.awaitShown(home, "№5002");
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) ChecklistsRun.row(home, "№5002").getParent();
        ru.privitro.wrs.ui.list.GroupAdapter shown = (ru.privitro.wrs.ui.list.GroupAdapter) list.getAdapter();
        AppRun.await(() -> shown.getCurrentList().stream().anyMatch(c -> c.getId() == other), 10000);
        // As a tap on the search icon (the item selected, then its field opened); the number submitted.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        android.view.MenuItem search = AppRun.await(() -> menu.findItem(R.id.actionSearch), 10000);
        shadowOf(home).clickMenuItem(R.id.actionSearch);
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("5002", true);
        // The other leaves the list, the one searched stays.
        AppRun.await(() -> shown.getCurrentList().stream().noneMatch(c -> c.getId() == other), 10000);
        ChecklistsRun.awaitShown(home, "№5002");
    }

    /** The author deletes a planned checklist from the list, after confirming; the server drops it. */
    @Test
    public void theAuthorDeletesAPlannedChecklist() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(3, "PLANNING");
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_planned);
        ChecklistsRun.awaitShown(home, "№" + id);
        androidx.recyclerview.widget.RecyclerView shown =
                (androidx.recyclerview.widget.RecyclerView) ChecklistsRun.row(home, "№" + id).getParent();
        AppRun.tap(ChecklistsRun.row(home, "№" + id).findViewById(R.id.tv_delete));
        String yes = home.getString(R.string.fpa_word_yes);
        String deleted = home.getString(R.string.fpa_deleted_ok);
        ChecklistsRun.answerDialogsUntil(() -> ChecklistsRun.texts(home).contains(deleted), yes);
        assertEquals("null", ru.privitro.wrs.testing.StandInServer.call("checklist", id));
        // The list shown right after the delete drops its row, not the one above it (the today
        // switch row comes first); the list opened again no longer has it either.
        long other = ChecklistsRun.checklistIdOfShop(2, "PLANNING", "accept");
        AppRun.await(() -> ((ru.privitro.wrs.ui.list.GroupAdapter) shown.getAdapter()).getCurrentList().stream()
                .noneMatch(c -> c.getId() == id), 10000);
        ChecklistsRun.awaitShown(home, "№" + other);
        assertEquals(false, ChecklistsRun.readList(home, shown).contains("№" + id));
        home.onBackPressed();
        ChecklistsRun.tap(home, home.getString(R.string.fpa_planned));
        ChecklistsRun.awaitShown(home, "№" + other);
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) ChecklistsRun.row(home, "№" + other).getParent();
        assertEquals(false, ChecklistsRun.readList(home, list).contains("№" + id));
    }

    /**
     * The planning shop list reports its button row gone once loading has finished, and back once it
     * goes on; a new list's rows count once their change is reported.
     */
    @Test
    public void thePlanningShopListReportsItsButtonRowGoneAndBack() {
        ru.privitro.wrs.ui.plan.adapters.AddingShopListAdapter adapter = new ru.privitro.wrs.ui.plan.adapters.AddingShopListAdapter(
                android.view.LayoutInflater.from(org.robolectric.RuntimeEnvironment.getApplication()));
        int[] reported = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { reported[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { reported[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { reported[0] -= count; }
        });
        adapter.setFinished(true);
        assertEquals(adapter.getItemCount(), reported[0]);
        adapter.setFinished(false);
        assertEquals(adapter.getItemCount(), reported[0]);
        // A new search's shops replace the shown ones: the rows switch once the differ reports it.
        adapter.submitList(shops(1, 2));
        adapter.submitList(shops(3));
        assertEquals(adapter.getItemCount(), reported[0]);
        AppRun.await(() -> adapter.getCurrentList().size() == 1, 5000);
        assertEquals(2, reported[0]);
        assertEquals(adapter.getItemCount(), reported[0]);
    }

    /**
     * A checklist not created (the phone offline) leaves the planning screen its templates to choose
     * from, also once the device has turned and the screen's view is made anew.
     */
    @Test
    public void aChecklistNotCreatedOfflineStillOffersTheTemplatesOnceTurned() throws Exception {
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_scheduler);
        AppRun.tap(AppRun.await(() -> {
            View v = ChecklistsRun.root(home).findViewById(R.id.scheduler_add_check);
            return v != null && v.isShown() ? v : null;
        }, 15000));
        String checklist = home.getString(R.string.fpa_scheduler_fab_dialog_checklist);
        AppRun.await(() -> ChecklistsRun.dialogTexts().contains(checklist), 5000);
        AppRun.click(ChecklistsRun.dialog().getWindow().getDecorView(), checklist);
        androidx.fragment.app.Fragment screen = AppRun.await(() -> {
            androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) home)
                    .getSupportFragmentManager().findFragmentById(R.id.nest);
            return f instanceof ru.privitro.wrs.shoplist.presentation.ui.ShopListFragment && f.isResumed() ? f : null;
        }, 15000);
        // The display template (shop 1 already has one today) and shop 2 chosen.
        android.widget.Spinner templates = screen.requireView().findViewById(R.id.createSpinnerTemplates);
        templates.setSelection(AppRun.await(() -> offered(templates, "Оценка выкладки"), 15000));
        String shop = "Москва, Арбат S002";
        AppRun.tap(AppRun.await(() -> {
            View pick = ChecklistsRun.shows(home, shop) ? ChecklistsRun.row(home, shop).findViewById(R.id.pb) : null;
            return pick != null && pick.isShown() ? pick : null;
        }, 15000));

        // Offline, the creation fails and says so.
        android.net.ConnectivityManager cm = home.getApplicationContext().getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        AppRun.tap(screen.requireView().findViewById(R.id.save_checklist));
        ChecklistsRun.awaitShown(home, home.getString(R.string.core_http_service_unavailable_message));

        // The device turns (the screen is kept, its view made anew): its template list still offers
        // the templates, and its shop list the shops, to send again.
        home.recreate();
        Activity turned = AppRun.await(() -> screen.getActivity() != home && screen.isResumed() ? screen.getActivity() : null, 15000);
        android.widget.Spinner anew = screen.requireView().findViewById(R.id.createSpinnerTemplates);
        AppRun.await(() -> offered(anew, "Оценка выкладки"), 10000);
        ChecklistsRun.awaitShown(turned, shop);
    }

    /** The position of the template that the spinner offers by that name, or null. */
    private static Integer offered(android.widget.Spinner templates, String name) {
        for (int i = 0; i < templates.getCount(); i++) {
            if (name.equals(((ru.privitro.wrs.core.model.Template) templates.getItemAtPosition(i)).getName())) {
                return i;
            }
        }
        return null;
    }

    private static List<ru.privitro.wrs.core.net.model.Shop2> shops(int... ids) {
        List<ru.privitro.wrs.core.net.model.Shop2> shops = new java.util.ArrayList<>();
        for (int id : ids) {
            ru.privitro.wrs.core.net.model.Shop2 shop = new ru.privitro.wrs.core.net.model.Shop2();
            shop.setId(id);
            shops.add(shop);
        }
        return shops;
    }
}
