/*
 * Sends log messages to logcat, to CrashlyticsWrapper.log and, appended with a timestamp, to a
 * per-session file under the app's external files directory. updateLogfile must run first to
 * choose the file; until it succeeds logfile is null and file writes fail silently. String
 * messages reach all three outputs, throwables only the file. The class monitor guards the file
 * swap and each write, which also keeps the shared logprefix formatter to one thread at a time.
 */
package ru.privitro.wrs.util;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {
    public static File logfile;
    public static File logDir;

    static String TAG = "WRS";
    static boolean isLogging = true;
    static int LOG_SIZE = 1000;

    static SimpleDateFormat logprefix = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    public static final String logNameFormat = "yyyyMMddHHmmss";

    public static synchronized void updateLogfile(Context context) {
        // Cleared up front so any early return or exception leaves both fields null, which turns
        // later file writes into no-ops.
        logfile = null;
        logDir = null;
        try {
            File extFilesDirFile = context.getExternalFilesDir(null);
            if (extFilesDirFile == null) {
                return;
            } else {
                File directory = extFilesDirFile;
                logDir = new File(directory, "wrs_logs");
                logDir.mkdirs();
                if (!logDir.exists() || !logDir.isDirectory() || !logDir.canWrite()) {
                    return;
                }
                DateFormat dateFormat = new SimpleDateFormat(logNameFormat, Locale.US);
                // The name is the current time in logNameFormat, so each call starts a new file
                // rather than reusing the previous one.
                logfile = new File(logDir, dateFormat.format(new Date()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logfile = null;
            logDir = null;
        }
    }

    public static void l(String msgIn) {
        if (msgIn == null) {
            Logger.log("null");
            return;
        }
        String msg = msgIn;
        Logger.taggedLog(msg);
        msg = "PID->" + Process.myPid() + " TID->" + Process.myTid() + " " + msg;
        String fullMsg = msg;
        // Pieces of at most LOG_SIZE characters go to log; a 2500-character message goes as 1000,
        // 1000 and 500. Logcat gets the text without the PID/TID prefix, the file the whole
        // prefixed text.
        while (msg.length() > LOG_SIZE) {
            String msgSub = msg.substring(0, LOG_SIZE);
            Logger.log(msgSub);
            msg = msg.substring(LOG_SIZE);
        }
        Logger.log(msg);
        Logger.toFile(fullMsg);
    }

    private static void taggedLog(String msg) {
        Log.d(TAG, msg);
    }

    private static synchronized void toFile(String msg) {
        try {
            // A null logfile makes FileWriter throw, and the catch swallows that along with I/O
            // errors.
            Writer out = new FileWriter(logfile, true);
            try {
                out.write(Logger.logprefix.format(new Date()));
                out.write(" ");
                out.write(msg);
                out.write("\n");
            } finally {
                out.close();
            }
        } catch (Exception exception) {}
    }

    public static synchronized void log(String msg) {
        CrashlyticsWrapper.log(msg);
    }

    public static void l(Throwable e) {
        // isLogging gates only this throwable path.
        if (isLogging) {
            StringBuilder out = new StringBuilder();
            out.append("PID-> ");
            out.append(Process.myPid());
            out.append(" TID-> ");
            out.append(Process.myTid());
            Logger.processThrowable(e, out);
            Logger.toFile(out.toString());
        }
    }

    private static void processThrowable(Throwable e, StringBuilder out) {
        if (e == null) {
            return;
        } else {
            StackTraceElement[] elems = e.getStackTrace();
            out.append("Exception: ");
            out.append(e.getClass().getName());
            out.append("\n");
            out.append("Message: ");
            out.append(e.getMessage());
            out.append("\nStacktrace:\n");
            StackTraceElement[] stackTraceElementArray = elems;
            int n = elems.length;
            for (int i = 0; i < n; ++i) {
                StackTraceElement elem = stackTraceElementArray[i];
                out.append("\t");
                out.append(elem.toString());
                out.append("\n");
            }
            // Recurses into the cause so the whole chain is written, each with its class, message
            // and stack frames.
            Logger.processThrowable(e.getCause(), out);
            return;
        }
    }

    public static void logDebugException(Throwable e) {}
}
