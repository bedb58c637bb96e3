/*
 * Binds a dialog layout rooted in a LinearLayout to three child LinearLayouts, each exposed as a
 * final field. inflate builds the view tree and hands it to bind. bind resolves the children in a
 * fixed order and returns a binding only when all three exist, otherwise it throws with the
 * resource name of the first one missing.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FpaSchedulerFabDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout schedulerFabChecklist;

  @NonNull
  public final LinearLayout schedulerFabTask;

  @NonNull
  public final LinearLayout schedulerFabTemplateTask;

  /**
   * All three child parameters share the LinearLayout type, so their order must match the call in
   * bind, and a mix-up would not be caught at compile time.
   */
  private FpaSchedulerFabDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout schedulerFabChecklist, @NonNull LinearLayout schedulerFabTask,
      @NonNull LinearLayout schedulerFabTemplateTask) {
    this.rootView = rootView;
    this.schedulerFabChecklist = schedulerFabChecklist;
    this.schedulerFabTask = schedulerFabTask;
    this.schedulerFabTemplateTask = schedulerFabTemplateTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaSchedulerFabDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaSchedulerFabDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach set to false; the optional addView afterwards needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fpa_scheduler_fab_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaSchedulerFabDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Checked in the order scheduler_fab_checklist, scheduler_fab_task,
    // scheduler_fab_template_task. Lookup stops at the first null, so id then holds that child's
    // id.
    missingId: {
      id = R.id.scheduler_fab_checklist;
      LinearLayout schedulerFabChecklist = ViewBindings.findChildViewById(rootView, id);
      if (schedulerFabChecklist == null) {
        break missingId;
      }

      id = R.id.scheduler_fab_task;
      LinearLayout schedulerFabTask = ViewBindings.findChildViewById(rootView, id);
      if (schedulerFabTask == null) {
        break missingId;
      }

      id = R.id.scheduler_fab_template_task;
      LinearLayout schedulerFabTemplateTask = ViewBindings.findChildViewById(rootView, id);
      if (schedulerFabTemplateTask == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new FpaSchedulerFabDialogBinding((LinearLayout) rootView, schedulerFabChecklist,
          schedulerFabTask, schedulerFabTemplateTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
