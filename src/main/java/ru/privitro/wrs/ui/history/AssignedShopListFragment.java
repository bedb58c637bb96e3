/*
 * Shows the shop list from ShopRepo, filtered by a submitted search query and annotated with each
 * shop's distance from the current location, sorted by name or by distance. updateData filters the
 * repository's shops and hands them to showShopsWithDistances, which waits for a location fix,
 * wraps each shop in a ShopEx and passes the list and sortType to the adapter. Pull-to-refresh
 * runs GetAssignedShopTask, and its callback reloads through updateData. The sort spinner reaches
 * sortType only through an EventBus SortTypeClicked event. A denied location permission opens a
 * settings dialog, and a granted one retries updateData.
 */
package ru.privitro.wrs.ui.history;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.data.repository.ShopRepo;
import ru.privitro.wrs.core.location.LocationManager;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.util.LocationUtils;
import ru.privitro.wrs.core.util.PermissionUtils;
import ru.privitro.wrs.lib.databinding.FragmentShopsBinding;
import ru.privitro.wrs.net.ANetTask2;
import ru.privitro.wrs.net.GetAssignedShopTask;
import ru.privitro.wrs.net.NetError;
import ru.privitro.wrs.ui.ASyncFragment;
import ru.privitro.wrs.ui.history.adapters.ShopsAdapter;
import ru.privitro.wrs.ui.history.event.SortTypeClicked;
import ru.privitro.wrs.util.DialogUtilKt;
import ru.privitro.wrs.util.Logger;

public class AssignedShopListFragment extends ASyncFragment {

    public AssignedShopListFragment() {
    }


    FragmentShopsBinding binding;
    /**
     * Koin resolves these lazily, on the first getValue call.
     */
    private final Lazy<ShopRepo> shopRepo = KoinJavaComponent.inject(ShopRepo.class);
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);

    /**
     * The adapter reports busy state through this callback: Boolean.TRUE shows the wait progress,
     * and any other value, including null, hides it.
     */
    @NonNull
    private final ShopsAdapter adapterShops = new ShopsAdapter(new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean b) {
            if (b == Boolean.TRUE) {
                showProgress(R.string.fpa_please_wait);
            } else {
                hideProgress();
            }
            return null;
        }
    });

    /**
     * Captured in onCreateMenu so the search handler can look up the search item when it is
     * selected.
     */
    private Menu menu;


    /**
     * Starts as DISTANCE, matching the spinner's initial selection of position 1, which
     * onEventMainThread maps to DISTANCE.
     */
    private SortType sortType = SortType.DISTANCE;

    /**
     * An empty string means no filter. It is set only by a submitted query longer than two
     * characters, and it is reset on collapse and in onPause.
     */
    String queryString = "";
    /**
     * Assigned by setRefreshCallback in onCreateView before the refresh listener can hand it to a
     * task.
     */
    ANetTask2.NetCallback refreshShopCallback = null;

    private final Lazy<LocationManager> locationManager = KoinJavaComponent.inject(LocationManager.class);
    private AlertDialog settingsDialog = null;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created. If every permission is granted, the data reloads; one denial
     * opens the settings dialog. An empty result map counts as all granted.
     */
    private final ActivityResultLauncher<String[]> locationPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        boolean allGranted = true;
                        for (boolean granted : result.values()) {
                            allGranted = allGranted && granted;
                        }
                        if (!allGranted) {
                            showSettingsDialog();
                        } else {
                            updateData();
                        }
                    }
            );

    public static AssignedShopListFragment getInstance() {
        return new AssignedShopListFragment();
    }

    public enum SortType {
        NAME,
        DISTANCE
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shops, container, false);
        setRefreshCallback();
        // The swipe indicator is dropped at once in favour of the fragment's own progress. Swiping
        // stays disabled until the callback's onSuccess or onFailure re-enables it, so two refresh
        // tasks cannot overlap.
        binding.refresh.setOnRefreshListener(() -> {
            binding.refresh.setRefreshing(false);
            GetAssignedShopTask task = new GetAssignedShopTask(getContext(), refreshShopCallback);
            showProgress();
            task.execute();
            binding.refresh.setEnabled(false);
        });

        setAppBarTitle(R.string.fpa_select_shop);

        // Entries come from a string array. Position 0 becomes NAME, and every other position
        // becomes DISTANCE.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                R.layout.item_spinner,
                getResources().getStringArray(R.array.fpa_sort_order_menu));

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.navSortOrder.setAdapter(adapter);


        binding.navSortOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                EventBus.getDefault().post(new SortTypeClicked(pos));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Because sortType already equals DISTANCE, the event this selection produces finds no
        // change and does not re-sort.
        binding.navSortOrder.setSelection(1);

        // Tints a new drawable built from the spinner background's constant state and installs it.
        // When the background has no constant state, the spinner keeps its untinted background.
        Drawable background = binding.navSortOrder.getBackground();
        Drawable.ConstantState backgroundState = background.getConstantState();
        if (backgroundState != null) {
            Drawable backgroundCopy = backgroundState.newDrawable();
            backgroundCopy.setColorFilter(getResources().getColor(R.color.wrs_actionbar_subtitle2_color),
                    PorterDuff.Mode.SRC_ATOP);
            binding.navSortOrder.setBackground(backgroundCopy);
        }

        // Loads the data before the list gets its adapter in onViewCreated; the adapter field
        // exists from construction, so the update is kept.
        updateData();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setEmptyView(binding.listEmptyText);
        binding.list.setAdapter(adapterShops);

        // Passing the view lifecycle owner removes this menu provider when the fragment's view is
        // destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu m, @NonNull MenuInflater inflater) {
                inflater.inflate(R.menu.menu_search, m);
                menu = m;
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();

                // The search listeners are attached when the search item is selected, not when the
                // menu is created, and each selection replaces them. Without an action view the
                // event is not consumed.
                if (id == R.id.actionSearch) {
                    MenuItem searchItem = menu.findItem(R.id.actionSearch);
                    final SearchView searchView = (SearchView) searchItem.getActionView();

                    if (searchView == null) {
                        return false;
                    }

                    searchView.setQueryHint("");

                    searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(@NonNull MenuItem menuItem) {
                            searchView.setIconified(false);
                            searchView.requestFocus();
                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(@NonNull MenuItem menuItem) {
                            Logger.l("onMenuItemActionCollapse");
                            // Collapsing clears both the visible query and queryString, then
                            // reloads the unfiltered list.
                            searchView.setQuery("", false);
                            queryString = "";
                            updateData();
                            return true;
                        }
                    });
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String newText) {
                            // Short queries clear the filter instead of applying it. For example,
                            // "ab" shows every shop, while "abc" filters, and only then is focus
                            // cleared so the keyboard closes.
                            if (newText == null || newText.length() <= 2) {
                                queryString = "";
                                updateData();
                            } else {
                                queryString = newText;
                                updateData();
                                searchView.clearFocus();
                            }

                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            // Typing changes nothing; the list is filtered only when a query is
                            // submitted.
                            return true;
                        }
                    });
                    return true;
                }

                return false;
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing here means the next updateData after returning shows all shops.
        queryString = "";
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void onEventMainThread(SortTypeClicked e) {
        // The Handler uses the calling thread's looper, which is the main thread here, so the
        // re-sort runs after the current event dispatch. The list is re-sorted only when the type
        // actually changes.
        Handler handler = new Handler();
        handler.post(() -> {
            SortType type = e.type == 0 ? SortType.NAME : SortType.DISTANCE;
            if (type != sortType) {
                sortType = type;
                boolean locationEnabled = LocationUtils.isLocationEnabled(requireContext());
                adapterShops.sortShops(sortType, locationEnabled);
            }
        });
    }

    /**
     * Matching is a case-insensitive substring test against the address, the locality and the
     * getSap value. For example, the query "Main" matches the address "12 main st".
     */
    private void updateData() {
        Logger.l("updateData");

        final List<Shop> shops = shopRepo.getValue().getAllShops();

        if (!queryString.isEmpty()) {
            String q = queryString.toLowerCase();

            ArrayList<Shop> matchingShops = new ArrayList<Shop>();

            for (final Shop shop : shops) {
                if (shop.getAddress().toLowerCase().contains(q) ||
                        shop.getLocality().toLowerCase().contains(q) ||
                        shop.getSap().toLowerCase().contains(q)) {
                    matchingShops.add(shop);
                }
            }

            showShopsWithDistances(matchingShops);
        } else {
            showShopsWithDistances(shops);
        }
    }

    private void showShopsWithDistances(final List<Shop> shops) {
        // Progress stays visible until the location listener answers. Rows are built only while
        // the activity is alive and not finishing.
        showProgress();
        locationManager.getValue().updateLocation(requireContext(), new LocationManager.UpdateLocationListener() {
            @Override
            public void updateLocation(@Nullable Location location) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgress();
                    List<ShopEx> shopsWithDistance = new ArrayList<>();
                    for (Shop s : shops) {
                        // LocationUtils computes each distance from the fix, which may be null.
                        // The result is stored once and is not recalculated if the location later
                        // changes.
                        float dist = LocationUtils.getDistanceToShop(s.getLatitude(), s.getLongitude(), location);
                        shopsWithDistance.add(new ShopEx(s, dist));
                    }
                    boolean locationEnabled = LocationUtils.isLocationEnabled(requireContext());
                    adapterShops.updateShops(shopsWithDistance, sortType, locationEnabled);
                }
            }

            @Override
            public void needPermissions(@NotNull String[] permissions) {
                // Requests the permissions; a granted result re-enters updateData through the
                // launcher.
                requestLocationPermissions(permissions);
            }
        });
    }

    private void requestLocationPermissions(@NotNull String[] permissions) {
        locationPermissionLauncher.launch(permissions);
    }

    /**
     * The dialog is built once per view and reused each time a permission is denied.
     */
    private void showSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = PermissionUtils.createLocationSettingsDialog(requireContext());
        }
        settingsDialog.show();
    }


    /**
     * Pairs a shop with the distance computed when the list was built, so the adapter can sort and
     * display by distance.
     */
    public static class ShopEx {
        Shop shop;
        float distance;

        ShopEx(Shop shop, float distance) {
            this.shop = shop;
            this.distance = distance;
        }

        public float getDistance() {
            return distance;
        }

        public Shop getShop() {
            return shop;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending location request so its listener does not act after the view is
        // gone. The dialog is dismissed and dropped so the next view builds a new one with its own
        // context.
        locationManager.getValue().cancelUpdateLocation();
        if (settingsDialog != null) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }
        super.onDestroyView();
    }

    private void setRefreshCallback() {
        refreshShopCallback = new ANetTask2.NetCallback() {
            @Override
            public void onSuccess() {

                // Clears the stored shops sync time from AppSettings after a successful refresh.
                appSettings.getValue().setShopsSyncTime(null);

                binding.refresh.setEnabled(true);
                hideProgress();
                Handler handler = new Handler();
                // The reload is posted so it runs after this callback returns. Any exception from
                // updateData is shown as a snackbar, using the unknown-error text when the
                // exception has no message.
                handler.post(() -> {
                    try {
                        updateData();
                        Logger.l("refresh success");
                    } catch (Exception e) {
                        String errorMessage = e.getMessage();
                        if (errorMessage == null) {
                            errorMessage = getText(R.string.fpa_unknown_error).toString();
                        }
                        showSnack(errorMessage);
                    }
                });
            }

            @Override
            public void onFailure(NetError error) {
                hideProgress();
                binding.refresh.setEnabled(true);
                // NetError supplies the message, with the network error string as the fallback.
                // The message is shown in a dialog with a close button.
                String errorMessage = error.getErrorMessage(getActivity(), R.string.fpa_error_NETWORK);
                DialogUtilKt.getSimpleNotificationDialogBuilder(requireContext(),
                        errorMessage,
                        getString(R.string.fpa_word_close)
                ).build().show();

            }
        };
    }
}
