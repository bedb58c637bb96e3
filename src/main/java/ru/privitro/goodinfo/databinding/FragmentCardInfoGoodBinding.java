/*
 * Binds the good-card layout: a FrameLayout root with an availability block and its button, seven
 * LinearLayout rows, eight TextViews, and the included loading screen and toolbar. bind looks up
 * all nineteen required views by id in one fixed order. The loading and toolbar views are handed
 * to their own binding classes and stored as those bindings. The first missing id stops the search
 * and is reported in a NullPointerException, so any returned instance has every field set.
 */
package ru.privitro.goodinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.goodinfo.R;

public final class FragmentCardInfoGoodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This view is a FrameLayout in this layout, while the availability-shop layout's view of the
   * same id name is a LinearLayout. Each bind casts to its own type.
   */
  @NonNull
  public final FrameLayout availabilityLayout;

  @NonNull
  public final AppCompatButton btnAvailability;

  @NonNull
  public final LinearLayout lCountryOfOrigin;

  @NonNull
  public final LinearLayout lGoodName;

  @NonNull
  public final LinearLayout lGoodNumberOfGoods;

  @NonNull
  public final LinearLayout lLoyaltyCardPrice;

  @NonNull
  public final LinearLayout lMultiplicityBox;

  @NonNull
  public final LinearLayout lPrice;

  @NonNull
  public final LinearLayout lTemperatureCondition;

  /**
   * This field holds a nested binding, not a View: bind finds the view under R.id.loading and
   * wraps it with ViewLoadingScreenBinding.bind.
   */
  @NonNull
  public final ViewLoadingScreenBinding loading;

  /**
   * Built the same way from the view under R.id.toolbar, through ViewMaterialToolbarBinding.bind.
   */
  @NonNull
  public final ViewMaterialToolbarBinding toolbar;

  @NonNull
  public final TextView tvCountryOfOrigin;

  @NonNull
  public final TextView tvGoodLocalCode;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvLoyaltyCardPrice;

  @NonNull
  public final TextView tvMultiplicityBox;

  @NonNull
  public final TextView tvNumberOfGoods;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTemperatureCondition;

  /**
   * The constructor is private, so instances come only from bind, which has checked every view
   * argument against null first.
   */
  private FragmentCardInfoGoodBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout availabilityLayout, @NonNull AppCompatButton btnAvailability,
      @NonNull LinearLayout lCountryOfOrigin, @NonNull LinearLayout lGoodName,
      @NonNull LinearLayout lGoodNumberOfGoods, @NonNull LinearLayout lLoyaltyCardPrice,
      @NonNull LinearLayout lMultiplicityBox, @NonNull LinearLayout lPrice,
      @NonNull LinearLayout lTemperatureCondition, @NonNull ViewLoadingScreenBinding loading,
      @NonNull ViewMaterialToolbarBinding toolbar, @NonNull TextView tvCountryOfOrigin,
      @NonNull TextView tvGoodLocalCode, @NonNull TextView tvGoodName,
      @NonNull TextView tvLoyaltyCardPrice, @NonNull TextView tvMultiplicityBox,
      @NonNull TextView tvNumberOfGoods, @NonNull TextView tvPrice,
      @NonNull TextView tvTemperatureCondition) {
    this.rootView = rootView;
    this.availabilityLayout = availabilityLayout;
    this.btnAvailability = btnAvailability;
    this.lCountryOfOrigin = lCountryOfOrigin;
    this.lGoodName = lGoodName;
    this.lGoodNumberOfGoods = lGoodNumberOfGoods;
    this.lLoyaltyCardPrice = lLoyaltyCardPrice;
    this.lMultiplicityBox = lMultiplicityBox;
    this.lPrice = lPrice;
    this.lTemperatureCondition = lTemperatureCondition;
    this.loading = loading;
    this.toolbar = toolbar;
    this.tvCountryOfOrigin = tvCountryOfOrigin;
    this.tvGoodLocalCode = tvGoodLocalCode;
    this.tvGoodName = tvGoodName;
    this.tvLoyaltyCardPrice = tvLoyaltyCardPrice;
    this.tvMultiplicityBox = tvMultiplicityBox;
    this.tvNumberOfGoods = tvNumberOfGoods;
    this.tvPrice = tvPrice;
    this.tvTemperatureCondition = tvTemperatureCondition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInfoGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInfoGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only lends layout parameters. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_card_info_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInfoGoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that failed. The
      // generic result is cast to the declared type on assignment, so a different view class under
      // this id throws ClassCastException.
      id = R.id.availabilityLayout;
      FrameLayout availabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLayout == null) {
        break missingId;
      }

      id = R.id.btnAvailability;
      AppCompatButton btnAvailability = ViewBindings.findChildViewById(rootView, id);
      if (btnAvailability == null) {
        break missingId;
      }

      id = R.id.lCountryOfOrigin;
      LinearLayout lCountryOfOrigin = ViewBindings.findChildViewById(rootView, id);
      if (lCountryOfOrigin == null) {
        break missingId;
      }

      id = R.id.lGoodName;
      LinearLayout lGoodName = ViewBindings.findChildViewById(rootView, id);
      if (lGoodName == null) {
        break missingId;
      }

      id = R.id.lGoodNumberOfGoods;
      LinearLayout lGoodNumberOfGoods = ViewBindings.findChildViewById(rootView, id);
      if (lGoodNumberOfGoods == null) {
        break missingId;
      }

      id = R.id.lLoyaltyCardPrice;
      LinearLayout lLoyaltyCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (lLoyaltyCardPrice == null) {
        break missingId;
      }

      id = R.id.lMultiplicityBox;
      LinearLayout lMultiplicityBox = ViewBindings.findChildViewById(rootView, id);
      if (lMultiplicityBox == null) {
        break missingId;
      }

      id = R.id.lPrice;
      LinearLayout lPrice = ViewBindings.findChildViewById(rootView, id);
      if (lPrice == null) {
        break missingId;
      }

      id = R.id.lTemperatureCondition;
      LinearLayout lTemperatureCondition = ViewBindings.findChildViewById(rootView, id);
      if (lTemperatureCondition == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View because it is wrapped rather than stored directly. The null
      // check comes first, so a missing include is reported by id like the other views.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method directly and bypasses the missing-id
      // report below.
      ViewLoadingScreenBinding binding_loading = ViewLoadingScreenBinding.bind(loading);

      id = R.id.toolbar;
      // This follows the same pattern as loading. When the toolbar is absent, the report names
      // R.id.toolbar even though the loading binding was already built.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewMaterialToolbarBinding binding_toolbar = ViewMaterialToolbarBinding.bind(toolbar);

      // The eight TextView lookups follow, and their order decides which id is reported when
      // several are absent. For example, with tvGoodName and tvPrice both missing, the message
      // names tvGoodName.
      id = R.id.tvCountryOfOrigin;
      TextView tvCountryOfOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryOfOrigin == null) {
        break missingId;
      }

      id = R.id.tvGoodLocalCode;
      TextView tvGoodLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodLocalCode == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyCardPrice;
      TextView tvLoyaltyCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyCardPrice == null) {
        break missingId;
      }

      id = R.id.tvMultiplicityBox;
      TextView tvMultiplicityBox = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplicityBox == null) {
        break missingId;
      }

      id = R.id.tvNumberOfGoods;
      TextView tvNumberOfGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfGoods == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTemperatureCondition;
      TextView tvTemperatureCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureCondition == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups succeed. The root is cast to
      // FrameLayout only now, so a wrongly typed root throws ClassCastException after every child
      // was found.
      return new FragmentCardInfoGoodBinding((FrameLayout) rootView, availabilityLayout, btnAvailability,
          lCountryOfOrigin, lGoodName, lGoodNumberOfGoods, lLoyaltyCardPrice, lMultiplicityBox,
          lPrice, lTemperatureCondition, binding_loading, binding_toolbar, tvCountryOfOrigin,
          tvGoodLocalCode, tvGoodName, tvLoyaltyCardPrice, tvMultiplicityBox, tvNumberOfGoods,
          tvPrice, tvTemperatureCondition);
    }
    // getResourceName returns the full 'package:id/entry' form. For example, a missing
    // tvTemperatureCondition yields 'Missing required view with ID:
    // ru.privitro.goodinfo:id/tvTemperatureCondition'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
