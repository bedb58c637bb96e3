/*
 * Supplies a view pager with pages for one checklist question. Position 0 is a PhotoFragment for
 * the ids and any other position is a MixedAttachmentFragment. The page count and titles come from
 * the labels built in the constructor, so the labels must stay in the same order as the positions
 * in getItem.
 */
package ru.privitro.wrs.ui.photo.mixedGallery;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.photo.gallery.presentation.ui.PhotoFragment;

public class MixedPhotoPageAdapter extends FragmentStatePagerAdapter {
    ArrayList<String> labels = new ArrayList<>();
    long checklistId;
    long questionId;
    public MixedPhotoPageAdapter(Context context, @NonNull FragmentManager fm, long checklistId, long questionId) {
        super(fm);
        this.checklistId = checklistId;
        this.questionId = questionId;
        makeLabelsForHistory(context);
    }

    private void makeLabelsForHistory(Context context) {
        labels = new ArrayList<>();

            labels.add(context.getString(R.string.fpa_auditors_photo));
            labels.add(context.getString(R.string.fpa_photo_sm));

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The true flag is passed only to the first page's PhotoFragment; positions past 0 all get
        // the attachment grid.
        if (position == 0)
            return PhotoFragment.getInstance(checklistId, questionId, true);
        else
            return MixedAttachmentFragment.getInstance(checklistId, questionId);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return labels.get(position);
    }
}
