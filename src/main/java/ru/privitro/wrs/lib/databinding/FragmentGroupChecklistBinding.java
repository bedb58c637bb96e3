/*
 * Caches the views of the group checklist layout for direct typed access; the layout's root is
 * itself a pull-to-refresh container. inflate creates the view tree and passes its root to bind,
 * which looks up eight child views by id. bind stops at the first view it cannot find and throws
 * with that id's resource name; otherwise it builds the immutable holder. The root view is stored
 * twice, as rootView and as swipeRefreshLayout.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.jalbeno.Banner;

import ru.privitro.wrs.lib.R;

public final class FragmentGroupChecklistBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final Banner bannersSlider;
    @NonNull
    public final CardView cvMainBanner;
    @NonNull
    public final RecyclerView fastLinksRecycler;
    @NonNull
    public final ImageView imgSkeletonLessonPreview;
    @NonNull
    public final LinearLayout llBanners;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    /**
     * Refers to the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView textBannerRecycler;

    private FragmentGroupChecklistBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull Banner bannersSlider, @NonNull CardView cvMainBanner,
            @NonNull RecyclerView fastLinksRecycler, @NonNull ImageView imgSkeletonLessonPreview,
            @NonNull LinearLayout llBanners, @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerViewContainer,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView textBannerRecycler) {
        this.rootView = rootView;
        this.bannersSlider = bannersSlider;
        this.cvMainBanner = cvMainBanner;
        this.fastLinksRecycler = fastLinksRecycler;
        this.imgSkeletonLessonPreview = imgSkeletonLessonPreview;
        this.llBanners = llBanners;
        this.recyclerView = recyclerView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textBannerRecycler = textBannerRecycler;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        // Returns the SwipeRefreshLayout that bind received as its argument.
        return rootView;
    }

    @NonNull
    public static FragmentGroupChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupChecklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that root is the layout's own top view. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_group_checklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupChecklistBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.banners_slider;
            Banner bannersSlider = ViewBindings.findChildViewById(rootView, id);
            if (bannersSlider == null) {
                break missingId;
            }

            id = R.id.cv_main_banner;
            CardView cvMainBanner = ViewBindings.findChildViewById(rootView, id);
            if (cvMainBanner == null) {
                break missingId;
            }

            id = R.id.fast_links_recycler;
            RecyclerView fastLinksRecycler = ViewBindings.findChildViewById(rootView, id);
            if (fastLinksRecycler == null) {
                break missingId;
            }

            id = R.id.img_skeleton_lesson_preview;
            ImageView imgSkeletonLessonPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgSkeletonLessonPreview == null) {
                break missingId;
            }

            id = R.id.ll_banners;
            LinearLayout llBanners = ViewBindings.findChildViewById(rootView, id);
            if (llBanners == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            // The root itself is the refresh layout, so it is cast rather than searched for among
            // its children. A root of another type throws ClassCastException here, before the last
            // lookup.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.text_banner_recycler;
            RecyclerView textBannerRecycler = ViewBindings.findChildViewById(rootView, id);
            if (textBannerRecycler == null) {
                break missingId;
            }

            return new FragmentGroupChecklistBinding((SwipeRefreshLayout) rootView, bannersSlider,
                    cvMainBanner, fastLinksRecycler, imgSkeletonLessonPreview, llBanners,
                    recyclerView, shimmerViewContainer, swipeRefreshLayout, textBannerRecycler);
        }
        // Only reached through break. For example, a layout lacking text_banner_recycler fails
        // with that name in the message even though every earlier view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
