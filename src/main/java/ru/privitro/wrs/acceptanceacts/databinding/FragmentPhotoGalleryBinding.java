/*
 * Gives typed access to the fragment_photo_gallery layout: a Gallery, a MaterialToolbar and a
 * ViewPager2 under a FrameLayout root. inflate creates the tree and passes its root to bind. bind
 * finds each of the three views by id, in declaration order, and throws a NullPointerException
 * naming the first absent one.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import ru.privitro.wrs.acceptanceacts.R;

public final class FragmentPhotoGalleryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Gallery gallery;

    @NonNull
    public final MaterialToolbar mtrlToolbar;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentPhotoGalleryBinding(@NonNull FrameLayout rootView, @NonNull Gallery gallery,
            @NonNull MaterialToolbar mtrlToolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.gallery = gallery;
        this.mtrlToolbar = mtrlToolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below, and only if asked,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_photo_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoGalleryBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a miss reports its resource name.
        int id;
        // With three lookups, a miss on viewPager after gallery and mtrlToolbar are found leaves
        // id at R.id.viewPager, so the message names viewPager. Success returns from inside this
        // block and never reaches the throw.
        missingId: {
            id = R.id.gallery;
            Gallery gallery = ViewBindings.findChildViewById(rootView, id);
            if (gallery == null) {
                break missingId;
            }

            id = R.id.mtrlToolbar;
            MaterialToolbar mtrlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mtrlToolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other type fails with a
            // ClassCastException.
            return new FragmentPhotoGalleryBinding((FrameLayout) rootView, gallery, mtrlToolbar,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
