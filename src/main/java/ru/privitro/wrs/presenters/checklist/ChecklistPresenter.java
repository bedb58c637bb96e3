/*
 * Presents one checklist: it holds the checklist model and the shop and template ids, answers the
 * view's questions about state, grade, comment and shop location, and saves comment changes both
 * locally and on the server. On first attach it may refresh the stored question history statuses
 * for the shop and template in the background. The comment request is kept in a field so
 * onDestroyView can cancel it. The history subscription goes into the compositeDisposable
 * inherited from BasePresenter.
 */
package ru.privitro.wrs.presenters.checklist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.Lazy;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.privitro.wrs.core.data.repository.ShopRepo;
import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.core.model.HistoryQuestionLiteDb;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.core.net.model.GeoCheck;
import ru.privitro.wrs.core.net.model.HistoryQuestionLiteResponse;
import ru.privitro.wrs.core.net.model.request.ChecklistComment;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.data.DbsHolder;
import ru.privitro.wrs.data.QuestionRepo;
import ru.privitro.wrs.net.wrs.net.ApiClient;
import ru.privitro.wrs.net.wrs.net.RestApiClient;
import ru.privitro.wrs.presenters.BasePresenter;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.PackageUtil;

public class ChecklistPresenter extends BasePresenter<ChecklistCommon.View> implements ChecklistCommon.Presenter {
    @NonNull
    private final Checklist checklist;
    private final long shopId;
    private final long templateId;
    /**
     * Holds only the most recent comment request, so onDestroyView can cancel that one.
     */
    private Call<ResponseBody> body;
    /**
     * Grade data loaded once in the constructor; checklistHasGrade only checks whether it contains
     * the template_is_null key.
     */
    private HashMap<String, Float> mapGrade;

    private final Lazy<ShopRepo> shopRepo = KoinJavaComponent.inject(ShopRepo.class);

    public ChecklistPresenter(@NonNull Checklist checklist, long shopId, long templateId) {
        this.checklist = checklist;
        this.shopId = shopId;
        this.templateId = templateId;

        mapGrade = QuestionRepo.INSTANCE.getChecklistGrade(checklist.getId(), templateId);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // History statuses are fetched only when PackageUtil.isMd accepts this package name;
        // otherwise attaching does nothing extra.
        if (PackageUtil.isMd("ru.fixprice.fpa.android")){
            loadHistoryChecklistStatuses(shopId, templateId);
        }
    }

    @Override
    public void updateComment(String comment) {
        // The local database and the in-memory model are updated before the request, so the new
        // comment stays on the device even if the server call fails; in that case the view only
        // gets an error notice.
        getView().setProgressVisible(true);

        ChecklistRepo.INSTANCE.updateChecklistComment(checklist.getId(), comment);
        checklist.setComment(comment);

        body = ApiClient.mApiInterface.updateComment(checklist.getId(), new ChecklistComment(comment));
        body.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The callback can arrive after the view is gone, so view calls are guarded by
                // isAttached; a non-successful response hides progress and shows the same error as
                // a transport failure.
                if (isAttached()) {
                    getView().setProgressVisible(false);
                    if (!response.isSuccessful()) {
                        getView().showErrorUpdateComment();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (isAttached()) {
                    getView().setProgressVisible(false);
                    getView().showErrorUpdateComment();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a pending comment callback from reaching a view that is being
        // destroyed.
        if (body != null) body.cancel();
        super.onDestroyView();
    }

    private void loadHistoryChecklistStatuses(long shopId, long templateId) {
        // The last-modified time of the stored history record becomes the date sent to the server;
        // with no record, or no time on it, null is sent.
        HistoryQuestionLiteDb historyQuestionLite =
                DbsHolder.INSTANCE.getHistoryQuestionLite().getByTemplateAndShop(templateId, shopId);
        Long lastModified = historyQuestionLite != null ? historyQuestionLite.getLastModified() : null;

        String lastCheckDate = null;
        if (lastModified != null) {
            // Formats epoch milliseconds in UTC, so 0 becomes 1970-01-01T00:00:00.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(Util.UTC);
            lastCheckDate = format.format(new Date(lastModified));
        }

        // The request and the database write run on the io scheduler, and the result then moves to
        // the main thread. An empty mapped list is filtered out, so stored history is replaced
        // only when the server returns statuses. Progress is shown at subscription and hidden
        // after the chain ends, whether it succeeds, ends empty or fails.
        Disposable disposable = RestApiClient.getApiInterface().getLastCheckQuestionsStatuses(shopId, templateId, lastCheckDate)
                .subscribeOn(Schedulers.io())
                .map(response -> HistoryQuestionLiteResponse.mapToHqLiteDb(response, templateId, shopId))
                .filter(response -> !response.isEmpty())
                .map(historyStatuses -> {
                    // Replaces the stored statuses for this template and shop, then passes the
                    // same list on unchanged.
                    DbsHolder.INSTANCE.getHistoryQuestionLite().replace(templateId, shopId, historyStatuses);
                    return historyStatuses;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> getView().setProgressVisible(true))
                .doAfterTerminate(() -> getView().setProgressVisible(false))
                .subscribe(
                        response -> {
                        },
                        e -> {
                            // The success handler is empty because the work already happened in
                            // the map step; errors are only printed and logged.
                            e.printStackTrace();
                            Logger.l(e.toString());
                        }
                );

        // Kept in the inherited compositeDisposable so it can be disposed together with the
        // presenter's other subscriptions.
        compositeDisposable.add(disposable);
    }

    @Nullable
    public Shop getShop(long shopId) {
        // The repository is resolved through Koin by the Lazy the first time a shop is requested.
        return shopRepo.getValue().getShopById(shopId);
    }

    /**
     * True for a finished or EDITING state. Otherwise it is true only when mapGrade lacks the
     * template_is_null key and the state is not PLANNING, because && binds tighter than ||. An
     * unrecognised status name gives false. Example: an unfinished state that is neither EDITING
     * nor PLANNING gives false when the key is present and true when it is absent.
     */
    public boolean checklistHasGrade() {
        State state = State.fromString(checklist.getStatusName());
        if (state == null) return false;

        boolean mapGradeContainsTemplateIsNullKey = mapGrade.containsKey("template_is_null");

        return state.isFinished() ||
                state == State.EDITING ||
                !mapGradeContainsTemplateIsNullKey && state != State.PLANNING;
    }

    @NonNull
    public State getChecklistState() {
        // An unrecognised status name falls back to PLANNING, so callers never get null.
        State state = State.fromString(checklist.getStatusName());
        return state == null ? State.PLANNING : state;
    }

    @Nullable
    public String getChecklistComment() {
        return checklist.getComment();
    }

    public boolean isStateFinished() {
        return getChecklistState().isFinished();
    }

    public long getTemplateId() {
        return templateId;
    }

    public long getShopId() {
        return shopId;
    }

    public long getChecklistId() {
        return checklist.getId();
    }

    @Nullable
    public GeoCheck getGeoCheckFinish() {
        return checklist.getGeoCheckFinish();
    }

    @Nullable
    public Double getShopLatitude() {
        return checklist.getShopLatitude();
    }

    @Nullable
    public Double getShopLongitude() {
        return checklist.getShopLongitude();
    }

    @NonNull
    public String getShopName() {
        // A null shop name becomes an empty string to meet the @NonNull contract.
        return checklist.getShopName() == null ? "" : checklist.getShopName();
    }

    /**
     * Only the in-memory checklist changes; nothing here writes the coordinates to a repository or
     * the server.
     */
    public void updateChecklistShopLocation(double latitude, double longitude) {
        checklist.setShopLatitude(latitude);
        checklist.setShopLongitude(longitude);
    }
}
