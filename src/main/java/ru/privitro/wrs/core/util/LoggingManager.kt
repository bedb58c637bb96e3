/*
 * Process-wide logger that appends timestamped lines to a file in app storage, passes each line to
 * registered listeners and can wrap the file in a share chooser. initialize must run first; until
 * then logFile and prefs are null, so writing, clearing and sharing do nothing. Each log call may
 * first empty the file, either when it reaches 30 MB or when three days have passed since the last
 * clear, which is recorded in shared preferences.
 */
package ru.privitro.wrs.core.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import java.io.File
import java.io.FileWriter
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.privitro.wrs.core.util.files.FileUtil

object LoggingManager {

    private const val LOG_FILE_NAME = "fpa_logs.txt"
    private const val MAX_FILE_LENGTH = 30 * 1024 * 1024 // 30 MB

    private const val LOG_PREFS_NAME = "LOG_PREFS_NAME"
    private const val LAST_CLEARED_TIMESTAMP_KEY = "LAST_CLEARED_TIMESTAMP_KEY"
    private const val THREE_DAYS = 3L * 24 * 60 * 60 * 1000 // 3 days in milliseconds

    /**
     * A copy-on-write set lets observers be added or removed while log iterates over it, and it
     * ignores duplicates.
     */
    private val observers = CopyOnWriteArraySet<LoggerListener>()

    private var logFile: File? = null
    private var prefs: SharedPreferences? = null

    fun initialize(context: Context) {
        logFile = File(context.filesDir, LOG_FILE_NAME)
        if (logFile?.exists() == false) {
            try {
                logFile?.createNewFile()
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
        prefs = context.getSharedPreferences(LOG_PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun addObserver(observer: LoggerListener) {
        observers.add(observer)
    }

    fun removeObserver(observer: LoggerListener) {
        observers.remove(observer)
    }

    /**
     * The clear check runs before the write, so the new line goes into the emptied file.
     */
    fun log(log: String, isError: Boolean = false) {
        checkAndClearLogFileIfNeeded()
        writeLogToFile(log, isError)
        observers.forEach { it.newLog(log, isError) }
    }

    fun createShareLogIntent(context: Context): Intent? {
        return logFile?.let { logFile ->
            if(logFile.exists()){
                val logFileUri = FileUtil.getUriFromFile(context, logFile)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_STREAM, logFileUri)
                    // The read-URI permission lets the receiving app open the file through the
                    // content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_SUBJECT, "Keycloak Logs")
                    putExtra(Intent.EXTRA_TEXT, "Keycloak logs attached.")
                }
                Intent.createChooser(shareIntent, "Share keycloak log file")
            }else{
                null
            }
        }
    }

    fun clearLogFile() {
        logFile?.writeText("")
    }

    private fun writeLogToFile(log: String, isError: Boolean) {
        logFile?.let { file ->
            try {
                FileWriter(file, true).use { writer ->
                    val time = Clock.System.now().toLocalDateTime(TimeZone.UTC)
                    // The time is in UTC with unpadded fields, and milliseconds come from
                    // nanoseconds. An example line is 9:5:3:42 [INFO]: text.
                    val logText = "${time.hour}:${time.minute}:${time.second}:${time.nanosecond/1_000_000} [${if(isError) "ERROR" else "INFO"}]: $log\n"
                    writer.write(logText)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    private fun checkAndClearLogFileIfNeeded() {
        val fileTooLarge = logFile?.length()?.let { it >= MAX_FILE_LENGTH } ?: false
        prefs?.let {
            // A missing timestamp defaults to 0, so the first log after install clears the file
            // and records the current time.
            val lastClearedTimestamp = it.getLong(LAST_CLEARED_TIMESTAMP_KEY, 0)
            val currentTime = Clock.System.now().toEpochMilliseconds()
            if (currentTime - lastClearedTimestamp >= THREE_DAYS  || fileTooLarge) {
                clearLogFile()
                prefs?.edit()?.putLong(LAST_CLEARED_TIMESTAMP_KEY, currentTime)?.apply()
            }
        }
    }
}
