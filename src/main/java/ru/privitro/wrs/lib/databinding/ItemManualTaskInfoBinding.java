/*
 * Wraps one inflated item_manual_task_info layout and exposes its 26 required child views as typed
 * final fields, so callers need no repeated lookups. Both inflate overloads pass through bind.
 * bind resolves each child by id under the given root and throws on the first one that is absent.
 * Only after every lookup succeeds does it call the private constructor, so a returned instance
 * never holds a null view. The root itself must be a ConstraintLayout because bind casts it, and
 * an instance keeps no state beyond these references.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.view.ExpandableDescriptionView;

public final class ItemManualTaskInfoBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. It is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cShop;

  @NonNull
  public final TextView cardImages;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CardView cvInfo;

  /**
   * Not a platform widget. If the view under this id has another class, the generic lookup in bind
   * fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ExpandableDescriptionView descriptionView;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * A ConstraintLayout Group is a helper and is not drawn itself. Changing its visibility applies
   * to every view it references.
   */
  @NonNull
  public final Group groupEmptyList;

  @NonNull
  public final ImageButton ibSearchExecutors;

  @NonNull
  public final LinearLayout infoTask;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivPriority;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Neither this nor rvChips shows rows until it has both an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final TextInputLayout tlSearch;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDateCreation;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvExecutors;

  @NonNull
  public final TextView tvNameTask;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvStatus;

  /**
   * Despite the tv prefix this field holds an ImageView, so treat it as an image, not text.
   */
  @NonNull
  public final ImageView tvStatusImage;

  private ItemManualTaskInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cShop,
      @NonNull TextView cardImages, @NonNull ConstraintLayout clInfo, @NonNull CardView cvInfo,
      @NonNull ExpandableDescriptionView descriptionView, @NonNull TextInputEditText etSearch,
      @NonNull Group groupEmptyList, @NonNull ImageButton ibSearchExecutors,
      @NonNull LinearLayout infoTask, @NonNull ImageView ivCalendar, @NonNull ImageView ivPriority,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvChips, @NonNull TextInputLayout tlSearch, @NonNull TextView tvAuthor,
      @NonNull TextView tvAuthorName, @NonNull TextView tvCalendar, @NonNull TextView tvCancel,
      @NonNull TextView tvDateCreation, @NonNull TextView tvDone, @NonNull TextView tvExecutors,
      @NonNull TextView tvNameTask, @NonNull TextView tvShop, @NonNull TextView tvStatus,
      @NonNull ImageView tvStatusImage) {
    this.rootView = rootView;
    this.cShop = cShop;
    this.cardImages = cardImages;
    this.clInfo = clInfo;
    this.cvInfo = cvInfo;
    this.descriptionView = descriptionView;
    this.etSearch = etSearch;
    this.groupEmptyList = groupEmptyList;
    this.ibSearchExecutors = ibSearchExecutors;
    this.infoTask = infoTask;
    this.ivCalendar = ivCalendar;
    this.ivPriority = ivPriority;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rvChips = rvChips;
    this.tlSearch = tlSearch;
    this.tvAuthor = tvAuthor;
    this.tvAuthorName = tvAuthorName;
    this.tvCalendar = tvCalendar;
    this.tvCancel = tvCancel;
    this.tvDateCreation = tvDateCreation;
    this.tvDone = tvDone;
    this.tvExecutors = tvExecutors;
    this.tvNameTask = tvNameTask;
    this.tvShop = tvShop;
    this.tvStatus = tvStatus;
    this.tvStatusImage = tvStatusImage;
  }

  /**
   * Returns the root bind received, typed as ConstraintLayout, so it can be added to a container
   * or used wherever the item's top view is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent LayoutParams to
   * resolve against. Use the three-argument overload when the target container is known.
   */
  @NonNull
  public static ItemManualTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. Otherwise parent.addView
   * throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ItemManualTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from parent
    // while the explicit addView below handles attachment. The returned View is therefore always
    // the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.item_manual_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment. If a child is missing, bind throws even though root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemManualTaskInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the identifier that failed.
    missingId: {
      // id is reassigned before each lookup, so at a break it names the view that came back null.
      // For example, if cShop is found but cardImages is not, id equals R.id.cardImages, and a
      // later missing view such as tvShop is never reported in the same call.
      id = R.id.cShop;
      CardView cShop = ViewBindings.findChildViewById(rootView, id);
      if (cShop == null) {
        break missingId;
      }

      id = R.id.cardImages;
      TextView cardImages = ViewBindings.findChildViewById(rootView, id);
      if (cardImages == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cvInfo;
      CardView cvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      ExpandableDescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupEmptyList;
      Group groupEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyList == null) {
        break missingId;
      }

      id = R.id.ibSearchExecutors;
      ImageButton ibSearchExecutors = ViewBindings.findChildViewById(rootView, id);
      if (ibSearchExecutors == null) {
        break missingId;
      }

      id = R.id.infoTask;
      LinearLayout infoTask = ViewBindings.findChildViewById(rootView, id);
      if (infoTask == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivPriority;
      ImageView ivPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivPriority == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvChips;
      RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.tlSearch;
      TextInputLayout tlSearch = ViewBindings.findChildViewById(rootView, id);
      if (tlSearch == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDateCreation;
      TextView tvDateCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCreation == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvExecutors;
      TextView tvExecutors = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutors == null) {
        break missingId;
      }

      id = R.id.tvNameTask;
      TextView tvNameTask = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTask == null) {
        break missingId;
      }

      id = R.id.tvShop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusImage;
      ImageView tvStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusImage == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The cast requires the view passed to
      // bind to be a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ItemManualTaskInfoBinding((ConstraintLayout) rootView, cShop, cardImages, clInfo,
          cvInfo, descriptionView, etSearch, groupEmptyList, ibSearchExecutors, infoTask, ivCalendar,
          ivPriority, progressBar, recyclerView, rvChips, tlSearch, tvAuthor, tvAuthorName,
          tvCalendar, tvCancel, tvDateCreation, tvDone, tvExecutors, tvNameTask, tvShop, tvStatus,
          tvStatusImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException, so callers that want to catch it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
