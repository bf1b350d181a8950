/*
 * Tests the app's photo and video pickers, a failed photo upload that is retried, and a camera
 * shot that becomes the avatar. storage() makes a folder under the app's external files directory
 * and points MediaStoreProvider at it, so the pickers' media store queries list that folder.
 * photo() fills the folder with files of a chosen size and time. Each test builds its screens with
 * Robolectric, passes activity results between them by hand with receiveResult, and polls with
 * runLooper until the awaited screen or upload state appears; if it never does, the assertion
 * after the last round fails.
 */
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
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.GridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;

import com.zhenbaoshijie.R;

import cn.com.syderix.activitys.CameraActivity;
import cn.com.syderix.activitys.ChooseImageActivity;
import cn.com.syderix.activitys.personal.PersonalEditActivity;
import cn.com.syderix.activitys.ChooseVideoActivity;
import cn.com.syderix.activitys.PhotoSelectActivity;
import cn.com.syderix.activitys.shop.AddAuctionGoodActivity;
import cn.com.syderix.managers.upload.UploadBean;
import cn.com.syderix.managers.upload.UploadState;
import cn.com.syderix.views.account.AccountJumper;
import okio.Okio;
import zenvavik.bean.LoginInfo;
import zenvavik.service.Services;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static cn.com.syderix.SyderixTests.find;
import static cn.com.syderix.SyderixTests.newProcess;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a photo from the device's storage, as the picker reads it through the media store. */
@RunWith(BackendTestRunner.class)
public class SyderixMediaTest {

    /** A new process for each test (see SyderixTests). */
    @Rule
    public final TestRule process = newProcess();

    /** The system's media store, which Robolectric lacks: the files of one folder, with their type, size and date. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Folder that every query lists. It is static because Robolectric creates the provider
         * instance itself, so storage() sets it before registering, and the last storage() call
         * decides what all later queries see.
         */
        static File sFolder;

        @Override
        public boolean onCreate() {
            // Nothing to load: the rows are read from sFolder again on each query.
            return true;
        }

        /** Rows of the files whose type is one of the first arguments and whose size passes the last (the picker's query), newest first. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Four columns in this order: file path, MIME type, size in bytes and date added in
            // seconds, matching the rows added below.
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE, MediaStore.Images.Media.DATE_ADDED});
            File[] files = sFolder.listFiles();
            // Sorts by modification time, largest first, so row 0 is the newest file; in the first
            // test new.png (stamped now) comes before old.jpg (a minute earlier).
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : files) {
                // The videos' table, queried whole (the video picker's query).
                if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                    if (f.getName().endsWith(".mp4")) {
                        // Date added is the modification time in milliseconds divided by 1000,
                        // i.e. whole seconds. The selection is ignored for this table, so only the
                        // .mp4 extension decides.
                        rows.addRow(new Object[] {f.getPath(), "video/mp4", f.length(), f.lastModified() / 1000});
                    }
                    continue;
                }
                // The type comes only from the extension: .png and .jpg map to image types, and
                // anything else maps to text/plain.
                String type = f.getName().endsWith(".png") ? "image/png" : f.getName().endsWith(".jpg") ? "image/jpeg" : "text/plain";
                // Expects at least three arguments: the first two are the accepted MIME types and
                // the third is a byte size that must be strictly exceeded. With the first test's
                // files, notes.txt fails on type and tiny.jpg (100 bytes) is the small file left
                // out, leaving two rows.
                if (Arrays.asList(args).subList(0, 2).contains(type) && f.length() > Long.parseLong(args[2])) {
                    rows.addRow(new Object[] {f.getPath(), type, f.length(), f.lastModified() / 1000});
                }
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // Only queries are served; the other operations answer with no type, no new row and
            // zero rows changed.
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

    /**
     * Writes size zero bytes to the file, replacing any file of that name, then sets its
     * modification time in milliseconds, which the provider uses both for ordering and for the
     * date column.
     */
    static File photo(File folder, String name, int size, long time) throws Exception {
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        f.setLastModified(time);
        return f;
    }

    /** The device's storage: a folder of files the media store lists, readable by the app. */
    static File storage(String name) {
        // mkdirs leaves an existing folder as it is, so a second call with the same name also
        // lists the files already in it.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        folder.mkdirs();
        MediaStoreProvider.sFolder = folder;
        // Registering under MediaStore.AUTHORITY sends the resolver's queries on media store URIs,
        // image and video tables alike, to this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Mounted storage and the granted read permission are set up front, as a device with
        // readable storage would report them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return folder;
    }

    @Test
    public void thePickerListsTheStoragesPhotosAndAnswersThePickedOne() throws Exception {
        File folder = storage("DCIM");
        // Times are relative to now, so old.jpg is a minute older than the three files stamped
        // now; only its place after new.png matters.
        long now = System.currentTimeMillis();
        photo(folder, "old.jpg", 6000, now - 60_000);
        File newest = photo(folder, "new.png", 7000, now);
        photo(folder, "tiny.jpg", 100, now);
        photo(folder, "notes.txt", 9000, now);

        ChooseImageActivity choose = Robolectric.buildActivity(ChooseImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseImageActivity.class)).setup().get();
        GridView grid = choose.findViewById(R.id.chooseImage_gv);
        // The grid fills after the query answers, so this polls up to 30 rounds of 200 ms of
        // looper time and stops as soon as two rows appear.
        for (int i = 0; i < 30 && grid.getAdapter().getCount() < 2; i++) {
            runLooper(200);
        }
        // The two photos big enough, not the small one nor the text file.
        assertEquals(2, grid.getAdapter().getCount());
        // Row 0 is new.png because of the provider's newest-first order, which is why its path is
        // the one expected back.
        shadowOf(grid).performItemClick(0);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(newest.getPath(), shadowOf(choose).getResultIntent().getStringExtra(ChooseImageActivity.EXTRA_SELECTED_IMAGE));
    }

    @Test
    public void thePickerOfAStorageWithoutPhotosIsTurnedAndStillSaysSo() throws Exception {
        storage("DCIM");
        // Kept as a controller rather than just the activity so the screen can be recreated;
        // choose.get() returns the current instance after that.
        org.robolectric.android.controller.ActivityController<ChooseImageActivity> choose = Robolectric.buildActivity(
                ChooseImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChooseImageActivity.class)).setup();
        String none = RuntimeEnvironment.getApplication().getString(R.string.choose_image_back_noImage);
        // The folder is empty, so the loop waits for the picker's no-image message to show.
        for (int i = 0; i < 30 && !none.equals(SyderixTests.text(choose.get(), R.id.chooseImage_back_tv)); i++) {
            runLooper(200);
        }
        // recreate() destroys the activity and builds a new one as a configuration change would,
        // so the second wait checks the new instance again.
        choose.recreate();
        for (int i = 0; i < 30 && !none.equals(SyderixTests.text(choose.get(), R.id.chooseImage_back_tv)); i++) {
            runLooper(200);
        }
        assertEquals(none, SyderixTests.text(choose.get(), R.id.chooseImage_back_tv));
        assertEquals(0, ((GridView) choose.get().findViewById(R.id.chooseImage_gv)).getAdapter().getCount());
    }

    @Test
    public void aVideoIsPickedFromTheStoragesVideos() throws Exception {
        File folder = storage("Movies");
        File clip = photo(folder, "clip.mp4", 9000, System.currentTimeMillis());
        photo(folder, "cover.jpg", 9000, System.currentTimeMillis());
        // A bare Activity serves as the caller, so the request it makes with code 7 can be read
        // back from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSelectActivity.startForResult(host, PhotoSelectActivity.MediaType.VIDEO, 7);
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // Once set up for video, the select screen has already started the video picker for a
        // result; that intent is taken from the shadow and built as the next screen.
        Intent choose = shadowOf(select).getNextStartedActivityForResult().intent;
        ChooseVideoActivity videos = Robolectric.buildActivity(ChooseVideoActivity.class, choose).setup().get();
        GridView grid = videos.findViewById(R.id.chooseImage_gv);
        for (int i = 0; i < 30 && grid.getAdapter().getCount() < 1; i++) {
            runLooper(200);
        }
        // The provider's video branch keeps only clip.mp4, so cover.jpg in the same folder must
        // not appear.
        assertEquals(1, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        assertTrue(videos.isFinishing());
        // Robolectric does not carry results between activities built separately, so the video
        // picker's code and data are handed to the select screen here, which then finishes with
        // the list of paths.
        shadowOf(select).receiveResult(choose, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(clip.getPath(), shadowOf(select).getResultIntent()
                .getStringArrayListExtra(PhotoSelectActivity.EXTRA_SELECTED_PATHS).get(0));
        // Lets work posted after the result run before the test ends.
        runLooper(500);
    }

    @Test
    public void aPhotoWhoseUploadFailedIsRetriedAndThenServedBack() throws Exception {
        LoginInfo info = new LoginInfo();
        info.setPhone("13800000002");
        info.setPassword("123456");
        // Logs in synchronously with execute() and records the session as a real login would, so
        // the screens below act for this account.
        AccountJumper.onLoginSuccess(RuntimeEnvironment.getApplication(),
                Services.userService.loginByPassword(info).execute().body().getData());
        AddAuctionGoodActivity add = Robolectric.buildActivity(AddAuctionGoodActivity.class).setup().get();
        runLooper(1000);
        GridView grid = add.findViewById(R.id.ngv_photos);
        // A freshly bound first cell is clicked to start the picker for a result; its intent is
        // kept so the answer below matches the request.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // Picked, then gone from the storage before its upload reads it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vase.jpg");
        // The file is removed before the result is delivered, so the upload started by that result
        // finds nothing to read and fails.
        photo.delete();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ChooseImageActivity.EXTRA_SELECTED_IMAGE,
                new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The bean at index 0 is the one made for the picked path; its state changes only as the
        // looper runs, so it is polled.
        UploadBean bean = (UploadBean) grid.getAdapter().getItem(0);
        for (int i = 0; i < 30 && bean.getState() != UploadState.UPLOAD_FAIL; i++) {
            runLooper(200);
        }
        assertEquals(UploadState.UPLOAD_FAIL, bean.getState());
        // A cell freshly bound from the adapter shows the failed state: the re-upload icon must be
        // visible for a bean in UPLOAD_FAIL.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertTrue(cell.findViewById(R.id.reUpload_photo_iv).getVisibility() == View.VISIBLE);

        // Five known bytes are written at the same path, so the retry finds a file and the stored
        // copy can be compared byte for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 7, 8, 9};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // Tapping retry restarts the upload of the same bean, whose state is then polled until it
        // reaches UPLOAD_SUCCESS.
        cell.findViewById(R.id.reUpload_photo_iv).performClick();
        for (int i = 0; i < 30 && bean.getState() != UploadState.UPLOAD_SUCCESS; i++) {
            runLooper(200);
        }
        assertEquals(UploadState.UPLOAD_SUCCESS, bean.getState());
        // Downloads the file from the URI in the upload result and checks that it equals the bytes
        // written, so the retry must have sent the new content.
        try (InputStream in = new URL(bean.getResult().getFileUri()).openStream()) {
            assertArrayEquals(bytes, Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void aPhotoTakenWithTheCameraBecomesTheAvatarAndNoCameraAppIsSaidSo() throws Exception {
        LoginInfo info = new LoginInfo();
        info.setPhone("13800000170");
        info.setPassword("123456");
        AccountJumper.onLoginSuccess(RuntimeEnvironment.getApplication(),
                Services.userService.loginByPassword(info).execute().body().getData());
        // Both permissions are granted up front, as on a device that already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalEditActivity edit = Robolectric.buildActivity(PersonalEditActivity.class).setup().get();
        runLooper(1000);
        edit.findViewById(R.id.personal_info_avatar).performClick();
        runLooper(300);
        // The avatar choices are read from the latest dialog's list; when it has no view under
        // android.R.id.list, the first ListView in its window is used instead.
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        if (choices == null) {
            choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        }
        // Item 0 starts CameraActivity for a result; that intent is reused for both camera
        // attempts below.
        shadowOf(choices).performItemClick(0);
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Nothing answers ACTION_IMAGE_CAPTURE yet, so this first CameraActivity must report that
        // no camera exists and finish.
        CameraActivity none = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        assertEquals("没有可用的相机", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // Registers a camera app for ACTION_IMAGE_CAPTURE in the package manager, so a second
        // CameraActivity built from the same intent finds one and starts the capture.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.name = "Camera";
        app.activityInfo.packageName = "com.android.camera";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = "com.android.camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app);
        CameraActivity shooting = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        Intent shoot = shadowOf(shooting).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        File shot = photo(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg", 3000, System.currentTimeMillis());
        // Answers the capture with a file URI to a 3000-byte file in the cache; CameraActivity
        // must pass it on under its own RESULT_CODE_CAPTURED.
        shadowOf(shooting).receiveResult(shoot, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertEquals(CameraActivity.RESULT_CODE_CAPTURED, shadowOf(shooting).getResultCode());
        // The camera screen's result is handed back to the edit screen by hand, which then makes
        // the shot the avatar.
        shadowOf(edit).receiveResult(camera, shadowOf(shooting).getResultCode(), shadowOf(shooting).getResultIntent());
        String avatar = null;
        // Polls the backend's user details, not the screen, until the image name ends with
        // _shot.jpg, for up to 30 rounds of 200 ms; the assertion message shows the last value
        // read.
        for (int i = 0; i < 30 && (avatar == null || !avatar.endsWith("_shot.jpg")); i++) {
            runLooper(200);
            avatar = Services.userService.getUserDetailInfo().execute().body().getData().getImage();
        }
        assertTrue(avatar, avatar.endsWith("_shot.jpg"));
    }
}
