/*
 * Gallery screen that sets the app bar title, inflates its layout and attaches a new PageAdapter
 * to the core pager, built from the checklist id and, when present, the question id in its
 * arguments. The adapter is detached when the view is destroyed, and the instance is retained
 * across configuration changes.
 */
package ru.privitro.wrs.ui.photo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import ru.privitro.wrs.lib.databinding.ChecklistTabPhotoGalleryBinding;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.util.Logger;

public class TabGalleryFragment extends ACommonFragment {
    public final static String checklistIdExtra = "checklistIdExtra";
    public final static String questionIdExtra = "questionIdExtra";
    ChecklistTabPhotoGalleryBinding binding;
    private PageAdapter photoPageAdapter = null;
    private Context context;

    public TabGalleryFragment() {

    }

    public static TabGalleryFragment getInstance(int checklistId) {
        Logger.l("getInstance checklistIdExtra");
        TabGalleryFragment tabFragment = new TabGalleryFragment();
        Bundle args = new Bundle();
        args.putInt(checklistIdExtra, checklistId);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    public static TabGalleryFragment getInstance(int checklistId, int questionId) {
        Logger.l("getInstance checklistIdExtra");
        TabGalleryFragment tabFragment = new TabGalleryFragment();
        Bundle args = new Bundle();
        args.putInt(checklistIdExtra, checklistId);
        args.putInt(questionIdExtra, questionId);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    int getChecklistId() {
        // Relies on arguments set by a getInstance factory; missing keys read as -1.
        return getArguments().getInt(checklistIdExtra, -1);
    }

    int getQuestionId() {
        return getArguments().getInt(questionIdExtra, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setAppBarTitle(ru.fixprice.fpa.android.R.string.fpa_gallery);
        binding = DataBindingUtil.inflate(inflater, ru.fixprice.fpa.android.R.layout.checklist_tab_photo_gallery, container, false);
        // Exposes the fragment itself to the layout as its view variable.
        binding.setView(this);

        PageAdapter photoPageAdapter;
        // -1 is also the default for a missing question id, so a question id of -1 passed to
        // getInstance selects the checklist-only adapter too.
        if (getQuestionId() != -1)
            photoPageAdapter = new PageAdapter(getChildFragmentManager(), getChecklistId(), getQuestionId());
        else
            photoPageAdapter = new PageAdapter(getChildFragmentManager(), getChecklistId());

        // The adapter uses the child fragment manager, so its page fragments belong to this
        // fragment.
        binding.core.setAdapter(photoPageAdapter);
        binding.core.setCurrentItem(0);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached first, while binding is still non-null, so the pager drops the adapter before
        // the reference is cleared.
        binding.core.setAdapter(null);
        binding = null;
    }

}
