/*
 * Shows a modal, non-cancelable dialog built from the dialog_layout view while work runs. show and
 * hide check isShowing first, so repeated calls neither stack nor dismiss twice, and hide reports
 * dismissal errors to Crashlytics instead of throwing. destroy drops the dialog, so it belongs
 * last: isShowing then reports false and show would reach a null dialog.
 */
package ru.privitro.wrs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ru.fixprice.fpa.android.R;

public class InProgress {
    private MaterialDialog dialog;

    public InProgress(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.dialog_layout, null);
        // cancelable(false) means back presses and outside taps leave it open; only hide removes
        // it.
        dialog = new MaterialDialog.Builder(ctx)
                .customView(view, false)
                .cancelable(false)
                .build();
    }

    public void show() {
        if (!isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void hide() {
        try {
            if (isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void destroy() {
        dialog = null;
    }
}
