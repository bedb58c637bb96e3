package ru.privitro.wrs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Photo tasks: the weekly photo task and the arbitrary photo report, their photos sent through a presigned upload. */
@RunWith(AppTestRunner.class)
public class PhotoReportTest {

    private static final String REPORT = "Фотоотчёт о выкладке у касс";
    private static final long REPORT_RESPONSE = 90505;
    private static final String WEEKLY = "Еженедельный фотомониторинг входной зоны";
    private static final long WEEKLY_RESPONSE = 90506;
    private static final String QUESTION = "Входная группа и вывеска";

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** A camera photo with its comment is uploaded and the task closed. */
    @Test
    public void thePhotoWithItsCommentIsUploadedAndTheTaskClosed() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.scrollToText(root, REPORT, 30000);
        AppRun.tap(TaskScreens.rowView(root, REPORT, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 20000);
        AppRun.tap(root.findViewById(R.id.startTask));
        View openPhotos = root.findViewById(R.id.fillForm);
        AppRun.await(openPhotos::isShown, 20000);
        AppRun.tap(openPhotos);
        AppRun.await(() -> root.findViewById(R.id.add_photo_btn) != null, 20000);

        AppRun.tap(root.findViewById(R.id.add_photo_btn));
        TaskScreens.camera(home);
        EditText comment = AppRun.await(() -> (EditText) root.findViewById(R.id.et_comment), 20000);
        comment.setText("Прикассовая зона, стеллаж 1");
        // The screen keeps the photo's comment (on the device, then in what Finish sends) as it is typed.
        AppRun.await(() -> heldPhotoComments((androidx.fragment.app.FragmentActivity) home).contains("Прикассовая зона, стеллаж 1"), 20000);

        View finish = root.findViewById(R.id.finish_task_btn);
        AppRun.await(finish::isEnabled, 20000);
        AppRun.tap(finish);
        AppRun.await(() -> "CLOSED".equals(TaskServer.storedResponse(REPORT_RESPONSE).get("status").getAsString()), 30000);
        JsonArray photos = TaskServer.storedResponse(REPORT_RESPONSE).getAsJsonArray("photos");
        assertEquals(1, photos.size());
        JsonObject photo = photos.get(0).getAsJsonObject();
        assertEquals("Прикассовая зона, стеллаж 1", photo.get("comment").getAsString());
        assertEquals(-1, photo.get("questionId").getAsLong());
        assertTrue(photo.get("bytes").getAsInt() > 0);
    }

    /** Each question needs its photo before the task can close; then the photo goes up and the task closes. */
    @Test
    public void theWeeklyPhotoTaskClosesOnceEachQuestionHasItsPhoto() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.scrollToText(root, WEEKLY, 30000);
        AppRun.tap(TaskScreens.rowView(root, WEEKLY, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 20000);
        AppRun.tap(root.findViewById(R.id.startTask));
        // Starting a photo-monitoring task opens its questions.
        TaskScreens.scrollToText(root, QUESTION, 30000);
        assertEquals("IN_PROGRESS", TaskServer.storedResponse(WEEKLY_RESPONSE).get("status").getAsString());

        View finish = root.findViewById(R.id.finishTask);
        AppRun.tap(finish);
        AppRun.await(() -> questionShows(root, R.id.requiredAttachmentsInfo), 20000);
        assertEquals("IN_PROGRESS", TaskServer.storedResponse(WEEKLY_RESPONSE).get("status").getAsString());

        AppRun.tap(TaskScreens.rowView(root, QUESTION, R.id.question_photo));
        TaskScreens.camera(home);
        // The photo is kept on the device and the questions reloaded: the question shows its photo link.
        AppRun.await(() -> questionShows(root, R.id.existingPhotos) && finish.isEnabled(), 30000);
        // A second photo for the question; the object store, busy, takes the first upload and refuses the
        // second, so the task stays open with one photo sent. A person's next photo comes seconds later (the
        // app names a photo's file by the second), and the buttons ignore a tap within a second of the last
        // one they took (their single-click guard, on the device's clock).
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.tap(TaskScreens.rowView(root, QUESTION, R.id.question_photo));
        TaskScreens.camera(home);
        AppRun.await(() -> heldWeeklyPhotos((androidx.fragment.app.FragmentActivity) home) == 2 && finish.isEnabled(), 30000);
        TaskServer.call("refuseUploadAfter", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.tap(finish);
        TaskScreens.awaitText(root, home.getString(R.string.fpa_weekly_photos_upload_error), 30000);
        assertEquals(1, TaskServer.storedResponse(WEEKLY_RESPONSE).getAsJsonArray("photos").size());
        // A third photo reloads the question's photos from the device: the refused one is still unsent.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.tap(TaskScreens.rowView(root, QUESTION, R.id.question_photo));
        TaskScreens.camera(home);
        AppRun.await(() -> heldWeeklyPhotos((androidx.fragment.app.FragmentActivity) home) == 3 && finish.isEnabled(), 30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.tap(finish);
        AppRun.await(() -> "CLOSED".equals(TaskServer.storedResponse(WEEKLY_RESPONSE).get("status").getAsString()), 30000);
        // Each photo is sent once: the first in the refused run, the other two now.
        JsonArray photos = TaskServer.storedResponse(WEEKLY_RESPONSE).getAsJsonArray("photos");
        assertEquals(3, photos.size());
        for (int i = 0; i < photos.size(); i++) {
            assertEquals(7001, photos.get(i).getAsJsonObject().get("questionId").getAsLong());
        }
    }

    /** The comments of the photos the report's screen holds, which its Finish sends. */
    private static java.util.List<String> heldPhotoComments(androidx.fragment.app.FragmentActivity activity) {
        java.util.List<String> comments = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.ui.MrmPhotoTaskFragment) {
                ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.viewmodel.MrmPhotoTaskViewModel model = viewModelOf(f);
                for (ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel p
                        : model.getUiState().getValue().getPhotos()) {
                    comments.add(p.getComment());
                }
            }
        }
        return comments;
    }

    /** How many photos the weekly task's screen holds for its questions, which its Finish sends. */
    private static int heldWeeklyPhotos(androidx.fragment.app.FragmentActivity activity) {
        androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.nest);
        if (!(f instanceof ru.privitro.wrs.manualTasks.weeklyphototask.presentation.ui.PhotoTaskFragment)) {
            return 0;
        }
        ru.privitro.wrs.manualTasks.weeklyphototask.presentation.viewmodel.PhotoTaskViewModel model = viewModelOf(f);
        int count = 0;
        for (ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion q
                : model.getUiState().getValue().getQuestions()) {
            count += q.getAttachedPhotos().size();
        }
        return count;
    }

    /** A screen's view model, from the lazy delegate behind its viewModel property. */
    @SuppressWarnings("unchecked")
    private static <T> T viewModelOf(androidx.fragment.app.Fragment f) {
        try {
            java.lang.reflect.Field field = f.getClass().getDeclaredField("viewModel$delegate");
            field.setAccessible(true);
            return (T) ((kotlin.Lazy<?>) field.get(f)).getValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the row of the weekly task's question shows the view with that id (any row holding it, while the list redraws). */
    private static boolean questionShows(View root, int id) {
        RecyclerView questions = root.findViewById(R.id.questions_rv);
        if (questions == null) {
            return false;
        }
        for (int i = 0; i < questions.getChildCount(); i++) {
            View row = questions.getChildAt(i);
            View view = row.findViewById(id);
            if (view != null && view.isShown() && AppRun.shownTexts(row).contains(QUESTION)) {
                return true;
            }
        }
        return false;
    }
}
