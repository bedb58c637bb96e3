/*
 * Wraps the vh_item_filter_doc_type layout, a LinearLayout row holding a CheckBox and a TextView
 * for a document type name. inflate builds the row and passes it to bind, which finds both
 * children by ID and builds the holder. A missing child ends the lookup with a
 * NullPointerException naming its ID.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class VhItemFilterDocTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox docTypeCheck;

  @NonNull
  public final TextView docTypeName;

  private VhItemFilterDocTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox docTypeCheck, @NonNull TextView docTypeName) {
    this.rootView = rootView;
    this.docTypeCheck = docTypeCheck;
    this.docTypeName = docTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhItemFilterDocTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhItemFilterDocTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The row is attached by addView below when
    // requested, so passing true with a null parent throws.
    View root = inflater.inflate(R.layout.vh_item_filter_doc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhItemFilterDocTypeBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error below.
    int id;
    // doc_type_check is checked before doc_type_name, so when both are absent the message names
    // doc_type_check.
    missingId: {
      id = R.id.doc_type_check;
      CheckBox docTypeCheck = ViewBindings.findChildViewById(rootView, id);
      if (docTypeCheck == null) {
        break missingId;
      }

      id = R.id.doc_type_name;
      TextView docTypeName = ViewBindings.findChildViewById(rootView, id);
      if (docTypeName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both children are found; a different root type
      // throws ClassCastException.
      return new VhItemFilterDocTypeBinding((LinearLayout) rootView, docTypeCheck, docTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
