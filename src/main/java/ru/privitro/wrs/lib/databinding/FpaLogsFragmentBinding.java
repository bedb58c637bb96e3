/*
 * Wraps the logs screen, a ScrollView root with one text view. bind finds that text view by id and
 * returns the binding, or throws a NullPointerException naming the id if it is absent. The inflate
 * methods build the layout and delegate to bind.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FpaLogsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView logLog;

  private FpaLogsFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView logLog) {
    this.rootView = rootView;
    this.logLog = logLog;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaLogsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaLogsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; any attaching happens afterwards, so
    // bind gets the ScrollView itself.
    View root = inflater.inflate(R.layout.fpa_logs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaLogsFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    missingId: {
      id = R.id.log_log;
      TextView logLog = ViewBindings.findChildViewById(rootView, id);
      if (logLog == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ScrollView fails here with
      // ClassCastException.
      return new FpaLogsFragmentBinding((ScrollView) rootView, logLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
