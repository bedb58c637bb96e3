/*
 * Lets the user pick images from the device's shared image store and returns their content URIs to
 * the caller. MediaStore is queried on a ThreadWorker thread, and the results reach the adapter on
 * the main thread through a Handler on the main looper. On the Done action the selected items
 * become an array of URI strings under allPathExtra. The task id from the start intent is echoed
 * back under taskIdExtra. The result is RESULT_OK only when at least one image was chosen.
 */
package ru.privitro.wrs.ui.photo.picker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.ui.BaseActivity;
import ru.privitro.wrs.workers.ThreadWorker;

public class PickerGalleryActivity extends BaseActivity {

    /**
     * Starts the picker for a result under the given request code; the result carries the same
     * extras described for getStartIntent.
     */
    public static void startActivity(Activity activity, long checklistTaskId,
            int requestCode) {
        Intent intent = new Intent(activity, PickerGalleryActivity.class);
        intent.putExtra(taskIdExtra, checklistTaskId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * <p>
     *     возвращает {@link Intent} для старта {@link PickerGalleryActivity}
     *
     *     возвращается итоговый {@link Intent}, в котором есть тот же
     *     {@link PickerGalleryActivity#taskIdExtra}, что был передан при старте
     *     и {@link PickerGalleryActivity#allPathExtra}
     *
     * </p>
     *
     * @param callerActivity - {@link Activity}, из которой будет стартовать {@link PickerGalleryActivity}
     * @param checklistTaskId - значение, передаваемое в {@link PickerGalleryActivity#taskIdExtra}
     */
    public static Intent getStartIntent(Activity callerActivity, long checklistTaskId) {
        Intent intent = new Intent(callerActivity, PickerGalleryActivity.class);
        intent.putExtra(taskIdExtra, checklistTaskId);
        return intent;
    }

    public static final String allPathExtra = "all_path";
    public static final String taskIdExtra = "taskID";

    private PickerGalleryAdapter adapter;
    private ThreadWorker pickerWorker;
    private TextView textNoMedia;
    /**
     * Bound to the main looper so that work finished on the picker thread can update the adapter
     * and views safely on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.fpa_picker_gallery_title));
        }

        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fpa_menu_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionDone) {
            // Selected items come back in grid order, which is newest first.
            ArrayList<PickerGalleryModel> selectedList = adapter.getSelected();

            String[] allPath = new String[selectedList.size()];

            for (int i = 0; i < allPath.length; i++) {
                allPath[i] = selectedList.get(i).contentUri.toString();
            }

            Intent data = new Intent().putExtra(allPathExtra, allPath);
            // Echoes the id given at start, or 0 if the start intent had none.
            data.putExtra(taskIdExtra, getIntent().getLongExtra(taskIdExtra, 0));
            // The data intent is attached even when cancelled; it then holds an empty array.
            setResult(allPath.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED,  data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        textNoMedia = findViewById(R.id.textNoMedia);
        GridView gridView = findViewById(R.id.gridGallery);
        gridView.setFastScrollEnabled(true);
        adapter = new PickerGalleryAdapter(this);
        gridView.setAdapter(adapter);

        initGallery();
    }



    private void initGallery() {
        // Reuses a live worker; otherwise a new one is started and its handler prepared, in that
        // order, before any task is posted.
        if (pickerWorker == null || !pickerWorker.isAlive())  {
            pickerWorker = new ThreadWorker(ThreadWorker.class.getName());
            pickerWorker.start();
            pickerWorker.prepareHandler();
        }
        // The MediaStore query runs on the worker thread, and only the adapter fill and the
        // no-media check are posted back to the main thread.
        pickerWorker.postTask(() -> {
            ArrayList<PickerGalleryModel> galleryList = getGalleryPhotos();
            handler.post(() -> {
                adapter.addAll(galleryList);
                checkImageStatus();
            });


        });
    }

    @Override
    protected void onDestroy() {
        pickerWorker.quit();
        super.onDestroy();
    }

    /**
     * Shows the no-media label only while the adapter holds no images.
     */
    private void checkImageStatus() {
        if (adapter.isEmpty()) {
            textNoMedia.setVisibility(View.VISIBLE);
        } else {
            textNoMedia.setVisibility(View.GONE);
        }
    }

    private ArrayList<PickerGalleryModel> getGalleryPhotos() {
        ArrayList<PickerGalleryModel> galleryList = new ArrayList<>();

        Cursor imagecursor = null;
        try {
            String[] projection = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Rows are sorted by _ID in ascending order, which the reverse at the end relies on.
            imagecursor = getContentResolver().query(uri, projection, null,
                    null, MediaStore.Images.Media._ID);

            if (imagecursor != null && imagecursor.getCount() > 0) {

                int idCol = imagecursor.getColumnIndex(MediaStore.Images.Media._ID);
                PickerGalleryModel galleryModel;

                while (imagecursor.moveToNext()) {
                    galleryModel = new PickerGalleryModel();

                    // Appending a row's _ID to the external images URI gives that image's content
                    // URI; for example, id 57 gives the collection URI followed by /57.
                    galleryModel.contentUri = ContentUris.withAppendedId(uri, imagecursor.getLong(idCol));

                    galleryList.add(galleryModel);
                }


            }
        } catch (Exception e) {
            // A failed query is only logged; the list keeps any rows read before the failure, and
            // the cursor is still closed in finally.
            e.printStackTrace();
        } finally {
            if (imagecursor != null)
                imagecursor.close();
        }
        // newest images first
        Collections.reverse(galleryList);
        return galleryList;
    }

}
