package ru.privitro.wrs;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Operations a screen can call on its host: toolbar, floating button, title, debug line and moves
 * between screens. Each has an int-resource and a String overload.
 */
public interface WI {

    void showToolbar();

    void hideToolbar();

    void setBaf(@StringRes int resId);

    void setBaf(String resId);

    void startAuthActivity();

    void showFab();

    void hideFab();

    void setTitle(@StringRes int resId);

    void setTitle(String resId);

    void setTitle(String resId, String error);

    void setFab(@DrawableRes int resText);

    Context getApplicationContext();

    void onAuthSuccess();

    void goUp();

    void goBack();

    void goToLanguages();

    void showDebugLine();

    void hideDebugLine();

    void onResumeFragment(Class fragment);
    void goToLevel(String data);
}
