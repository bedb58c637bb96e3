/*
 * Shows one question form inside a ScrollView and delegates the title, view building, visibility
 * rules and answer saving to a QuestionFormController. getInstance packs the template form and
 * positions into arguments; onCreate builds the controller from them and from saved state, and
 * onViewCreated then clears them. The controller gets two callbacks: one opens a multi-file
 * picker, the other asks for camera permission, takes a photo into a generated file and starts
 * SendChildTaskAttachmentWorker with it. Answers are saved on every pause.
 */
package ru.privitro.wrs.ui.form.question;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.manualTasks.attachments.MTGalleryItemModel;
import ru.privitro.wrs.manualTasks.attachments.SendChildTaskAttachmentWorker;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;
import ru.privitro.wrs.util.FileUtil;
import ru.privitro.wrs.util.PhotoUtil;

public class QuestionFormFragment extends ACommonFragment implements IQuestionFormView {

    private QuestionFormController controller;

    private ScrollView view;

    /**
     * Bundle key under which the pending camera output URI survives recreation while the camera
     * app is open.
     */
    private static final String KEY_CAMERA_PHOTO_URI = "camera_photo_uri";

    private Uri cameraPhotoUri;

    /**
     * Launchers are registered as field initializers, so registration happens during construction,
     * before the fragment is created, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            success -> {
                // The photo is sent only when the camera reports success and the target URI is
                // known.
                if (success && cameraPhotoUri != null) {
                    SendChildTaskAttachmentWorker.startWorker(
                            requireContext(),
                            Collections.singletonList(cameraPhotoUri),
                            -1L,
                            MTGalleryItemModel.TYPE_IMAGE
                    );
                }
            }
    );

    private final ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    try {
                        // The output file is created first and its URI kept in cameraPhotoUri,
                        // because the TakePicture result carries only a success flag.
                        File file = PhotoUtil.generatedPhoto(requireContext()).file;
                        cameraPhotoUri = FileUtil.getUriFromFile(requireContext(), file);
                        takePictureLauncher.launch(cameraPhotoUri);
                    } catch (IOException e) {
                        // Failing to create the photo file shows a generic error instead of
                        // launching the camera.
                        showSnack(R.string.fpa_unknown_error);
                    }
                } else {
                    showSnack(R.string.fpa_camera_denied_message_error);
                }
            }
    );

    private final ActivityResultLauncher<String> selectFileLauncher = registerForActivityResult(
            new ActivityResultContracts.GetMultipleContents(),
            uriList -> {
                // Cancelling the picker gives a null or empty list, which starts no work.
                if (uriList != null && !uriList.isEmpty()) {
                    SendChildTaskAttachmentWorker.startWorker(requireContext(), uriList, -1L, MTGalleryItemModel.TYPE_FILE);
                }
            }
    );

    public QuestionFormFragment() {
    }

    public static QuestionFormFragment getInstance(TemplateForm templateForm, int groupPosition, int questionPosition, boolean isEditable, int templateInstanceId, int positionTask) {
        Bundle args = new Bundle();
        args.putSerializable(TEMPLATE_FORM, templateForm);
        args.putInt(GROUP_POSITION, groupPosition);
        // The question position is stored under SUBGROUP_POSITION.
        args.putInt(SUBGROUP_POSITION, questionPosition);
        args.putBoolean(IS_EDITABLE, isEditable);
        args.putInt(TEMPLATE_INSTANCE_ID, templateInstanceId);
        args.putInt(POSITION_TASK, positionTask);

        QuestionFormFragment fragment = new QuestionFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraPhotoUri = savedInstanceState.getParcelable(KEY_CAMERA_PHOTO_URI);
        }
        // The controller reads the arguments here, before onViewCreated clears them. It is built
        // with the fragment, so its state is saved even while the fragment has no view.
        controller = new QuestionFormController(this, getArguments(), savedInstanceState,
                () -> selectFileLauncher.launch("*/*"),
                () -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in the field, so when the view is recreated, as after
        // returning from the back stack, the same ScrollView with its built question views is
        // returned instead of being built again.
        if (view == null) {
            view = (ScrollView) inflater.inflate(R.layout.form_fragment, container, false);

            controller.setTitle();
            view.addView(controller.createAllViews());
            // Visibility conditions are checked only after createAllViews has added the views to
            // the scroll view.
            controller.checkVisibilityConditions();

        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null){
            getArguments().clear();
        }
        // Tied to the view lifecycle owner, so the provider is removed when the view is destroyed
        // and does not pile up across view recreations.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {

            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {

                // The toolbar's home button returns to the template level; other items return
                // false so other providers can handle them.
                if (menuItem.getItemId() == android.R.id.home) {
                    goToTemplate();
                    return true;
                }

                return false;
            }
        }, getViewLifecycleOwner());

    }

    @Override
    public void onPause() {
        // Answers are saved before super.onPause, so they are stored whenever the screen leaves
        // the foreground.
        controller.saveAllAnswers();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CAMERA_PHOTO_URI, cameraPhotoUri);
        // The controller adds its own state to the same Bundle, which onCreate later passes back
        // to it.
        controller.onSavedInstanceState(outState);
    }

    @Override
    public void goToTemplate() {
        // Outside ChecklistsListActivity this does nothing; TEMPLATE_FORM doubles as the level
        // name.
        if (getActivity() instanceof ChecklistsListActivity) {
            ((ChecklistsListActivity) getActivity()).goToLevel(TEMPLATE_FORM);
        }
    }

    @Override
    public void setTitle(String title) {
        setAppBarTitle(title);
    }

    @Override
    public ScrollView getRootView() {
        return view;
    }
}
