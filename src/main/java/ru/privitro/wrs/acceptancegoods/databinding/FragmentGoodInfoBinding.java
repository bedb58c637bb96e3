/*
 * Binds the goods-information layout, a ConstraintLayout with 24 required children. They are two
 * barriers, a vertical guideline, TextView and LinearLayout controls, three images, count and
 * title labels, and an included toolbar. inflate builds the tree and hands its root to bind. bind
 * looks each child up by ID in field order and constructs the holder only after every lookup has
 * succeeded. Callers then read and update these views through public final fields that never
 * change after construction.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptancegoods.R;

public final class FragmentGoodInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that draw nothing, yet they are looked up
   * and required like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView btnGoBack;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnScanAgain;

  @NonNull
  public final TextView btnScanBoxesBoarded;

  /**
   * This and three other controls are LinearLayouts rather than TextViews, so these fields give
   * the container, and TextView methods such as setText are not available on them.
   */
  @NonNull
  public final LinearLayout btnScanBoxesLeft;

  @NonNull
  public final LinearLayout btnScanBoxesSolidTwoLines;

  @NonNull
  public final LinearLayout btnVerifyRight;

  @NonNull
  public final LinearLayout btnVerifySolidTwoLines;

  @NonNull
  public final Guideline glVerticalMiddle;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivVerified;

  /**
   * Holds the binding for the included toolbar layout rather than its root View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Each count TextView has a separate title TextView. Both are required, so a layout that keeps
   * only one of the pair fails bind.
   */
  @NonNull
  public final TextView tvFoundBoxesCount;

  @NonNull
  public final TextView tvFoundBoxesCountTitle;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvInfoMessage;

  @NonNull
  public final TextView tvLocalCodeTitle;

  @NonNull
  public final TextView tvLocalCodeValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVerifiedBoxesCount;

  @NonNull
  public final TextView tvVerifiedBoxesCountTitle;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check; no field can be null.
   */
  private FragmentGoodInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier2, @NonNull TextView btnGoBack, @NonNull TextView btnReject,
      @NonNull TextView btnScanAgain, @NonNull TextView btnScanBoxesBoarded,
      @NonNull LinearLayout btnScanBoxesLeft, @NonNull LinearLayout btnScanBoxesSolidTwoLines,
      @NonNull LinearLayout btnVerifyRight, @NonNull LinearLayout btnVerifySolidTwoLines,
      @NonNull Guideline glVerticalMiddle, @NonNull ImageView ivBox, @NonNull ImageView ivStatus,
      @NonNull ImageView ivVerified, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvFoundBoxesCount, @NonNull TextView tvFoundBoxesCountTitle,
      @NonNull TextView tvGoodName, @NonNull TextView tvInfoMessage,
      @NonNull TextView tvLocalCodeTitle, @NonNull TextView tvLocalCodeValue,
      @NonNull TextView tvStatus, @NonNull TextView tvVerifiedBoxesCount,
      @NonNull TextView tvVerifiedBoxesCountTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.btnGoBack = btnGoBack;
    this.btnReject = btnReject;
    this.btnScanAgain = btnScanAgain;
    this.btnScanBoxesBoarded = btnScanBoxesBoarded;
    this.btnScanBoxesLeft = btnScanBoxesLeft;
    this.btnScanBoxesSolidTwoLines = btnScanBoxesSolidTwoLines;
    this.btnVerifyRight = btnVerifyRight;
    this.btnVerifySolidTwoLines = btnVerifySolidTwoLines;
    this.glVerticalMiddle = glVerticalMiddle;
    this.ivBox = ivBox;
    this.ivStatus = ivStatus;
    this.ivVerified = ivVerified;
    this.toolbar = toolbar;
    this.tvFoundBoxesCount = tvFoundBoxesCount;
    this.tvFoundBoxesCountTitle = tvFoundBoxesCountTitle;
    this.tvGoodName = tvGoodName;
    this.tvInfoMessage = tvInfoMessage;
    this.tvLocalCodeTitle = tvLocalCodeTitle;
    this.tvLocalCodeValue = tvLocalCodeValue;
    this.tvStatus = tvStatus;
    this.tvVerifiedBoxesCount = tvVerifiedBoxesCount;
    this.tvVerifiedBoxesCountTitle = tvVerifiedBoxesCountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is left detached.
   */
  @NonNull
  public static FragmentGoodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_good_info, parent, false);
    // Inflation uses parent only for layout parameters; attaching here keeps root as the view
    // passed to bind, since an attaching inflate returns the parent. A null parent with
    // attachToParent true throws on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in 'id'.
    int id;
    missingId: {
      id = R.id.barrier;
      // Lookups run in field order and the first absent ID ends the search. For example, a layout
      // missing both barrier and tvStatus reports only barrier.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btnGoBack;
      TextView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnReject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btnScanAgain;
      TextView btnScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnScanAgain == null) {
        break missingId;
      }

      // This field is matched by the snake_case ID btn_scan_boxes_boarded, unlike the camelCase
      // IDs around it. Renaming the layout ID without changing this line makes bind throw for it.
      id = R.id.btn_scan_boxes_boarded;
      TextView btnScanBoxesBoarded = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBoxesBoarded == null) {
        break missingId;
      }

      id = R.id.btnScanBoxesLeft;
      LinearLayout btnScanBoxesLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBoxesLeft == null) {
        break missingId;
      }

      // Likewise found by btn_scan_boxes_solid_two_lines, not by an ID spelled like the field.
      id = R.id.btn_scan_boxes_solid_two_lines;
      LinearLayout btnScanBoxesSolidTwoLines = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBoxesSolidTwoLines == null) {
        break missingId;
      }

      id = R.id.btnVerifyRight;
      LinearLayout btnVerifyRight = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyRight == null) {
        break missingId;
      }

      id = R.id.btnVerifySolidTwoLines;
      LinearLayout btnVerifySolidTwoLines = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifySolidTwoLines == null) {
        break missingId;
      }

      id = R.id.glVerticalMiddle;
      Guideline glVerticalMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glVerticalMiddle == null) {
        break missingId;
      }

      id = R.id.ivBox;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivVerified;
      ImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view must be found before ToolbarBinding.bind runs, so a missing include is
      // reported under R.id.toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvFoundBoxesCount;
      TextView tvFoundBoxesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundBoxesCount == null) {
        break missingId;
      }

      id = R.id.tvFoundBoxesCountTitle;
      TextView tvFoundBoxesCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundBoxesCountTitle == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvInfoMessage;
      TextView tvInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMessage == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeTitle;
      TextView tvLocalCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeValue;
      TextView tvLocalCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVerifiedBoxesCount;
      TextView tvVerifiedBoxesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedBoxesCount == null) {
        break missingId;
      }

      id = R.id.tvVerifiedBoxesCountTitle;
      TextView tvVerifiedBoxesCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedBoxesCountTitle == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentGoodInfoBinding((ConstraintLayout) rootView, barrier, barrier2, btnGoBack,
          btnReject, btnScanAgain, btnScanBoxesBoarded, btnScanBoxesLeft,
          btnScanBoxesSolidTwoLines, btnVerifyRight, btnVerifySolidTwoLines, glVerticalMiddle,
          ivBox, ivStatus, ivVerified, binding_toolbar, tvFoundBoxesCount, tvFoundBoxesCountTitle,
          tvGoodName, tvInfoMessage, tvLocalCodeTitle, tvLocalCodeValue, tvStatus,
          tvVerifiedBoxesCount, tvVerifiedBoxesCountTitle);
    }
    // Example: if tvInfoMessage is absent, the 18 earlier lookups succeed, id holds
    // R.id.tvInfoMessage, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message; an ID unknown to the resources throws Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
