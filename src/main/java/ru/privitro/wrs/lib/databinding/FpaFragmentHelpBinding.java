/*
 * Declares the data-binding type for the help layout: a question, a hint, and two image-and-header
 * groups, each inside its own LinearLayout. The class is abstract; its static methods hand
 * inflation and binding to the data binding library, which returns the matching concrete subclass
 * for R.layout.fpa_fragment_help. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so those
 * overloads are the single path used. The public view fields are filled once by the subclass
 * constructor and never change.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FpaFragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedTextView question;

  @NonNull
  public final LocalizedTextView questionHint;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LocalizedTextView rightImageHeader;

  @NonNull
  public final LinearLayout rightLL;

  @NonNull
  public final ImageView wrongImage;

  @NonNull
  public final LocalizedTextView wrongImageHeader;

  @NonNull
  public final LinearLayout wrongLL;

  /**
   * Protected, so only a subclass can build it; _localFieldCount tells the base class how many
   * observable fields the subclass tracks.
   */
  protected FpaFragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalizedTextView question, LocalizedTextView questionHint, ImageView rightImage,
      LocalizedTextView rightImageHeader, LinearLayout rightLL, ImageView wrongImage,
      LocalizedTextView wrongImageHeader, LinearLayout wrongLL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.question = question;
    this.questionHint = questionHint;
    this.rightImage = rightImage;
    this.rightImageHeader = rightImageHeader;
    this.rightLL = rightLL;
    this.wrongImage = wrongImage;
    this.wrongImageHeader = wrongImageHeader;
    this.wrongLL = wrongLL;
  }

  @NonNull
  public static FpaFragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so both routes behave the
    // same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FpaFragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike plain view binding, attachToRoot is handed straight to the library, which inflates
    // and attaches in one step.
    return ViewDataBinding.<FpaFragmentHelpBinding>inflateInternal(inflater, R.layout.fpa_fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FpaFragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FpaFragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places getRoot where it is needed.
    return ViewDataBinding.<FpaFragmentHelpBinding>inflateInternal(inflater, R.layout.fpa_fragment_help, null, false, component);
  }

  public static FpaFragmentHelpBinding bind(@NonNull View view) {
    // Uses the default component, as the no-component inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FpaFragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding for this layout ID.
    return (FpaFragmentHelpBinding)bind(component, view, R.layout.fpa_fragment_help);
  }
}
