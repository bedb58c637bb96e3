/*
 * Shows the latest checklists of one shop, whose id comes from the fragment arguments, as a list
 * filled from the local HistoryChecklistRepo. On first view creation and on pull-to-refresh,
 * updateData starts a background thread that downloads the shop's history when the network is up.
 * It downloads either through LastChecklistsForShop or, when the system property enables it,
 * through LastChecklistSyncInteractor. Those download paths end by posting ShopHistoryLoaded, and
 * onEventMainThread then rebuilds the adapter from local data and marks the fragment loaded. The
 * isLoaded flag, the thread field and the subscription are shared between the UI callbacks and the
 * worker, and are torn down in onDestroy.
 */
package ru.privitro.wrs.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.business.sync.LastChecklistSyncInteractor;
import ru.privitro.wrs.core.data.repository.ShopRepo;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.util.NetworkUtil;
import ru.privitro.wrs.data.HistoryChecklistRepo;
import ru.privitro.wrs.event.AskSyncronization;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.lib.databinding.FragmentChecklists2Binding;
import ru.privitro.wrs.net.AppRestApi;
import ru.privitro.wrs.net.NetError;
import ru.privitro.wrs.net.wrs.net.RestApiClient;
import ru.privitro.wrs.repository.LastChecklistSyncRepository;
import ru.privitro.wrs.ui.ASyncFragment;
import ru.privitro.wrs.ui.history.adapters.ChecklistsAdapter;
import ru.privitro.wrs.ui.history.event.ShopHistoryLoaded;
import ru.privitro.wrs.ui.history.models.ChecklistViewModel;
import ru.privitro.wrs.util.Logger;

public class LastChecklistListFragment extends ASyncFragment{

    /**
     * Both repositories are resolved lazily from Koin, on the first getValue call, not when the
     * fragment is constructed.
     */
    private final Lazy<ShopRepo> shopRepo = KoinJavaComponent.inject(ShopRepo.class);

    private final Lazy<SystemPropertyRepository> systemPropertyRepository = KoinJavaComponent.inject(SystemPropertyRepository.class);

    /**
     * Argument key under which getInstance stores the shop id that getShopId reads back.
     */
    public static final String shopIdExtra = "shopIdExtra";
    /**
     * Worker that runs the history download; it is set only by updateData and cleared only by the
     * refresh handler and onDestroy, so while it is non-null no new download starts.
     */
    Thread loadHistoryThread;
    FragmentChecklists2Binding binding;
    private Disposable disposable;
    private LastChecklistSyncInteractor interactor;
    /**
     * True once the list has been bound from local data; while it is true, updateData skips the
     * network and rebinds from the repository.
     */
    boolean isLoaded   = false;

    /**
     * Use this to create the fragment, since getShopId reads the shop id only from these
     * arguments.
     */
    public static LastChecklistListFragment getInstance(long shopId) {
        LastChecklistListFragment fragment = new LastChecklistListFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(shopIdExtra, shopId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so isLoaded, the worker and the interactor
        // carry over; the recreated view then calls updateData(false), which with isLoaded already
        // true just rebinds the stored list.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checklists_2, container, false);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setHasFixedSize(false);
        // The empty-text view is shown by the list while it has no items.
        binding.list.setEmptyView(binding.listEmptyText);

        binding.refresh.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; progress for the download is shown separately
            // through showProgress in updateData.
            binding.refresh.setRefreshing(false);
            Logger.l("refresh 1 shop history by pull-to-refresh");
            // Clearing the flag and the thread field is what lets updateData(true) start a fresh
            // download; interrupt only sets the old thread's interrupt flag.
            isLoaded = false;
            if(loadHistoryThread!=null){
                if(loadHistoryThread.isAlive() && !loadHistoryThread.isInterrupted()){
                    loadHistoryThread.interrupt();
                }
                loadHistoryThread = null;
            }
            updateData(true);
        });

        // Initial load without forcing an update; on a retained instance that has already loaded,
        // this only rebinds local data.
        updateData(false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subtitle combines the shop's locality and code; when the shop is not found locally,
        // only the title is set.
        final Shop shop = shopRepo.getValue().getShopById(getShopId());
        if(shop != null){
            setAppBarTitle(getString(R.string.fpa_title_checklists),String.format("%s %s",shop.getLocality(),shop.getSap()));
        }
        else{
            setAppBarTitle(getString(R.string.fpa_title_checklists));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the interactor subscription and the worker so that no further results are posted
        // for this fragment.
        if(disposable!=null){
            disposable.dispose();
        }
        if(loadHistoryThread!=null && loadHistoryThread.isAlive()){
            if(!loadHistoryThread.isInterrupted()){
                loadHistoryThread.interrupt();
            }
            loadHistoryThread = null;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MenuProvider menuProvider = new MenuProvider() {

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int itemId = menuItem.getItemId();

                // Sync is not run here; the request is posted on the bus for whatever subscriber
                // handles AskSyncronization.
                if(itemId == R.id.actionSync) {
                    EventBus.getDefault().post(new AskSyncronization());
                    return true;
                }
                return false;
            }

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_empty, menu);
            }
        };
        // Passing the view lifecycle owner removes the provider when the view is destroyed, so
        // recreated views do not stack duplicate menu providers.
        requireActivity().addMenuProvider(menuProvider,getViewLifecycleOwner());
    }

    private long getShopId() {
        // Without arguments the id is -1; if arguments exist but lack the key, getLong yields 0.
        return getArguments() != null ? getArguments().getLong(shopIdExtra) : -1;
    }

    /**
     * needUpdate is only forwarded to the interactor, and the legacy path ignores it. When offline
     * or already loaded, the list is bound straight from the local repository instead.
     */
    private void updateData(boolean needUpdate) {
        Logger.l("updateData");
        if (NetworkUtil.isNetworkAvailable(requireContext()) && !isLoaded) {
            final Runnable loadHistoryRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the worker thread, so the fragment may have been detached by
                        // now, leaving nothing to load into.
                        if(getContext()==null){
                            hideProgress();
                            return;
                        }

                        // The network is checked again because it may have dropped between
                        // scheduling and running.
                        if(!NetworkUtil.isNetworkAvailable(requireContext())){
                            hideProgress();
                            EventBus.getDefault().post(new ShowSnack(R.string.fpa_no_connection));
                            return;
                        }

                        // A null property is treated like false and selects the legacy download.
                        Boolean checklistLatestSync = systemPropertyRepository.getValue().getBooleanProperty("mobile.checklists.latest.sync");

                        if (checklistLatestSync == null || !checklistLatestSync) {
                            // Blocking call on this worker thread; any NetError it throws is
                            // handled by the catch below.
                            LastChecklistsForShop.getHistoryByShop(getShopId());
                            hideProgress();
                            EventBus.getDefault().post(new ShopHistoryLoaded());
                        }
                        else{
                            if(interactor==null){
                                final AppRestApi api = RestApiClient.getApiInterface();
                                if(api == null) {
                                    hideProgress();
                                    EventBus.getDefault().post(new ShopHistoryLoaded());
                                    return;
                                }
                                // The trampoline scheduler runs the interactor's work on the
                                // current worker thread rather than on another pool; the
                                // interactor is kept and reused by later loads.
                                interactor =  new LastChecklistSyncInteractor(new LastChecklistSyncRepository(api),Schedulers.trampoline());
                            }

                            // Emitted items are ignored; only the terminal event matters, since
                            // the UI rereads the saved history from the repository.
                            disposable = interactor.getAndSaveHistoryChecklistsByShopId(LastChecklistListFragment.this.getShopId(),needUpdate).subscribe(historyChecklists -> {

                            },throwable -> {
                                hideProgress();
                                // An HTTP 401 asks for reauthorization; any other failure shows a
                                // generic network error.
                                if(throwable instanceof HttpException && ((HttpException) throwable).code()==401){
                                    EventBus.getDefault().post(new ReauthRequired());
                                }
                                else{
                                    EventBus.getDefault().post(new ShowSnack(R.string.fpa_error_NETWORK));
                                }
                            },()->{
                                hideProgress();
                                EventBus.getDefault().post(new ShopHistoryLoaded());
                            });
                        }


                    }
                    catch (NetError error){
                        hideProgress();

                        // Reauthorization is detected by equality with the factory value, which
                        // LastChecklistsForShop throws on a 401 response.
                        if (error.equals(NetError.errorReauthRequired())) {
                            EventBus.getDefault().post(new ReauthRequired());

                        } else {
                            final String error_message = error.getErrorMessage(getContext(), R.string.fpa_error_NETWORK);
                            EventBus.getDefault().post(new ShowSnack(error_message));
                        }
                    }
                }
            };

            // Only one download runs at a time: if a worker is recorded, this call does nothing.
            if (loadHistoryThread == null) {
                loadHistoryThread = new Thread(loadHistoryRunnable);
                showProgress();
                loadHistoryThread.start();
            }
        }
        else{
            final List<ChecklistViewModel> checklists = HistoryChecklistRepo.INSTANCE.getLastChecklistVMBy(getShopId());
            final ru.privitro.wrs.ui.history.adapters.ChecklistsAdapter adapter = new ChecklistsAdapter(checklists);
            binding.list.setAdapter(adapter);
            isLoaded = true;
        }
    }


    /**
     * Called by EventBus on the main thread for ShopHistoryLoaded. A new adapter is built from
     * local data each time, and setting isLoaded stops later updateData calls from downloading
     * again until a refresh.
     */
    public void onEventMainThread(final ShopHistoryLoaded event) {
        final List<ChecklistViewModel> checklists = HistoryChecklistRepo.INSTANCE.getLastChecklistVMBy(getShopId());
        final ru.privitro.wrs.ui.history.adapters.ChecklistsAdapter adapter = new ChecklistsAdapter(checklists);
        binding.list.setAdapter(adapter);
        isLoaded = true;
    }

}
