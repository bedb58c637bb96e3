/*
 * Callback contract through which shop lists for a request and progress visibility are delivered.
 */
package ru.privitro.wrs.ui.plan;

import java.util.List;

import ru.privitro.wrs.core.net.model.Shop2;

public interface ShopsListener {
    void onGetShops(AllShopsFragment.ShopsRequest request, List<Shop2> shops);
    void showProgress(boolean progress);
}
