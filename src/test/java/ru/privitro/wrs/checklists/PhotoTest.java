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

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;

import com.google.gson.JsonParser;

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
import ru.privitro.wrs.testing.StandInServer;

/** A question's photo from the camera, sent by the sync (again after a refused upload); the question's photo gallery and its photo delete. */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location",
        shadows = ShadowFusedLocation.class)
public class PhotoTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Opens the first category of the shop-2 checklist and takes a photo of its first question. */
    private static Activity photographFirstQuestion(long id) throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        ChecklistsRun.tap(home, "Торговый зал");
        AppRun.await(() -> ChecklistsRun.texts(home).contains("№1 Чистота в торговом зале"), 10000);
        View root = ChecklistsRun.root(home);
        AppRun.tap(ChecklistsRun.all(root, R.id.question_photo).get(0));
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
        ChecklistsRun.tapTailButton(home);
        AppRun.await(() -> ChecklistsRun.texts(home).contains("№1 Порядок на складе"), 10000);
        ChecklistsRun.tapTailButton(home);
        // The checklist lists both categories ("Склад" alone is also the open category's own title).
        ChecklistsRun.awaitShown(home, "Торговый зал");
        ChecklistsRun.awaitShown(home, "Склад");
        home.onBackPressed();
        ChecklistsRun.awaitShown(home, "№" + id);
        // The photo service refuses the first upload with a server error: the sync shows the
        // server's x-error-text; the photo stays queued and the next sync uploads it.
        String refused = "Photo storage is unavailable";
        StandInServer.call("refuseNextPhoto", 503, "photo_storage", refused);
        ChecklistsRun.sync(home);
        AppRun.await(() -> ChecklistsRun.texts(home).contains(refused), 20000);
        ChecklistsRun.sync(home);
        AppRun.await(() -> ChecklistsRun.serverQuestion(id, 101, "hasPhotos").getAsBoolean(), 20000);
        assertEquals(false, ChecklistsRun.serverQuestion(id, 102, "hasPhotos").getAsBoolean());
    }

    @Test
    public void theQuestionsGalleryShowsItsNewPhoto() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(2, "EDITING");
        Activity home = photographFirstQuestion(id);
        AppRun.tap(ChecklistsRun.all(ChecklistsRun.root(home), R.id.existingPhotos).get(0));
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

    /**
     * Photo delete: in the answered checklist at shop 3 (this part's data), the first question's
     * photos (one, on the server): a long press on the photo and the delete confirmed: the server drops
     * the photo and the gallery is left empty.
     */
    @Test
    public void aQuestionsServerPhotoIsDeletedFromItsGallery() throws Exception {
        long id = checklistWithServerPhoto();
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        ChecklistsRun.tap(home, "Торговый зал");
        AppRun.await(() -> ChecklistsRun.texts(home).contains("№1 Чистота в торговом зале"), 10000);
        AppRun.tap(ChecklistsRun.all(ChecklistsRun.root(home), R.id.existingPhotos).get(0));
        // The photo (its description is the question's name; the section title above it shows the
        // same name but takes no long press).
        ChecklistsRun.composeAct(home, "Чистота в торговом зале", SemanticsActions.INSTANCE.getOnLongClick());
        ChecklistsRun.composeAct(home, "Удалить", SemanticsActions.INSTANCE.getOnClick());
        AppRun.await(() -> photoCount(id, 101) == 0, 20000);
        String empty = home.getString(R.string.fpa_empty_list);
        AppRun.await(() -> ChecklistsRun.composeTexts(home).contains(empty), 10000);
    }

    /** The EDITING checklist whose first question has a photo on the server (this part's data). */
    private static long checklistWithServerPhoto() {
        for (long id = 5001; id < 5100; id++) {
            String c = StandInServer.call("checklist", id);
            if (!"null".equals(c) && "EDITING".equals(JsonParser.parseString(c).getAsJsonObject()
                    .get("statusName").getAsString()) && photoCount(id, 101) == 1) {
                return id;
            }
        }
        throw new AssertionError("no EDITING checklist with a photo on the server");
    }

    private static int photoCount(long checklistId, long questionId) {
        return JsonParser.parseString(ChecklistsRun.checklistStub("photoIds", checklistId, questionId))
                .getAsJsonArray().size();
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
