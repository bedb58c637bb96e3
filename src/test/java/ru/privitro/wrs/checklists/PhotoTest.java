package ru.privitro.wrs.checklists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel;
import ru.privitro.wrs.photo.gallery.presentation.states.PhotoState;
import ru.privitro.wrs.photo.gallery.presentation.ui.PhotoFragment;
import ru.privitro.wrs.photo.gallery.presentation.viewmodel.PhotoViewModel;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** A question's photo from the camera (J5), sent by the sync; the question's photo gallery (J9). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp", instrumentedPackages = "com.google.android.gms.location",
        shadows = ShadowFusedLocation.class)
public class PhotoTest {

    @After
    public void tearDown() {
        ChecklistsRun.stop();
    }

    /** Opens the first category of the shop-2 checklist and takes a photo of its first question. */
    private static Activity photographFirstQuestion(long id) throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        ChecklistsRun.tap(home, "Торговый зал");
        AppRun.await(() -> ChecklistsRun.texts(home).contains("№2 Ценники соответствуют товару"), 10000);
        View root = ChecklistsRun.root(home);
        ChecklistsRun.all(root, R.id.question_photo).get(0).performClick();
        ShadowActivity.IntentForResult camera =
                AppRun.await(() -> shadowOf(home).getNextStartedActivityForResult(), 10000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ChecklistsRun.cameraWrites(home, out);
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        AppRun.await(() -> !ChecklistsRun.all(root, R.id.existingPhotos).isEmpty(), 10000);
        return home;
    }

    @Test
    public void aCameraPhotoIsKeptAndTheSyncUploadsIt() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(2, "EDITING");
        Activity home = photographFirstQuestion(id);
        View root = ChecklistsRun.root(home);
        ChecklistsRun.all(root, R.id.tail_button).get(0).performClick();
        AppRun.await(() -> ChecklistsRun.texts(home).contains("№1 Порядок на складе"), 10000);
        ChecklistsRun.all(root, R.id.tail_button).get(0).performClick();
        AppRun.await(() -> ChecklistsRun.texts(home).containsAll(List.of("Торговый зал", "Склад")), 10000);
        home.onBackPressed();
        AppRun.await(() -> ChecklistsRun.texts(home).contains("№" + id), 10000);
        ChecklistsRun.sync(home);
        AppRun.await(() -> ChecklistsRun.serverQuestion(id, 101, "hasPhotos").getAsBoolean(), 20000);
        assertEquals(false, ChecklistsRun.serverQuestion(id, 102, "hasPhotos").getAsBoolean());
    }

    @Test
    public void theQuestionsGalleryShowsItsNewPhoto() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(2, "EDITING");
        Activity home = photographFirstQuestion(id);
        ChecklistsRun.all(ChecklistsRun.root(home), R.id.existingPhotos).get(0).performClick();
        PhotoFragment gallery = AppRun.await(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (f instanceof PhotoFragment && f.isResumed()) {
                    return (PhotoFragment) f;
                }
            }
            return null;
        }, 10000);
        PhotoViewModel model = viewModel(gallery);
        PhotoState state = AppRun.await(() -> {
            PhotoState s = model.getContainer().getStateFlow().getValue();
            return s.isLoading() || s.getPhotoModels().isEmpty() ? null : s;
        }, 10000);
        long local = state.getPhotoModels().stream()
                .filter(m -> m instanceof GalleryModel.LocalPhotoModel)
                .map(m -> (GalleryModel.LocalPhotoModel) m)
                .filter(m -> m.getQuestionId() == 101 && m.getCheckListId() == id)
                .count();
        assertEquals(state.getPhotoModels().toString(), 1, local);
    }

    /** The gallery's view model (a Kotlin internal property: its getter's name is mangled). */
    private static PhotoViewModel viewModel(PhotoFragment f) throws Exception {
        for (Method m : PhotoFragment.class.getMethods()) {
            if (m.getName().startsWith("getViewModel") && m.getParameterCount() == 0) {
                return (PhotoViewModel) m.invoke(f);
            }
        }
        throw new AssertionError("no view model getter");
    }
}
