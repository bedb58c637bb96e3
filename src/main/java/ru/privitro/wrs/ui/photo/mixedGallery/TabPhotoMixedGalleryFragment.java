/*
 * Hosts the tabbed photo gallery for one checklist question and remembers which tab was open. The
 * ids come in through the arguments set by getInstance and default to -1 when absent. onCreateView
 * builds the pager adapter and restores the saved page only when the stored item id equals this
 * question. onDestroyView saves the current page and the question id to AppSettings, so reopening
 * the same question returns to the same tab.
 */
package ru.privitro.wrs.ui.photo.mixedGallery;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.lib.databinding.FragmentTabPhotoMixedGalleryBinding;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.util.Logger;

public class TabPhotoMixedGalleryFragment extends ACommonFragment {
    /**
     * Resolved from Koin on the first getValue() call, not when the fragment is built.
     */
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);



    public static TabPhotoMixedGalleryFragment getInstance(long checklistId, long questionId) {
        Logger.l("getInstance TabPhotoMixedGalleryFragment " + checklistId + ", " + questionId);
        TabPhotoMixedGalleryFragment fragment = new TabPhotoMixedGalleryFragment();
        final Bundle args = new Bundle();
        args.putLong(checklistIdExtra, checklistId);
        args.putLong(questionIdExtra, questionId);
        fragment.setArguments(args);
        return fragment;
    }
    public static final String questionIdExtra = "questionId";
    public static final String checklistIdExtra = "checklistId";

    long getQuestionId() {
        return getArguments().getLong(questionIdExtra, -1);
    }
    long getChecklistId() {
        return getArguments().getLong(checklistIdExtra, -1);
    }

    FragmentTabPhotoMixedGalleryBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object is kept across configuration changes, so onCreate is not run again
        // but onCreateView is, and the binding and pager adapter are rebuilt each time.
        setRetainInstance(true);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setAppBarTitle(R.string.fpa_gallery);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_photo_mixed_gallery, container, false);
        binding.setView(this);
        Log.d("Kira", "checklistId -> " + getChecklistId() + " question -> " + getQuestionId());
        // The child fragment manager makes the tab pages children of this fragment rather than of
        // the activity.
        MixedPhotoPageAdapter pager = new MixedPhotoPageAdapter(requireContext(), getChildFragmentManager(), getChecklistId(), getQuestionId());
        binding.core.setAdapter(pager);
        // Example: with a stored item id of 42 and a stored page of 1, opening question 42 selects
        // tab 1, while opening question 7 selects tab 0.
        int page = appSettings.getValue().getItemIdForGallery() == getQuestionId() ? appSettings.getValue().getTabbedGalleryPage() : 0;
        binding.core.setCurrentItem(page);
        binding.pagerTitleStripPhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The page is read before the adapter is detached and the binding dropped, while
        // binding.core still reports the selected tab.
        appSettings.getValue().setTabbedGalleryPage(binding.core.getCurrentItem());
        appSettings.getValue().setItemIdForGallery(getQuestionId());
        super.onDestroyView();
        // Clears the pager's adapter before the binding reference is released.
        binding.core.setAdapter(null);
        binding = null;
    }
}
