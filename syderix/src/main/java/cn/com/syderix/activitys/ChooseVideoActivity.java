/*
 * Lets the user pick videos from the device's external video store, either one video returned at
 * once or several collected and returned together. loadVideos queries the store on a background
 * task and keeps paths whose files exist. groupVideosIntoFolders then builds an all-videos folder
 * at index 0 plus one folder per parent directory name. videoPaths holds the paths of the folder
 * now shown and backs the grid, while folders backs the sliding folder list. selectedPaths is
 * shared by the grid checkboxes, the finish button, saved state and the preview screen's result,
 * and loading starts only once the storage-permission check passes.
 */
package cn.com.syderix.activitys;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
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

import cn.com.syderix.utils.PermissionChecker;
import cn.com.syderix.utils.StorageUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.ThumbnailLoader;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.data.ImageFolder;
import cn.com.syderix.data.photo.PhotoCache;

import com.bumptech.glide.Glide;
import com.zhenbaoshijie.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ChooseVideoActivity extends TitledActivity {
  /**
   * Request code for PermissionsActivity, matched in onActivityResult to decide whether to load or
   * close.
   */
  private static final int REQUEST_PERMISSION = 0;
  private static final String CLASS_NAME = ChooseVideoActivity.class.getName();
  /**
   * Bundle keys under which onSaveInstanceState stores the folder list and the selection, read
   * back in onRestoreInstanceState.
   */
  private static final String FOLDERS_KEY = CLASS_NAME + ".folders";
  private static final String SELECTED_PATHS_KEY = CLASS_NAME + ".imagePathsSelected";
  /**
   * Carries a single String path in single mode (grid click) but a String ArrayList in multiple
   * mode (onRightClick), so callers must read it according to the mode they asked for.
   */
  public static final String EXTRA_SELECTED_IMAGE = CLASS_NAME + ".SELECTED_IMAGE";
  /**
   * Expects a ChoiceMode int value; onCreate treats anything other than SINGLE's value as
   * multiple.
   */
  public static final String EXTRA_MODE = CLASS_NAME + ".MODE";
  public static final String EXTRA_MAX_SELECTED_NUM = CLASS_NAME + ".MAX_SELECTED_NUM";
  public static final String EXTRA_CHOOSE_TYPE = CLASS_NAME + ".CHOOSE_TYPE";

  @BindView(R.id.chooseImage_gv)
  GridView mGridView;
  @BindView(R.id.chooseImage_back_tv)
  TextView mChooseImageBackTv;
  @BindView(R.id.chooseImage_folder_lv)
  ListView mChooseImageFolderLv;
  @BindView(R.id.chooseImage_folder_tv)
  TextView mChooseImageFolderTv;
  @BindView(R.id.chooseImage_folder_backView)
  View mChooseImageFolderBackView;

  private ArrayList<String> videoPaths;
  private ArrayList<ImageFolder> folders;
  private ArrayList<String> selectedPaths;

  private VideoGridAdapter gridAdapter;
  private FolderListAdapter folderAdapter;
  private AsyncTask loadTask;
  private TranslateAnimation slideInAnimation;
  private TranslateAnimation slideOutAnimation;

  private ThumbnailLoader thumbnailLoader;

  /**
   * Zero means the cell size has not been worked out yet; VideoGridAdapter computes it from the
   * grid width on demand.
   */
  private int itemSize = 0;
  private int columnCount = 3;
  private int spacing = 7;
  /**
   * Upper bound on selectedPaths in multiple mode, overridable through EXTRA_MAX_SELECTED_NUM.
   */
  private int maxSelectedNum = 9;

  private ChoiceMode choiceMode = ChoiceMode.SINGLE;

  /**
   * The int values are what callers place in EXTRA_MODE; only the enum itself is used inside the
   * activity.
   */
  public enum ChoiceMode {
    SINGLE(12), MULTIPLE(13);
    private int value;

    ChoiceMode(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_video);
    ButterKnife.bind(this);
    if (getIntent() != null) {
      // A missing extra defaults to 12 and gives SINGLE; 13, or any other number, gives MULTIPLE.
      if (getIntent().getIntExtra(EXTRA_MODE,ChoiceMode.SINGLE.getValue()) == ChoiceMode.SINGLE.getValue())
        choiceMode = ChoiceMode.SINGLE;
      else
        choiceMode = ChoiceMode.MULTIPLE;
      maxSelectedNum = getIntent().getIntExtra(EXTRA_MAX_SELECTED_NUM, maxSelectedNum);
    }
    videoPaths = new ArrayList<String>();
    folders = new ArrayList<ImageFolder>();
    selectedPaths = new ArrayList<String>();
    initGrid();
    initAnimations();
    initFolderList();
    // Loading is asynchronous, so the grid stays empty and the loading text stays up until
    // onPostExecute runs.
    checkPermissionAndLoad();
    updateFinishButton();
    getRightTextView().setTextColor(getResources().getColor(R.color.white));
    getRightTextView().setBackgroundResource(R.drawable.round_rectangle_back_green_selector);
    // Matches a finished thumbnail to its cell through the path tag set in getView; if the cell
    // has since been rebound to another path, no view carries the old tag and the bitmap is
    // dropped.
    thumbnailLoader = new ThumbnailLoader(this, new ThumbnailLoader.ThumbnailCallback() {
      @Override
      public void onThumbnailLoaded(Bitmap bitmap, String path) {
        ImageView imageView = (ImageView) mGridView.findViewWithTag(path);
        if (imageView != null && bitmap != null) {
          imageView.setImageBitmap(bitmap);
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    setTitleText(getString(R.string.video));
  }

  private void initGrid() {
    gridAdapter = new VideoGridAdapter();
    mGridView.setNumColumns(columnCount);
    mGridView.setAdapter(gridAdapter);
    mGridView.setVerticalSpacing(spacing);
    mGridView.setHorizontalSpacing(spacing);
    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single mode ends the activity with the tapped path. Multiple mode opens the preview with
        // the current list and selection, and its result returns through onActivityResult.
        if (choiceMode == ChoiceMode.SINGLE) {
          setResult(RESULT_OK, getIntent().putExtra(EXTRA_SELECTED_IMAGE, videoPaths.get(position)));
          finish();
        } else {
          ShowPhotosActivity.startForSelect(ChooseVideoActivity.this, videoPaths, position, selectedPaths, maxSelectedNum);
        }
      }
    });
  }

  private void initAnimations() {
    // Slide-in moves the list up from one own-height below its place; slide-out does the reverse.
    // Both take 276 ms.
    slideInAnimation = new TranslateAnimation(
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f,
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0f);
    slideInAnimation.setDuration(276);
    slideOutAnimation = new TranslateAnimation(
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f);
    slideOutAnimation.setDuration(276);
    slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // The list must be visible from the start of the slide-in so it can be seen moving, while
        // the backdrop appears only once it has arrived.
        if (mChooseImageFolderLv != null) {
          mChooseImageFolderLv.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (mChooseImageFolderBackView != null) {
          mChooseImageFolderBackView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // The backdrop goes away as soon as the slide-out starts, but the list becomes INVISIBLE
        // only at the end, so clickFolder still sees it as VISIBLE mid-slide.
        if (mChooseImageFolderBackView != null) {
          mChooseImageFolderBackView.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (mChooseImageFolderLv != null) {
          mChooseImageFolderLv.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  private void initFolderList() {
    folderAdapter = new FolderListAdapter();
    mChooseImageFolderLv.setAdapter(folderAdapter);
    mChooseImageFolderTv.setText(R.string.all_videos);
    mChooseImageFolderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The title text is the only record of the shown folder. Picking the folder already shown,
        // or any pick while the title is empty, only closes the list.
        ImageFolder folder = folders.get(position);
        String currentFolderName = getCurrentFolderName();
        if (!TextUtils.isEmpty(currentFolderName) && !currentFolderName.equals(folder.getDir())) {
          mChooseImageFolderTv.setText(folder.getDir());
          if (folderAdapter != null)
          folderAdapter.notifyDataSetChanged();
          videoPaths.clear();
          // Replaces the grid contents with the chosen folder's paths; selectedPaths is left as
          // is, so picks made in other folders carry over.
          videoPaths.addAll(folder.getFilePathList());
          if (gridAdapter != null)
            gridAdapter.notifyDataSetChanged();
        }
        hideFolderList();
      }
    });
  }

  private String getCurrentFolderName() {
    return mChooseImageFolderTv != null ? mChooseImageFolderTv.getText().toString() : null;
  }

  /**
   * Returns the list of the folder whose name equals the title, falling back to the all-videos
   * name if the title view is null. It returns null when no folder matches, for example before any
   * folders exist.
   */
  private List<String> getCurrentFolderPaths() {
    String folderName = getCurrentFolderName();
    if (folderName == null) {
      folderName = getString(R.string.all_videos);
    }
    for (ImageFolder folder : folders) {
      if (folderName.equals(folder.getDir())) {
        return folder.getFilePathList();
      }
    }
    return null;
  }

  /**
   * Shows loading text first. Without external storage it stops with a message; otherwise it
   * either loads at once or defers loading to the permission screen's result.
   */
  private void checkPermissionAndLoad() {
    mChooseImageBackTv.setText(R.string.loading);
    if (!StorageUtils.hasExternalStorage()) {
      mChooseImageBackTv.setText(R.string.choose_image_back_noExternalStorage);
    } else {
      if (needsPermission(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
        PermissionsActivity.startForResult(this, REQUEST_PERMISSION, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
      } else {
        loadVideos();
      }
    }
  }

  private boolean needsPermission(String... permissions) {
    return new PermissionChecker(this).lacksPermissions(permissions);
  }

  private void loadVideos() {
    // The background step fills only the task's own loadedPaths, and the shared lists are changed
    // only in onPostExecute on the UI thread.
    loadTask = new AsyncTask<Void, Void, Void>() {
      private final ArrayList<String> loadedPaths = new ArrayList<String>();

      @Override
      protected Void doInBackground(Void... params) {
        Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        // Sorted by date added, descending, so the newest videos come first in both the grid and
        // each folder.
        Cursor mCursor = mContentResolver.query(mImageUri, null,
            null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        while (mCursor.moveToNext()) {
          // path of the video file
          String path = mCursor.getString(mCursor
              .getColumnIndex(MediaStore.Images.Media.DATA));

          File file = new File(path);
          // Entries whose file no longer exists on disk are skipped.
          if (file.exists()) {
            loadedPaths.add(path);
          }
        }
        mCursor.close();
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Folders already restored from saved state are kept as they are.
        if (folders.isEmpty()) {
          videoPaths.addAll(loadedPaths);
          // Folders are built only when some video was found, so an empty store leaves the folder
          // list empty too.
          if (videoPaths.size() > 0) {
            groupVideosIntoFolders(videoPaths);
          }
        }
        if (videoPaths.size() == 0) {
          mChooseImageBackTv.setText(R.string.choose_image_back_noVideo);
        } else {
          mChooseImageBackTv.setText("");
        }
        if(gridAdapter!=null)
        gridAdapter.notifyDataSetChanged();
        if (folderAdapter != null)
          folderAdapter.notifyDataSetChanged();
      }
    }.executeOnExecutor(Executors.newCachedThreadPool());
  }

  /**
   * Example: /a/x/1.mp4, /a/y/2.mp4 and /b/x/3.mp4 give the all-videos folder [1,2,3], then x
   * [1,3] and y [2]. Folders are keyed by directory name alone, so same-named directories under
   * different parents share one entry, in first-seen order.
   */
  private void groupVideosIntoFolders(List<String> videoPaths) {
    ImageFolder allImagesImageFolder = new ImageFolder();
    allImagesImageFolder.setDir(getString(R.string.all_videos));
    List<String> imageList = new ArrayList<String>();
    // The all-videos folder gets its own copy because videoPaths is cleared and refilled on every
    // folder switch; sharing the list would wipe the folder too.
    imageList.addAll(videoPaths);
    allImagesImageFolder.setFilePathList(imageList);
    folders.add(0, allImagesImageFolder);
    for (String path : videoPaths) {
      File file = new File(path);
      String parentFileName;
      if (file.getParentFile() == null) {
        parentFileName = getString(R.string.other);
      } else
        parentFileName = file.getParentFile().getName();
      ImageFolder existingFolder = findFolderByName(parentFileName);
      if (existingFolder == null) {
        ImageFolder folder = new ImageFolder();
        folder.setDir(parentFileName);
        List<String> filePathList = new ArrayList<String>();
        filePathList.add(path);
        folder.setFilePathList(filePathList);
        folders.add(folder);
      } else {
        List<String> filePathList = existingFolder.getFilePathList();
        if (filePathList != null) {
          filePathList.add(path);
        } else {
          filePathList = new ArrayList<String>();
          filePathList.add(path);
          existingFolder.setFilePathList(filePathList);
        }
      }
    }
  }

  /**
   * Linear search that returns the first folder whose name equals the argument, or null.
   */
  private ImageFolder findFolderByName(String parentFileName) {
    for (ImageFolder folder : folders) {
      if (parentFileName.equals(folder.getDir())) {
        return folder;
      }
    }
    return null;
  }

  /**
   * In multiple mode the button is enabled only for 1 to maxSelectedNum picks. For example, 3 of 9
   * shows the finish text followed by the formatted 3 and 9; zero picks shows plain, half-faded,
   * unclickable text.
   */
  private void updateFinishButton() {
    // Update finish button state
    if (choiceMode == ChoiceMode.SINGLE) {
      getRightTextView().setVisibility(View.GONE);
    } else {
      if (selectedPaths.size() > 0 && selectedPaths.size() <= maxSelectedNum) {
        getRightTextView().setClickable(true);
        getRightTextView().setAlpha(1.0f);
        String round = getString(R.string.finish_schedule,
            selectedPaths.size(),
            maxSelectedNum);
        getRightTextView().setText(getString(R.string.finish) + round);
      } else {
        getRightTextView().setText(getString(R.string.finish));
        getRightTextView().setClickable(false);
        getRightTextView().setAlpha(0.5f);
      }
    }
  }

  private Bitmap createThumbnail(String videoPath, int width, int height, int screenWidth) {
    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, screenWidth);
    System.out.println("w" + bitmap.getWidth());
    System.out.println("h" + bitmap.getHeight());
    bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    return bitmap;
  }

  /**
   * Reads videoPaths directly, so every change to that list must be followed by
   * notifyDataSetChanged.
   */
  private class VideoGridAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return videoPaths.size();
    }

    @Override
    public Object getItem(int position) {
      return videoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      final String path = videoPaths.get(position);
      if (convertView == null) {
        convertView = LayoutInflater.from(ChooseVideoActivity.this).inflate(
            R.layout.item_choose_image, parent, false);
      }
      ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
      // Example: a 1080 px wide grid with 3 columns and spacing 7 gives (1080 - 2*7) / 3 = 355 px
      // square cells. The value is cached once positive.
      if (itemSize <= 0) {
        itemSize = (mGridView.getWidth() - (columnCount - 1) * spacing) / columnCount;
      }
      layoutParams.width = itemSize;
      layoutParams.height = itemSize;
      final ImageView imageView = (ImageView) convertView.findViewById(R.id.choose_image_iv);
      // The tint is reset on every bind because cells are reused; selected cells then get the gray
      // tint instead.
      imageView.setColorFilter(getResources().getColor(R.color.image_pressed_color), PorterDuff.Mode.MULTIPLY);
      final ImageView checkboxImageView = (ImageView) convertView.findViewById(R.id.choose_image_cb);
      if (choiceMode == ChoiceMode.SINGLE) {
        checkboxImageView.setVisibility(View.GONE);
      } else {
        // The tap toggles the path's membership and re-renders the grid to refresh checkmarks. An
        // add at the limit is refused with a toast naming the maximum.
        checkboxImageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v3) {
            if (selectedPaths.contains(path)) {
              selectedPaths.remove(path);
              updateFinishButton();
              notifyDataSetChanged();
            } else {
              if (selectedPaths.size() < maxSelectedNum) {
                selectedPaths.add(path);
                updateFinishButton();
                notifyDataSetChanged();
              } else {
                ToastUtils.show(getString(R.string.choose_image_limit_format, maxSelectedNum));
              }
            }
          }

        });
        if (selectedPaths.contains(path)) {
          imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
          checkboxImageView.setImageResource(R.mipmap.btn_radio_ed);
        } else {
          checkboxImageView.setImageResource(R.mipmap.btn_radio);
        }
      }
      // Clears any pending load on the reused view and retags it with the new path before asking
      // for the thumbnail. A gray placeholder shows until the thumbnail callback fills it.
      ImageLoader.clear(imageView);
      imageView.setTag(path);
      Bitmap thumbnail = thumbnailLoader.getThumbnail(path);
      if (thumbnail != null) {
        imageView.setImageBitmap(thumbnail);
      }else {
        imageView.setImageResource(R.drawable.shape_gray_bg);
      }
      return convertView;
    }
  }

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
      ImageFolder imageFolder = folders.get(position);
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_choose_image_folder,
            parent,
            false);
      }
      ImageView folder_firstPhoto_iv = (ImageView) convertView.findViewById(R.id.choose_image_folder_firstPhoto_iv);
      TextView folderName = (TextView) convertView.findViewById(R.id.choose_image_folder_name_tv);
      TextView folderCount = (TextView) convertView.findViewById(R.id.choose_image_folder_count_tv);
      ImageView folderSelected = (ImageView) convertView.findViewById(R.id.choose_image_folder_selected_iv);
      // The first path serves as cover. Folders built by groupVideosIntoFolders always hold at
      // least one path.
      ImageLoader.with(parent.getContext())
          .load(imageFolder.getFilePathList()
              .get(0)).into(folder_firstPhoto_iv);
      folderName.setText(imageFolder.getDir());
      // Position 0 is the all-videos entry, whose count is hidden.
      folderCount.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
      folderCount.setText("" + imageFolder.getFilePathList().size());
      folderSelected.setVisibility(View.GONE);
      // The checkmark marks the folder whose name matches the title text.
      if (mChooseImageFolderTv != null) {
        String foldName = mChooseImageFolderTv.getText().toString();
        if (!TextUtils.isEmpty(foldName) && foldName.equals(imageFolder.getDir())) {
          folderSelected.setVisibility(View.VISIBLE);
        }
      }
      return convertView;
    }
  }


  @OnClick(R.id.chooseImage_folder_tv)
  void clickFolder() {
    // The toggle depends on visibility, so a tap during a slide-out, while the list is still
    // VISIBLE, hides it again rather than showing it.
    if (mChooseImageFolderLv.getVisibility() == View.VISIBLE) {
      hideFolderList();
    } else {
      showFolderList();
    }
  }

  private void showFolderList() {
    // clearAnimation cancels a slide still running so the new one starts from a known state.
    mChooseImageFolderLv.clearAnimation();
    mChooseImageFolderLv.startAnimation(slideInAnimation);
  }

  private void hideFolderList() {
    mChooseImageFolderLv.clearAnimation();
    mChooseImageFolderLv.startAnimation(slideOutAnimation);
  }

  @Override
  public void onRightClick() {
    super.onRightClick();
    setResult(RESULT_OK, getIntent().putStringArrayListExtra(EXTRA_SELECTED_IMAGE,
        selectedPaths));
    finish();
  }

  @Override
  public void onLeftClick() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Stops a still-running load so its onPostExecute does not touch the closing screen.
    super.onBackPressed();
    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
      loadTask.cancel(true);
    }
    finish();
  }

  /**
   * Rebuilds the lists from the saved folders and selection. The grid shows the folder whose name
   * matches the title, or nothing if none matches. A load that finishes later keeps these folders
   * because onPostExecute only groups when folders is empty.
   */
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    videoPaths.clear();
    folders.clear();
    selectedPaths.clear();
    ArrayList<ImageFolder> imageFolders = savedInstanceState.getParcelableArrayList(FOLDERS_KEY);
    ArrayList<String> imagePathsSelected = savedInstanceState.getStringArrayList(SELECTED_PATHS_KEY);
    folders.addAll(imageFolders);
    List<String> currentFolderPaths = getCurrentFolderPaths();
    if (currentFolderPaths != null) {
      videoPaths.addAll(currentFolderPaths);
    }
    selectedPaths.addAll(imagePathsSelected);
    gridAdapter.notifyDataSetChanged();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // ImageFolder must be Parcelable for this call to compile, and its path lists travel with it.
    outState.putParcelableArrayList(FOLDERS_KEY, folders);
    outState.putStringArrayList(SELECTED_PATHS_KEY, selectedPaths);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are handled. A permission result without the granted flag closes the
    // screen.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_PERMISSION) {
        if (data.getBooleanExtra("cn.com.syderix.permission_granted", false)) {
          loadVideos();
        } else {
          finish();
        }
      } else if (requestCode == 70) {
        // returned from ShowPhotosActivity
        List<String> selectedImagePaths = PhotoCache.getPhotoSelectBean().getSelectedImagePaths();
        // The preview hands its selection back through PhotoCache, and it replaces the local
        // selection wholesale.
        if (selectedImagePaths != null) {
          selectedPaths.clear();
          for (String item : selectedImagePaths) {
            selectedPaths.add(item);
          }
          gridAdapter.notifyDataSetChanged();
          updateFinishButton();
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
      loadTask.cancel(true);
    }
    // Besides stopping the loader, Glide's in-memory cache is emptied when the screen goes away.
    Glide.get(this).clearMemory();
  }
}
