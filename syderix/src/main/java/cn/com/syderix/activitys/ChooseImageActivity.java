/*
 * Shows the device's JPEG and PNG images in a grid and returns the paths the user picks, either
 * one path at once or a checked list. onCreate reads the mode and limit from the Intent, builds
 * the grid, folder list and animations, then checks storage and permission before loadImages
 * queries MediaStore on a background thread. The result is grouped into folders, with an "all
 * images" entry always first. imagePaths holds what the grid shows, folders holds every group, and
 * selectedPaths holds the checked paths; both adapters and the preview round trip read and rewrite
 * these lists in place. The current folder is tracked only by the text of mChooseImageFolderTv.
 */
package cn.com.syderix.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.system.ExternalStorageChecker;
import cn.com.syderix.utils.PermissionChecker;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.data.ImageFolder;
import cn.com.syderix.data.photo.PhotoCache;
import cn.com.syderix.data.photo.PhotoSelectBean;

import com.zhenbaoshijie.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**选择照片界面
 */
public class ChooseImageActivity extends TitledActivity {

    /**
     * The int values travel in the EXTRA_MODE extra. onCreate treats a missing extra, or SINGLE's
     * value, as SINGLE and any other int as MULTIPLE.
     */
    public enum SelectMode {
        SINGLE(12), // 用户只能选择一张图片
        MULTIPLE(13);// 用户可以选择多张图片

        private int value;
        SelectMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final String CLASS_NAME = ChooseImageActivity.class.getName();

    /**
     * The same key is used both ways: on input it is read as a string list of paths to drop from
     * the grid, and on output it carries one String in SINGLE mode or a String ArrayList in
     * MULTIPLE mode.
     */
    public static final String EXTRA_SELECTED_IMAGE = CLASS_NAME + ".SELECTED_IMAGE"; // 已选中图片的路径列表

    public static final String EXTRA_MODE = CLASS_NAME + ".MODE"; // 模式SINGLE、MULTIPLE
    /**
     * When absent, the default of 9 is kept; start() never puts this extra.
     */
    public static final String EXTRA_MAX_SELECTED_NUM = CLASS_NAME + ".MAX_SELECTED_NUM"; // 最多可选择图片数量

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that and after
     * unbind, which is why the animation callbacks check them.
     */
    @BindView(R.id.chooseImage_gv) GridView mGridView;
    @BindView(R.id.chooseImage_back_tv) TextView mChooseImageBackTv;
    /**
     * Its visibility doubles as the open/closed flag: clickFolder hides it only when it is exactly
     * VISIBLE.
     */
    @BindView(R.id.chooseImage_folder_lv) ListView mChooseImageFolderLv;
    // 文件夹名称
    @BindView(R.id.chooseImage_folder_tv) TextView mChooseImageFolderTv;
    // 预览
    @BindView(R.id.chooseImage_preview_tv) TextView mChooseImagePreviewTv;
    // 文件夹列表遮罩
    @BindView(R.id.chooseImage_folder_backView) View mChooseImageFolderBackView;

    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Keys for onSaveInstanceState and onRestoreInstanceState; both must use the same string.
     */
    private static final String FOLDERS_STATE_KEY = CLASS_NAME + ".folders";
    private static final String SELECTED_PATHS_STATE_KEY = CLASS_NAME + ".imagePathsSelected";

    // 所有可用图片的路径列表
    private ArrayList<String> imagePaths;

    // 包含所有图片文件夹信息的列表
    private ArrayList<ImageFolder> folders;

    // 已选中图片的路径列表
    private ArrayList<String> selectedPaths;

    private PhotoGridAdapter photoAdapter;

    private FolderListAdapter folderAdapter;

    /**
     * Kept so that onBackPressed and onDestroy can cancel a query still running.
     */
    private AsyncTask loadTask;

    // 图片的边长
    private int itemSize = 0;

    // 每行图片的列数
    private int columnCount = 3;

    // 图片的间距
    private int spacing = 0;

    // 最多可选择图片数量
    private int maxSelectedNum = 9;

    // 模式
    private SelectMode mode = SelectMode.MULTIPLE;

    // 文件夹列表展示动画
    private TranslateAnimation showFolderAnimation;
    private TranslateAnimation hideFolderAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("选择图片页", false);
        setContentView(R.layout.activity_choose_image);

        // Binding must come before the init methods below, since each of them touches bound views.
        ButterKnife.bind(this);

        imagePaths = new ArrayList<>();
        folders = new ArrayList<>();
        selectedPaths = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getIntExtra(EXTRA_MODE, SelectMode.SINGLE.getValue()) == SelectMode.SINGLE.getValue()) {
                mode = SelectMode.SINGLE;
            } else {
                mode = SelectMode.MULTIPLE;
            }

            // 获取最大选择数量
            maxSelectedNum = getIntent().getIntExtra(EXTRA_MAX_SELECTED_NUM, maxSelectedNum);
        }

        // The adapters are created before loading starts, so onPostExecute finds them non-null and
        // can refresh them.
        initGridView();

        initAnimations();

        initFolderList();

        checkPermissionAndLoad();

        // Runs after mode and maxSelectedNum are read, because the button text and enabled state
        // depend on both.
        updateButtons();
        getRightTextView().setBackgroundResource(R.drawable.round_rectangle_back_green_selector);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleText(getString(R.string.photo));
    }

    // 初始化GridView
    private void initGridView() {
        photoAdapter = new PhotoGridAdapter();
        mGridView.setNumColumns(columnCount);
        mGridView.setAdapter(photoAdapter);
        mGridView.setVerticalSpacing(spacing);
        mGridView.setHorizontalSpacing(spacing);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In SINGLE mode the tapped path is returned at once. In MULTIPLE mode the whole
                // current list opens in the preview screen at the tapped position, and the new
                // selection comes back through onActivityResult.
                if (mode == SelectMode.SINGLE) {
                    setResult(Activity.RESULT_OK, getIntent().putExtra(EXTRA_SELECTED_IMAGE, imagePaths.get(position)));
                    finish();
                } else {
                	ShowPhotosActivity.startForSelect(ChooseImageActivity.this,imagePaths,
                			position, selectedPaths, maxSelectedNum);
                }
            }
        });
    }

    // 初始化文件夹列表动画
    private void initAnimations() {
        // Slides the list up from one full own height below to its laid-out place; the hide
        // animation below runs the reverse.
        showFolderAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0);
        // Integer arithmetic: 300 * 920 = 276000, and 276000 / 1000 = 276 ms.
        showFolderAnimation.setDuration(300 * 920/1000);

        hideFolderAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        hideFolderAnimation.setDuration(300 * 920/1000);

        showFolderAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mChooseImageFolderLv != null) {
                    mChooseImageFolderLv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dim mask appears only after the slide finishes, and the hide animation
                // removes it first, so the mask is never shown without the list.
                if (mChooseImageFolderBackView != null) {
                    mChooseImageFolderBackView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideFolderAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mChooseImageFolderBackView != null) {
                    mChooseImageFolderBackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mChooseImageFolderLv != null) {
                    // INVISIBLE rather than VISIBLE is what clickFolder reads as closed on the
                    // next tap.
                    mChooseImageFolderLv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // 初始化文件夹列表
    private void initFolderList() {
        folderAdapter = new FolderListAdapter();
        mChooseImageFolderLv.setAdapter(folderAdapter);
        mChooseImageFolderTv.setText(R.string.all_images);
        mChooseImagePreviewTv.setText(R.string.preview);

        mChooseImageFolderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the folder that is already shown, or any folder while the label is
                // empty, changes nothing; in every case the list slides closed.
                ImageFolder folder = folders.get(position);
                String currentFolderName = getFolderName();

                if (!TextUtils.isEmpty(currentFolderName) && !currentFolderName.equals(folder.getDir())) {
                    mChooseImageFolderTv.setText(folder.getDir());

                    if (folderAdapter != null) {
                        folderAdapter.notifyDataSetChanged();
                    }

                    // The grid's list is refilled in place instead of replaced, because
                    // PhotoGridAdapter reads the field directly.
                    imagePaths.clear();
                    imagePaths.addAll(folder.getFilePathList());

                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();
                    }
                }

                hideFolderList();
            }
        });
    }

    // 获取当前所显示的图片文件夹的名称
    private String getFolderName() {
        // The label text is the only record of which folder is selected; getCurrentFolderPaths and
        // FolderListAdapter both match on it.
        return mChooseImageFolderTv != null ? mChooseImageFolderTv.getText().toString() : null;
    }

    // 获取包含当前文件夹所要显示的图片的路径的列表
    private List<String> getCurrentFolderPaths() {
        // Returns the folder's own list, not a copy. It returns null when no folder's dir equals
        // the label, for example before any load has filled folders.
        String currentFolderName = getFolderName();
        if (currentFolderName == null) {
            currentFolderName = getString(R.string.all_images);
        }
        for (ImageFolder folder : folders) {
            if (currentFolderName.equals(folder.getDir())) {
                return folder.getFilePathList();
            }
        }
        return null;
    }

    // 检查权限并加载数据
    private void checkPermissionAndLoad() {
        // Each branch below either replaces this text or leaves it until loadImages or the
        // permission result changes it.
        mChooseImageBackTv.setText(R.string.loading);
        // 检查文件读取权限
        if (!ExternalStorageChecker.isAvailable()) { // 外存不可用
            mChooseImageBackTv.setText(R.string.choose_image_back_noExternalStorage);
        } else if (PermissionChecker.lacksPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 请求读取权限
            PermissionsActivity.startForResult(this, PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        } else { // 有文件读取权限
            loadImages();
        }
    }

    private void loadImages() {
        loadTask = new AsyncTask<Void, Void, List<String>>() {

            @Override
            protected List<String> doInBackground(Void... params) {
                // 查询需要的数据
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The query keeps JPEG and PNG rows whose SIZE exceeds 5000 bytes, newest
                // DATE_ADDED first, so index 0 of the grid is the latest image.
                ContentResolver mContentResolver = ChooseImageActivity.this.getContentResolver();
                //只查询jpeg和png的图片
                Cursor cursor = mContentResolver.query(mImageUri, null,
                        "(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?)"
                                + " and " + MediaStore.MediaColumns.SIZE + ">?",
                        new String[]{"image/jpeg", "image/png", "5000"},
                        MediaStore.Images.Media.DATE_ADDED + " desc");

                // This local list shadows the field, so the background thread never touches the
                // list the grid is reading.
                List<String> imagePaths = new ArrayList<>();

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        //获取图片的路径
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                        // 不加载不存在的图片
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            imagePaths.add(path);
                        }
                    }

                    // Cursor is closed only when non-null; a null cursor just yields an empty
                    // list.
                    cursor.close();
                }

                return imagePaths;
            }

            @Override
            protected void onPostExecute(List<String> paths) {
                super.onPostExecute(paths);
                // Runs on the main thread. An empty result leaves folders and the grid as they
                // were and shows the no-image message instead.
                if (paths.size() > 0) {
                    imagePaths.clear();
                    imagePaths.addAll(paths);

                    // 移除要排除的图片的路径
                    ArrayList<String> excludedPaths = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGE);
                    if (excludedPaths != null) {
                        imagePaths.removeAll(excludedPaths);
                    }

                    groupImagesIntoFolders(imagePaths);

                    mChooseImageBackTv.setText("");
                } else {
                    mChooseImageBackTv.setText(R.string.choose_image_back_noImage);
                }

                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }

                if (folderAdapter != null) {
                    folderAdapter.notifyDataSetChanged();
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Rebuilds folders from scratch. Index 0 gets a copy of every path under the "all images"
     * name; then each path is bucketed by its parent directory's name in first-seen order. Buckets
     * are keyed by name only, so /a/Camera/x.jpg and /b/Camera/y.jpg share one "Camera" entry.
     */
    private void groupImagesIntoFolders(List<String> imagePaths) {
        folders.clear();

        // 放入所有图片的信息
        ImageFolder allFolder = new ImageFolder();
        allFolder.setDir(getString(R.string.all_images));
        List<String> allImagePaths = new ArrayList<>();
        allImagePaths.addAll(imagePaths);
        allFolder.setFilePathList(allImagePaths);

        folders.add(0, allFolder);

        for (String path : imagePaths) {
            // 获取文件夹名
            String folderName = getFolderNameOf(path);

            // 查找对应的文件夹
            ImageFolder folder = findFolder(folderName);

            if (folder == null) { // 不存在此文件夹
                folder = new ImageFolder();
                folder.setDir(folderName);
                List<String> sameFolderImagePaths = new ArrayList<>();
                sameFolderImagePaths.add(path);
                folder.setFilePathList(sameFolderImagePaths);

                folders.add(folder);
            } else { // 已经存在
                List<String> sameFolderImagePaths = folder.getFilePathList();
                // Covers an existing folder whose list was never set; the folders built above
                // always get a list.
                if (sameFolderImagePaths != null) {
                    // 放入
                    sameFolderImagePaths.add(path);
                } else { // 第一次添加图片
                    sameFolderImagePaths = new ArrayList<>();
                    sameFolderImagePaths.add(path);
                    folder.setFilePathList(sameFolderImagePaths);
                }
            }
        }
    }

    // 获取文件所在文件夹的名字
    @NonNull
    private String getFolderNameOf(String path) {
        // For example, "/storage/emulated/0/DCIM/Camera/a.jpg" gives "Camera", while a bare
        // "a.jpg" has no parent and falls back to R.string.other.
        File file = new File(path);
        String folderName;

        if (file.getParentFile() == null) { // 没有上级文件夹
            folderName = getString(R.string.other);
        } else {
            folderName = file.getParentFile().getName();
        }

        return folderName;
    }

    // 根据文件夹名查找对应的文件夹
    private ImageFolder findFolder(String folderName) {
        // A linear scan by exact name that also checks the "all images" entry at index 0.
        for (ImageFolder folder : folders) {
            if (folderName.equals(folder.getDir())) {
                return folder;
            }
        }

        return null;
    }

    /**
     * SINGLE mode hides the finish button and greys out preview. MULTIPLE mode enables both only
     * while 1 to maxSelectedNum paths are checked.
     */
    private void updateButtons() {
        if (mode == SelectMode.SINGLE) {
            getRightTextView().setVisibility(View.GONE);
            mChooseImagePreviewTv.setText(getString(R.string.preview));
            mChooseImagePreviewTv.setClickable(false);
            mChooseImagePreviewTv.setAlpha(0.5f);
        } else {
            // With 2 of 9 chosen, the finish text is R.string.finish followed by finish_schedule
            // formatted with 2 and 9, and preview shows preview_format with 2.
            if (selectedPaths.size() > 0 && selectedPaths.size() <= maxSelectedNum) {
                getRightTextView().setClickable(true);
                getRightTextView().setAlpha(1.0f);

                // 完成(schedule)
                String schedule = getString(R.string.finish_schedule, selectedPaths.size(), maxSelectedNum);
                getRightTextView().setText(getString(R.string.finish) + schedule);

                // 预览
                String preview = getString(R.string.preview_format, selectedPaths.size());
                mChooseImagePreviewTv.setText(getString(R.string.preview) + preview);
                mChooseImagePreviewTv.setClickable(true);
                mChooseImagePreviewTv.setAlpha(1.0f);
            } else {
                getRightTextView().setText(getString(R.string.finish));
                getRightTextView().setClickable(false);
                getRightTextView().setAlpha(0.5f);

                mChooseImagePreviewTv.setText(getString(R.string.preview));
                mChooseImagePreviewTv.setClickable(false);
                mChooseImagePreviewTv.setAlpha(0.5f);
            }
        }
    }

    @OnClick(R.id.chooseImage_folder_tv)
    void clickFolder() {
        if (mChooseImageFolderLv.getVisibility() == View.VISIBLE) {
            hideFolderList();
        } else {
            showFolderList();
        }
    }

    private void showFolderList() {
        // Clearing first cancels a slide still in progress, so a quick second tap starts the
        // opposite slide at once.
        mChooseImageFolderLv.clearAnimation();
        mChooseImageFolderLv.startAnimation(showFolderAnimation);
    }

    private void hideFolderList() {
        mChooseImageFolderLv.clearAnimation();
        mChooseImageFolderLv.startAnimation(hideFolderAnimation);
    }

    @OnClick(R.id.chooseImage_preview_tv)
    void clickPreview() {
    	// The selection is passed as both the list and the checked set, starting at 0, with its
    	// own size as the limit, so the preview cannot grow the selection.
    	ShowPhotosActivity.startForSelect(this,selectedPaths, 0, selectedPaths, selectedPaths.size());
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Reachable only in MULTIPLE mode with a valid count, since updateButtons hides or
        // disables the button otherwise.
        setResult(Activity.RESULT_OK, getIntent().putStringArrayListExtra(EXTRA_SELECTED_IMAGE, selectedPaths));
        finish();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // 取消未完成的加载任务
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // All three lists are refilled in place because both adapters hold references to these
        // fields.
        imagePaths.clear();
        folders.clear();
        selectedPaths.clear();

        ArrayList<ImageFolder> folders = savedInstanceState.getParcelableArrayList(FOLDERS_STATE_KEY);
        ArrayList<String> selectedPaths = savedInstanceState.getStringArrayList(SELECTED_PATHS_STATE_KEY);

        this.folders.addAll(folders);
        // The grid is refilled from the folder whose dir matches the label; if none matches, the
        // grid stays empty.
        List<String> currentPaths = getCurrentFolderPaths();
        if (currentPaths != null) {
            this.imagePaths.addAll(currentPaths);
        }
        this.selectedPaths.addAll(selectedPaths);

        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // ImageFolder must be Parcelable for this call; restore reads folders back under the same
        // key.
        outState.putParcelableArrayList(FOLDERS_STATE_KEY, folders);
        outState.putStringArrayList(SELECTED_PATHS_STATE_KEY, selectedPaths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled permission or preview screen leaves everything as
        // it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == PERMISSION_REQUEST_CODE) { // 请求权限
                // Loading starts only if the permission screen reports the grant in this boolean
                // extra; otherwise the picker closes.
                if (data.getBooleanExtra("cn.nongbangzhu.hua.permission_granted", false)) {
                    loadImages();
                } else {
                    finish();
                }
            } else if (requestCode == 70) {// 从预览界面返回
                PhotoSelectBean photoSelectBean = PhotoCache.getPhotoSelectBean();

                List<String> images =photoSelectBean.getSelectedImagePaths();
                List<String> allImages = photoSelectBean.getSelectedImagePaths();
                if (images != null) {
                    selectedPaths.clear();
                    for (String image : images) {
                        selectedPaths.add(image);
                    }
                    // Paths from the preview that are missing from the "all images" list are added
                    // at its end, and then every folder is rebuilt and the grid is refilled for
                    // the current label.
                    List<String> allFolderPaths = new ArrayList<>(folders.get(0).getFilePathList());
                    for (String image : allImages) {
                        if(!allFolderPaths.contains(image))
                            allFolderPaths.add(image);
                    }
                    groupImagesIntoFolders(allFolderPaths);
                    imagePaths.clear();
                    List<String> currentPaths = getCurrentFolderPaths();
                    if (currentPaths != null) {
                        imagePaths.addAll(currentPaths);
                    }
                    // Both adapters and the buttons are refreshed, since folder counts, grid
                    // contents and the selection count may all have changed.
                    folderAdapter.notifyDataSetChanged();

                    photoAdapter.notifyDataSetChanged();
                    updateButtons();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消未完成的加载任务
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    /**
     * 使用 EXTRA_SELECTED_IMAGE 获取所有已选中图片的路径列表
     * @param mode 模式 SINGLE MULTIPLE
     */
    public static void start(Activity activity, int requestCode, SelectMode mode) {
        // Only the mode is set, so the picker starts with the default limit of 9 and no excluded
        // paths.
        Intent intent = new Intent(activity, ChooseImageActivity.class);
        intent.putExtra(EXTRA_MODE, mode.getValue());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads the activity's imagePaths, selectedPaths, mode and itemSize directly; any change to
     * those lists must be followed by notifyDataSetChanged.
     */
    private class PhotoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            final String imagePath = imagePaths.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(ChooseImageActivity.this).inflate(R.layout.item_choose_image, parent, false);
            }

            // 重设图片的大小
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            // Computed once from the measured grid width; for example 1080 px wide, no padding and
            // 3 columns gives 360. If the grid is not measured yet the result is 0, and it is
            // retried on the next call.
            if (itemSize <= 0) {
                itemSize = (mGridView.getMeasuredWidth() - mGridView.getPaddingLeft() - mGridView.getPaddingRight()) / columnCount;
            }
            params.width = itemSize;
            params.height = itemSize;

            final ImageView imageView = (ImageView) convertView.findViewById(R.id.choose_image_iv);
            // Every cell gets the pressed-colour tint; selected cells get a gray tint instead
            // below.
            imageView.setColorFilter(getResources().getColor(R.color.image_pressed_color), PorterDuff.Mode.MULTIPLY);

            final ImageView checkBoxView = (ImageView) convertView.findViewById(R.id.choose_image_cb);

            // SINGLE模式下，CheckBox隐藏
            if (mode == SelectMode.SINGLE) {
                checkBoxView.setVisibility(View.GONE);
            } else { // MULTIPLE模式下，CheckBox有效

                // The listener is set again on every bind, because recycled cells must act on this
                // position's path.
                checkBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the path. With 9 of 9 already chosen, adding is refused with a
                        // toast, but removing still works.
                        if (!selectedPaths.contains(imagePath)) {
                            // 超过指定数量后不能继续添加
                            if (selectedPaths.size() < maxSelectedNum) {
                                selectedPaths.add(imagePath);
                                updateButtons();
                                // A full refresh is needed so every cell redraws its check mark
                                // and tint.
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.show(getString(R.string.choose_image_limit_format, maxSelectedNum));
                            }
                        } else {
                            selectedPaths.remove(imagePath);
                            updateButtons();
                            notifyDataSetChanged();
                        }
                    }
                });


                if (selectedPaths.contains(imagePath)) {
                    imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    checkBoxView.setImageResource(R.mipmap.btn_radio_ed);
                } else {
                    checkBoxView.setImageResource(R.mipmap.btn_radio);
                }
            }

            // Clears any load still pending on a recycled cell, so an older image cannot land over
            // this one.
            ImageLoader.clear(imageView);
            ImageLoader.with(ChooseImageActivity.this).loadFile(imagePath).centerCrop().into(imageView);

            return convertView;
        }
    }

    /**
     * Rows come from folders; row 0 is always the "all images" group after loading.
     */
    private class FolderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageFolder folder = folders.get(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_image_folder, parent, false);
            }

            ImageView firstPhotoView = (ImageView) convertView.findViewById(R.id.choose_image_folder_firstPhoto_iv);
            TextView folderNameTv = (TextView) convertView.findViewById(R.id.choose_image_folder_name_tv);
            TextView imageCountTv = (TextView) convertView.findViewById(R.id.choose_image_folder_count_tv);
            ImageView currentFolderView = (ImageView) convertView.findViewById(R.id.choose_image_folder_selected_iv);

            // The first path of each folder serves as its cover image.
            ImageLoader.with(parent.getContext()).load(folder.getFilePathList().get(0)).into(firstPhotoView);
            folderNameTv.setText(folder.getDir());
            // Row 0, "all images", shows no count; other rows show their path count.
            imageCountTv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            imageCountTv.setText("" + folder.getFilePathList().size());
            currentFolderView.setVisibility(View.GONE);

            // 在list中显示当前文件夹被选中
            if (mChooseImageFolderTv != null) {
                String currentFolderTvText = mChooseImageFolderTv.getText().toString();
                if ((!TextUtils.isEmpty(currentFolderTvText)) && currentFolderTvText.equals(folder.getDir())) {
                    currentFolderView.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }
    }
}
