/*
 * Holds eight text views of the item_act_info layout under a LinearLayout root. Callers reach it
 * through inflate, which builds the tree and forwards the root to bind, or through bind directly
 * on a tree built elsewhere. bind resolves the children one at a time and constructs the holder
 * only when none is absent, so every public field is non-null once an instance exists.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptanceacts.R;

public final class ItemActInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoAcceptor;

  @NonNull
  public final TextView infoAddress;

  @NonNull
  public final TextView infoCreationDate;

  @NonNull
  public final TextView infoExecutor;

  @NonNull
  public final TextView infoFactOpening;

  @NonNull
  public final TextView infoName;

  @NonNull
  public final TextView infoPlannedOpening;

  @NonNull
  public final TextView infoSap;

  /**
   * Private, so bind is the only way an instance is made, and every argument it passes has already
   * been checked for null.
   */
  private ItemActInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoAcceptor,
      @NonNull TextView infoAddress, @NonNull TextView infoCreationDate,
      @NonNull TextView infoExecutor, @NonNull TextView infoFactOpening,
      @NonNull TextView infoName, @NonNull TextView infoPlannedOpening,
      @NonNull TextView infoSap) {
    this.rootView = rootView;
    this.infoAcceptor = infoAcceptor;
    this.infoAddress = infoAddress;
    this.infoCreationDate = infoCreationDate;
    this.infoExecutor = infoExecutor;
    this.infoFactOpening = infoFactOpening;
    this.infoName = infoName;
    this.infoPlannedOpening = infoPlannedOpening;
    this.infoSap = infoSap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching. The root then lacks
   * parent layout params until it is added somewhere.
   */
  @NonNull
  public static ItemActInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_act_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in the same order as the constructor parameters. With eight required children,
    // any one absent makes the whole bind fail, and only the first absent id in this order is
    // reported.
    missingId: {
      id = R.id.infoAcceptor;
      TextView infoAcceptor = ViewBindings.findChildViewById(rootView, id);
      if (infoAcceptor == null) {
        break missingId;
      }

      id = R.id.infoAddress;
      TextView infoAddress = ViewBindings.findChildViewById(rootView, id);
      if (infoAddress == null) {
        break missingId;
      }

      id = R.id.infoCreationDate;
      TextView infoCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (infoCreationDate == null) {
        break missingId;
      }

      id = R.id.infoExecutor;
      TextView infoExecutor = ViewBindings.findChildViewById(rootView, id);
      if (infoExecutor == null) {
        break missingId;
      }

      id = R.id.infoFactOpening;
      TextView infoFactOpening = ViewBindings.findChildViewById(rootView, id);
      if (infoFactOpening == null) {
        break missingId;
      }

      id = R.id.infoName;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      id = R.id.infoPlannedOpening;
      TextView infoPlannedOpening = ViewBindings.findChildViewById(rootView, id);
      if (infoPlannedOpening == null) {
        break missingId;
      }

      id = R.id.infoSap;
      TextView infoSap = ViewBindings.findChildViewById(rootView, id);
      if (infoSap == null) {
        break missingId;
      }

      return new ItemActInfoBinding((LinearLayout) rootView, infoAcceptor, infoAddress,
          infoCreationDate, infoExecutor, infoFactOpening, infoName, infoPlannedOpening, infoSap);
    }
    // getResourceName turns the int id back into its package:type/entry name. The exception
    // therefore carries a readable id, such as one ending in id/infoSap, rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
