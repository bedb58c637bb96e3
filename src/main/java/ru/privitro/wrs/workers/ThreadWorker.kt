/*
 * Runs posted Runnables on its own background looper; start() and then prepareHandler() must come
 * before postTask, or tasks are dropped.
 */
package ru.privitro.wrs.workers

import android.os.Handler
import android.os.HandlerThread

class ThreadWorker(name: String) : HandlerThread(name) {

    private var workerHandler: Handler? = null

    fun prepareHandler() {
        workerHandler = Handler(looper)
    }

    fun postTask(task: Runnable) {
        workerHandler?.post(task)
    }

}
