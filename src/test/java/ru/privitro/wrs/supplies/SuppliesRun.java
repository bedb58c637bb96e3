package ru.privitro.wrs.supplies;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;

/** Opens the supplies screen as a person does: sign in, the home menu's Products group, its tile. */
final class SuppliesRun {
    private SuppliesRun() {
    }

    static Activity open(String login, String password) throws Exception {
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
        View root = home.getWindow().getDecorView();
        String products = home.getString(R.string.fpa_group_name_products);
        AppRun.await(() -> AppRun.shownTexts(root).contains(products), 20000);
        AppRun.click(root, products);
        String tile = home.getString(R.string.fpa_supplies);
        AppRun.await(() -> AppRun.shownTexts(root).contains(tile), 10000);
        AppRun.click(root, tile);
        Intent opened = AppRun.await(() -> AppRun.started(
                ru.privitro.wrs.supplies.ui.SuppliesActivity.class), 10000);
        return AppRun.start(opened).get();
    }
}
