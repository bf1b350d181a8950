package cn.com.syderix;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import com.zhenbaoshijie.R;

import cn.com.syderix.activitys.ChooseImageActivity;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a photo from the device's storage, as the picker reads it through the media store. */
@RunWith(BackendTestRunner.class)
public class SyderixMediaTest {

    /** The system's media store, which Robolectric lacks: the files of one folder, with their type, size and date. */
    public static class MediaStoreProvider extends ContentProvider {
        static File sFolder;

        @Override
        public boolean onCreate() {
            return true;
        }

        /** Rows of the files whose type is one of the first arguments and whose size passes the last (the picker's query), newest first. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE, MediaStore.Images.Media.DATE_ADDED});
            File[] files = sFolder.listFiles();
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : files) {
                String type = f.getName().endsWith(".png") ? "image/png" : f.getName().endsWith(".jpg") ? "image/jpeg" : "text/plain";
                if (Arrays.asList(args).subList(0, 2).contains(type) && f.length() > Long.parseLong(args[2])) {
                    rows.addRow(new Object[] {f.getPath(), type, f.length(), f.lastModified() / 1000});
                }
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static File photo(File folder, String name, int size, long time) throws Exception {
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        f.setLastModified(time);
        return f;
    }

    @Test
    public void thePickerListsTheStoragesPhotosAndAnswersThePickedOne() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        folder.mkdirs();
        long now = System.currentTimeMillis();
        photo(folder, "old.jpg", 6000, now - 60_000);
        File newest = photo(folder, "new.png", 7000, now);
        photo(folder, "tiny.jpg", 100, now);
        photo(folder, "notes.txt", 9000, now);
        MediaStoreProvider.sFolder = folder;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        ChooseImageActivity choose = Robolectric.buildActivity(ChooseImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseImageActivity.class)).setup().get();
        GridView grid = choose.findViewById(R.id.chooseImage_gv);
        for (int i = 0; i < 30 && grid.getAdapter().getCount() < 2; i++) {
            runLooper(200);
        }
        // The two photos big enough, not the small one nor the text file.
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(newest.getPath(), shadowOf(choose).getResultIntent().getStringExtra(ChooseImageActivity.EXTRA_SELECTED_IMAGE));
    }
}
