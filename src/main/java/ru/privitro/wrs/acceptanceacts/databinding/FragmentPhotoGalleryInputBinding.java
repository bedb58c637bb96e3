/*
 * Gives typed access to the fragment_photo_gallery_input layout: an extended add button, an
 * empty-state LinearLayout, a Gallery, a toolbar and a ViewPager2, under a FrameLayout root. Both
 * inflate overloads build the tree and delegate to bind. bind checks the five views in declaration
 * order and throws a NullPointerException carrying the resource name of the first one it cannot
 * find. Once built, the binding exposes all five as non-null final fields.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.privitro.wrs.acceptanceacts.R;

public final class FragmentPhotoGalleryInputBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton addButton;

    /**
     * A plain LinearLayout, not a nested binding, so its children have no typed references through
     * this class.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final Gallery gallery;

    @NonNull
    public final MaterialToolbar materialToolbar;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentPhotoGalleryInputBinding(@NonNull FrameLayout rootView,
            @NonNull ExtendedFloatingActionButton addButton, @NonNull LinearLayout emptyLayout,
            @NonNull Gallery gallery, @NonNull MaterialToolbar materialToolbar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.emptyLayout = emptyLayout;
        this.gallery = gallery;
        this.materialToolbar = materialToolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoGalleryInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoGalleryInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns this layout's root, which bind
        // needs. The optional attach below calls addView on parent, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_photo_gallery_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoGalleryInputBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a miss reports its resource name.
        int id;
        // Every lookup either proceeds or breaks to the throw after this block. For instance, when
        // addButton is found but emptyLayout is not, id is left at R.id.emptyLayout, and gallery,
        // materialToolbar and viewPager are not searched.
        missingId: {
            id = R.id.addButton;
            ExtendedFloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.gallery;
            Gallery gallery = ViewBindings.findChildViewById(rootView, id);
            if (gallery == null) {
                break missingId;
            }

            id = R.id.materialToolbar;
            MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the root of the bound tree is not a FrameLayout.
            return new FragmentPhotoGalleryInputBinding((FrameLayout) rootView, addButton,
                    emptyLayout, gallery, materialToolbar, viewPager);
        }
        // The full resource name, of the form package:id/entry, is looked up from the id left by
        // the break and used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
