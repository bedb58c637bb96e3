package ru.privitro.wrs.ui.plan;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.net.model.Shop2;
import ru.privitro.wrs.event.GoToHome;
import ru.privitro.wrs.lib.databinding.FragmentShopListSearchBinding;
import ru.privitro.wrs.net.NetError;
import ru.privitro.wrs.net.wrs.net.RetrofitNet;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.ui.plan.adapters.AddingShopListAdapter;
import ru.privitro.wrs.ui.plan.event.ContinueRequested;
import ru.privitro.wrs.ui.plan.event.ShopRequestingError;
import ru.privitro.wrs.ui.plan.event.ShopSelected;
import ru.privitro.wrs.ui.view.WrappedLinearLayoutManager;
import ru.privitro.wrs.util.DialogUtilKt;

/**
 * Base screen for picking shops from a searchable, paged server list. Subclasses mark each loaded
 * page through labelTheList. Selections are kept by shop id, so they survive new searches and
 * reloads.
 */
public abstract class AllShopsFragment extends ACommonFragment implements ShopsListener {

    private static final int PAGE_SIZE_DEFAULT = 10;
    private static final int FIRST_PAGE_NUMBER = 1;
    private AddingShopListAdapter adapter;
    protected FragmentShopListSearchBinding binding;
    /**
     * Keyed by shop id, so selecting the same shop twice keeps one entry.
     */
    protected HashMap<Integer, Shop2> selectedShops;
    protected List<Shop2> shopList = new ArrayList<>();

    /**
     * Query of the last result that was applied, not the current text in the search box. Incoming
     * results are compared against it to decide whether to append or replace.
     */
    String query = "";
    int currentPage = 0;

    boolean theEnd = false;

    /**
     * Once set, further page requests are ignored. Nothing in this class clears it.
     */
    boolean isErrorOccurred = false;

    ShopsRequest request = null;
    GetShopList task = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedShops = new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShopListSearchBinding.inflate(inflater, container, false);

        binding.list.setLayoutManager(new LinearLayoutManager(container.getContext()));

        // The adapter outlives the view, so the loaded list is kept when the view is recreated. It
        // is only handed shopList the first time.
        if (adapter == null)  {
            adapter = new AddingShopListAdapter(inflater);
            adapter.submitList(shopList);
        }
        binding.list.setAdapter(adapter);

        // This manager is set last, so it is the one the list uses.
        binding.list.setLayoutManager(new WrappedLinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));

        // Если это первый раз, когда фрагмент отображается на экране, то задачу нужно создать и загрузить первый набор магазинов.
        if (task == null) {
            request = new ShopsRequest(query, FIRST_PAGE_NUMBER, PAGE_SIZE_DEFAULT);
            task = new GetShopList(this);
            task.execute(request);
        }

        binding.searchString.addTextChangedListener(searchWatcher);

        updateFoundIndicator();

        return binding.getRoot();
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Если задача получения списка ещё не завершена, то эту задачу нужно принудительно завершить.
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                // Clearing the listener first means a late result from the dropped task is never
                // delivered.
                task.terminate();
            }

            // The comparison is with the last applied query, so retyping that same text starts no
            // new request.
            if (!query.equals(s.toString())) {
                // При каждом изменении меняется запрос.
                request = new ShopsRequest(s.toString(), FIRST_PAGE_NUMBER, PAGE_SIZE_DEFAULT);
                // Запускается новая задача для загрузки списка магазинов.
                task = new GetShopList(AllShopsFragment.this);
                // Runs on the thread pool so the new search does not queue behind a dropped task
                // still busy on the serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    public void onEvent(ContinueRequested e) {
        if (isErrorOccurred) {
            return;
        }

        // Нужно дождаться окончания отрисовки
        if (getView() != null)  {
            // The checks run inside the posted block, because the task may finish or be replaced
            // before it executes.
            getView().post(() -> {

                // Если задача получения списка ещё не завершена, то не имеет смысла даже и рассматривать эту ситуацию.
                if (task.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }

                // Если достигнут конец списка, то загружать нечего.
                if (theEnd) {
                    return;
                }

                // Иначе - создаётся новый запрос с указанием перейти на следующую страницу.
                request = new ShopsRequest(query, currentPage+1, PAGE_SIZE_DEFAULT);
                // И запускается новая задача для загрузки списка магазинов.
                task = new GetShopList(this);
                task.execute(request);
                adapter.setProgress(true);
            });
        }
    }

    /**
     * Posted from a background thread; the MainThread variant delivers it on the UI thread. The
     * dialog's only action leaves the screen.
     */
    public void onEventMainThread(ShopRequestingError e) {
        isErrorOccurred = true;
        String warnMessage = e.error.getErrorMessage(getActivity(), R.string.fpa_error_NETWORK);

        final MaterialDialog infoDialog = DialogUtilKt.getSimpleNotificationDialogBuilder(
                requireContext(),
                warnMessage,
                getString(R.string.fpa_word_close),
                (dialog, which) -> EventBus.getDefault().post(new GoToHome())
        ).build();

        infoDialog.show();
    }

    protected abstract void labelTheList(List<Shop2> list);

    @Override
    public void onGetShops(ShopsRequest request, List<Shop2> loadedShops) {

        if (loadedShops != null) {
            labelTheList(loadedShops);

            for (Shop2 currentLoaded : loadedShops) {
                if (selectedShops.containsKey(currentLoaded.getId())) {
                    currentLoaded.setSelected(true);
                }
            }

        }


        // The same query means this is a continuation page; a different query means a fresh
        // search.
        if (request.query.equals(query)) {

            // Вариант пришедшего набора для догрузки.

            if (loadedShops == null) {
                // Если загрузить набор магазинов не удалось, конец списка не отмечается.
                theEnd = false;
            } else {
                // Если загруженный набор не содержит магазинов, то пора закончить загрузку - как только что продемонстрированную, так последующие.
                if (loadedShops.size() == 0) {
                    theEnd = true;
                    currentPage = request.page;
                } else {
                    // Если загруженный набор содержал магазины, то следует добавить загруженные магазины к существующим.
                    shopList.addAll(loadedShops);
                    // Не факт, что это конец, может, ещё есть.
                    currentPage = request.page;
                    theEnd = false;
                }
            }

        } else {

            currentPage = request.page;

            // Вариант, когда пришёл совершенно другой запрос. Значит, если он не успешный, то и лучше обнулить список.

            if (loadedShops == null || loadedShops.size() == 0) {
                // Если по новому запросу ничего не загружено, список сбрасывается.
                shopList = new ArrayList<>();
                // An empty result for an empty query does not end paging, so scrolling may request
                // again.
                if (request.query.isEmpty()) {
                    theEnd = false;
                } else {
                    theEnd = true;
                    currentPage = request.page;
                }

            } else {
                // Если загруженный набор содержал магазины, то ими заменяется текущий список.
                shopList = loadedShops;
                // Не факт, что это конец, может, ещё есть.
                currentPage = request.page;
                theEnd = false;
            }

        }

        // Updated only after the result is applied, so the next result is compared against this
        // one.
        query = request.query;

        adapter.submitList(shopList);
        adapter.setFinished(theEnd);

        updateFoundIndicator();
    }

    public void onEvent(ShopSelected e) {
        if (e.isSelected) {
            selectedShops.put(e.shop.getId(), e.shop);
        } else {
            if (selectedShops.containsKey(e.shop.getId())) {
                selectedShops.remove(e.shop.getId());
            }
        }
    }

    private void updateFoundIndicator() {
        if (shopList.size()==0) {
            binding.notFoundMessage.setVisibility(View.VISIBLE);
        } else {
            binding.notFoundMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Pages are numbered from FIRST_PAGE_NUMBER, which is 1.
     */
    public static class ShopsRequest {
        String query;
        int page;
        int perPage;

        public ShopsRequest(String query, int page, int perPage) {
            this.query = query;
            this.page = page;
            this.perPage = perPage;
        }
    }

    @Override
    public void showProgress(boolean status) {
        adapter.setProgress(status);
    }

    /**
     * Static, so the task holds no hidden reference to the fragment; the listener is its only
     * link. terminate and onPostExecute lock the same task, so clearing the listener and
     * delivering a result never interleave.
     */
    public static class GetShopList extends AsyncTask<ShopsRequest, Void, List<Shop2>> {

        ShopsListener listener = null;
        ShopsRequest request;

        public GetShopList(ShopsListener listener) {
            this.listener = listener;
        }

        public synchronized void terminate() {
            this.listener = null;
            this.cancel(true);
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
              listener.showProgress(true);
            }
        }

        @Override
        protected List<Shop2> doInBackground(ShopsRequest... params) {
            // Only the first request is used. It is kept so onPostExecute can report which request
            // this result answers.
            request = params[0];
            List<Shop2> result = null;

            NetError error = NetError.defaultError();

            try {
                result = RetrofitNet.service.getShops(request.query, request.page, request.perPage, false);
            } catch (Exception ex) {
                ex.printStackTrace();
                if (ex instanceof RetrofitError) {
                    if (((RetrofitError) ex).getKind() == RetrofitError.Kind.NETWORK) {
                        error = NetError.errorNoConnection();
                    }
                }

                // A task cancelled by a new search is interrupted; its failure is not reported.
                if (!isCancelled()) {
                    EventBus.getDefault().post(new ShopRequestingError(error));
                }
            }

            return result;
        }

        @Override
        protected synchronized void onPostExecute(List<Shop2> loadedShops) {

            // After terminate, progress is not hidden here and the result is dropped.
            if (listener != null) {
                listener.showProgress(false);
                listener.onGetShops(request, loadedShops);
            }
        }
    }

}
