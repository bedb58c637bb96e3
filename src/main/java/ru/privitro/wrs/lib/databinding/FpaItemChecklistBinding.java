/*
 * Declares the typed views of the fpa_item_checklist layout plus a bindable ChecklistModel
 * variable. The views are a card row; error, resolve date, status and template labels; a PDF
 * download area with image and text; a status colour strip; and optional delete, server id and
 * shop name views. setChecklist is left abstract for concrete bindings, and getChecklist returns
 * whatever mChecklist currently holds. The static inflate and bind helpers delegate to
 * ViewDataBinding with either the default or an explicit binding component.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.list.ChecklistModel;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FpaItemChecklistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardLL;

  @NonNull
  public final LocalizedTextView checklistError;

  @NonNull
  public final LocalizedTextView checklistResolveDate;

  @NonNull
  public final LocalizedTextView checklistStatus;

  @NonNull
  public final LocalizedTextView checklistTemplate;

  @NonNull
  public final RelativeLayout downloadPdf;

  @NonNull
  public final ImageView downloadPdfImage;

  @NonNull
  public final LocalizedTextView downloadText;

  /**
   * icDelete, serverId, shopName and tvDelete are nullable because a layout variant may omit them,
   * so callers must check them before use.
   */
  @Nullable
  public final ImageView icDelete;

  @Bindable
  protected ChecklistModel mChecklist;

  @Nullable
  public final LocalizedTextView serverId;

  @Nullable
  public final LocalizedTextView shopName;

  @NonNull
  public final View statusColorView;

  @Nullable
  public final LocalizedTextView tvDelete;

  protected FpaItemChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardLL, LocalizedTextView checklistError,
      LocalizedTextView checklistResolveDate, LocalizedTextView checklistStatus,
      LocalizedTextView checklistTemplate, RelativeLayout downloadPdf, ImageView downloadPdfImage,
      LocalizedTextView downloadText, ImageView icDelete, LocalizedTextView serverId,
      LocalizedTextView shopName, View statusColorView, LocalizedTextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLL = cardLL;
    this.checklistError = checklistError;
    this.checklistResolveDate = checklistResolveDate;
    this.checklistStatus = checklistStatus;
    this.checklistTemplate = checklistTemplate;
    this.downloadPdf = downloadPdf;
    this.downloadPdfImage = downloadPdfImage;
    this.downloadText = downloadText;
    this.icDelete = icDelete;
    this.serverId = serverId;
    this.shopName = shopName;
    this.statusColorView = statusColorView;
    this.tvDelete = tvDelete;
  }

  /**
   * Abstract, so each concrete binding decides how the model is stored and pushed to the views.
   */
  public abstract void setChecklist(@Nullable ChecklistModel checklist);

  @Nullable
  public ChecklistModel getChecklist() {
    // Returns the stored model without triggering any binding, so it can be null before
    // setChecklist is called.
    return mChecklist;
  }

  @NonNull
  public static FpaItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FpaItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fpa_item_checklist into the given parent and returns the
    // matching binding, typed by the explicit type argument.
    return ViewDataBinding.<FpaItemChecklistBinding>inflateInternal(inflater, R.layout.fpa_item_checklist, root, attachToRoot, component);
  }

  @NonNull
  public static FpaItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FpaItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the returned root is detached and has no parent layout params
    // applied.
    return ViewDataBinding.<FpaItemChecklistBinding>inflateInternal(inflater, R.layout.fpa_item_checklist, null, false, component);
  }

  public static FpaItemChecklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FpaItemChecklistBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast narrows the inherited
    // ViewDataBinding result to this type.
    return (FpaItemChecklistBinding)bind(component, view, R.layout.fpa_item_checklist);
  }
}
