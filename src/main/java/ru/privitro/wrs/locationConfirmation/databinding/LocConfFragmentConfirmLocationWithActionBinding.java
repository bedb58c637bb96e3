/*
 * Holds direct references to the views of the loc_conf_fragment_confirm_location_with_action
 * layout. That layout has a ConstraintLayout root with a title, two MaterialTextView buttons
 * inside a LinearLayout, a progress FrameLayout, four Guidelines and a map container. Callers
 * either call inflate, which builds the layout and then calls bind, or call bind on a root that is
 * already inflated. bind looks up each child by id and throws if any is absent, so every public
 * field is non-null once an instance exists.
 */
package ru.privitro.wrs.locationConfirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.locationConfirmation.R;

public final class LocConfFragmentConfirmLocationWithActionBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnAction;

  @NonNull
  public final MaterialTextView btnActualLocation;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final FrameLayout confirmLocationProgress;

  @NonNull
  public final Guideline lineBottom;

  @NonNull
  public final Guideline lineEnd;

  @NonNull
  public final Guideline lineStart;

  @NonNull
  public final Guideline lineTop;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all ten
   * lookups have succeeded.
   */
  private LocConfFragmentConfirmLocationWithActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnAction, @NonNull MaterialTextView btnActualLocation,
      @NonNull LinearLayout buttons, @NonNull FrameLayout confirmLocationProgress,
      @NonNull Guideline lineBottom, @NonNull Guideline lineEnd, @NonNull Guideline lineStart,
      @NonNull Guideline lineTop, @NonNull RelativeLayout mapContainer,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnActualLocation = btnActualLocation;
    this.buttons = buttons;
    this.confirmLocationProgress = confirmLocationProgress;
    this.lineBottom = lineBottom;
    this.lineEnd = lineEnd;
    this.lineStart = lineStart;
    this.lineTop = lineTop;
    this.mapContainer = mapContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocConfFragmentConfirmLocationWithActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocConfFragmentConfirmLocationWithActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and the view is added by hand afterwards, because
    // inflating with attach true would return the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.loc_conf_fragment_confirm_location_with_action, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocConfFragmentConfirmLocationWithActionBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block; reaching its end means every view
        // was found. For example, if lineTop is absent, id stays R.id.lineTop, mapContainer and
        // title are never looked up, and the throw below reports lineTop.
        missingId: {
            id = R.id.btnAction;
            MaterialTextView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnActualLocation;
            MaterialTextView btnActualLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnActualLocation == null) {
                break missingId;
            }

            id = R.id.buttons;
            LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.confirm_location_progress;
            FrameLayout confirmLocationProgress = ViewBindings.findChildViewById(rootView, id);
            if (confirmLocationProgress == null) {
                break missingId;
            }

            id = R.id.lineBottom;
            Guideline lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.lineEnd;
            Guideline lineEnd = ViewBindings.findChildViewById(rootView, id);
            if (lineEnd == null) {
                break missingId;
            }

            id = R.id.lineStart;
            Guideline lineStart = ViewBindings.findChildViewById(rootView, id);
            if (lineStart == null) {
                break missingId;
            }

            id = R.id.lineTop;
            Guideline lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Assumes the root view is a ConstraintLayout; any other root type raises
            // ClassCastException.
            return new LocConfFragmentConfirmLocationWithActionBinding((ConstraintLayout) rootView, btnAction,
                    btnActualLocation, buttons, confirmLocationProgress, lineBottom, lineEnd, lineStart,
                    lineTop, mapContainer, title);
        }

        // Turns the numeric id into its full resource name so the exception says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
