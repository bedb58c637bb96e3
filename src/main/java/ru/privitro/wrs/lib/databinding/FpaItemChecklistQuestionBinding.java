/*
 * Wraps one inflated fpa_item_checklist_question layout, whose root is a CardView, in an object
 * that exposes 51 of its child views as public final fields, so callers reach each one without
 * repeated id lookups. Control runs from either inflate overload, through the LayoutInflater and
 * an optional addView, into bind. bind resolves every id in a fixed sequence and only then calls
 * the private constructor, which just stores the references. The result is all-or-nothing: either
 * every field holds a non-null view of the declared type, or bind throws and no object exists.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.NumberButton;
import ru.privitro.wrs.ui.view.ToggleableRadioButton;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedRadioButton;
import ru.privitro.wrs.ui.view.localization.LocalizedSwitch;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

/**
 * Holds no state beyond the view references. None of the fields can be reassigned, so one instance
 * stays tied to the single view tree it was bound to for its whole life.
 */
public final class FpaItemChecklistQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the CardView root cannot be swapped out from
   * under the child references.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field below is marked non-null, and bind makes that true by refusing to build an
   * instance when any lookup fails. Callers can therefore dereference these fields without null
   * checks.
   */
  @NonNull
  public final LocalizedTextView acceptedByDirectorText;

  @NonNull
  public final NumberButton answerFive;

  @NonNull
  public final NumberButton answerFour;

  /**
   * answerMiddle, answerNo and answerYes share the ToggleableRadioButton type, while the numbered
   * answers use NumberButton. Code that treats the answer views as one set has to handle both
   * types.
   */
  @NonNull
  public final ToggleableRadioButton answerMiddle;

  @NonNull
  public final ToggleableRadioButton answerNo;

  @NonNull
  public final NumberButton answerOne;

  @NonNull
  public final LocalizedSwitch answerRepair;

  @NonNull
  public final NumberButton answerThree;

  @NonNull
  public final NumberButton answerTwo;

  @NonNull
  public final ToggleableRadioButton answerYes;

  /**
   * Typed as a plain View, so only View-level members such as background or visibility are
   * available without a cast.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView existingPhotos;

  @NonNull
  public final ImageView helpImages;

  @NonNull
  public final LocalizedTextView historyAcceptedByDirectorText;

  @NonNull
  public final LocalizedTextView historyLabel;

  @NonNull
  public final View lineAfterCommentDirector;

  @NonNull
  public final View lineAfterCommentSupervisor;

  @NonNull
  public final ProgressBar loadingDataBar;

  @NonNull
  public final ImageView numberOfIncidentsDown;

  @NonNull
  public final LocalizedEditText numberOfIncidentsEdit;

  @NonNull
  public final LinearLayout numberOfIncidentsLayout;

  @NonNull
  public final ImageView numberOfIncidentsUp;

  @NonNull
  public final LocalizedTextView numberOfIncidentsView;

  /**
   * A RecyclerView only holds the reference here; it still needs a layout manager and an adapter
   * set elsewhere before it shows anything.
   */
  @NonNull
  public final RecyclerView photoHints;

  @NonNull
  public final LocalizedTextView questionCommentDirector;

  @NonNull
  public final LocalizedTextView questionCommentDirectorTitle;

  @NonNull
  public final EditText questionCommentSupervisor;

  @NonNull
  public final LocalizedTextView questionCommentSupervisorText;

  @NonNull
  public final LocalizedTextView questionCommentSupervisorTextTitle;

  @NonNull
  public final LocalizedTextView questionHint;

  @NonNull
  public final LocalizedTextView questionImage;

  @NonNull
  public final LocalizedTextView questionName;

  @NonNull
  public final LocalizedTextView questionPhoto;

  /**
   * Stored as a ListView, which needs its own adapter; nothing in this class attaches one.
   */
  @NonNull
  public final ListView questionSubquestions;

  @NonNull
  public final LocalizedTextView requiredAttachmentsInfo;

  @NonNull
  public final LocalizedTextView requiredCommentInfo;

  @NonNull
  public final ImageView requiredInfo;

  /**
   * The time fields follow text order rather than numeric order, so time10 sits between time1 and
   * time2 here, in the constructor and in bind. Code that needs them in numeric order must pick
   * them by name.
   */
  @NonNull
  public final LocalizedRadioButton time1;

  @NonNull
  public final LocalizedRadioButton time10;

  @NonNull
  public final LocalizedRadioButton time2;

  @NonNull
  public final LocalizedRadioButton time3;

  @NonNull
  public final LocalizedRadioButton time4;

  @NonNull
  public final LocalizedRadioButton time5;

  @NonNull
  public final LocalizedRadioButton time6;

  @NonNull
  public final LocalizedRadioButton time7;

  @NonNull
  public final LocalizedRadioButton time8;

  @NonNull
  public final LocalizedRadioButton time9;

  /**
   * The radio group is held separately from the ten time buttons. The binding does not record
   * which buttons belong to this group; that comes from the layout's nesting.
   */
  @NonNull
  public final RadioGroup timeGroup;

  @NonNull
  public final HorizontalScrollView timeGroupScrollView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout weightedLayout;

  /**
   * Private, so bind is the only way to create an instance. Every argument is matched purely by
   * position, and many neighbours share a type (for example ten LocalizedRadioButton parameters in
   * a row). Swapping two of them in the call inside bind would still compile but would bind fields
   * to the wrong views, so this parameter order and that call must change together.
   */
  private FpaItemChecklistQuestionBinding(@NonNull CardView rootView,
      @NonNull LocalizedTextView acceptedByDirectorText, @NonNull NumberButton answerFive,
      @NonNull NumberButton answerFour, @NonNull ToggleableRadioButton answerMiddle,
      @NonNull ToggleableRadioButton answerNo, @NonNull NumberButton answerOne,
      @NonNull LocalizedSwitch answerRepair, @NonNull NumberButton answerThree,
      @NonNull NumberButton answerTwo, @NonNull ToggleableRadioButton answerYes,
      @NonNull View colorView, @NonNull ImageView existingPhotos, @NonNull ImageView helpImages,
      @NonNull LocalizedTextView historyAcceptedByDirectorText, @NonNull LocalizedTextView historyLabel,
      @NonNull View lineAfterCommentDirector, @NonNull View lineAfterCommentSupervisor,
      @NonNull ProgressBar loadingDataBar, @NonNull ImageView numberOfIncidentsDown,
      @NonNull LocalizedEditText numberOfIncidentsEdit, @NonNull LinearLayout numberOfIncidentsLayout,
      @NonNull ImageView numberOfIncidentsUp, @NonNull LocalizedTextView numberOfIncidentsView,
      @NonNull RecyclerView photoHints, @NonNull LocalizedTextView questionCommentDirector,
      @NonNull LocalizedTextView questionCommentDirectorTitle, @NonNull EditText questionCommentSupervisor,
      @NonNull LocalizedTextView questionCommentSupervisorText,
      @NonNull LocalizedTextView questionCommentSupervisorTextTitle,
      @NonNull LocalizedTextView questionHint, @NonNull LocalizedTextView questionImage,
      @NonNull LocalizedTextView questionName, @NonNull LocalizedTextView questionPhoto,
      @NonNull ListView questionSubquestions, @NonNull LocalizedTextView requiredAttachmentsInfo,
      @NonNull LocalizedTextView requiredCommentInfo, @NonNull ImageView requiredInfo,
      @NonNull LocalizedRadioButton time1, @NonNull LocalizedRadioButton time10,
      @NonNull LocalizedRadioButton time2, @NonNull LocalizedRadioButton time3,
      @NonNull LocalizedRadioButton time4, @NonNull LocalizedRadioButton time5,
      @NonNull LocalizedRadioButton time6, @NonNull LocalizedRadioButton time7,
      @NonNull LocalizedRadioButton time8, @NonNull LocalizedRadioButton time9,
      @NonNull RadioGroup timeGroup, @NonNull HorizontalScrollView timeGroupScrollView,
      @NonNull LinearLayout timeLayout, @NonNull LinearLayout weightedLayout) {
    // Plain reference copies with no checks; the non-null guarantee rests entirely on bind having
    // checked each value first.
    this.rootView = rootView;
    this.acceptedByDirectorText = acceptedByDirectorText;
    this.answerFive = answerFive;
    this.answerFour = answerFour;
    this.answerMiddle = answerMiddle;
    this.answerNo = answerNo;
    this.answerOne = answerOne;
    this.answerRepair = answerRepair;
    this.answerThree = answerThree;
    this.answerTwo = answerTwo;
    this.answerYes = answerYes;
    this.colorView = colorView;
    this.existingPhotos = existingPhotos;
    this.helpImages = helpImages;
    this.historyAcceptedByDirectorText = historyAcceptedByDirectorText;
    this.historyLabel = historyLabel;
    this.lineAfterCommentDirector = lineAfterCommentDirector;
    this.lineAfterCommentSupervisor = lineAfterCommentSupervisor;
    this.loadingDataBar = loadingDataBar;
    this.numberOfIncidentsDown = numberOfIncidentsDown;
    this.numberOfIncidentsEdit = numberOfIncidentsEdit;
    this.numberOfIncidentsLayout = numberOfIncidentsLayout;
    this.numberOfIncidentsUp = numberOfIncidentsUp;
    this.numberOfIncidentsView = numberOfIncidentsView;
    this.photoHints = photoHints;
    this.questionCommentDirector = questionCommentDirector;
    this.questionCommentDirectorTitle = questionCommentDirectorTitle;
    this.questionCommentSupervisor = questionCommentSupervisor;
    this.questionCommentSupervisorText = questionCommentSupervisorText;
    this.questionCommentSupervisorTextTitle = questionCommentSupervisorTextTitle;
    this.questionHint = questionHint;
    this.questionImage = questionImage;
    this.questionName = questionName;
    this.questionPhoto = questionPhoto;
    this.questionSubquestions = questionSubquestions;
    this.requiredAttachmentsInfo = requiredAttachmentsInfo;
    this.requiredCommentInfo = requiredCommentInfo;
    this.requiredInfo = requiredInfo;
    this.time1 = time1;
    this.time10 = time10;
    this.time2 = time2;
    this.time3 = time3;
    this.time4 = time4;
    this.time5 = time5;
    this.time6 = time6;
    this.time7 = time7;
    this.time8 = time8;
    this.time9 = time9;
    this.timeGroup = timeGroup;
    this.timeGroupScrollView = timeGroupScrollView;
    this.timeLayout = timeLayout;
    this.weightedLayout = weightedLayout;
  }

  /**
   * Returns CardView instead of the View that ViewBinding declares, which Java allows as a
   * covariant return, so callers get the card type without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false. The returned root is therefore detached, and
   * LayoutInflater has no parent to build layout parameters from its root attributes. Use the
   * three-argument overload when the view is headed for a known container such as a RecyclerView.
   */
  @NonNull
  public static FpaItemChecklistQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then hands the root to bind. When parent is non-null it supplies the
   * layout parameters for the root even if attachToParent is false, which is the usual case for
   * list items that the container adds later.
   */
  @NonNull
  public static FpaItemChecklistQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when the caller asks to attach. With true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search the wrong tree
    // and cast the parent to CardView.
    View root = inflater.inflate(R.layout.fpa_item_checklist_question, parent, false);
    // Attaching is done by hand after inflation, so that root stays the card itself. Passing true
    // together with a null parent makes parent.addView throw NullPointerException before bind
    // runs, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the lookups see the same subtree whether or not the view
    // was attached.
    return bind(root);
  }

  /**
   * Builds a binding from a view that already holds this layout, for example one a ViewHolder is
   * recycling. It performs one id lookup per field, in declaration order, and either returns a
   * fully populated instance or throws.
   */
  @NonNull
  public static FpaItemChecklistQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // The labelled block ends in a return, so the only way to reach the code after it is a break.
    // That is what makes the throw below run exactly when some lookup came back null, and never
    // after a success.
    missingId: {
      // id is overwritten before every lookup and is never reset after success. When several views
      // are absent, the exception therefore names the first one in this sequence, not all of them.
      id = R.id.acceptedByDirectorText;
      // The lookup returns null when no view under rootView carries the id. The generic result is
      // cast to the variable's type on assignment, so a view with this id but a different class
      // would fail with ClassCastException instead of breaking out.
      LocalizedTextView acceptedByDirectorText = ViewBindings.findChildViewById(rootView, id);
      if (acceptedByDirectorText == null) {
        break missingId;
      }

      id = R.id.answerFive;
      NumberButton answerFive = ViewBindings.findChildViewById(rootView, id);
      if (answerFive == null) {
        break missingId;
      }

      id = R.id.answerFour;
      NumberButton answerFour = ViewBindings.findChildViewById(rootView, id);
      if (answerFour == null) {
        break missingId;
      }

      id = R.id.answerMiddle;
      ToggleableRadioButton answerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (answerMiddle == null) {
        break missingId;
      }

      id = R.id.answerNo;
      ToggleableRadioButton answerNo = ViewBindings.findChildViewById(rootView, id);
      if (answerNo == null) {
        break missingId;
      }

      id = R.id.answerOne;
      NumberButton answerOne = ViewBindings.findChildViewById(rootView, id);
      if (answerOne == null) {
        break missingId;
      }

      id = R.id.answerRepair;
      LocalizedSwitch answerRepair = ViewBindings.findChildViewById(rootView, id);
      if (answerRepair == null) {
        break missingId;
      }

      id = R.id.answerThree;
      NumberButton answerThree = ViewBindings.findChildViewById(rootView, id);
      if (answerThree == null) {
        break missingId;
      }

      id = R.id.answerTwo;
      NumberButton answerTwo = ViewBindings.findChildViewById(rootView, id);
      if (answerTwo == null) {
        break missingId;
      }

      id = R.id.answerYes;
      ToggleableRadioButton answerYes = ViewBindings.findChildViewById(rootView, id);
      if (answerYes == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // existingPhotos and helpImages are both looked up as ImageView. Giving either id to a
      // different widget class in the layout would fail at this assignment, not at the null check.
      id = R.id.existingPhotos;
      ImageView existingPhotos = ViewBindings.findChildViewById(rootView, id);
      if (existingPhotos == null) {
        break missingId;
      }

      id = R.id.helpImages;
      ImageView helpImages = ViewBindings.findChildViewById(rootView, id);
      if (helpImages == null) {
        break missingId;
      }

      id = R.id.historyAcceptedByDirectorText;
      LocalizedTextView historyAcceptedByDirectorText = ViewBindings.findChildViewById(rootView, id);
      if (historyAcceptedByDirectorText == null) {
        break missingId;
      }

      id = R.id.historyLabel;
      LocalizedTextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.lineAfterCommentDirector;
      View lineAfterCommentDirector = ViewBindings.findChildViewById(rootView, id);
      if (lineAfterCommentDirector == null) {
        break missingId;
      }

      id = R.id.lineAfterCommentSupervisor;
      View lineAfterCommentSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (lineAfterCommentSupervisor == null) {
        break missingId;
      }

      id = R.id.loadingDataBar;
      ProgressBar loadingDataBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingDataBar == null) {
        break missingId;
      }

      id = R.id.numberOfIncidentsDown;
      ImageView numberOfIncidentsDown = ViewBindings.findChildViewById(rootView, id);
      if (numberOfIncidentsDown == null) {
        break missingId;
      }

      // The incident counter is spread over several views: the edit field, up and down images, a
      // text view and their layout. Each is checked separately, so a layout that drops only one of
      // them still fails here.
      id = R.id.numberOfIncidentsEdit;
      LocalizedEditText numberOfIncidentsEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberOfIncidentsEdit == null) {
        break missingId;
      }

      id = R.id.numberOfIncidentsLayout;
      LinearLayout numberOfIncidentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberOfIncidentsLayout == null) {
        break missingId;
      }

      id = R.id.numberOfIncidentsUp;
      ImageView numberOfIncidentsUp = ViewBindings.findChildViewById(rootView, id);
      if (numberOfIncidentsUp == null) {
        break missingId;
      }

      id = R.id.numberOfIncidentsView;
      LocalizedTextView numberOfIncidentsView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfIncidentsView == null) {
        break missingId;
      }

      id = R.id.photoHints;
      RecyclerView photoHints = ViewBindings.findChildViewById(rootView, id);
      if (photoHints == null) {
        break missingId;
      }

      id = R.id.questionCommentDirector;
      LocalizedTextView questionCommentDirector = ViewBindings.findChildViewById(rootView, id);
      if (questionCommentDirector == null) {
        break missingId;
      }

      id = R.id.questionCommentDirectorTitle;
      LocalizedTextView questionCommentDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionCommentDirectorTitle == null) {
        break missingId;
      }

      id = R.id.questionCommentSupervisor;
      EditText questionCommentSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (questionCommentSupervisor == null) {
        break missingId;
      }

      id = R.id.questionCommentSupervisorText;
      LocalizedTextView questionCommentSupervisorText = ViewBindings.findChildViewById(rootView, id);
      if (questionCommentSupervisorText == null) {
        break missingId;
      }

      id = R.id.questionCommentSupervisorTextTitle;
      LocalizedTextView questionCommentSupervisorTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionCommentSupervisorTextTitle == null) {
        break missingId;
      }

      id = R.id.questionHint;
      LocalizedTextView questionHint = ViewBindings.findChildViewById(rootView, id);
      if (questionHint == null) {
        break missingId;
      }

      // The resource id uses underscores (question_image) while the field is questionImage.
      // Searching R.id for the field name will not find it; the same split applies to
      // question_photo and questionPhoto below.
      id = R.id.question_image;
      LocalizedTextView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.questionName;
      LocalizedTextView questionName = ViewBindings.findChildViewById(rootView, id);
      if (questionName == null) {
        break missingId;
      }

      id = R.id.question_photo;
      LocalizedTextView questionPhoto = ViewBindings.findChildViewById(rootView, id);
      if (questionPhoto == null) {
        break missingId;
      }

      id = R.id.questionSubquestions;
      ListView questionSubquestions = ViewBindings.findChildViewById(rootView, id);
      if (questionSubquestions == null) {
        break missingId;
      }

      id = R.id.requiredAttachmentsInfo;
      LocalizedTextView requiredAttachmentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (requiredAttachmentsInfo == null) {
        break missingId;
      }

      id = R.id.requiredCommentInfo;
      LocalizedTextView requiredCommentInfo = ViewBindings.findChildViewById(rootView, id);
      if (requiredCommentInfo == null) {
        break missingId;
      }

      id = R.id.requiredInfo;
      ImageView requiredInfo = ViewBindings.findChildViewById(rootView, id);
      if (requiredInfo == null) {
        break missingId;
      }

      // The ten time buttons are checked one by one in the same text order as their fields, so a
      // layout missing time10 is reported before one missing time2.
      id = R.id.time1;
      LocalizedRadioButton time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time10;
      LocalizedRadioButton time10 = ViewBindings.findChildViewById(rootView, id);
      if (time10 == null) {
        break missingId;
      }

      id = R.id.time2;
      LocalizedRadioButton time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      LocalizedRadioButton time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.time4;
      LocalizedRadioButton time4 = ViewBindings.findChildViewById(rootView, id);
      if (time4 == null) {
        break missingId;
      }

      id = R.id.time5;
      LocalizedRadioButton time5 = ViewBindings.findChildViewById(rootView, id);
      if (time5 == null) {
        break missingId;
      }

      id = R.id.time6;
      LocalizedRadioButton time6 = ViewBindings.findChildViewById(rootView, id);
      if (time6 == null) {
        break missingId;
      }

      id = R.id.time7;
      LocalizedRadioButton time7 = ViewBindings.findChildViewById(rootView, id);
      if (time7 == null) {
        break missingId;
      }

      id = R.id.time8;
      LocalizedRadioButton time8 = ViewBindings.findChildViewById(rootView, id);
      if (time8 == null) {
        break missingId;
      }

      id = R.id.time9;
      LocalizedRadioButton time9 = ViewBindings.findChildViewById(rootView, id);
      if (time9 == null) {
        break missingId;
      }

      // The container views are looked up after the buttons inside them, so when a whole time
      // section is removed the error names time1 rather than the group.
      id = R.id.timeGroup;
      RadioGroup timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.timeGroupScrollView;
      HorizontalScrollView timeGroupScrollView = ViewBindings.findChildViewById(rootView, id);
      if (timeGroupScrollView == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.weightedLayout;
      LinearLayout weightedLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightedLayout == null) {
        break missingId;
      }

      // Reached only when all 51 lookups succeeded. The root is cast to CardView here, after the
      // lookups, so a root of another class fails with ClassCastException only once every child
      // has been found. The argument order must match the constructor exactly.
      return new FpaItemChecklistQuestionBinding((CardView) rootView, acceptedByDirectorText,
          answerFive, answerFour, answerMiddle, answerNo, answerOne, answerRepair, answerThree,
          answerTwo, answerYes, colorView, existingPhotos, helpImages,
          historyAcceptedByDirectorText, historyLabel, lineAfterCommentDirector,
          lineAfterCommentSupervisor, loadingDataBar, numberOfIncidentsDown, numberOfIncidentsEdit,
          numberOfIncidentsLayout, numberOfIncidentsUp, numberOfIncidentsView, photoHints,
          questionCommentDirector, questionCommentDirectorTitle, questionCommentSupervisor,
          questionCommentSupervisorText, questionCommentSupervisorTextTitle, questionHint,
          questionImage, questionName, questionPhoto, questionSubquestions,
          requiredAttachmentsInfo, requiredCommentInfo, requiredInfo, time1, time10, time2, time3,
          time4, time5, time6, time7, time8, time9, timeGroup, timeGroupScrollView, timeLayout,
          weightedLayout);
    }
    // Turns the numeric id into its resource name in the package:type/entry form. The failing view
    // shows up readably in the crash report instead of as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a binding never exists with an unset field. A layout
    // that lacks any listed id fails at bind time rather than later, at whichever call first
    // touches the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
