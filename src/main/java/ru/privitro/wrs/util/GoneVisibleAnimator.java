/*
 * Shows or hides a view with a circular reveal centred on the view when it is attached to a
 * window, and switches visibility at once otherwise. A call asking for the visibility the view
 * already has does nothing.
 */
package ru.privitro.wrs.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

public class GoneVisibleAnimator {

    public static void visible(View view) {
        if (view.getVisibility() == View.VISIBLE) return;

        if (view.isAttachedToWindow()) {
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    view,
                    view.getWidth()/2,
                    view.getHeight()/2,
                    0,
                    Math.max(view.getWidth(),
                            view.getHeight()));
            // Visibility is set before the reveal starts so the growing circle, from radius 0 up
            // to the larger side, is drawn from the first frame.
            view.setVisibility(View.VISIBLE);
            circularReveal.start();
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void invisible(View view) {
        hide(view, View.INVISIBLE);
    }

    public static void gone(View view) {
        hide(view, View.GONE);
    }

    private static void hide(@NonNull final View view, final int mode){
        if (view.getVisibility() == mode) return;

        if (view.isAttachedToWindow()) {
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    view,
                    view.getWidth()/2,
                    view.getHeight()/2,
                    view.getWidth(),
                    0);
            // The view stays drawn while the circle shrinks from its width to zero; the requested
            // INVISIBLE or GONE is applied only when the animation ends.
            circularReveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(mode);
                }
            });
            circularReveal.start();
        } else {
            // A detached view gets no animation, since a circular reveal needs a view in a window.
            view.setVisibility(mode);
        }
    }
}
