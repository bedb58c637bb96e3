package ru.privitro.wrs.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import ru.fixprice.fpa.android.R;
import ru.privitro.goodinfo.ui.GoodInfoActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Good info: the store, a scanned or typed code, the search by name, the card and the other stores' stock. */
@RunWith(AppTestRunner.class)
public class GoodInfoTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Home, products, the good-info tile; the store picked from the list. */
    private Activity openInStore(String storeText) throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity screen = AppRun.start(Scan.openProductsTile("director", "director123", R.string.fpa_good,
                GoodInfoActivity.class)).get();
        View root = screen.getWindow().getDecorView();
        AppRun.click(root, Scan.shown(root, storeText, 15000));
        return screen;
    }

    @Test
    public void aScannedBarcodeShowsTheCardAndTheStockInOtherStores() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        Scan.scan(root, "4603000000023", BarcodeFormat.EAN_13);
        Scan.shown(root, "Ручка шариковая синяя", 15000);
        List<String> card = AppRun.shownTexts(root);
        // local code without its 11 leading places, price, card price, box multiplicity, stock here
        assertTrue(card.toString(), card.containsAll(List.of("3012345", "39.0", "35.0", "12", "24", "Россия")));

        AppRun.tap(screen.findViewById(ru.privitro.goodinfo.R.id.btnAvailability));
        // the other stores that hold it: Arbat (5); Khimki has none and the card's own store is left out
        androidx.recyclerview.widget.RecyclerView others = AppRun.await(() -> {
            androidx.recyclerview.widget.RecyclerView list = screen.findViewById(ru.privitro.goodinfo.R.id.rvAvailability);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        }, 15000);
        assertEquals(1, others.getAdapter().getItemCount());
    }

    /** Native graphics measure the text as a device does: the card's texts then leave the list less than a row of the window. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGoodInTwoOtherStoresShowsBothRowsOnceTheCardIsScrolled() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        Scan.scan(root, "4607001234566", BarcodeFormat.EAN_13);
        Scan.shown(root, "Кружка керамическая 300 мл", 15000);
        AppRun.tap(screen.findViewById(ru.privitro.goodinfo.R.id.btnAvailability));
        androidx.recyclerview.widget.RecyclerView others = AppRun.await(() -> {
            androidx.recyclerview.widget.RecyclerView list = screen.findViewById(ru.privitro.goodinfo.R.id.rvAvailability);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2 ? list : null;
        }, 15000);

        // Arbat (7) and Khimki (17): each row shown whole once the card is scrolled to its end, as a finger does
        View card = others;
        while (!(card instanceof android.widget.ScrollView || card instanceof androidx.core.widget.NestedScrollView)) {
            card = (View) card.getParent();
        }
        android.view.ViewGroup page = (android.view.ViewGroup) card;
        for (String store : List.of("Москва, Арбат", "Химки, Ленинградская")) {
            try {
                AppRun.await(() -> {
                    page.scrollTo(0, page.getChildAt(0).getHeight());
                    return shownWhole(others, store);
                }, 5000);
            } catch (AssertionError e) {
                throw new AssertionError(store + " is not shown whole; the list shows " + AppRun.shownTexts(others)
                        + " in " + others.getHeight() + " px", e);
            }
        }
    }

    /** Whether a row of the list shows the store, laid out with a height and cut neither by its list nor by the window. */
    private static boolean shownWhole(androidx.recyclerview.widget.RecyclerView list, String store) {
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView name = row.findViewById(ru.privitro.goodinfo.R.id.tvShopName);
            if (store.contentEquals(name.getText())) {
                return row.isShown() && row.getHeight() > 0 && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight();
            }
        }
        return false;
    }

    @Test
    public void aNameTypedByHandListsTheGoodsFound() throws Exception {
        Activity screen = openInStore("Химки");
        View root = screen.getWindow().getDecorView();
        AppRun.tap(shown(screen, ru.privitro.goodinfo.R.id.enterButton));
        AppRun.tap(shown(screen, ru.privitro.goodinfo.R.id.rbLocalCodeOrName));
        ((EditText) screen.findViewById(ru.privitro.goodinfo.R.id.etInput)).setText("кружка");
        AppRun.tap(screen.findViewById(ru.privitro.goodinfo.R.id.btnSearch));

        // the list of what the search found, with its count (x-total-count)
        androidx.recyclerview.widget.RecyclerView found = AppRun.await(() -> {
            androidx.recyclerview.widget.RecyclerView list = screen.findViewById(ru.privitro.goodinfo.R.id.rvGoods);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        }, 15000);
        assertEquals(1, found.getAdapter().getItemCount());
        Scan.shown(root, ": 1", 10000);

        // refreshed, the found list loads anew: its count comes again
        ru.privitro.goodinfo.ui.searchList.SearchListFragment search = AppRun.await(() -> {
            for (androidx.fragment.app.Fragment host : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof ru.privitro.goodinfo.ui.searchList.SearchListFragment) {
                        return (ru.privitro.goodinfo.ui.searchList.SearchListFragment) f;
                    }
                }
            }
            return null;
        }, 10000);
        java.lang.reflect.Field delegate = ru.privitro.goodinfo.ui.searchList.SearchListFragment.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        ru.privitro.goodinfo.ui.searchList.SearchListViewModel list =
                (ru.privitro.goodinfo.ui.searchList.SearchListViewModel) ((kotlin.Lazy<?>) delegate.get(search)).getValue();
        int[] counts = {0};
        list.getTotalCount().observeForever(count -> counts[0]++);
        int before = counts[0];
        list.refresh();
        AppRun.await(() -> counts[0] > before, 15000);
    }

    /** The view with that id, once it is shown. */
    private static View shown(Activity screen, int id) {
        return AppRun.await(() -> {
            View v = screen.findViewById(id);
            return v != null && v.isShown() ? v : null;
        }, 10000);
    }

    @Test
    public void aBarcodeTheServerDoesNotKnowOrGivesNoLocalCodeForIsToldApart() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        Scan.scan(root, "4600000000999", BarcodeFormat.EAN_13);
        assertEquals(screen.getString(ru.privitro.goodinfo.R.string.goods_info_product_local_code_not_found), Scan.dialogMessage(10000));

        Scan.scan(root, "4603000000016", BarcodeFormat.EAN_13);
        assertEquals(screen.getString(ru.privitro.goodinfo.R.string.goods_info_good_not_found_description), Scan.dialogMessage(10000));
    }
}
