package ru.privitro.wrs.checklists;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.annotation.Config;

import ru.privitro.wrs.geotracker.database.GeoPointsDAO;
import ru.privitro.wrs.geotracker.database.GeoPointsDatabase;
import ru.privitro.wrs.geotracker.database.entity.GeoPoint;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.testing.StandInServer;

/**
 * Geotracker in the background. WorkManager is instrumented here, so that its schedule reads the
 * device's clock, which the test moves on.
 */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.location", "androidx.work"},
        shadows = ShadowFusedLocation.class)
public class GeoTrackerTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /**
     * With tracking on for regional managers (mpp.geoposition.on), a manager who accepts the
     * background-location notice has the device's position stored at once, and sent when the
     * upload's period (15 minutes, WorkManager's least) has passed
     * (POST /api/orgstruct/users/coordinates); a sent point is no longer kept.
     */
    @Test
    public void withTrackingOnTheManagersPositionIsStoredAndLaterSent() throws Exception {
        String old = StandInServer.systemProperty("mpp.geoposition.on", "true");
        try {
            shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            // home() accepts the background-location notice by its Ok, as the manager does.
            ChecklistsRun.home("supervisor", "supervisor123", 55.801, 37.531);
            GeoPointsDAO points = ((GeoPointsDatabase) KoinJavaComponent.get(GeoPointsDatabase.class)).geoPointsDao();
            AppRun.await(() -> stored(points) == 1, 20000);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
            AppRun.await(() -> StandInServer.call("coordinates", "supervisor").contains("\"latitude\":55.801"), 20000);
            AppRun.await(() -> stored(points) == 0, 20000);
        } finally {
            StandInServer.systemProperty("mpp.geoposition.on", old);
        }
    }

    private static int stored(GeoPointsDAO points) {
        try {
            List<GeoPoint> all = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> points.getAllGeoPoints(continuation));
            return all.size();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
