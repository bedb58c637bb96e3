/*
 * Gives typed access to the views of the fragment_da_overview layout, so callers read fields
 * instead of searching the tree by id. Both inflate overloads load the layout and pass its root to
 * bind. bind looks up every required child by id in a fixed order, wraps each included sub-layout
 * in its own binding type, and hands everything to the private constructor. A missing child stops
 * the lookup at once and fails with a NullPointerException that names that id, so a returned
 * instance has every field set. Fields are final and set only in the constructor, so one instance
 * describes one inflated tree for its whole life.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.documentapplications.R;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind too.
 */
public final class FragmentDaOverviewBinding implements ViewBinding {
  /**
   * Root of the tree that bind was given, typed as ConstraintLayout because bind casts the root to
   * that type; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView authorHint;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final TextView closeDate;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to each view the Group references,
   * so one call shows or hides that whole set; the four other Group fields work the same way.
   */
  @NonNull
  public final Group closeDateGroup;

  @NonNull
  public final TextView closeDateHint;

  @NonNull
  public final TextView comment;

  @NonNull
  public final Group commentGroup;

  @NonNull
  public final TextView commentHint;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView createDateHint;

  @NonNull
  public final TextView distributionCenter;

  @NonNull
  public final Group distributionCenterGroup;

  @NonNull
  public final TextView distributionCenterHint;

  /**
   * Not a plain view but the included divider layout wrapped in its own binding; reach its inner
   * views through this object and its root through its getRoot.
   */
  @NonNull
  public final DividerBinding divider1;

  @NonNull
  public final DividerBinding divider2;

  @NonNull
  public final TextView docType;

  @NonNull
  public final TextView docTypeHint;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView executor;

  @NonNull
  public final TextView executorHint;

  @NonNull
  public final TextView executorType;

  @NonNull
  public final TextView executorTypeHint;

  @NonNull
  public final TextView gettingWay;

  @NonNull
  public final TextView gettingWayHint;

  /**
   * Kept as id here, while bind must name its local id_ because bind already uses id for the int
   * of the lookup in progress.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView lastModified;

  @NonNull
  public final TextView lastModifiedHint;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView periodHint;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final Group phoneNumberGroup;

  @NonNull
  public final TextView phoneNumberHint;

  @NonNull
  public final TextView postAddress;

  @NonNull
  public final Group postAddressGroup;

  @NonNull
  public final TextView postAddressHint;

  /**
   * Found by the framework id android.R.id.progress, not an app id, so the layout has to declare
   * the bar with that id for bind to succeed.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView purpose;

  @NonNull
  public final TextView purposeHint;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView quantityHint;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final TextView status;

  /**
   * Like the dividers, this and toolbar below are included layouts held as their own bindings
   * rather than as raw views.
   */
  @NonNull
  public final StatusIndicatorBinding statusIndicator;

  @NonNull
  public final DaToolbarBinding toolbar;

  /**
   * Stores each argument unchanged and does no checks of its own; it relies on bind having
   * rejected every null before calling it.
   */
  private FragmentDaOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull TextView authorHint, @NonNull MaterialButton btnRetry, @NonNull TextView closeDate,
      @NonNull Group closeDateGroup, @NonNull TextView closeDateHint, @NonNull TextView comment,
      @NonNull Group commentGroup, @NonNull TextView commentHint, @NonNull ScrollView container,
      @NonNull TextView createDate, @NonNull TextView createDateHint,
      @NonNull TextView distributionCenter, @NonNull Group distributionCenterGroup,
      @NonNull TextView distributionCenterHint, @NonNull DividerBinding divider1,
      @NonNull DividerBinding divider2, @NonNull TextView docType, @NonNull TextView docTypeHint,
      @NonNull LinearLayout errorLayout, @NonNull TextView errorMessage,
      @NonNull TextView executor, @NonNull TextView executorHint, @NonNull TextView executorType,
      @NonNull TextView executorTypeHint, @NonNull TextView gettingWay,
      @NonNull TextView gettingWayHint, @NonNull TextView id, @NonNull TextView lastModified,
      @NonNull TextView lastModifiedHint, @NonNull TextView period, @NonNull TextView periodHint,
      @NonNull TextView phoneNumber, @NonNull Group phoneNumberGroup,
      @NonNull TextView phoneNumberHint, @NonNull TextView postAddress,
      @NonNull Group postAddressGroup, @NonNull TextView postAddressHint,
      @NonNull ProgressBar progress, @NonNull TextView purpose, @NonNull TextView purposeHint,
      @NonNull TextView quantity, @NonNull TextView quantityHint, @NonNull TextView receiver,
      @NonNull TextView status, @NonNull StatusIndicatorBinding statusIndicator,
      @NonNull DaToolbarBinding toolbar) {
    this.rootView = rootView;
    this.author = author;
    this.authorHint = authorHint;
    this.btnRetry = btnRetry;
    this.closeDate = closeDate;
    this.closeDateGroup = closeDateGroup;
    this.closeDateHint = closeDateHint;
    this.comment = comment;
    this.commentGroup = commentGroup;
    this.commentHint = commentHint;
    this.container = container;
    this.createDate = createDate;
    this.createDateHint = createDateHint;
    this.distributionCenter = distributionCenter;
    this.distributionCenterGroup = distributionCenterGroup;
    this.distributionCenterHint = distributionCenterHint;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.docType = docType;
    this.docTypeHint = docTypeHint;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.executor = executor;
    this.executorHint = executorHint;
    this.executorType = executorType;
    this.executorTypeHint = executorTypeHint;
    this.gettingWay = gettingWay;
    this.gettingWayHint = gettingWayHint;
    this.id = id;
    this.lastModified = lastModified;
    this.lastModifiedHint = lastModifiedHint;
    this.period = period;
    this.periodHint = periodHint;
    this.phoneNumber = phoneNumber;
    this.phoneNumberGroup = phoneNumberGroup;
    this.phoneNumberHint = phoneNumberHint;
    this.postAddress = postAddress;
    this.postAddressGroup = postAddressGroup;
    this.postAddressHint = postAddressHint;
    this.progress = progress;
    this.purpose = purpose;
    this.purposeHint = purposeHint;
    this.quantity = quantity;
    this.quantityHint = quantityHint;
    this.receiver = receiver;
    this.status = status;
    this.statusIndicator = statusIndicator;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout on every call; it is the top of the inflated tree and the
   * view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes get no parent to
   * resolve against until it is added somewhere.
   */
  @NonNull
  public static FragmentDaOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are resolved against it, but always with attach
    // false: with true the inflater would return the parent, and bind must receive the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fragment_da_overview, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached at this point when requested, so a failure in bind leaves it
    // inside parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree; rootView must be a ConstraintLayout holding every required id
   * below it, or this method throws instead of returning.
   */
  @NonNull
  public static FragmentDaOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a forward jump: a full pass returns from inside it, and any break
    // lands after it on the error path with id still holding the lookup that failed.
    missingId: {
      // Order only matters for errors: the first missing id in this sequence is the one reported,
      // so if both author and comment are absent the message names author.
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.author_hint;
      TextView authorHint = ViewBindings.findChildViewById(rootView, id);
      if (authorHint == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.close_date;
      TextView closeDate = ViewBindings.findChildViewById(rootView, id);
      if (closeDate == null) {
        break missingId;
      }

      id = R.id.close_date_group;
      Group closeDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (closeDateGroup == null) {
        break missingId;
      }

      id = R.id.close_date_hint;
      TextView closeDateHint = ViewBindings.findChildViewById(rootView, id);
      if (closeDateHint == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_group;
      Group commentGroup = ViewBindings.findChildViewById(rootView, id);
      if (commentGroup == null) {
        break missingId;
      }

      id = R.id.comment_hint;
      TextView commentHint = ViewBindings.findChildViewById(rootView, id);
      if (commentHint == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.create_date;
      TextView createDate = ViewBindings.findChildViewById(rootView, id);
      if (createDate == null) {
        break missingId;
      }

      id = R.id.create_date_hint;
      TextView createDateHint = ViewBindings.findChildViewById(rootView, id);
      if (createDateHint == null) {
        break missingId;
      }

      id = R.id.distribution_center;
      TextView distributionCenter = ViewBindings.findChildViewById(rootView, id);
      if (distributionCenter == null) {
        break missingId;
      }

      id = R.id.distribution_center_group;
      Group distributionCenterGroup = ViewBindings.findChildViewById(rootView, id);
      if (distributionCenterGroup == null) {
        break missingId;
      }

      id = R.id.distribution_center_hint;
      TextView distributionCenterHint = ViewBindings.findChildViewById(rootView, id);
      if (distributionCenterHint == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // Included layouts are fetched as a plain View by the include's id and then wrapped, so the
      // type of the included root is not checked here.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      // Wrapped only after the null check, so DividerBinding.bind never receives null; any
      // exception it throws passes through this method unchanged.
      DividerBinding binding_divider1 = DividerBinding.bind(divider1);

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      DividerBinding binding_divider2 = DividerBinding.bind(divider2);

      id = R.id.doc_type;
      TextView docType = ViewBindings.findChildViewById(rootView, id);
      if (docType == null) {
        break missingId;
      }

      id = R.id.doc_type_hint;
      TextView docTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (docTypeHint == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.executor;
      TextView executor = ViewBindings.findChildViewById(rootView, id);
      if (executor == null) {
        break missingId;
      }

      id = R.id.executor_hint;
      TextView executorHint = ViewBindings.findChildViewById(rootView, id);
      if (executorHint == null) {
        break missingId;
      }

      id = R.id.executor_type;
      TextView executorType = ViewBindings.findChildViewById(rootView, id);
      if (executorType == null) {
        break missingId;
      }

      id = R.id.executor_type_hint;
      TextView executorTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (executorTypeHint == null) {
        break missingId;
      }

      id = R.id.getting_way;
      TextView gettingWay = ViewBindings.findChildViewById(rootView, id);
      if (gettingWay == null) {
        break missingId;
      }

      id = R.id.getting_way_hint;
      TextView gettingWayHint = ViewBindings.findChildViewById(rootView, id);
      if (gettingWayHint == null) {
        break missingId;
      }

      id = R.id.id;
      // Named id_ because the local id already holds the int being looked up; the value is passed
      // to the constructor's id parameter.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.last_modified;
      TextView lastModified = ViewBindings.findChildViewById(rootView, id);
      if (lastModified == null) {
        break missingId;
      }

      id = R.id.last_modified_hint;
      TextView lastModifiedHint = ViewBindings.findChildViewById(rootView, id);
      if (lastModifiedHint == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.period_hint;
      TextView periodHint = ViewBindings.findChildViewById(rootView, id);
      if (periodHint == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_group;
      Group phoneNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberGroup == null) {
        break missingId;
      }

      id = R.id.phone_number_hint;
      TextView phoneNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberHint == null) {
        break missingId;
      }

      id = R.id.post_address;
      TextView postAddress = ViewBindings.findChildViewById(rootView, id);
      if (postAddress == null) {
        break missingId;
      }

      id = R.id.post_address_group;
      Group postAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (postAddressGroup == null) {
        break missingId;
      }

      id = R.id.post_address_hint;
      TextView postAddressHint = ViewBindings.findChildViewById(rootView, id);
      if (postAddressHint == null) {
        break missingId;
      }

      // Uses the framework R rather than the app R, so a miss here is reported with an
      // android:id/progress name instead of one under the app package.
      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.purpose;
      TextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.purpose_hint;
      TextView purposeHint = ViewBindings.findChildViewById(rootView, id);
      if (purposeHint == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_hint;
      TextView quantityHint = ViewBindings.findChildViewById(rootView, id);
      if (quantityHint == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }
      // Same pattern as the dividers: the View found for the include is wrapped only once it is
      // known to be non-null.
      StatusIndicatorBinding binding_statusIndicator = StatusIndicatorBinding.bind(statusIndicator);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Last lookup; reaching the next statement means every required view above was found.
      DaToolbarBinding binding_toolbar = DaToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is another view type. Arguments must follow
      // the constructor's parameter order exactly, since most share the TextView type and a swap
      // would still compile.
      return new FragmentDaOverviewBinding((ConstraintLayout) rootView, author, authorHint,
          btnRetry, closeDate, closeDateGroup, closeDateHint, comment, commentGroup, commentHint,
          container, createDate, createDateHint, distributionCenter, distributionCenterGroup,
          distributionCenterHint, binding_divider1, binding_divider2, docType, docTypeHint,
          errorLayout, errorMessage, executor, executorHint, executorType, executorTypeHint,
          gettingWay, gettingWayHint, id_, lastModified, lastModifiedHint, period, periodHint,
          phoneNumber, phoneNumberGroup, phoneNumberHint, postAddress, postAddressGroup,
          postAddressHint, progress, purpose, purposeHint, quantity, quantityHint, receiver, status,
          binding_statusIndicator, binding_toolbar);
    }
    // Reached only through a break; turns the int id into its resource name of the form
    // package:id/entry, for example one ending in id/btn_retry when the retry button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
