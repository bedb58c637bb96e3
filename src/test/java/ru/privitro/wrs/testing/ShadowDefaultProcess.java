package ru.privitro.wrs.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The device's application info: as Android's package manager does, an app whose manifest names no
 * process runs in the process named after its package. Robolectric leaves the name empty, so
 * WorkManager takes the app's own process for a secondary one and never runs its work.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowDefaultProcess extends ShadowContextImpl {
    @RealObject
    private Context context;

    @Implementation
    protected ApplicationInfo getApplicationInfo() {
        ApplicationInfo info = reflector(ContextImplReflector.class, context).getApplicationInfo();
        if (info != null && info.processName == null) {
            info.processName = info.packageName;
        }
        return info;
    }

    @ForType(className = "android.app.ContextImpl")
    interface ContextImplReflector {
        @Direct
        ApplicationInfo getApplicationInfo();
    }
}
