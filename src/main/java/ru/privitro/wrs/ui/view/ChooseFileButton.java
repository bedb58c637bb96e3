/*
 * Compound view that shows a selected-count line and a button that starts attaching files. When
 * the mode allows pictures, a click opens StyledAttachmentsDialog. Its camera, gallery and file
 * choices go to the permission listener, a gallery pick intent or the file pick listener. In any
 * other mode, including no mode set, the click goes straight to the file pick listener. Listeners
 * and mode are set from outside after construction and may stay null.
 */
package ru.privitro.wrs.ui.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.ui.AttachmentMode;
import ru.privitro.wrs.ui.form.question.QuestionFormController;
import ru.privitro.wrs.ui.view.listeners.OnPermissionRequestListener;

public class ChooseFileButton extends LinearLayout implements View.OnClickListener {

    private TextView selected;
    private Button chooseFileBtn;
    private OnPermissionRequestListener permissionListener;
    private QuestionFormController.OnFilePickListener filePickListener;
    private AttachmentMode mode;

    /**
     * Request code of the gallery pick; the result comes back to the hosting Activity's
     * onActivityResult with this value.
     */
    public static final int REQUEST_TAKE_PICTURE = 2;

    public ChooseFileButton(Context context) {
        super(context);
        init(context);
    }

    public ChooseFileButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChooseFileButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChooseFileButton(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setOnPermissionRequestListener(OnPermissionRequestListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public void setMode(AttachmentMode mode) {
        this.mode = mode;
    }

    /**
     * Every constructor calls this after super, so the layout is inflated and the child views
     * bound before any setter touches selected.
     */
    public void init(Context context) {
        View.inflate(context, R.layout.file_choose_view, this);
        selected = findViewById(ru.privitro.wrs.R.id.selected);
        chooseFileBtn = findViewById(R.id.chooseFile);
        chooseFileBtn.setOnClickListener(this);
        // Initial text shows a count of zero.
        setSelected(context.getString(R.string.fpa_selected_title, "0"));
    }

    public void setSelected(String selectedText) {
        selected.setText(selectedText);
    }

    private void dispatchGalleryEvent() {
        // Needs getContext() to be an Activity, otherwise the cast throws; the pick is started
        // with REQUEST_TAKE_PICTURE.
        Intent intent =
                new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    private void dispatchAddFileEvent() {
        // With no listener set the request is silently dropped.
        if (filePickListener != null) {
            filePickListener.pickFile();
        }
    }

    @Override
    public void onClick(View view) {
        // Example: mode PICT or ALL shows the dialog; any other value, or null, skips it and asks
        // for a file directly.
        if (AttachmentMode.PICT == mode || AttachmentMode.ALL == mode) {
            StyledAttachmentsDialog dialog = new StyledAttachmentsDialog(getContext(), mode) {

                @Override
                public void buttonCameraClicked() {
                    // The camera choice only asks for the camera permission; nothing here launches
                    // the camera itself.
                    if (permissionListener != null) {
                        permissionListener.requestCameraPermission();
                    }
                }

                @Override
                public void buttonGalleryClicked() {
                    dispatchGalleryEvent();
                }

                @Override
                public void buttonFileClicked() {
                    dispatchAddFileEvent();
                }
            };
            dialog.getDialog().show();
        } else {
            dispatchAddFileEvent();
        }
    }

    public void setFilePickListener(QuestionFormController.OnFilePickListener filePickListener) {
        this.filePickListener = filePickListener;
    }
}
