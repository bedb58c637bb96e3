package ru.privitro.wrs.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * Класс содержит в себе методы создания различных анимаций, работы с анимациями
 */
public class AnimationUtils {

    /**
     * Поворот по часовой стрелке на 180 градусов
     * @param duration продолжительность анимации
     * @return анимация
     */
    public static Animation halfСlockwise(long duration) {
        // Pivot at 0.5f of the view's own width and height, so the view turns around its centre
        // rather than its top-left corner.
        final RotateAnimation rotateAnimation = new RotateAnimation(0,180,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(duration);
        // Only fill enabling is set here, with fillAfter left at its default, so callers that need
        // the view to stay rotated after the end must set it themselves.
        rotateAnimation.setFillEnabled(true);
        return rotateAnimation;
    }

    /**
     * Поворот против часовой стрелки на 180 градусов
     * @param duration продолжительность анимации
     * @return анимация
     */
    public static Animation halfCounterClockwise(long duration) {
        // 360 and 0 look the same, so this also starts upright and ends at 180 degrees, only
        // turning the other way from halfСlockwise.
        final RotateAnimation rotateAnimation = new RotateAnimation(360,180,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setFillEnabled(true);
        return rotateAnimation;
    }

    /**
     * Анимация разворачивания View с высоты 0 на высоту полученной по view
     * @param duration продолжительность анимации
     * @param view Выбранное View
     * @param animationListener слушатель анимации
     */
    public static void expandAnimation(long duration, View view, Animation.AnimationListener animationListener) {
        // Measuring with UNSPECIFIED gives the height the view wants with no parent limit, so the
        // target is known even while the view is still GONE or 0 high.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int targetHeight = view.getMeasuredHeight();

        // Height is set to 0 before VISIBLE so the view does not show at full size for a frame
        // before the first animation step.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // On the last step the fixed pixel height becomes WRAP_CONTENT, so later content
                // changes can still resize the view. Example: target 200 px at interpolatedTime
                // 0.25 gives 50 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setAnimationListener(animationListener);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Анимация сжатия View, до полной невидимости
     * @param duration продолжительность анимации
     * @param view Выбранное View
     * @param animationListener слушатель анимации
     */
    public static void collapseAnimation(long duration, View view, Animation.AnimationListener animationListener) {
        // Uses the last measured height, so the view must already have been laid out; otherwise
        // this is 0 and no visible shrink happens.
        final int initialHeight = view.getMeasuredHeight();

        Animation animation = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // On the last step the view becomes GONE and its layout height keeps its last
                // partial value; expandAnimation sets it back to 0 before showing.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Example: initialHeight 200 at interpolatedTime 0.3 gives 200 - 60 = 140.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setAnimationListener(animationListener);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Анимация изменения прозрачности View
     * @param duration продолжительность анимации
     * @param value значение до которого будет изменение
     * @param view Выбранное View
     * @param animator слушатель анимации
     */
    public static void alphaAnimation(int duration, float value, View view, Animator.AnimatorListener animator) {
        // Only the end value is given, so the animation starts from the view's current alpha.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", value);
        if (animator != null) {
            anim.addListener(animator);
        }
        anim.setDuration(duration);
        anim.start();
    }

    /**
     * Анимация перемещения по оси Y (enter/leave)
     * @param duration продолжительность анимации
     * @param from с какой позиции анимировать
     * @param to до какой позиции анимировать
     * @param animationListener слушатель анимации
     * @return анимация
     */
    public static Animation translateYAnim(Integer duration, float from, float to, Animation.AnimationListener animationListener) {
        // From and to are fractions of the view's own height: 0 to 1 moves it down by its full
        // height. X stays at 0.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        if(animationListener != null) {
            translateAnimation.setAnimationListener(animationListener);
        }
        // With a null duration the Animation's own default is kept.
        if (duration != null)
            translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    /**
     * Анимация перемещения по оси Y
     * @param duration продолжительность анимации
     * @param from с какой позиции анимировать
     * @param to до какой позиции анимировать
     * @param animationListener слушатель анимации
     * @return анимация
     */
    public static Animation translateYAnimAbsolute(Integer duration, float from, float to, Animation.AnimationListener animationListener) {
        // Unlike translateYAnim, from and to here are absolute pixels: 0 to 100 moves the view 100
        // px down.
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.f,  from, to);
        if(animationListener != null) {
            translateAnimation.setAnimationListener(animationListener);
        }
        if (duration != null)
            translateAnimation.setDuration(duration);
        return translateAnimation;
    }
}
