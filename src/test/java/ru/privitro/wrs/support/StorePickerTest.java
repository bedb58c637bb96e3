/*
 * Drives the goods-ordering feature in a Robolectric UI test, from sign-in as the supervisor to
 * the store picker it opens first. Each step waits through AppRun.await for its text or intent to
 * show up before acting on it. The started GoodOrderActivity is then built from its intent, and
 * the picker inside it is checked in order: the loaded store list, the message for a search with
 * no match, and the picker going away once a store is chosen.
 */
package ru.privitro.wrs.support;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment;
import ru.privitro.wrs.goodsordering.GoodOrderActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** The store picker (orgstruct) that product features open first: the stores of the org structure, kept in its database. */
@RunWith(AppTestRunner.class)
public class StorePickerTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, to end what AppRun.start began.
        AppRun.stop();
    }


    @Test
    public void aProductFeatureStartsWithTheStoresOfTheOrgStructure() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("supervisor", "supervisor123")).get();
        AppRun.closeLocationNotice(home);
        View homeRoot = home.getWindow().getDecorView();
        String products = home.getString(R.string.fpa_group_name_products);
        AppRun.await(() -> AppRun.shownTexts(homeRoot).contains(products), 20000);
        AppRun.click(homeRoot, products);
        String tile = home.getString(R.string.fpa_goods_ordering);
        AppRun.await(() -> AppRun.shownTexts(homeRoot).contains(tile), 10000);
        AppRun.click(homeRoot, tile);
        Intent opened = AppRun.await(() -> AppRun.started(GoodOrderActivity.class), 10000);
        // Robolectric records started activities instead of running them, so the captured intent
        // is used to build and set up GoodOrderActivity here.
        FragmentActivity host = Robolectric.buildActivity(GoodOrderActivity.class, opened).setup().get();
        View root = host.getWindow().getDecorView();

        // The stores come from GET /api/orgstruct/shops through the picker's worker and database.
        List<String> shown = AppRun.await(() -> {
            // Each poll moves the main looper on by 50 ms so posted work can run; the lambda
            // yields null until "РЦ Подольск" is shown, and the whole list once it is.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            List<String> texts = AppRun.shownTexts(root);
            return texts.contains("РЦ Подольск") ? texts : null;
        }, 20000);
        assertTrue(shown.toString(), shown.contains("Москва, Тверская") && shown.contains("ул. Арбат, 10"));

        // A search that matches no store says so.
        AppRun.tap(root.findViewById(ru.privitro.wrs.orgstruct.R.id.actionSearch));
        androidx.appcompat.widget.SearchView search = AppRun.find(root, androidx.appcompat.widget.SearchView.class);
        search.setQuery("Нет такого", false);
        AppRun.await(() -> AppRun.shownTexts(root).contains(host.getString(R.string.fpa_no_such_shop)), 10000);
        // Clearing the query brings the full list back, so "Москва, Арбат" can be clicked.
        search.setQuery("", false);

        // The chosen store goes to the feature, which moves on past the picker.
        AppRun.click(root, "Москва, Арбат");
        // Passes once the picker fragment is gone (null) or no longer visible; the null test comes
        // first so the second lookup never dereferences null.
        AppRun.await(() -> host.getSupportFragmentManager().findFragmentByTag(SelectStoreFragment.Companion.getTAG()) == null
                || !host.getSupportFragmentManager().findFragmentByTag(SelectStoreFragment.Companion.getTAG()).isVisible(), 10000);
    }
}
