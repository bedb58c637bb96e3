/*
 * Typed holder for the shop-list layout, whose root is a ConstraintLayout. inflate builds
 * R.layout.fpa_fragment_shop_list without attaching it, optionally adds it to the parent, and then
 * hands the root to bind. bind looks up the seven required child views by id, in a fixed order,
 * and stores them in final fields. If a lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource. A binding object therefore exists only when every
 * field holds a view.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FpaFragmentShopListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Spinner createSpinnerTemplates;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final Button saveChecklist;

    @NonNull
    public final FrameLayout saveChecklistContainer;

    @NonNull
    public final RecyclerView shopList;

    @NonNull
    public final FrameLayout shopListProgress;

    @NonNull
    public final LocalizedTextView templateTitle;

    private FpaFragmentShopListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Spinner createSpinnerTemplates, @NonNull SwipeRefreshLayout refresh,
            @NonNull Button saveChecklist, @NonNull FrameLayout saveChecklistContainer,
            @NonNull RecyclerView shopList, @NonNull FrameLayout shopListProgress,
            @NonNull LocalizedTextView templateTitle) {
        this.rootView = rootView;
        this.createSpinnerTemplates = createSpinnerTemplates;
        this.refresh = refresh;
        this.saveChecklist = saveChecklist;
        this.saveChecklistContainer = saveChecklistContainer;
        this.shopList = shopList;
        this.shopListProgress = shopListProgress;
        this.templateTitle = templateTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FpaFragmentShopListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FpaFragmentShopListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater build LayoutParams for
        // that parent, but leaves the attaching to the next step.
        View root = inflater.inflate(R.layout.fpa_fragment_shop_list, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FpaFragmentShopListBinding bind(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it still holds the id whose lookup
        // failed.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and falls
        // through to the throw below.
        missingId: {
            id = R.id.createSpinnerTemplates;
            // findChildViewById searches rootView's descendants for the id; the cast requires the
            // found view to be a Spinner.
            Spinner createSpinnerTemplates = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (createSpinnerTemplates == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.save_checklist;
            Button saveChecklist = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveChecklist == null) {
                break missingId;
            }

            id = R.id.save_checklist_container;
            FrameLayout saveChecklistContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (saveChecklistContainer == null) {
                break missingId;
            }

            id = R.id.shop_list;
            RecyclerView shopList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (shopList == null) {
                break missingId;
            }

            id = R.id.shop_list_progress;
            FrameLayout shopListProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shopListProgress == null) {
                break missingId;
            }

            id = R.id.templateTitle;
            LocalizedTextView templateTitle = (LocalizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (templateTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires rootView itself to
            // be a ConstraintLayout.
            return new FpaFragmentShopListBinding((ConstraintLayout) rootView, createSpinnerTemplates,
                    refresh, saveChecklist, saveChecklistContainer, shopList, shopListProgress,
                    templateTitle);
        }
        // getResourceName yields the full "package:id/entry" form, so the message identifies
        // exactly which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
