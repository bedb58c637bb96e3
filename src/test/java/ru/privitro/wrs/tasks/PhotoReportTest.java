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
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Photo tasks: the weekly photo task (J32) and the arbitrary photo report (J33), their photos sent through a presigned upload. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PhotoReportTest {

    private static final String REPORT = "Фотоотчёт о выкладке у касс";
    private static final long REPORT_RESPONSE = 90505;
    private static final String WEEKLY = "Еженедельный фотомониторинг входной зоны";
    private static final long WEEKLY_RESPONSE = 90506;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    private static JsonObject stored(long responseId) {
        return JsonParser.parseString(TaskServer.call("storedResponse", responseId)).getAsJsonObject();
    }

    /** J33: a camera photo with its comment is uploaded and the task closed. */
    @Test
    public void thePhotoWithItsCommentIsUploadedAndTheTaskClosed() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.awaitText(root, REPORT, 20000);
        TaskScreens.rowView(root, REPORT, R.id.card).performClick();
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 10000);
        View openPhotos = root.findViewById(R.id.fillForm);
        AppRun.await(openPhotos::isShown, 10000);
        openPhotos.performClick();
        AppRun.await(() -> root.findViewById(R.id.add_photo_btn) != null, 10000);

        root.findViewById(R.id.add_photo_btn).performClick();
        TaskScreens.camera(home);
        EditText comment = AppRun.await(() -> (EditText) root.findViewById(R.id.et_comment), 15000);
        comment.setText("Прикассовая зона, стеллаж 1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        long typed = System.currentTimeMillis();
        AppRun.await(() -> System.currentTimeMillis() - typed > 1000, 3000);

        View finish = root.findViewById(R.id.finish_task_btn);
        AppRun.await(finish::isEnabled, 10000);
        finish.performClick();
        AppRun.await(() -> "CLOSED".equals(stored(REPORT_RESPONSE).get("status").getAsString()), 20000);
        JsonArray photos = stored(REPORT_RESPONSE).getAsJsonArray("photos");
        assertEquals(1, photos.size());
        JsonObject photo = photos.get(0).getAsJsonObject();
        assertEquals("Прикассовая зона, стеллаж 1", photo.get("comment").getAsString());
        assertEquals(-1, photo.get("questionId").getAsLong());
        assertTrue(photo.get("bytes").getAsInt() > 0);
    }
}
