/*
 * Binds the ug_item_unsold_good layout: a CardView root with twenty-three required children. One
 * of them, vCounter, is wrapped in its own UgViewCounterBinding rather than stored as a plain
 * view. inflate creates the tree and passes it to bind, which resolves the children in field order
 * inside a labeled block and stops at the first one missing. The finished binding exposes every
 * child through a public final field, while getRoot returns the outer card.
 */
package ru.privitro.wrs.unsoldgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.unsoldgoods.R;

public final class UgItemUnsoldGoodBinding implements ViewBinding {
  /**
   * The outer card returned by getRoot. cvPhoto is a separate CardView that bind finds by id among
   * the children, not this root.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This Barrier and the two Group fields below are ConstraintLayout helpers. bind looks them up
   * and requires them exactly like the visible children.
   */
  @NonNull
  public final Barrier barrierDays;

  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final Group groupCollapse;

  @NonNull
  public final Group groupPhoto;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvAddPhoto;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentSimple;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCounterTitle;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysLabel;

  @NonNull
  public final TextView tvDeletePhoto;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvLastSupply;

  @NonNull
  public final TextView tvLastSupplyLabel;

  @NonNull
  public final TextView tvPhotoName;

  @NonNull
  public final TextView tvRemains;

  @NonNull
  public final TextView tvRemainsLabel;

  /**
   * Holds the nested counter's binding rather than its view. UgViewCounterBinding.bind builds it
   * from the child with id vCounter, so its buttons and edit field are reached as
   * vCounter.btnLeft, vCounter.btnRight and vCounter.etValue.
   */
  @NonNull
  public final UgViewCounterBinding vCounter;

  @NonNull
  public final View vDaysBackground;

  @NonNull
  public final View vPhotoClickable;

  @NonNull
  public final View vStatusColor;

  private UgItemUnsoldGoodBinding(@NonNull CardView rootView, @NonNull Barrier barrierDays,
      @NonNull CardView cvPhoto, @NonNull Group groupCollapse, @NonNull Group groupPhoto,
      @NonNull ImageView ivPhoto, @NonNull TextView tvAddPhoto, @NonNull TextView tvComment,
      @NonNull TextView tvCommentSimple, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvCounterTitle, @NonNull TextView tvDays, @NonNull TextView tvDaysLabel,
      @NonNull TextView tvDeletePhoto, @NonNull TextView tvGoodName,
      @NonNull TextView tvLastSupply, @NonNull TextView tvLastSupplyLabel,
      @NonNull TextView tvPhotoName, @NonNull TextView tvRemains, @NonNull TextView tvRemainsLabel,
      @NonNull UgViewCounterBinding vCounter, @NonNull View vDaysBackground,
      @NonNull View vPhotoClickable, @NonNull View vStatusColor) {
    this.rootView = rootView;
    this.barrierDays = barrierDays;
    this.cvPhoto = cvPhoto;
    this.groupCollapse = groupCollapse;
    this.groupPhoto = groupPhoto;
    this.ivPhoto = ivPhoto;
    this.tvAddPhoto = tvAddPhoto;
    this.tvComment = tvComment;
    this.tvCommentSimple = tvCommentSimple;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCounterTitle = tvCounterTitle;
    this.tvDays = tvDays;
    this.tvDaysLabel = tvDaysLabel;
    this.tvDeletePhoto = tvDeletePhoto;
    this.tvGoodName = tvGoodName;
    this.tvLastSupply = tvLastSupply;
    this.tvLastSupplyLabel = tvLastSupplyLabel;
    this.tvPhotoName = tvPhotoName;
    this.tvRemains = tvRemains;
    this.tvRemainsLabel = tvRemainsLabel;
    this.vCounter = vCounter;
    this.vDaysBackground = vDaysBackground;
    this.vPhotoClickable = vPhotoClickable;
    this.vStatusColor = vStatusColor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the outer CardView, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static UgItemUnsoldGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgItemUnsoldGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the card through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ug_item_unsold_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgItemUnsoldGoodBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so on a break it names the first child that was not
    // found. Children after that one are never searched.
    missingId: {
      id = R.id.barrierDays;
      Barrier barrierDays = ViewBindings.findChildViewById(rootView, id);
      if (barrierDays == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      CardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.groupCollapse;
      Group groupCollapse = ViewBindings.findChildViewById(rootView, id);
      if (groupCollapse == null) {
        break missingId;
      }

      id = R.id.groupPhoto;
      Group groupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvAddPhoto;
      TextView tvAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhoto == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentSimple;
      TextView tvCommentSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSimple == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvCounterTitle;
      TextView tvCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterTitle == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvDaysLabel;
      TextView tvDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLabel == null) {
        break missingId;
      }

      id = R.id.tvDeletePhoto;
      TextView tvDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePhoto == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvLastSupply;
      TextView tvLastSupply = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSupply == null) {
        break missingId;
      }

      id = R.id.tvLastSupplyLabel;
      TextView tvLastSupplyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSupplyLabel == null) {
        break missingId;
      }

      id = R.id.tvPhotoName;
      TextView tvPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoName == null) {
        break missingId;
      }

      id = R.id.tvRemains;
      TextView tvRemains = ViewBindings.findChildViewById(rootView, id);
      if (tvRemains == null) {
        break missingId;
      }

      id = R.id.tvRemainsLabel;
      TextView tvRemainsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainsLabel == null) {
        break missingId;
      }

      id = R.id.vCounter;
      View vCounter = ViewBindings.findChildViewById(rootView, id);
      if (vCounter == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException when btnLeft, btnRight or etValue is
      // missing inside the counter. That exception leaves this method directly and never reaches
      // the missingId report below.
      UgViewCounterBinding binding_vCounter = UgViewCounterBinding.bind(vCounter);

      id = R.id.vDaysBackground;
      View vDaysBackground = ViewBindings.findChildViewById(rootView, id);
      if (vDaysBackground == null) {
        break missingId;
      }

      id = R.id.vPhotoClickable;
      View vPhotoClickable = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoClickable == null) {
        break missingId;
      }

      id = R.id.vStatusColor;
      View vStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (vStatusColor == null) {
        break missingId;
      }

      // Only reached when all twenty-three lookups succeed. The root is cast to CardView here, so
      // a layout with another root type fails with a ClassCastException.
      return new UgItemUnsoldGoodBinding((CardView) rootView, barrierDays, cvPhoto, groupCollapse,
          groupPhoto, ivPhoto, tvAddPhoto, tvComment, tvCommentSimple, tvCommentTitle,
          tvCounterTitle, tvDays, tvDaysLabel, tvDeletePhoto, tvGoodName, tvLastSupply,
          tvLastSupplyLabel, tvPhotoName, tvRemains, tvRemainsLabel, binding_vCounter,
          vDaysBackground, vPhotoClickable, vStatusColor);
    }
    // Example: if tvDays is absent, the ten lookups before it succeed, id is R.id.tvDays at the
    // break, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
