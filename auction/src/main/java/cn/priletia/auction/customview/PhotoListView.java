/*
 * Shows a grid of photo items inside a vertical LinearLayout and keeps the PhotoModel list that
 * the grid's adapter displays. The list starts with one entry flagged as default. Tapping an
 * item's content area opens the image picker through ImagePickHelper, but only when the context is
 * an Activity. The host must forward its onActivityResult here; that rebuilds both the photo list
 * and the path list from the picked files. showUpload and showNormal set the uploading flag on
 * items and redraw the grid, while clearDefault and addDefault change the list without notifying
 * the adapter, so update must follow them.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.PhotoAdapter;
import cn.priletia.auction.factory.bean.PhotoModel;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PhotoListView extends LinearLayout {

    /**
     * Used as the fallback item limit and also as the grid's column count and decoration span in
     * initUI.
     */
    private static final int DEFAULT_MAX_COUNT = 3;
    /**
     * 每行数
     */
    private static final int DEFAULT_LINE_SIZE = 3;
    private Context mContext;
    private RecyclerView mRecyclerChooseImg;
    private PhotoAdapter mAdapter;
    /**
     * Handed to the adapter in initUI and then changed in place, so the adapter sees the changes
     * after a notify. setPhotoList replaces this list and gives the new one to the adapter.
     */
    private List<PhotoModel> photoList = new ArrayList<>();
    private List<String> pathList = new ArrayList<>();
    private int mDefaultLineCount;
    /**
     * Limit checked by addDefault: a default entry is appended only while the list holds fewer
     * than this many items.
     */
    private int mMaxCount;

    private View mRootView;
    private View mItemView;
    public Disposable mDisposable;

    public PhotoListView(Context context) {
        super(context);
        initUI(context, null, 0);
    }

    public PhotoListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context, attrs, 0);
    }

    public PhotoListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context, attrs, defStyleAttr);
    }

    private void initUI(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        // attrs is null when the one-argument constructor is used, and every read below then falls
        // back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoListView, defStyleAttr, 0);
        // Attributes are read by their index in the styleable. Without a value, the limit is 3.
        mMaxCount = typedArray.getInt(2, DEFAULT_MAX_COUNT);
        mDefaultLineCount = typedArray.getInt(1, DEFAULT_LINE_SIZE);
        setOrientation(LinearLayout.VERTICAL);
        // Inflated with no parent, so the root's XML layout params are not applied before it is
        // added to this view.
        mRootView = LayoutInflater.from(context).inflate(R.layout.item_upload_layout, null);
        mAdapter = new PhotoAdapter(context, photoList);
        mRecyclerChooseImg = mRootView.findViewById(R.id.recycler_choose_img);
        // The column count comes from the constant, not from mMaxCount or the line-count
        // attribute.
        mRecyclerChooseImg.setLayoutManager(new GridLayoutManager(context, DEFAULT_MAX_COUNT));
        mRecyclerChooseImg.addItemDecoration(new GridSpacingItemDecoration(DEFAULT_MAX_COUNT, Utils.dp2px(5.0F), false));
        mRecyclerChooseImg.setNestedScrollingEnabled(false);
        mRecyclerChooseImg.setAdapter(mAdapter);
        addView(mRootView);

        // The list starts with a single entry flagged as default.
        PhotoModel defaultPhotoModel = new PhotoModel();
        defaultPhotoModel.setDefault(true);
        photoList.add(defaultPhotoModel);
        mAdapter.notifyDataSetChanged();
        typedArray.recycle();

        // 点击添加图片
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        break;
                    // Launching the picker needs an Activity to receive the result. With any other
                    // context the tap is ignored.
                    case R.id.relative_content:
                        if (mContext instanceof Activity) {
                            ImagePickHelper.pickOrderImage((Activity) mContext);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Removes entries flagged as default by scanning the list by index. The adapter is not
     * notified.
     */
    public void clearDefault() {
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isDefault()) {
                photoList.remove(photoList.get(i));
            }
        }
    }

    /**
     * Appends one default entry only when the list is below mMaxCount and holds none already. For
     * example, with a limit of 3, two photos get a default appended, while three photos are left
     * as they are.
     */
    public void addDefault() {
        if (photoList.size() < mMaxCount) {
            boolean contains = false;
            for (int i = 0; i < photoList.size(); i++) {
                if (photoList.get(i).isDefault()) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                PhotoModel defaultPhotoModel = new PhotoModel();
                defaultPhotoModel.setDefault(true);
                photoList.add(defaultPhotoModel);
            }
        }
    }

    /**
     * Only request code 188 is handled, and a null data intent leaves both lists unchanged.
     * Because photoList is rebuilt from the paths alone, no default entry remains after a pick.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 188:
                if (data != null) {
                    photoList.clear();
                    // The old path list is emptied before it is replaced, so a caller still
                    // holding it from getPathList sees it become empty.
                    pathList.clear();
                    pathList = ImagePickHelper.parsePathListNoCrop(PictureSelector.obtainMultipleResult(data));
                    if (pathList.size() == pathList.size()) {
                        for (int i = 0; i < pathList.size(); i++) {
                            PhotoModel photoModel = new PhotoModel();
                            photoModel.setFilePath(pathList.get(i));
                            photoList.add(photoModel);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect what the grid shows
     * after the next update.
     */
    public List<PhotoModel> getPhotoList() {
        return photoList;
    }

    /**
     * The adapter receives the same list object that this view keeps, so edits made here stay
     * visible to the adapter.
     */
    public void setPhotoList(List<PhotoModel> photoList) {
        this.photoList = photoList;
        mAdapter.setNewData(photoList);
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void update() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the uploading flag on every entry, including any default entry, then redraws.
     */
    public void showUpload() {
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                photoList.get(i).setUploading(true);
            }
        }
        update();
    }

    /**
     * Clears the flag only on entries whose file path equals imgPath. getFilePath is called on
     * every entry, so each must return a non-null path here.
     */
    public void showNormal(String imgPath) {
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                if (getPhotoList().get(i).getFilePath().equals(imgPath)) {
                    photoList.get(i).setUploading(false);
                }
            }
        }
        update();
    }

}
