/*
 * Holds typed references to the views of the sup_fragment_step_pallets layout, whose root is a
 * ScrollView. These are a finish button, a comment EditText and its title, a ConstraintLayout
 * Group, and three nested SupViewPalletBinding instances for vPalletsGot, vPalletsRemained and
 * vPalletsSent. Both inflate overloads end in bind, which finds the children in a fixed order and
 * throws a NullPointerException naming the first missing ID. The three pallet views share one
 * binding class, and each is bound separately from the view found under its own ID.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SupFragmentStepPalletsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final EditText etComment;

  /**
   * A ConstraintLayout Group is a helper view that controls the visibility of the views it
   * references; here it is found by ID like any other child.
   */
  @NonNull
  public final Group groupPallets;

  @NonNull
  public final TextView tvCommentTitle;

  /**
   * A nested binding for the view with ID vPalletsGot; vPalletsRemained and vPalletsSent below use
   * the same binding class on different views.
   */
  @NonNull
  public final SupViewPalletBinding vPalletsGot;

  @NonNull
  public final SupViewPalletBinding vPalletsRemained;

  @NonNull
  public final SupViewPalletBinding vPalletsSent;

  private SupFragmentStepPalletsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnFinish, @NonNull EditText etComment, @NonNull Group groupPallets,
      @NonNull TextView tvCommentTitle, @NonNull SupViewPalletBinding vPalletsGot,
      @NonNull SupViewPalletBinding vPalletsRemained, @NonNull SupViewPalletBinding vPalletsSent) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etComment = etComment;
    this.groupPallets = groupPallets;
    this.tvCommentTitle = tvCommentTitle;
    this.vPalletsGot = vPalletsGot;
    this.vPalletsRemained = vPalletsRemained;
    this.vPalletsSent = vPalletsSent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupFragmentStepPalletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupFragmentStepPalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below and never by the inflater, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sup_fragment_step_pallets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupFragmentStepPalletsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper but still a View, so the same lookup and null check
      // apply.
      id = R.id.groupPallets;
      Group groupPallets = ViewBindings.findChildViewById(rootView, id);
      if (groupPallets == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.vPalletsGot;
      View vPalletsGot = ViewBindings.findChildViewById(rootView, id);
      if (vPalletsGot == null) {
        break missingId;
      }
      // Each pallet view is wrapped right after its null check, so the three nested binds run in
      // the order Got, Remained, Sent, and an exception in one stops the rest.
      SupViewPalletBinding binding_vPalletsGot = SupViewPalletBinding.bind(vPalletsGot);

      id = R.id.vPalletsRemained;
      View vPalletsRemained = ViewBindings.findChildViewById(rootView, id);
      if (vPalletsRemained == null) {
        break missingId;
      }
      SupViewPalletBinding binding_vPalletsRemained = SupViewPalletBinding.bind(vPalletsRemained);

      id = R.id.vPalletsSent;
      View vPalletsSent = ViewBindings.findChildViewById(rootView, id);
      if (vPalletsSent == null) {
        break missingId;
      }
      SupViewPalletBinding binding_vPalletsSent = SupViewPalletBinding.bind(vPalletsSent);

      return new SupFragmentStepPalletsBinding((ScrollView) rootView, btnFinish, etComment,
          groupPallets, tvCommentTitle, binding_vPalletsGot, binding_vPalletsRemained,
          binding_vPalletsSent);
    }
    // For example, if vPalletsSent is absent, Got and Remained have already been bound, id is
    // R.id.vPalletsSent, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
