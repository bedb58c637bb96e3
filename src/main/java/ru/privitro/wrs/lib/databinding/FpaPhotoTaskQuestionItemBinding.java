/*
 * Binds a list item layout whose root is a CardView to one ImageView and three LocalizedTextView
 * children. inflate creates the view tree and passes it to bind, and bind can also be called alone
 * on a view that has already been inflated. bind resolves each child by resource id, and a failed
 * lookup ends in a NullPointerException naming that id instead of a partly filled binding.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FpaPhotoTaskQuestionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView existingPhotos;

  @NonNull
  public final LocalizedTextView questionName;

  @NonNull
  public final LocalizedTextView questionPhoto;

  @NonNull
  public final LocalizedTextView requiredAttachmentsInfo;

  /**
   * The argument order here must match the order bind passes the found views, since all three
   * LocalizedTextView parameters share one type and a swap would still compile.
   */
  private FpaPhotoTaskQuestionItemBinding(@NonNull CardView rootView,
      @NonNull ImageView existingPhotos, @NonNull LocalizedTextView questionName,
      @NonNull LocalizedTextView questionPhoto,
      @NonNull LocalizedTextView requiredAttachmentsInfo) {
    this.rootView = rootView;
    this.existingPhotos = existingPhotos;
    this.questionName = questionName;
    this.questionPhoto = questionPhoto;
    this.requiredAttachmentsInfo = requiredAttachmentsInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaPhotoTaskQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaPhotoTaskQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step. Attaching waits for the explicit
    // addView, which is skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.fpa_photo_task_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaPhotoTaskQuestionItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Four lookups in the order existingPhotos, questionName, question_photo,
    // requiredAttachmentsInfo. With question_photo absent, id is R.id.question_photo at the break,
    // and requiredAttachmentsInfo is never looked up.
    missingId: {
      id = R.id.existingPhotos;
      ImageView existingPhotos = ViewBindings.findChildViewById(rootView, id);
      if (existingPhotos == null) {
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

      id = R.id.requiredAttachmentsInfo;
      LocalizedTextView requiredAttachmentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (requiredAttachmentsInfo == null) {
        break missingId;
      }

      return new FpaPhotoTaskQuestionItemBinding((CardView) rootView, existingPhotos, questionName,
          questionPhoto, requiredAttachmentsInfo);
    }
    // Only a break reaches this point, so id is always the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
