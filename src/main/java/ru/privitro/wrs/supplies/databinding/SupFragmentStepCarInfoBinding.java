/*
 * Holds typed references to the views of the sup_fragment_step_car_info layout, whose root is a
 * ScrollView: a save button, five TextViews and the LinearLayout tvSupplyInfo. Both inflate
 * overloads inflate the layout, attach it to a parent only on request, and hand it to bind. bind
 * looks up the seven children in declaration order, throws a NullPointerException naming the first
 * missing ID, and casts the root to ScrollView. Each field is final and set once, so a binding
 * holds the views present when bind ran.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SupFragmentStepCarInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvCarInfoLabel;

  @NonNull
  public final TextView tvDriverInfo;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvSupplyCount;

  /**
   * Despite the tv prefix this is a LinearLayout, as the lookup in bind declares, so treat it as a
   * container and not a TextView.
   */
  @NonNull
  public final LinearLayout tvSupplyInfo;

  private SupFragmentStepCarInfoBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnSave, @NonNull TextView tvCarInfo,
      @NonNull TextView tvCarInfoLabel, @NonNull TextView tvDriverInfo,
      @NonNull TextView tvDriverName, @NonNull TextView tvSupplyCount,
      @NonNull LinearLayout tvSupplyInfo) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvCarInfo = tvCarInfo;
    this.tvCarInfoLabel = tvCarInfoLabel;
    this.tvDriverInfo = tvDriverInfo;
    this.tvDriverName = tvDriverName;
    this.tvSupplyCount = tvSupplyCount;
    this.tvSupplyInfo = tvSupplyInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupFragmentStepCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupFragmentStepCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. attachToParent decides the addView below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.sup_fragment_step_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupFragmentStepCarInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup, so the break after each null check leaves id naming the
      // view that was not found.
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tvCarInfo;
      TextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tvCarInfoLabel;
      TextView tvCarInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfoLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverInfo;
      TextView tvDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverInfo == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvSupplyCount;
      TextView tvSupplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyCount == null) {
        break missingId;
      }

      id = R.id.tvSupplyInfo;
      // Typed as LinearLayout to match the field. A view with this ID but of another type fails
      // here with a ClassCastException, not with the missing-view exception.
      LinearLayout tvSupplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyInfo == null) {
        break missingId;
      }

      return new SupFragmentStepCarInfoBinding((ScrollView) rootView, btnSave, tvCarInfo,
          tvCarInfoLabel, tvDriverInfo, tvDriverName, tvSupplyCount, tvSupplyInfo);
    }
    // If tvDriverName were absent, the lookups for tvSupplyCount and tvSupplyInfo would never run,
    // and the message would name only R.id.tvDriverName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
