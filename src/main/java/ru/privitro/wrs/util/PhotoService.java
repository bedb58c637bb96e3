/*
 * Runs as a foreground service that queues image jobs from start intents and converts them one at
 * a time into scaled JPEGs stored per checklist. onStartCommand turns each intent into QueueItems;
 * planTask checks the queue one second later on the main-thread handler and starts a DecodeTask
 * only when none is running, and each task's onPostExecute calls planTask again, so jobs run
 * strictly in order. A job finds its source file (an existing raw capture or a copy of a content
 * URI), scales and rotates it, writes the result, stores a Photo record and posts PhotoConverted,
 * or else posts a failure event. When a check finds the queue empty and no task running, the
 * service stops itself.
 */
package ru.privitro.wrs.util;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.greenrobot.event.EventBus;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.core.model.Photo;
import ru.privitro.wrs.core.util.NotificationUtil;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.data.PhotoRepo;
import ru.privitro.wrs.event.PhotoConverted;
import ru.privitro.wrs.event.PhotoNotConverted;
import ru.privitro.wrs.event.ShowSnack;

public class PhotoService extends Service{
    /**
     * Intent extra keys read by onStartCommand; EXTRA_UUID names a raw capture already on disk,
     * while EXTRA_IMAGES_ARRAY holds URI strings.
     */
    public static final String EXTRA_URI = "uri";
    /**
     * Bounding box for output: the longer side is fitted toward 800 and the shorter toward 600,
     * whichever needs the smaller scale.
     */
    public static final int TARGET_W = 800;
    public static final int TARGET_H = 600;

    public static final String EXTRA_CHECKLIST_ID = "checklistServerId";
    public static final String EXTRA_QUESTION_ID = "questionServerId";
    public static final String EXTRA_UUID = "source";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_IMAGES_ARRAY = "images_array";

    /**
     * Values for EXTRA_METHOD; any other value, including the -1 default when the extra is
     * missing, queues nothing.
     */
    public static final int EXTRA_METHOD_PHOTO = 1;
    public static final int EXTRA_METHOD_PICTURE = 2;

    /**
     * Pending jobs in arrival order; touched only by onStartCommand and the handler's runnable,
     * both on the main thread, never by the background task.
     */
    ArrayList<QueueItem> queue = new ArrayList<>();
    private Handler handler;
    /**
     * Current or last DecodeTask; null before the first job. planTask starts a new one only when
     * this is null or FINISHED, which keeps at most one conversion running.
     */
    private DecodeTask task;

    private static final int PHOTO_SERVICE_ID = 12;
    private IBinder binder = new PhotoServiceBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Goes foreground as soon as the service is created, before any intent is handled.
        startForeground(PHOTO_SERVICE_ID,
                NotificationUtil.INSTANCE.createServiceNotification(
                        this,
                        R.string.fpa_start_sync_service,
                        "Synchronization",
                        null
                )
        );
        logStartWorkerEvent();
        // Bound to the creating thread's looper; it must exist before onStartCommand reaches
        // planTask, which holds because the platform calls onCreate first.
        handler = new Handler();
    }

    private void logStartWorkerEvent() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        String logWorkerName = "PhotoService";
        Log.i(logWorkerName, logWorkerName + " service started");
        Bundle bundle = new Bundle();
        bundle.putString("service_name", logWorkerName);
        mFirebaseAnalytics.logEvent(logWorkerName, bundle);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.l("PhotoService: onStartCommand");

        int method = intent.getIntExtra(EXTRA_METHOD, -1);
        switch (method) {
            case EXTRA_METHOD_PHOTO:
                if (intent.hasExtra(EXTRA_CHECKLIST_ID) && intent.hasExtra(EXTRA_UUID)) {
                    Logger.l("PhotoService: onStartCommand "
                            + intent.getStringExtra(EXTRA_UUID));
                    // Question id falls back to -1 when absent; only the checklist id and uuid are
                    // required.
                    QueueItem item = new QueueItem(
                            intent.getLongExtra(EXTRA_CHECKLIST_ID, -1),
                            intent.getLongExtra(EXTRA_QUESTION_ID, -1),
                            intent.getStringExtra(EXTRA_UUID)
                            );
                    queue.add(item);
                }
                break;

            case EXTRA_METHOD_PICTURE:
                if (intent.hasExtra(EXTRA_CHECKLIST_ID) && intent.hasExtra(EXTRA_IMAGES_ARRAY)) {
                    String[] imagesArray = intent.getStringArrayExtra(EXTRA_IMAGES_ARRAY);

                    // Each URI string becomes its own job, so three images give three queue
                    // entries sharing the same checklist and question ids.
                    for (String image: imagesArray) {
                        Uri uri = Uri.parse(image);
                        QueueItem item = new QueueItem(
                                intent.getLongExtra(EXTRA_CHECKLIST_ID, -1),
                                intent.getLongExtra(EXTRA_QUESTION_ID, -1),
                                uri
                        );
                        queue.add(item);
                    }
                }
        }

        // Scheduled even when nothing was queued; if the queue is empty and no task runs at that
        // moment, the check stops the service.
        planTask();
        // If the process is killed, the platform redelivers the last intent, so its jobs are
        // queued again.
        return  START_REDELIVER_INTENT;
    }

    @Override
    public void onTimeout(int startId) {
        super.onTimeout(startId);
        // Called when the platform's running-time limit for this foreground service is reached.
        stopSelf();
    }

    /**
     * Several checks may be pending at once; they run one after another on the handler, and once
     * one starts a task the rest see it running and do nothing.
     */
    private void planTask() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While a task runs this check does nothing; the next item is picked up when that
                // task's onPostExecute calls planTask.
                if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
                    if (queue.size() > 0) {
                        Logger.l("PhotoService: queue size " + queue.size());
                        // Takes and removes the head, so jobs are processed first in, first out.
                        QueueItem item = queue.get(0);
                        queue.remove(0);
                        task = new DecodeTask();
                        task.execute(item);
                        Logger.l("PhotoService: queue size to " + queue.size());
                    } else {
                        Logger.l("PhotoService: good buy service");
                        // A later start intent starts the service anew.
                        stopSelf();
                    }
                }
            }
        }, 1000);
    }

    /**
     * One conversion job; the constructor used sets method: the String form is for a raw capture
     * named by uuid, the Uri form for picked images, whose uuid is filled in during conversion.
     */
    public static class QueueItem {
        int method = EXTRA_METHOD_PHOTO;

        long checklistId;
        long questionId;

        String uuid;
        Uri uri;

        public QueueItem(long check, long question, Uri uri) {
            this.method = EXTRA_METHOD_PICTURE;
            this.checklistId = check;
            this.questionId = question;
            this.uri = uri;
        }

        public QueueItem(long check, long question, String uuid) {
            this.method = EXTRA_METHOD_PHOTO;
            this.checklistId = check;
            this.questionId = question;
            this.uuid = uuid;
        }

        @Override
        public String toString() {
            // Leaves out method and uri, so picture jobs print uuid=null until conversion assigns
            // one.
            return "[c=" + checklistId + ", q=" + questionId + ", uuid=" + uuid + "]";
        }
    }

    public class PhotoServiceBinder extends Binder {
        public PhotoService getService() {
            return PhotoService.this;
        }
    }

    /**
     * doInBackground handles a single QueueItem off the main thread; onPostExecute runs back on
     * the main thread and triggers the next queue check.
     */
    public class DecodeTask extends AsyncTask<QueueItem, Void, Void>{

        @Override
        protected Void doInBackground(QueueItem... params) {
            QueueItem item = params[0];

            switch (item.method) {
                case EXTRA_METHOD_PHOTO:
                    convertPhoto(item);
                    break;

                case EXTRA_METHOD_PICTURE:
                    convertPicture(item);
            }

            return null;
        }

        private void convertPicture(QueueItem item) {
            Checklist checklist = ChecklistRepo.INSTANCE.getChecklist(item.checklistId);
            // A missing checklist ends the job with PhotoNotConverted before any file is written.
            if (checklist == null) {
                EventBus.getDefault().post(new PhotoNotConverted());
                return;
            }
            // The copy path is built from item.uuid before the next line gives the job a fresh
            // random UUID; that fresh value names the final file and the Photo record.
            File target = PhotoUtil.getRawImageFile(getApplicationContext(), checklist.getId(), item.uuid);
            item.uuid = UUID.randomUUID().toString();

            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                ContentResolver cr = getApplicationContext().getContentResolver();
                // Reading through the ContentResolver lets content: URIs be copied as well as file
                // ones.
                inputStream = cr.openInputStream(item.uri);

                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                int len;
                if (target != null) {
                    fos = new FileOutputStream(target);
                }

                // Copies in 1 KiB chunks until read returns -1 at end of stream.
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                inputStream.close();
                fos.close();

                // A missing or zero-length copy counts as failure, since there would be nothing to
                // decode.
                if (!target.exists() || !(target.length() > 0))  {
                    Logger.l("PhotoService: can not copy file");
                    EventBus.getDefault().post(new PhotoNotConverted());
                    return;
                }

            } catch (IOException e) {
                Logger.l("PhotoService: can not encode" + e.getMessage());
                e.printStackTrace();
                EventBus.getDefault().post(new PhotoNotConverted());
                return;
            } finally {
                closeQuietly(inputStream);
                closeQuietly(fos);
            }

            // The final file is checklistDir/<uuid> with no suffix, the path
            // PhotoUtil.getImageFile gives for the Photo's uuid.
            File targetPath = PhotoUtil.getImageFile(
                    getApplicationContext(), checklist.getId(),
                    item.uuid.toString()
            );

            convertFromFileToFile(item, item.checklistId, target, targetPath.getAbsolutePath());
        }

        private void convertPhoto(QueueItem item) {
            Checklist checklist = ChecklistRepo.INSTANCE.getChecklist(item.checklistId);
            // Failures before conversion here post a ShowSnack error rather than
            // PhotoNotConverted.
            if (checklist == null) {
                EventBus.getDefault().post(new ShowSnack(R.string.fpa_photo_error));
                return;
            }

            // Expects the capture at checklistDir/<uuid>_big.
            File target = PhotoUtil.getRawImageFile(
                    getApplicationContext(),
                    checklist.getId(),
                    item.uuid
            );

            String path = target.getAbsolutePath();
            if (TextUtils.isEmpty(path) || path.length() < 4) {
                EventBus.getDefault().post(new ShowSnack(R.string.fpa_photo_error));
                return;
            }

            // Drops the four-character _big suffix: …/42/abc_big becomes …/42/abc, the same path
            // PhotoUtil.getImageFile builds for uuid abc.
            String targetPath = path.substring(0, path.length() - 4);
            Logger.l("PhotoService: target " + targetPath);
            convertFromFileToFile(item, item.checklistId, target, targetPath);

            // The raw capture is deleted whether or not conversion succeeded.
            try {
                target.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Shared by both job kinds: decodes source at half size, scales into the 800x600 box,
         * applies EXIF rotation, writes a quality-80 JPEG to target, then records the Photo;
         * checklist is the id stored in that record.
         */
        private void convertFromFileToFile(QueueItem item, long checklist, File source, String target) {
            Logger.l("PhotoService: convertFromFileToFile " + source.toString());

            FileInputStream fis;
            try {
                // A missing source file ends the job with PhotoNotConverted before any decoding.
                fis = new FileInputStream(source);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new PhotoNotConverted());
                return;
            }

            OutputStream os = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inDither = true;
                // Sampling by 2 decodes at half width and height, and RGB_565 uses 2 bytes a
                // pixel, so a 4000x3000 photo decodes to 2000x1500, about 6 MB.
                options.inSampleSize = 2;

                Bitmap image = BitmapFactory.decodeStream(fis, null, options);
                // An unreadable stream ends here with a failure event and no Photo record.
                if (image == null) {
                    EventBus.getDefault().post(new PhotoNotConverted());
                    return;
                }

                // After a full decode, outWidth and outHeight hold the sampled size, not the
                // file's.
                int max = Math.max(options.outWidth, options.outHeight);
                int min = Math.min(options.outWidth, options.outHeight);
                Logger.l("PhotoService: " + max + "x" + min);

                Matrix matrix = new Matrix();
                // The smaller ratio wins so both sides fit: 2000x1500 gives min(0.4, 0.4) = 0.4
                // and becomes 800x600; a 1500x2000 portrait gets the same 0.4 and becomes 600x800.
                // Images smaller than the box are enlarged.
                float sc = Math.min(TARGET_W  / (float) max, TARGET_H  / (float) min);
                matrix.postScale(sc, sc);

                // BitmapFactory ignores the EXIF orientation tag, so it is read from the source
                // file and applied as a rotation after the scale; flipped, normal and undefined
                // orientations leave pixels unrotated.
                ExifInterface ei = new ExifInterface(source.getAbsolutePath());
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                Logger.l("PhotoService: orientation " + orientation);

                switch(orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                }

                // Filtering smooths the scaled pixels; the decoded bitmap is recycled right away
                // to free memory before compression.
                Bitmap recoded = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                image.recycle();

                os = new FileOutputStream(target);

                Logger.l("PhotoService: image " + recoded.getWidth() + " " + recoded.getHeight());
                recoded.compress(Bitmap.CompressFormat.JPEG, 80, os);
                os.flush();
                os.close();
                recoded.recycle();

                Logger.l("PhotoService: encoding complete " + target);
                Logger.l("PhotoService: target file len " + new File(target).length());
            } catch (IOException e) {
                Logger.l("PhotoService: can not encode" + e.getMessage());
                e.printStackTrace();
                EventBus.getDefault().post(new PhotoNotConverted());
                return;
            } catch (OutOfMemoryError | IllegalStateException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new PhotoNotConverted());
                return;
            } finally {
                // os is still null if failure came before the output was opened; closeQuietly
                // skips nulls.
                closeQuietly(fis);
                closeQuietly(os);
            }

            File recoded = new File(target);

            // Success is judged only by the target file being present and readable.
            if (recoded.exists() && recoded.canRead()) {
                Logger.l("PhotoService: got recoded " + recoded.length());
                Photo photo = new Photo(checklist, item.questionId, System.currentTimeMillis(), item.uuid, false, null);
                // Insert errors are only logged, and the event below is posted regardless of the
                // insert's outcome.
                PhotoRepo.INSTANCE.insert(photo).subscribe(
                        () -> {},
                        err -> Logger.l(err.getMessage())
                );
                Logger.l("PhotoService: ph send PhotoConverted");
                // Sticky, so a subscriber registering later still receives the latest
                // PhotoConverted.
                EventBus.getDefault().postSticky(new PhotoConverted(item.questionId));
            } else {
                Logger.l("troubles with target " + target);
                EventBus.getDefault().post(new PhotoNotConverted());
            }
        }

        /**
         * Closes if non-null; an IOException is printed and otherwise ignored.
         */
        private void closeQuietly(Closeable c) {
            if (c == null) {
                return;
            }
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Continues the chain: each finished task schedules the next queue check.
            planTask();
        }
    }
}
