/*
 * Lets the user pick extra shops from the list supplied by AllShopsFragment and assigns each
 * picked shop through a network task. labelTheList flags shops already held in ShopRepo, and a
 * FabClick event starts one AssignShopTask per entry in selectedShops. Each task gets its own
 * callback kept in assignCallbacks. That callback removes itself and posts ShopAssigned, and the
 * ShopAssigned handler goes back once the list is empty. The onEvent methods run only while the
 * fragment is registered with EventBus.
 */
package ru.privitro.wrs.ui.plan;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.repository.ShopRepo;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.net.model.Shop2;
import ru.privitro.wrs.event.FabClick;
import ru.privitro.wrs.net.ANetTask;
import ru.privitro.wrs.net.AssignShopTask;
import ru.privitro.wrs.net.NetError;
import ru.privitro.wrs.ui.plan.event.ShopAssigned;

public class SelectShopFragment extends AllShopsFragment {

    private final Lazy<ShopRepo> shopRepo = KoinJavaComponent.inject(ShopRepo.class);
    /**
     * Holds the callbacks of requests still in flight; its size is the number of assignments not
     * yet answered.
     */
    List<ANetTask.NetCallback> assignCallbacks = new ArrayList<>();

    public static SelectShopFragment getInstance() {
        return new SelectShopFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the same instance across configuration changes, so assignCallbacks and its pending
        // callbacks are not lost when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adds an empty menu bound to the view lifecycle, so the provider is removed when the view
        // is destroyed; returning false leaves item clicks unhandled.
        requireActivity()
                .addMenuProvider(new MenuProvider() {
                    @Override
                    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                        menuInflater.inflate(R.menu.menu_empty, menu);
                    }

                    @Override
                    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                        return false;
                    }
                }, getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        setBaf(getString(R.string.fpa_add_selected_shops));
        setAppBarTitle(R.string.fpa_choose_additional_shops);
    }

    @SuppressWarnings("unused")
    public void onEvent(FabClick event) {
        for (final Integer id : selectedShops.keySet()) {
            final Shop2 selected = selectedShops.get(id);
            // A null value ends the whole handler, so keys not yet visited get no request.
            if (selected == null) return;
            // adding callback separately for each shop in order to count them
            assignCallbacks.add(
                    new ANetTask.NetCallback() {
                        @Override
                        public void onSuccess() {
                            assignCallbacks.remove(this);
                            EventBus.getDefault().post(new ShopAssigned(selected, true));
                        }

                        @Override
                        public void onFailure(NetError error) {
                            assignCallbacks.remove(this);
                            if (getContext() != null) {
                                showSnack(getString(R.string.fpa_error_adding_shop, selected.getAddress()));
                            }
                            // Failure still posts ShopAssigned, so a failed shop counts as
                            // answered and does not hold up the return.
                            EventBus.getDefault().post(new ShopAssigned(selected, false));
                        }
                    }
            );
            AssignShopTask task = new AssignShopTask(
                    getContext(), AssignShopTask.TaskType.assign, selected.getId(), assignCallbacks.get(assignCallbacks.size() - 1));
            task.execute();
        }
    }

    @Override
    protected void labelTheList(List<Shop2> convertedList) {
        List<Shop> shops = shopRepo.getValue().getAllShops();
        for (Shop2 shop2 : convertedList) {
            for (Shop shop : shops) {
                // Matches by id and stops at the first match; the message is set only while the
                // fragment is attached to a context.
                if (shop2.getId() == shop.getId()) {
                    shop2.setSelectable(true);
                    if (getContext() != null) {
                        shop2.setMessage(getString(R.string.fpa_contains_in_shops_list));
                    }
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(ShopAssigned event) {
        Log.d("Callbacks count", String.valueOf(assignCallbacks.size()));
        // Example: three selected shops give three callbacks. After two answers the size is one
        // and nothing happens; the third answer empties the list and goBack runs.
        if (assignCallbacks.isEmpty()) {
            goBack();
        }
    }
}
