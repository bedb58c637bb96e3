/*
 * Maps checklist photos onto files under the app's external Pictures directory, one subfolder per
 * checklist id, with raw captures named <uuid>_big and converted images named <uuid>. Also builds
 * file URIs and camera capture files, resolves content URIs to paths, and wipes the whole
 * directory. Directory-returning helpers create folders as a side effect, and mkdirs results are
 * ignored.
 */
package ru.privitro.wrs.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtil {

    /**
     * Four characters long; PhotoService strips raw names by length 4 to get the converted name.
     */
    public final static String TAIL = "_big";

    public static boolean hasCamera(Context context) {
        // True when some installed activity can handle an image-capture intent.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(context.getPackageManager()) != null;
    }

    public static File getChecklistDir(Context context, long checkListId) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), String.valueOf(checkListId));
        // Creation is attempted on every lookup, including calls that only want a file path
        // inside.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getTaskDir(Context context) {
        File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Shared folder for task photos, apart from the per-checklist folders.
        File taskImageDir = new File(root, "taskphotos");
        taskImageDir.mkdirs();
        return taskImageDir;
    }

    public static File mkdirChecklistDir(Context context, long checkListId) {
        File file = getChecklistDir(context, checkListId);
        file.mkdirs();
        return file;
    }

    public static File getRawImageFile(Context context, long checkListId, String uuid) {
        File root = getChecklistDir(context, checkListId);
        // Checklist 42 and uuid abc give Pictures/42/abc_big.
        return new File(root, uuid + TAIL);
    }

    public static File getRawImageTaskFile(Context context, String f) throws IOException {
        File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(root, f + ".jpg");

        // mkdirs returns true only when it created the directory, so the empty file is made only
        // then; otherwise just the path is returned.
        if(root.mkdirs()){
            file.createNewFile();
        }

        return file;
    }

    public static File getImageFile(Context context, long checkListId, String uuid) {
        File root = getChecklistDir(context, checkListId);
        // Checklist 42 and uuid abc give Pictures/42/abc.
        return new File(root, uuid);
    }

    public static String getImageUrl(Context context, long checkListId, String uuid) {
        File imageFile = getImageFile(context, checkListId, uuid);
        return Uri.fromFile(imageFile).toString();
    }

    public static File getImageFromUrl(String url) {
        // Treats the string as a plain path, not a parsed URI.
        return new File(url);
    }

    /**
     * Copies the stream to filePath/fileName in 1 KiB chunks; the input stream is closed even when
     * writing fails, and the file stream once opened.
     */
    public static void saveFile(String filePath, String fileName, InputStream inputStr) throws IOException {

        File dir = new File(filePath, fileName);
        Logger.l("dir -> "+filePath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(dir);
            try {
                BufferedOutputStream bufferOutputStream = new BufferedOutputStream(fileOutputStream);
                byte[] buffer = new byte[1024];
                int current = 0;


                while ((current = inputStr.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, current);
                }
                bufferOutputStream.flush();
                bufferOutputStream.close();
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStr.close();
        }
    }

    public static String getRealPathFromURI(Context context, Uri contentUri)
    {
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    return cursor.getString(column_index);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
        }
        return contentUri.getPath();
    }

    public static void clearPictureDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Removes the Pictures directory itself along with everything inside.
        deleteFilesRecursive(dir);
    }

    private static void deleteFilesRecursive(File f) {
        if (f == null) {
            return;
        }

        // Children go first because File.delete cannot remove a non-empty directory.
        if (f.isDirectory()) {
            for (File inner : f.listFiles()) {
                deleteFilesRecursive(inner);
            }
        }
        f.delete();
    }

    public static Uri getSafelyUri(File file, Context context) {
        return FileUtil.getUriFromFile(context, file);
    }

    public static GeneratedPhotoModel generatedPhoto(Context context) throws IOException {
        // Names follow JPEG_yyyyMMdd_HHmmss.jpg in local time, so two calls within the same second
        // share a name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageName = "JPEG_" + timeStamp + ".jpg";

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(storageDir, imageName);

       if(storageDir.mkdirs()){
           imageFile.createNewFile();
       }

        // The path string carries a file: prefix; the model's file field holds the plain File.
        String path = "file:" + imageFile.getAbsolutePath();
        return new GeneratedPhotoModel(imageFile, path);
    }

    public static class GeneratedPhotoModel {
        public File file;
        public String path;

        public GeneratedPhotoModel(File file, String path) {
            this.file = file;
            this.path = path;
        }
    }
}
