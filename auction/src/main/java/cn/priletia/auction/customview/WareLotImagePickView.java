/*
 * Shows up to 20 auction-lot images in a three-column grid, with an add slot after the last image
 * while fewer than 20 are held. Tapping the add slot opens the PictureSelector gallery, and the
 * picked result comes back through onActivityResult. syncImageList and findListDiff merge that
 * result into mDataList, and the new images are uploaded through DataFactory. The upload callbacks
 * set each ImageModel's Status and refresh the adapter. mDataList is shared with the adapter and
 * the drag callback, so both must be given the new list whenever it is replaced, while mSelectList
 * and mShouldCount tell the picker what to preselect and how many it may allow.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.BabyPickImageViewHolder;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ImageModel;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.helper.ItemTouchHelperCallBack;
import cn.priletia.auction.ui.activity.common.WareLotQueryImageAty;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.utils.Utils;

import com.quamelia.core.util.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍品图片选择控件
 */
public class WareLotImagePickView extends LinearLayout implements ItemTouchHelperCallBack.ItemDragListener {
    //请求码
    public final int REQUEST_CODE = 999;
    //最大图片数量
    private final int MAX_IMAGE = 20;
    //添加图片按钮
    public static final int TYPE_ADD_IMAGE = 1;
    //已选择图片
    public static final int TYPE_PICTURE = 2;
    //上下文
    private Context mContext;
    //需要上传的图片地址
    private List<String> mPathList = new ArrayList<>();
    //数据源
    private List<ImageModel> mDataList = new ArrayList<>();
    //图片选择器返回为本地图片 路径信息
    private List<LocalMedia> mSelectList = new ArrayList<>();
    //本次选择结果转换的临时列表
    private List<ImageModel> mTempList = new ArrayList<>();
    //图片 GridView适配器
    private ImageAdapter mImageAdapter;
    //recyclerview
    private RecyclerView mRecyclerImage;
    //还可选择的图片数量
    private int mShouldCount;
    //图片条目的布局参数
    private LinearLayout.LayoutParams mParams;
    //拖动支持类
    private ItemTouchHelperCallBack mItemTouchHelperCallBack;

    /**
     * All three constructors run initUI, so every inflation path builds the grid, the adapter and
     * the drag helper.
     */
    public WareLotImagePickView(Context context) {
        super(context);
        initUI(context);
    }

    public WareLotImagePickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public WareLotImagePickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }


    //初始化布局 占位图
    private void initUI(Context context) {
        // Example: if dp2px(12) returns 36 on a 1080 px wide screen, width = (1080 - 36 - 72) / 3
        // = 324 px per cell.
        int dpValue = Utils.dp2px(12);
        //每个图片宽度为 =（屏幕宽度 - 间距 * 3） / 3
        int width = (SystemUtil.getScreenWidth() - dpValue  - dpValue * 2) / 3;
        // No image is held yet, so the picker may allow the full 20.
        mShouldCount = MAX_IMAGE;
        mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //高和宽总是相等的
        mParams.height = width;
        mParams.topMargin = Utils.dp2px(3);
        mParams.leftMargin = Utils.dp2px(3);
        mParams.rightMargin = Utils.dp2px(3);
        mParams.bottomMargin = Utils.dp2px(3);
        mParams.width = width;
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_picker, null);

        GridLayoutManager manager = new GridLayoutManager(context, 3);

        mRecyclerImage = view.findViewById(R.id.recycler_image);
        // With nested scrolling off, the grid does not scroll on its own inside a scrolling
        // parent.
        mRecyclerImage.setNestedScrollingEnabled(false);
        mRecyclerImage.setLayoutManager(manager);
        // The adapter gets the same mDataList instance, so in-place edits to the list show up
        // after a notify call.
        mImageAdapter = new ImageAdapter(mDataList);
        mRecyclerImage.setAdapter(mImageAdapter);

        addView(view);
        requestLayout();
        //拖拽功能
        mItemTouchHelperCallBack = new ItemTouchHelperCallBack(mDataList, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallBack);
        itemTouchHelper.attachToRecyclerView(mRecyclerImage);
        mImageAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.layout_parent:
                    // The add slot takes no index in mDataList, so only picture positions are read
                    // with mDataList.get.
                    if (mImageAdapter.getItemViewType(position) == TYPE_ADD_IMAGE) {
                        pickImage();
                    } else {
                        ImageModel imageModel = mDataList.get(position);
                        //已上传完成 可以查看图片
                        if (imageModel.getStatus() == Status.UPCOMPLETE) {
                            Intent intent = new Intent(mContext, WareLotQueryImageAty.class);
                            // The whole list plus the tapped index is passed, so the preview can
                            // start on the chosen image.
                            intent.putExtra("img_list", (Serializable) mDataList);
                            intent.putExtra("select_position", position);
                            mContext.startActivity(intent);
                        } else if (imageModel.getStatus() == Status.UPFAILED) {//上传失败 可以点击重新上传
                            // On retry the status is set before the request, so the spinner shows
                            // at once while the single-image upload runs.
                            imageModel.setStatus(Status.UPLOADING);
                            upload(imageModel);
                            mImageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case R.id.tv_delete:
                    ImageModel deleteModel = mDataList.get(position);
                    // The image is first dropped from mSelectList so the picker no longer
                    // preselects it on its next opening.
                    syncSelectList(deleteModel);
                    mDataList.remove(deleteModel);
                    // The picker counts its preselected items toward maxSelectNum, so they are
                    // added back. Example: 3 server images and 2 picked, then one picked image
                    // deleted: data 4, select 1, giving 20 - 4 + 1 = 17, and 17 with the 3 server
                    // images still caps the total at 20.
                    mShouldCount = MAX_IMAGE - mDataList.size() + mSelectList.size();
                    mImageAdapter.setNewData(mDataList);
                    mItemTouchHelperCallBack.update(mDataList);
                    break;
            }

        });

    }

    /**
     * Matches by local path, so any selected media whose path equals the deleted model's path is
     * removed. An empty or null selection returns at once.
     */
    private void syncSelectList(ImageModel deleteModel) {
        if (mSelectList == null || mSelectList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mSelectList.size(); i++) {
            if (mSelectList.get(i).getPath().equals(deleteModel.getPath())) {
                mSelectList.remove(mSelectList.get(i));
            }
        }
    }

    //拖动时通知适配器移动条目
    @Override
    public void onItemDrag(int oldPosition, int newPosition) {
        // Only tells the adapter to animate the move; this method does not reorder the list
        // itself.
        mImageAdapter.notifyItemMoved(oldPosition, newPosition);
    }

    //选择照片
    private void pickImage() {
        // The cast needs the view to be built with an Activity context, since the result is
        // delivered to that Activity under REQUEST_CODE.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数
                .theme(R.style.pictureStyle)
                .isCamera(true)
                .previewImage(true)// 是否可预览图片
                .selectionMode(2)// 多选
                .maxSelectNum(mShouldCount)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 使用圆形裁剪
                .showCropFrame(false)// 不显示裁剪框
                .showCropGrid(false)// 不显示裁剪框网格
                .selectionMedia(mSelectList)// 传入已选图片
                .minimumCompressSize(5 * 1024)//  小于多少kb的图片不压缩
                .forResult(REQUEST_CODE);
    }

    /**
     * The add slot sits right after the last image, so with 5 images it is position 5. When 20
     * images are held, no position is the add slot.
     */
    private boolean isShowAddItem(int position) {
        int addIndex = mDataList.size() == 0 ? 0 : mDataList.size();
        if (addIndex == MAX_IMAGE) {
            return false;
        }
        return position == addIndex;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, a failed result or no data are ignored.
        if (data != null && requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // The picker result replaces mSelectList, so it holds the selection to pass back as
            // preselected next time.
            mSelectList = list;
            syncImageList(list);
            // syncImageList replaces the mDataList reference, so the adapter and the drag callback
            // must be given the new list here.
            mImageAdapter.setNewData(mDataList);
            mItemTouchHelperCallBack.update(mDataList);
        }
    }

    //同步选择列表
    private void syncImageList(List<LocalMedia> list) {
        // Each picked item becomes a fresh model in UPLOADING state. Items already present keep
        // their old instances through the diff below.
        mTempList.clear();
        if (list != null && list.size() > 0) {
            for (LocalMedia media : list) {
                ImageModel imageModel = new ImageModel();
                imageModel.setPath(media.getPath());
                imageModel.setStatus(Status.UPLOADING);
                mTempList.add(imageModel);
                mPathList.add(imageModel.getPath());
            }
        }
        //筛选出需要去除的ID，和已存在ID，和新增ID
        Map<Integer, List<ImageModel>> difMap = findListDiff(mDataList, mTempList);
        //已存在
        for (int i = 0; i < mDataList.size(); i++) {
            //1.已上传的图片 2.本地图片上传成功返回ID
            if (mDataList.get(i).getType() > 0) {
                // Items from that key-0 remainder with getType() > 0 are kept even when the picker
                // no longer lists them. Local images that were deselected in the picker are
                // dropped.
                difMap.get(1).add(mDataList.get(i));
            }
        }
        //将新增的添加进去
        difMap.get(1).addAll(difMap.get(2));
        // Example, assuming ImageModel equality matches same-path images: old [S (type > 0), A]
        // and picked [A, B] give key 0 [S], key 1 [A] and key 2 [B]. S is then added to key 1, and
        // B is appended, giving [A, S, B].
        mDataList = difMap.get(1);
        //上传新增数据
        List<ImageModel> newModels = difMap.get(2);
        //触发上传
        uploadInit(newModels);
    }

    /**
     * An empty or null list of new items sends no request. Otherwise all their local paths are
     * sent in one uploadFile call.
     */
    private void uploadInit(List<ImageModel> newModels) {
        if (newModels == null || newModels.size() == 0) {
            return;
        }
        List<String> newUploadPath =new ArrayList<>();
        if (newModels != null && newModels.size() > 0) {
            for (int i = 0; i < newModels.size(); i++) {
                newUploadPath.add(newModels.get(i).getPath());
            }
        }
        upload(newUploadPath, newModels);
    }

    //上传列表图片 成功后 更新状态图
    private void upload(List<String> path, List<ImageModel> imageModels) {
        DataFactory.getInstance().uploadFile(path, new RequestContext<UploadFileResultBean>() {
            @Override
            public void onSucc(UploadFileResultBean data) {
                // The result is matched back by local path, so only the model whose path equals
                // the returned upload path is marked complete and gets its server URL.
                for (int i = 0; i < imageModels.size(); i++) {
                    if (imageModels.get(i).getPath().equals(data.getUploadFilePath())) {
                        imageModels.get(i).setStatus(Status.UPCOMPLETE);
                        imageModels.get(i).setServerPath(data.getUrl());
                    }
                }
                mImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int resultCode, String result, String path) {
                for (int i = 0; i < imageModels.size(); i++) {
                    // The failing path from the callback picks which model is marked UPFAILED.
                    // Other models in the batch are left as they are.
                    if (imageModels.get(i).getPath().equals(path)) {
                        imageModels.get(i).setStatus(Status.UPFAILED);
                    }
                }
                mImageAdapter.notifyDataSetChanged();
            }
        });
    }

    //上传单张图片
    private void upload(ImageModel imageModel) {
        // Used for retries. The callback closes over this one model, so no path matching is
        // needed.
        DataFactory.getInstance().uploadFile(imageModel.getPath(), new RequestContext<UploadFileResultBean>() {
            @Override
            public void onSucc(UploadFileResultBean data) {
                imageModel.setServerPath(data.getUrl());
                imageModel.setStatus(Status.UPCOMPLETE);
                mImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int resultCode, String result, String path) {
                imageModel.setStatus(Status.UPFAILED);
                mImageAdapter.notifyDataSetChanged();
            }
        });
    }

    //多个实体间的差异
    private Map<Integer, List<ImageModel>> findListDiff(List<ImageModel> oldList, List<ImageModel> newList) {
        // Items are compared with ImageModel.equals through removeAll. Both input lists are
        // changed in place: oldList ends as the removed items and newList as the added ones.
        if (oldList == null || newList == null) {
            return null;
        }
        Map<Integer, List<ImageModel>> difMap = new HashMap<>(3);
        //将老列表复制一份
        List<ImageModel> tempList = new ArrayList<>(oldList);
        //从老列表中去除新列表所有数据，剩余的就是要被删除的ID
        oldList.removeAll(newList);
        //从老列表中删除刚才已被移除的所有即将被删除的ID，
        //就是取得两个表的交集
        tempList.removeAll(oldList);
        //再从新列表中去除刚才得到的交集，就是即将要添加的差异
        newList.removeAll(tempList);

        difMap.put(0, oldList); //需要被删除的ID
        difMap.put(1, tempList);//可以直接保留的ID
        difMap.put(2, newList);//需要被添加的ID
        //上面三个List之间不会相互存在重复的ID
        return difMap;
    }

    public List<ImageModel> getDataList() {
        return mDataList;
    }

    /**
     * The list is copied into the existing mDataList instead of being replaced, so the adapter and
     * the drag callback still point at it. mSelectList is left unchanged.
     */
    public void setDataList(List<ImageModel> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        mShouldCount = MAX_IMAGE - dataList.size();
        mImageAdapter.notifyDataSetChanged();
    }

    private class ImageAdapter extends BaseQuickAdapter<ImageModel,BabyPickImageViewHolder>{

        public ImageAdapter(@Nullable List<ImageModel> data) {
            super(R.layout.ware_lot_image_add_item_layout, data);
        }

        @Override
        protected void convert(BabyPickImageViewHolder helper, ImageModel item) {
            // Every cell gets the square size computed in initUI.
            helper.itemView.findViewById(R.id.layout_parent).setLayoutParams(mParams);
            helper.addOnClickListener(R.id.layout_parent);
            // The add slot hides the delete button and the status overlay and shows the
            // placeholder image.
            if (helper.getItemViewType() == TYPE_ADD_IMAGE) {
                helper.setGone(R.id.tv_delete, false);
                helper.setGone(R.id.status_layout,false);
                helper.setBackgroundRes(R.id.iv_lot,R.mipmap.ic_picture_default_bigger);
            } else if (helper.getItemViewType() == TYPE_PICTURE) {
                if (item == null) {
                    return;
                }
                helper.addOnClickListener(R.id.tv_delete);
                helper.setGone(R.id.tv_delete, true);
                // Images that have a type above zero and a server path load from the server URL.
                // Other images load from their local path at 100 dp.
                if (item.getType() > 0 && !TextUtils.isEmpty(item.getServerPath())) {
                    ImageUtil.loadImage(mContext, ALiPicturePathUtil.getNormalPicPath(item.getServerPath()),(ImageView) helper.getView(R.id.iv_lot));
                } else if (!TextUtils.isEmpty(item.getPath())) {
                    ImageUtil.loadImage(mContext,item.getPath(),(ImageView) helper.getView(R.id.iv_lot), Utils.dp2px(100),Utils.dp2px(100));
                }
                // A null status skips the switch, so the status views are left unchanged.
                if (item.getStatus() != null) {
                    switch (item.getStatus()) {
                        case UPLOADING:
                            helper.setVisible(R.id.status_layout,true);
                            helper.setVisible(R.id.progress_upload, true);
                            helper.setGone(R.id.iv_failed, false);
                            break;
                        case UPFAILED:
                            helper.setVisible(R.id.status_layout,true);
                            helper.setGone(R.id.progress_upload, false);
                            helper.setGone(R.id.iv_failed, true);
                            break;
                        case UPCOMPLETE:
                            helper.setGone(R.id.status_layout,false);
                            helper.setGone(R.id.progress_upload, false);
                            helper.setGone(R.id.iv_failed, false);
                            break;
                         default:
                             //不显示
                             helper.setGone(R.id.status_layout,false);
                             break;
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The add slot is decided by position alone, so its ImageModel item is not used when
            // the slot is drawn.
            return isShowAddItem(position) ? TYPE_ADD_IMAGE : TYPE_PICTURE;
        }

        @Override
        public int getItemCount() {
            // One extra cell is added for the add slot while fewer than 20 images are held.
            // Example: 7 images show 8 cells, and 20 images show 20 cells.
            return mDataList.size() < 20 ? mDataList.size() + 1 : mDataList.size();
        }
    }

    /**
     * UPLOADING is set when an image is picked or retried. The upload callbacks then set
     * UPCOMPLETE or UPFAILED, and UPFAILED makes the cell tappable for a retry.
     */
    public enum  Status{
        //上传中
        UPLOADING,
        //上传失败
        UPFAILED,
        //上传完成
        UPCOMPLETE;
    }
}
