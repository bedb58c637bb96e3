/*
 * Turns the fragment_filter_online_task layout, whose root is a ScrollView, into one object that
 * holds a typed reference to each of its named views. Callers either go through one of the inflate
 * overloads, both of which end in bind, or call bind directly on a view tree that already exists.
 * bind looks up every id in a fixed order, stops at the first one it cannot find, and throws a
 * NullPointerException naming that id. An instance is therefore only built once every lookup has
 * returned a view. All fields are final and set once in the private constructor, and getRoot hands
 * back the top of the tree they were found in.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.DateButton;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FragmentFilterOnlineTaskBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and reached through getRoot. It is the same object that
   * was passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LocalizedButton applyFilters;

  @NonNull
  public final Chip chiPrecountGoods;

  @NonNull
  public final Chip chipAvailabilityCheck;

  @NonNull
  public final Chip chipCompleted;

  /**
   * Declared as a LinearLayout rather than a Chip, so Chip methods such as setChecked are not
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout chipDateStart;

  @NonNull
  public final Chip chipEquipment;

  @NonNull
  public final Chip chipGeneral;

  @NonNull
  public final ChipGroup chipGroupCompleted;

  @NonNull
  public final ChipGroup chipGroupDeadline;

  @NonNull
  public final ChipGroup chipGroupOverdue;

  @NonNull
  public final ChipGroup chipGroupStart;

  @NonNull
  public final ChipGroup chipGroupType;

  @NonNull
  public final ChipGroup chipGroupUrgency;

  @NonNull
  public final Chip chipMeterData;

  /**
   * Declared as a ChipGroup, not a Chip, so code that reads this field gets the container's API,
   * for example its checked-chip queries, rather than a single chip's.
   */
  @NonNull
  public final ChipGroup chipMyResponsibility;

  @NonNull
  public final Chip chipNotCompleted;

  @NonNull
  public final Chip chipNotOverdue;

  @NonNull
  public final Chip chipNotUrgency;

  @NonNull
  public final Chip chipOther;

  @NonNull
  public final Chip chipOtherStart;

  @NonNull
  public final Chip chipOverdue;

  @NonNull
  public final Chip chipPhoto;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final Chip chipTodayStart;

  @NonNull
  public final Chip chipTomorrow;

  @NonNull
  public final Chip chipUnsoldGoods;

  @NonNull
  public final Chip chipUrgency;

  @NonNull
  public final Chip chipYesterdayStart;

  /**
   * Like chipDateStart, this is a plain LinearLayout and offers only container behaviour.
   */
  @NonNull
  public final LinearLayout date;

  @NonNull
  public final DateButton dateFrom;

  @NonNull
  public final DateButton dateStartFrom;

  @NonNull
  public final DateButton dateStartTo;

  @NonNull
  public final DateButton dateTo;

  @NonNull
  public final TextInputEditText etAuthor;

  @NonNull
  public final TextInputEditText etExecutor;

  @NonNull
  public final TextInputEditText etObserver;

  @NonNull
  public final LocalizedTextView fromStartTitle;

  @NonNull
  public final LocalizedTextView fromTitle;

  /**
   * A ConstraintLayout Group, which draws nothing itself; changing its visibility or elevation
   * applies that change to every view the group references in the layout.
   */
  @NonNull
  public final Group groupResponsibility;

  @NonNull
  public final TextInputLayout ilAuthor;

  @NonNull
  public final TextInputLayout ilExecutor;

  @NonNull
  public final TextInputLayout ilObserver;

  @NonNull
  public final Chip tagAddExpirationDate;

  @NonNull
  public final Chip tagAllObject;

  @NonNull
  public final Chip tagArbitraryPhoto;

  @NonNull
  public final Chip tagCheckExpirationDate;

  @NonNull
  public final Chip tagInventory;

  @NonNull
  public final Chip tagMyObject;

  @NonNull
  public final Chip tagTypePricePrint;

  @NonNull
  public final Chip tagVideoAnalytics;

  @NonNull
  public final LocalizedTextView toStartTitle;

  @NonNull
  public final LocalizedTextView toTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvExecutor;

  /**
   * Typed as a Chip even though the other tv-prefixed fields are TextViews, so it carries Chip
   * state such as checked, on top of its text.
   */
  @NonNull
  public final Chip tvGrouped;

  @NonNull
  public final TextView tvMyResponsibility;

  @NonNull
  public final TextView tvObserver;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUrgency;

  private FragmentFilterOnlineTaskBinding(@NonNull ScrollView rootView,
      @NonNull LocalizedButton applyFilters, @NonNull Chip chiPrecountGoods,
      @NonNull Chip chipAvailabilityCheck, @NonNull Chip chipCompleted,
      @NonNull LinearLayout chipDateStart, @NonNull Chip chipEquipment, @NonNull Chip chipGeneral,
      @NonNull ChipGroup chipGroupCompleted, @NonNull ChipGroup chipGroupDeadline,
      @NonNull ChipGroup chipGroupOverdue, @NonNull ChipGroup chipGroupStart,
      @NonNull ChipGroup chipGroupType, @NonNull ChipGroup chipGroupUrgency,
      @NonNull Chip chipMeterData, @NonNull ChipGroup chipMyResponsibility,
      @NonNull Chip chipNotCompleted, @NonNull Chip chipNotOverdue, @NonNull Chip chipNotUrgency,
      @NonNull Chip chipOther, @NonNull Chip chipOtherStart, @NonNull Chip chipOverdue,
      @NonNull Chip chipPhoto, @NonNull Chip chipToday, @NonNull Chip chipTodayStart,
      @NonNull Chip chipTomorrow, @NonNull Chip chipUnsoldGoods, @NonNull Chip chipUrgency,
      @NonNull Chip chipYesterdayStart, @NonNull LinearLayout date, @NonNull DateButton dateFrom,
      @NonNull DateButton dateStartFrom, @NonNull DateButton dateStartTo,
      @NonNull DateButton dateTo, @NonNull TextInputEditText etAuthor,
      @NonNull TextInputEditText etExecutor, @NonNull TextInputEditText etObserver,
      @NonNull LocalizedTextView fromStartTitle, @NonNull LocalizedTextView fromTitle,
      @NonNull Group groupResponsibility, @NonNull TextInputLayout ilAuthor,
      @NonNull TextInputLayout ilExecutor, @NonNull TextInputLayout ilObserver,
      @NonNull Chip tagAddExpirationDate, @NonNull Chip tagAllObject,
      @NonNull Chip tagArbitraryPhoto, @NonNull Chip tagCheckExpirationDate,
      @NonNull Chip tagInventory, @NonNull Chip tagMyObject, @NonNull Chip tagTypePricePrint,
      @NonNull Chip tagVideoAnalytics, @NonNull LocalizedTextView toStartTitle,
      @NonNull LocalizedTextView toTitle, @NonNull TextView tvAuthor, @NonNull TextView tvCompleted,
      @NonNull TextView tvCreateDate, @NonNull TextView tvDeadline, @NonNull TextView tvExecutor,
      @NonNull Chip tvGrouped, @NonNull TextView tvMyResponsibility, @NonNull TextView tvObserver,
      @NonNull TextView tvOverdue, @NonNull TextView tvType, @NonNull TextView tvUrgency) {
    // Stores the references as given, with no copying and no null checks; each field points at the
    // live view inside the tree that rootView owns.
    this.rootView = rootView;
    this.applyFilters = applyFilters;
    this.chiPrecountGoods = chiPrecountGoods;
    this.chipAvailabilityCheck = chipAvailabilityCheck;
    this.chipCompleted = chipCompleted;
    this.chipDateStart = chipDateStart;
    this.chipEquipment = chipEquipment;
    this.chipGeneral = chipGeneral;
    this.chipGroupCompleted = chipGroupCompleted;
    this.chipGroupDeadline = chipGroupDeadline;
    this.chipGroupOverdue = chipGroupOverdue;
    this.chipGroupStart = chipGroupStart;
    this.chipGroupType = chipGroupType;
    this.chipGroupUrgency = chipGroupUrgency;
    this.chipMeterData = chipMeterData;
    this.chipMyResponsibility = chipMyResponsibility;
    this.chipNotCompleted = chipNotCompleted;
    this.chipNotOverdue = chipNotOverdue;
    this.chipNotUrgency = chipNotUrgency;
    this.chipOther = chipOther;
    this.chipOtherStart = chipOtherStart;
    this.chipOverdue = chipOverdue;
    this.chipPhoto = chipPhoto;
    this.chipToday = chipToday;
    this.chipTodayStart = chipTodayStart;
    this.chipTomorrow = chipTomorrow;
    this.chipUnsoldGoods = chipUnsoldGoods;
    this.chipUrgency = chipUrgency;
    this.chipYesterdayStart = chipYesterdayStart;
    this.date = date;
    this.dateFrom = dateFrom;
    this.dateStartFrom = dateStartFrom;
    this.dateStartTo = dateStartTo;
    this.dateTo = dateTo;
    this.etAuthor = etAuthor;
    this.etExecutor = etExecutor;
    this.etObserver = etObserver;
    this.fromStartTitle = fromStartTitle;
    this.fromTitle = fromTitle;
    this.groupResponsibility = groupResponsibility;
    this.ilAuthor = ilAuthor;
    this.ilExecutor = ilExecutor;
    this.ilObserver = ilObserver;
    this.tagAddExpirationDate = tagAddExpirationDate;
    this.tagAllObject = tagAllObject;
    this.tagArbitraryPhoto = tagArbitraryPhoto;
    this.tagCheckExpirationDate = tagCheckExpirationDate;
    this.tagInventory = tagInventory;
    this.tagMyObject = tagMyObject;
    this.tagTypePricePrint = tagTypePricePrint;
    this.tagVideoAnalytics = tagVideoAnalytics;
    this.toStartTitle = toStartTitle;
    this.toTitle = toTitle;
    this.tvAuthor = tvAuthor;
    this.tvCompleted = tvCompleted;
    this.tvCreateDate = tvCreateDate;
    this.tvDeadline = tvDeadline;
    this.tvExecutor = tvExecutor;
    this.tvGrouped = tvGrouped;
    this.tvMyResponsibility = tvMyResponsibility;
    this.tvObserver = tvObserver;
    this.tvOverdue = tvOverdue;
    this.tvType = tvType;
    this.tvUrgency = tvUrgency;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers can use scroll methods
   * on the result without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Because LayoutInflater has no parent to build
   * LayoutParams from, the root's layout_ attributes are not applied until the caller adds the
   * root to a container.
   */
  @NonNull
  public static FragmentFilterOnlineTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Whatever attachToParent says, the tree is inflated detached and bound afterwards, so the
   * binding always wraps the layout's own root. If attachToParent is true, parent must be
   * non-null; with a null parent, the addView call fails before bind runs.
   */
  @NonNull
  public static FragmentFilterOnlineTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose. With true, LayoutInflater.inflate returns the
    // parent instead of the new root, and bind would then look for ids under the wrong view. The
    // parent is still passed, so LayoutInflater can build LayoutParams for the root from it.
    View root = inflater.inflate(R.layout.fragment_filter_online_task, parent, false);
    // Attaching by hand after a detached inflate gives the same tree as attaching during
    // inflation, but keeps root pointing at the inflated ScrollView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing-view exception is thrown with the root already
    // added to parent; the caller would have to remove it again if it recovers.
    return bind(root);
  }

  /**
   * Works on any view tree shaped like this layout, for example one a fragment has already
   * inflated. Lookups run in the order written here, which is alphabetical by field name, and stop
   * at the first failure. If both chipOther and tvType are missing, only chipOther is reported.
   * Each lookup returns null when the id is not found; a view found under an id but of a different
   * class makes the assignment throw ClassCastException instead.
   */
  @NonNull
  public static FragmentFilterOnlineTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block has exactly two exits: the return of a finished binding at its end, or a
    // break that falls through to the error path below. So the code after the block runs only when
    // a lookup has failed.
    missingId: {
      id = R.id.applyFilters;
      // findChildViewById is generic and infers its type from the variable. Changing a variable's
      // declared type here changes which class the found view must have, and the field and
      // parameter types must change with it.
      LocalizedButton applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      // Each block repeats the same three steps: set id, look it up under rootView, break on null.
      // A new view needs all three, plus a field, a constructor parameter and an argument in the
      // final call.
      id = R.id.chiPrecountGoods;
      Chip chiPrecountGoods = ViewBindings.findChildViewById(rootView, id);
      if (chiPrecountGoods == null) {
        break missingId;
      }

      id = R.id.chipAvailabilityCheck;
      Chip chipAvailabilityCheck = ViewBindings.findChildViewById(rootView, id);
      if (chipAvailabilityCheck == null) {
        break missingId;
      }

      id = R.id.chipCompleted;
      Chip chipCompleted = ViewBindings.findChildViewById(rootView, id);
      if (chipCompleted == null) {
        break missingId;
      }

      id = R.id.chipDateStart;
      // The cast target here is LinearLayout, matching the field; if the view under this id were a
      // Chip, this line would throw ClassCastException rather than report a missing view.
      LinearLayout chipDateStart = ViewBindings.findChildViewById(rootView, id);
      if (chipDateStart == null) {
        break missingId;
      }

      id = R.id.chipEquipment;
      Chip chipEquipment = ViewBindings.findChildViewById(rootView, id);
      if (chipEquipment == null) {
        break missingId;
      }

      id = R.id.chipGeneral;
      Chip chipGeneral = ViewBindings.findChildViewById(rootView, id);
      if (chipGeneral == null) {
        break missingId;
      }

      id = R.id.chipGroupCompleted;
      // ChipGroup lookups work like the single chips: only the group itself is checked here, not
      // that any chips sit inside it.
      ChipGroup chipGroupCompleted = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCompleted == null) {
        break missingId;
      }

      id = R.id.chipGroupDeadline;
      ChipGroup chipGroupDeadline = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDeadline == null) {
        break missingId;
      }

      id = R.id.chipGroupOverdue;
      ChipGroup chipGroupOverdue = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupOverdue == null) {
        break missingId;
      }

      id = R.id.chipGroupStart;
      ChipGroup chipGroupStart = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStart == null) {
        break missingId;
      }

      id = R.id.chipGroupType;
      ChipGroup chipGroupType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupType == null) {
        break missingId;
      }

      id = R.id.chipGroupUrgency;
      ChipGroup chipGroupUrgency = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupUrgency == null) {
        break missingId;
      }

      id = R.id.chipMeterData;
      Chip chipMeterData = ViewBindings.findChildViewById(rootView, id);
      if (chipMeterData == null) {
        break missingId;
      }

      id = R.id.chipMyResponsibility;
      ChipGroup chipMyResponsibility = ViewBindings.findChildViewById(rootView, id);
      if (chipMyResponsibility == null) {
        break missingId;
      }

      id = R.id.chipNotCompleted;
      Chip chipNotCompleted = ViewBindings.findChildViewById(rootView, id);
      if (chipNotCompleted == null) {
        break missingId;
      }

      id = R.id.chipNotOverdue;
      Chip chipNotOverdue = ViewBindings.findChildViewById(rootView, id);
      if (chipNotOverdue == null) {
        break missingId;
      }

      id = R.id.chipNotUrgency;
      Chip chipNotUrgency = ViewBindings.findChildViewById(rootView, id);
      if (chipNotUrgency == null) {
        break missingId;
      }

      id = R.id.chipOther;
      Chip chipOther = ViewBindings.findChildViewById(rootView, id);
      if (chipOther == null) {
        break missingId;
      }

      id = R.id.chipOtherStart;
      Chip chipOtherStart = ViewBindings.findChildViewById(rootView, id);
      if (chipOtherStart == null) {
        break missingId;
      }

      id = R.id.chipOverdue;
      Chip chipOverdue = ViewBindings.findChildViewById(rootView, id);
      if (chipOverdue == null) {
        break missingId;
      }

      id = R.id.chipPhoto;
      Chip chipPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chipPhoto == null) {
        break missingId;
      }

      id = R.id.chipToday;
      Chip chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.chipTodayStart;
      Chip chipTodayStart = ViewBindings.findChildViewById(rootView, id);
      if (chipTodayStart == null) {
        break missingId;
      }

      id = R.id.chipTomorrow;
      Chip chipTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (chipTomorrow == null) {
        break missingId;
      }

      id = R.id.chipUnsoldGoods;
      Chip chipUnsoldGoods = ViewBindings.findChildViewById(rootView, id);
      if (chipUnsoldGoods == null) {
        break missingId;
      }

      id = R.id.chipUrgency;
      Chip chipUrgency = ViewBindings.findChildViewById(rootView, id);
      if (chipUrgency == null) {
        break missingId;
      }

      // Worked example: if chipYesterdayStart is absent, id holds R.id.chipYesterdayStart, the
      // lookup returns null, and the break skips every later lookup, from date through tvUrgency,
      // straight to the name lookup after the block.
      id = R.id.chipYesterdayStart;
      Chip chipYesterdayStart = ViewBindings.findChildViewById(rootView, id);
      if (chipYesterdayStart == null) {
        break missingId;
      }

      id = R.id.date;
      LinearLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateFrom;
      DateButton dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.dateStartFrom;
      DateButton dateStartFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateStartFrom == null) {
        break missingId;
      }

      id = R.id.dateStartTo;
      DateButton dateStartTo = ViewBindings.findChildViewById(rootView, id);
      if (dateStartTo == null) {
        break missingId;
      }

      id = R.id.dateTo;
      DateButton dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.etAuthor;
      TextInputEditText etAuthor = ViewBindings.findChildViewById(rootView, id);
      if (etAuthor == null) {
        break missingId;
      }

      id = R.id.etExecutor;
      TextInputEditText etExecutor = ViewBindings.findChildViewById(rootView, id);
      if (etExecutor == null) {
        break missingId;
      }

      id = R.id.etObserver;
      TextInputEditText etObserver = ViewBindings.findChildViewById(rootView, id);
      if (etObserver == null) {
        break missingId;
      }

      id = R.id.fromStartTitle;
      LocalizedTextView fromStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromStartTitle == null) {
        break missingId;
      }

      id = R.id.fromTitle;
      LocalizedTextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.groupResponsibility;
      // A Group is a View subclass, so it is found the same way as visible widgets and must exist
      // in the tree like any other id.
      Group groupResponsibility = ViewBindings.findChildViewById(rootView, id);
      if (groupResponsibility == null) {
        break missingId;
      }

      id = R.id.ilAuthor;
      TextInputLayout ilAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ilAuthor == null) {
        break missingId;
      }

      id = R.id.ilExecutor;
      TextInputLayout ilExecutor = ViewBindings.findChildViewById(rootView, id);
      if (ilExecutor == null) {
        break missingId;
      }

      id = R.id.ilObserver;
      TextInputLayout ilObserver = ViewBindings.findChildViewById(rootView, id);
      if (ilObserver == null) {
        break missingId;
      }

      id = R.id.tagAddExpirationDate;
      Chip tagAddExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tagAddExpirationDate == null) {
        break missingId;
      }

      id = R.id.tagAllObject;
      Chip tagAllObject = ViewBindings.findChildViewById(rootView, id);
      if (tagAllObject == null) {
        break missingId;
      }

      id = R.id.tagArbitraryPhoto;
      Chip tagArbitraryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tagArbitraryPhoto == null) {
        break missingId;
      }

      id = R.id.tagCheckExpirationDate;
      Chip tagCheckExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tagCheckExpirationDate == null) {
        break missingId;
      }

      id = R.id.tagInventory;
      Chip tagInventory = ViewBindings.findChildViewById(rootView, id);
      if (tagInventory == null) {
        break missingId;
      }

      id = R.id.tagMyObject;
      Chip tagMyObject = ViewBindings.findChildViewById(rootView, id);
      if (tagMyObject == null) {
        break missingId;
      }

      id = R.id.tagTypePricePrint;
      Chip tagTypePricePrint = ViewBindings.findChildViewById(rootView, id);
      if (tagTypePricePrint == null) {
        break missingId;
      }

      id = R.id.tagVideoAnalytics;
      Chip tagVideoAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (tagVideoAnalytics == null) {
        break missingId;
      }

      id = R.id.toStartTitle;
      LocalizedTextView toStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (toStartTitle == null) {
        break missingId;
      }

      id = R.id.toTitle;
      LocalizedTextView toTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTitle == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCompleted;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tvExecutor;
      TextView tvExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutor == null) {
        break missingId;
      }

      id = R.id.tvGrouped;
      // Looked up as a Chip to match its field; a plain TextView under this id would fail the cast
      // at this assignment.
      Chip tvGrouped = ViewBindings.findChildViewById(rootView, id);
      if (tvGrouped == null) {
        break missingId;
      }

      id = R.id.tvMyResponsibility;
      TextView tvMyResponsibility = ViewBindings.findChildViewById(rootView, id);
      if (tvMyResponsibility == null) {
        break missingId;
      }

      id = R.id.tvObserver;
      TextView tvObserver = ViewBindings.findChildViewById(rootView, id);
      if (tvObserver == null) {
        break missingId;
      }

      id = R.id.tvOverdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local is non-null, and the only remaining failure
      // before returning is the ScrollView cast in the constructor call.
      id = R.id.tvUrgency;
      TextView tvUrgency = ViewBindings.findChildViewById(rootView, id);
      if (tvUrgency == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a ScrollView throws
      // ClassCastException even when every child id is present. The arguments follow the
      // constructor's parameter order one for one.
      return new FragmentFilterOnlineTaskBinding((ScrollView) rootView, applyFilters,
          chiPrecountGoods, chipAvailabilityCheck, chipCompleted, chipDateStart, chipEquipment,
          chipGeneral, chipGroupCompleted, chipGroupDeadline, chipGroupOverdue, chipGroupStart,
          chipGroupType, chipGroupUrgency, chipMeterData, chipMyResponsibility, chipNotCompleted,
          chipNotOverdue, chipNotUrgency, chipOther, chipOtherStart, chipOverdue, chipPhoto,
          chipToday, chipTodayStart, chipTomorrow, chipUnsoldGoods, chipUrgency, chipYesterdayStart,
          date, dateFrom, dateStartFrom, dateStartTo, dateTo, etAuthor, etExecutor, etObserver,
          fromStartTitle, fromTitle, groupResponsibility, ilAuthor, ilExecutor, ilObserver,
          tagAddExpirationDate, tagAllObject, tagArbitraryPhoto, tagCheckExpirationDate,
          tagInventory, tagMyObject, tagTypePricePrint, tagVideoAnalytics, toStartTitle, toTitle,
          tvAuthor, tvCompleted, tvCreateDate, tvDeadline, tvExecutor, tvGrouped,
          tvMyResponsibility, tvObserver, tvOverdue, tvType, tvUrgency);
    }
    // Only reached through a break, with id holding the one lookup that failed. The name comes
    // back in the package:type/entry form, so a missing tvUrgency produces a name ending in
    // id/tvUrgency. If the id were unknown to the resources, getResourceName would throw
    // Resources.NotFoundException instead of reaching the next line.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resolved name, so one message tells which
    // single view stopped the binding; no binding object is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
