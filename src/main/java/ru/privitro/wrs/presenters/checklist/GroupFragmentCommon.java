/*
 * Contract between the checklist group screen and its presenter: the presenter downloads a
 * checklist PDF, and the view receives download and open results, network errors, loading state,
 * the active checklist id, permission requests and location warning dialogs.
 */
package ru.privitro.wrs.presenters.checklist;

import android.content.Context;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto;

public interface GroupFragmentCommon {
    interface Presenter {
        void downloadPdf(Context context, long checklistId);
    }

    interface View {
        void onDownloadPdfSuccess(String path);
        void onDownloadPdfError();
        void onDownloadNetworkError();
        void onOpenPdfError();
        void setActiveCheckListId(long id);
        void showLoading(boolean loading);
        void requestPermission(@NotNull String[] strings);
        void showLocationWarningDialog(@NonNull LocationDto.Mode mode, @NonNull Checklist checklist);
    }
}
