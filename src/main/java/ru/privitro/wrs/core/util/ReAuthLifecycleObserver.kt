/*
 * Finishes its host activity when a ReauthRequired event is posted to the default EventBus.
 * ON_CREATE stores the activity and registers with the bus, which finds onEventMainThread by its
 * name and calls it on the main thread. ON_DESTROY unregisters, removes the observer and drops the
 * activity reference.
 */
package ru.privitro.wrs.core.util

import android.app.Activity

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import de.greenrobot.event.EventBus

import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired

@StabilityInferred(parameters = 0)
class ReAuthLifecycleObserver : LifecycleObserver {

    private var activity: Activity? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        // Any owner that is not an activity fails at creation.
        if (owner !is Activity) {
            throw IllegalStateException("Use it only with activity!")
        }
        activity = owner
        EventBus.getDefault().register(this)
    }

    fun onEventMainThread(event: ReauthRequired) {
        LoggingManager.log("reauth required called in ReAuthLifecycleObserver")
        activity?.finish()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
        owner.lifecycle.removeObserver(this)
        activity = null
    }

}
