/*
 * Binds the views of the filters_layout_mt layout to typed fields so callers can reach its
 * buttons, date pickers, text inputs, check boxes and radio buttons without repeated id lookups.
 * Both inflate overloads build the view tree from the layout and hand its root to bind. bind looks
 * up every child by id and stops at the first one that is absent. It then builds the binding
 * through the private constructor, which stores each view in a final field. getRoot returns the
 * root that bind received, which is typed as a NestedScrollView.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.DateButton;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedCheckBox;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

/**
 * Instances come only from bind, directly or through inflate. Every public field is final and set
 * once in the constructor, so a binding always refers to the one view tree it was built from and
 * cannot be re-pointed at another.
 */
public final class FiltersLayoutMtBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to NestedScrollView; it is distinct from the
   * nestedScrollView field, which is found separately by its own id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LocalizedButton applyFilters;

  /**
   * dateFrom and dateTo are kept as the project's DateButton type rather than a plain Button, so
   * callers can use whatever that class adds without casting.
   */
  @NonNull
  public final DateButton dateFrom;

  @NonNull
  public final DateButton dateTo;

  /**
   * The three edit fields are looked up on their own ids rather than taken from the ilAuthor,
   * ilExecutor and ilObserver layouts, so each field and its layout must both be present for bind
   * to succeed.
   */
  @NonNull
  public final TextInputEditText etAuthor;

  @NonNull
  public final TextInputEditText etExecutor;

  @NonNull
  public final TextInputEditText etObserver;

  @NonNull
  public final LocalizedTextView fromTitle;

  /**
   * Both guidelines are required just like the interactive views: if either id is missing from the
   * layout, bind fails even though nothing else in this class uses them.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextInputLayout ilAuthor;

  @NonNull
  public final TextInputLayout ilExecutor;

  @NonNull
  public final TextInputLayout ilObserver;

  /**
   * Found by id among the children of the root, so it is a separate reference from rootView and
   * from getRoot; a layout change that drops this id makes bind throw.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LocalizedButton resetFilters;

  @NonNull
  public final LocalizedCheckBox tagAddExpirationDate;

  @NonNull
  public final LocalizedCheckBox tagCheckExpirationDate;

  @NonNull
  public final LocalizedCheckBox tagClosed;

  @NonNull
  public final LocalizedCheckBox tagEquipment;

  /**
   * The executor choices are bound as plain RadioButton and RadioGroup types, unlike the other tag
   * fields, which are LocalizedCheckBox; changing their tag types in the layout requires matching
   * type changes here and in bind.
   */
  @NonNull
  public final RadioButton tagExecutorCompany;

  @NonNull
  public final RadioButton tagExecutorDivision;

  @NonNull
  public final RadioGroup tagExecutorGroup;

  @NonNull
  public final RadioButton tagExecutorNotMatter;

  @NonNull
  public final RadioButton tagExecutorRegion;

  @NonNull
  public final RadioButton tagExecutorStore;

  @NonNull
  public final LocalizedTextView tagExecutorTitle;

  @NonNull
  public final LocalizedCheckBox tagInProgress;

  @NonNull
  public final LocalizedCheckBox tagMetersData;

  @NonNull
  public final LocalizedCheckBox tagMissed;

  @NonNull
  public final LocalizedCheckBox tagNew;

  @NonNull
  public final LocalizedCheckBox tagRecountOfGoods;

  @NonNull
  public final LocalizedCheckBox tagRoleAssigned;

  @NonNull
  public final LocalizedCheckBox tagRoleDoing;

  @NonNull
  public final LocalizedTextView tagRoleTitle;

  @NonNull
  public final LocalizedCheckBox tagRoleWatching;

  @NonNull
  public final LocalizedCheckBox tagTypeCommon;

  @NonNull
  public final LocalizedCheckBox tagTypeForms;

  @NonNull
  public final LocalizedCheckBox tagTypePhoto;

  @NonNull
  public final LocalizedCheckBox tagTypePricePrint;

  @NonNull
  public final LocalizedTextView tagTypeTitle;

  @NonNull
  public final LocalizedCheckBox tagUnsoldGoods;

  @NonNull
  public final LocalizedCheckBox tagUrgent;

  @NonNull
  public final LocalizedTextView taskCreationTitle;

  @NonNull
  public final LocalizedTextView taskStatusTitle;

  @NonNull
  public final LocalizedTextView toTitle;

  /**
   * The only field whose resource id differs from its field name: bind reads it from
   * R.id.type_tags, so renaming either side must keep that mapping.
   */
  @NonNull
  public final Group typeTags;

  /**
   * Private so that bind is the single place that checks every view before construction; the
   * parameter order must match the argument order of the call at the end of bind, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FiltersLayoutMtBinding(@NonNull NestedScrollView rootView,
      @NonNull LocalizedButton applyFilters, @NonNull DateButton dateFrom,
      @NonNull DateButton dateTo, @NonNull TextInputEditText etAuthor,
      @NonNull TextInputEditText etExecutor, @NonNull TextInputEditText etObserver,
      @NonNull LocalizedTextView fromTitle, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull TextInputLayout ilAuthor,
      @NonNull TextInputLayout ilExecutor, @NonNull TextInputLayout ilObserver,
      @NonNull NestedScrollView nestedScrollView, @NonNull LocalizedButton resetFilters,
      @NonNull LocalizedCheckBox tagAddExpirationDate,
      @NonNull LocalizedCheckBox tagCheckExpirationDate, @NonNull LocalizedCheckBox tagClosed,
      @NonNull LocalizedCheckBox tagEquipment, @NonNull RadioButton tagExecutorCompany,
      @NonNull RadioButton tagExecutorDivision, @NonNull RadioGroup tagExecutorGroup,
      @NonNull RadioButton tagExecutorNotMatter, @NonNull RadioButton tagExecutorRegion,
      @NonNull RadioButton tagExecutorStore, @NonNull LocalizedTextView tagExecutorTitle,
      @NonNull LocalizedCheckBox tagInProgress, @NonNull LocalizedCheckBox tagMetersData,
      @NonNull LocalizedCheckBox tagMissed, @NonNull LocalizedCheckBox tagNew,
      @NonNull LocalizedCheckBox tagRecountOfGoods, @NonNull LocalizedCheckBox tagRoleAssigned,
      @NonNull LocalizedCheckBox tagRoleDoing, @NonNull LocalizedTextView tagRoleTitle,
      @NonNull LocalizedCheckBox tagRoleWatching, @NonNull LocalizedCheckBox tagTypeCommon,
      @NonNull LocalizedCheckBox tagTypeForms, @NonNull LocalizedCheckBox tagTypePhoto,
      @NonNull LocalizedCheckBox tagTypePricePrint, @NonNull LocalizedTextView tagTypeTitle,
      @NonNull LocalizedCheckBox tagUnsoldGoods, @NonNull LocalizedCheckBox tagUrgent,
      @NonNull LocalizedTextView taskCreationTitle, @NonNull LocalizedTextView taskStatusTitle,
      @NonNull LocalizedTextView toTitle, @NonNull Group typeTags) {
    // No null checks are made here; the NonNull contract is met only because bind has already
    // broken out on every null lookup before calling this constructor.
    this.rootView = rootView;
    this.applyFilters = applyFilters;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.etAuthor = etAuthor;
    this.etExecutor = etExecutor;
    this.etObserver = etObserver;
    this.fromTitle = fromTitle;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ilAuthor = ilAuthor;
    this.ilExecutor = ilExecutor;
    this.ilObserver = ilObserver;
    this.nestedScrollView = nestedScrollView;
    this.resetFilters = resetFilters;
    this.tagAddExpirationDate = tagAddExpirationDate;
    this.tagCheckExpirationDate = tagCheckExpirationDate;
    this.tagClosed = tagClosed;
    this.tagEquipment = tagEquipment;
    this.tagExecutorCompany = tagExecutorCompany;
    this.tagExecutorDivision = tagExecutorDivision;
    this.tagExecutorGroup = tagExecutorGroup;
    this.tagExecutorNotMatter = tagExecutorNotMatter;
    this.tagExecutorRegion = tagExecutorRegion;
    this.tagExecutorStore = tagExecutorStore;
    this.tagExecutorTitle = tagExecutorTitle;
    this.tagInProgress = tagInProgress;
    this.tagMetersData = tagMetersData;
    this.tagMissed = tagMissed;
    this.tagNew = tagNew;
    this.tagRecountOfGoods = tagRecountOfGoods;
    this.tagRoleAssigned = tagRoleAssigned;
    this.tagRoleDoing = tagRoleDoing;
    this.tagRoleTitle = tagRoleTitle;
    this.tagRoleWatching = tagRoleWatching;
    this.tagTypeCommon = tagTypeCommon;
    this.tagTypeForms = tagTypeForms;
    this.tagTypePhoto = tagTypePhoto;
    this.tagTypePricePrint = tagTypePricePrint;
    this.tagTypeTitle = tagTypeTitle;
    this.tagUnsoldGoods = tagUnsoldGoods;
    this.tagUrgent = tagUrgent;
    this.taskCreationTitle = taskCreationTitle;
    this.taskStatusTitle = taskStatusTitle;
    this.toTitle = toTitle;
    this.typeTags = typeTags;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root instance on every call; nothing here re-inflates or re-binds.
    return rootView;
  }

  @NonNull
  public static FiltersLayoutMtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root receives no layout params from
    // a container; callers that need those should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersLayoutMtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, only supplies layout
    // params for the root, and attachment is done by hand below so that a single code path covers
    // both cases.
    View root = inflater.inflate(R.layout.filters_layout_mt, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. The view is added before bind runs, so if bind then throws, the root stays
    // attached to the parent with no binding returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id checks as a caller binding an already inflated view, so a freshly inflated
    // layout that lacks a required id fails here rather than later at first use.
    return bind(root);
  }

  /**
   * Accepts any view, but the final cast requires it to be a NestedScrollView; a different root
   * type passes every lookup and then fails with ClassCastException when the binding is
   * constructed.
   */
  @NonNull
  public static FiltersLayoutMtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing child view can be named in the error.
    int id;
    // The labeled block lets each failed lookup leave with a single break, while the success path
    // returns from inside the block; reaching the code after the block therefore always means a
    // view was missing.
    missingId: {
      // Lookups run in a fixed order, and only the first missing id is reported. For example, if
      // both dateTo and tagUrgent were absent, id would still hold R.id.dateTo when the break
      // happens, and the error names that one.
      id = R.id.applyFilters;
      LocalizedButton applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.dateFrom;
      DateButton dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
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

      id = R.id.fromTitle;
      LocalizedTextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      // Even layout-only helpers are looked up and required, so the binding always reflects the
      // full set of ids the layout is expected to declare.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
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

      // Searched among the children of rootView, so this must be a view nested inside the root
      // rather than the root itself.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.resetFilters;
      LocalizedButton resetFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetFilters == null) {
        break missingId;
      }

      id = R.id.tagAddExpirationDate;
      LocalizedCheckBox tagAddExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tagAddExpirationDate == null) {
        break missingId;
      }

      id = R.id.tagCheckExpirationDate;
      LocalizedCheckBox tagCheckExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tagCheckExpirationDate == null) {
        break missingId;
      }

      id = R.id.tagClosed;
      LocalizedCheckBox tagClosed = ViewBindings.findChildViewById(rootView, id);
      if (tagClosed == null) {
        break missingId;
      }

      id = R.id.tagEquipment;
      LocalizedCheckBox tagEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tagEquipment == null) {
        break missingId;
      }

      id = R.id.tagExecutorCompany;
      RadioButton tagExecutorCompany = ViewBindings.findChildViewById(rootView, id);
      if (tagExecutorCompany == null) {
        break missingId;
      }

      id = R.id.tagExecutorDivision;
      RadioButton tagExecutorDivision = ViewBindings.findChildViewById(rootView, id);
      if (tagExecutorDivision == null) {
        break missingId;
      }

      // The group is fetched by its own id, independent of the five radio buttons around it; each
      // of the six lookups can fail separately.
      id = R.id.tagExecutorGroup;
      RadioGroup tagExecutorGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagExecutorGroup == null) {
        break missingId;
      }

      id = R.id.tagExecutorNotMatter;
      RadioButton tagExecutorNotMatter = ViewBindings.findChildViewById(rootView, id);
      if (tagExecutorNotMatter == null) {
        break missingId;
      }

      id = R.id.tagExecutorRegion;
      RadioButton tagExecutorRegion = ViewBindings.findChildViewById(rootView, id);
      if (tagExecutorRegion == null) {
        break missingId;
      }

      id = R.id.tagExecutorStore;
      RadioButton tagExecutorStore = ViewBindings.findChildViewById(rootView, id);
      if (tagExecutorStore == null) {
        break missingId;
      }

      id = R.id.tagExecutorTitle;
      LocalizedTextView tagExecutorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagExecutorTitle == null) {
        break missingId;
      }

      id = R.id.tagInProgress;
      LocalizedCheckBox tagInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tagInProgress == null) {
        break missingId;
      }

      id = R.id.tagMetersData;
      LocalizedCheckBox tagMetersData = ViewBindings.findChildViewById(rootView, id);
      if (tagMetersData == null) {
        break missingId;
      }

      id = R.id.tagMissed;
      LocalizedCheckBox tagMissed = ViewBindings.findChildViewById(rootView, id);
      if (tagMissed == null) {
        break missingId;
      }

      id = R.id.tagNew;
      LocalizedCheckBox tagNew = ViewBindings.findChildViewById(rootView, id);
      if (tagNew == null) {
        break missingId;
      }

      id = R.id.tagRecountOfGoods;
      LocalizedCheckBox tagRecountOfGoods = ViewBindings.findChildViewById(rootView, id);
      if (tagRecountOfGoods == null) {
        break missingId;
      }

      id = R.id.tagRoleAssigned;
      LocalizedCheckBox tagRoleAssigned = ViewBindings.findChildViewById(rootView, id);
      if (tagRoleAssigned == null) {
        break missingId;
      }

      id = R.id.tagRoleDoing;
      LocalizedCheckBox tagRoleDoing = ViewBindings.findChildViewById(rootView, id);
      if (tagRoleDoing == null) {
        break missingId;
      }

      id = R.id.tagRoleTitle;
      LocalizedTextView tagRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagRoleTitle == null) {
        break missingId;
      }

      id = R.id.tagRoleWatching;
      LocalizedCheckBox tagRoleWatching = ViewBindings.findChildViewById(rootView, id);
      if (tagRoleWatching == null) {
        break missingId;
      }

      id = R.id.tagTypeCommon;
      LocalizedCheckBox tagTypeCommon = ViewBindings.findChildViewById(rootView, id);
      if (tagTypeCommon == null) {
        break missingId;
      }

      id = R.id.tagTypeForms;
      LocalizedCheckBox tagTypeForms = ViewBindings.findChildViewById(rootView, id);
      if (tagTypeForms == null) {
        break missingId;
      }

      id = R.id.tagTypePhoto;
      LocalizedCheckBox tagTypePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tagTypePhoto == null) {
        break missingId;
      }

      id = R.id.tagTypePricePrint;
      LocalizedCheckBox tagTypePricePrint = ViewBindings.findChildViewById(rootView, id);
      if (tagTypePricePrint == null) {
        break missingId;
      }

      id = R.id.tagTypeTitle;
      LocalizedTextView tagTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTypeTitle == null) {
        break missingId;
      }

      id = R.id.tagUnsoldGoods;
      LocalizedCheckBox tagUnsoldGoods = ViewBindings.findChildViewById(rootView, id);
      if (tagUnsoldGoods == null) {
        break missingId;
      }

      id = R.id.tagUrgent;
      LocalizedCheckBox tagUrgent = ViewBindings.findChildViewById(rootView, id);
      if (tagUrgent == null) {
        break missingId;
      }

      id = R.id.taskCreationTitle;
      LocalizedTextView taskCreationTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskCreationTitle == null) {
        break missingId;
      }

      id = R.id.taskStatusTitle;
      LocalizedTextView taskStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusTitle == null) {
        break missingId;
      }

      id = R.id.toTitle;
      LocalizedTextView toTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTitle == null) {
        break missingId;
      }

      // Here the id name differs from the field name; id is set to R.id.type_tags before the
      // lookup so that a failure reports type_tags as the missing name.
      id = R.id.type_tags;
      Group typeTags = ViewBindings.findChildViewById(rootView, id);
      if (typeTags == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null values; the cast to NestedScrollView
      // happens here, after every id has been checked.
      return new FiltersLayoutMtBinding((NestedScrollView) rootView, applyFilters, dateFrom,
          dateTo, etAuthor, etExecutor, etObserver, fromTitle, guideline, guideline2, ilAuthor,
          ilExecutor, ilObserver, nestedScrollView, resetFilters, tagAddExpirationDate,
          tagCheckExpirationDate, tagClosed, tagEquipment, tagExecutorCompany, tagExecutorDivision,
          tagExecutorGroup, tagExecutorNotMatter, tagExecutorRegion, tagExecutorStore,
          tagExecutorTitle, tagInProgress, tagMetersData, tagMissed, tagNew, tagRecountOfGoods,
          tagRoleAssigned, tagRoleDoing, tagRoleTitle, tagRoleWatching, tagTypeCommon, tagTypeForms,
          tagTypePhoto, tagTypePricePrint, tagTypeTitle, tagUnsoldGoods, tagUrgent,
          taskCreationTitle, taskStatusTitle, toTitle, typeTags);
    }
    // id still holds the value assigned just before the failing lookup, because every lookup sets
    // id first and breaks right after; getResourceName turns it into the full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended, for
    // example a message ending in the name of R.id.applyFilters if that lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
