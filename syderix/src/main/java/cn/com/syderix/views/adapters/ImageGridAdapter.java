/*
 * Drives a GridView of upload thumbnails over the caller's UploadBean list, appending an add cell
 * while fewer than maxCount images are chosen. Photo cells show the local file or, failing that,
 * the server URL, plus the bean's upload state. Retry restarts a cell's upload and cancel removes
 * its bean from the shared list. Upload callbacks are posted onto the GridView, so state changes
 * and refreshes happen on its UI thread.
 */
package cn.com.syderix.views.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import cn.com.syderix.managers.upload.UploadBean;
import cn.com.syderix.managers.upload.UploadManager;
import cn.com.syderix.managers.upload.UploadState;
import cn.com.syderix.managers.upload.callback.UploadCallback;
import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.ImagePicker;
import cn.com.syderix.views.widgets.AddPhotoView;
import cn.com.syderix.views.widgets.UploadPhotoView;

import java.util.List;

import zenvavik.bean.UploadResult;

/**
 * 图片网格：每张已选图片一格（显示上传状态，可重传、可移除），未满 maxCount 时最后一格用来从相册添加。
 * 直接显示调用方的 beans 列表，列表变了要 notifyDataSetChanged。
 */
public class ImageGridAdapter extends BaseAdapter {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    /**
     * Held by reference: removals here change the caller's list, and outside changes need
     * notifyDataSetChanged.
     */
    private final List<UploadBean> beans;
    private final GridView gridView;
    private final ImagePicker imagePicker;
    private final int maxCount;
    private final int addTextRes;

    public ImageGridAdapter(List<UploadBean> beans, GridView gridView, ImagePicker imagePicker, int maxCount) {
        this(beans, gridView, imagePicker, maxCount, 0);
    }

    /**
     * @param addTextRes 添加格子上的说明文字，0 时不设
     */
    public ImageGridAdapter(List<UploadBean> beans, GridView gridView, ImagePicker imagePicker, int maxCount,
                            int addTextRes) {
        this.beans = beans;
        this.gridView = gridView;
        this.imagePicker = imagePicker;
        this.maxCount = maxCount;
        this.addTextRes = addTextRes;
    }

    @Override
    public int getCount() {
        // With maxCount 9, three beans give four cells, the last being the add cell; nine beans
        // give nine cells and no add cell.
        return beans.size() < maxCount ? beans.size() + 1 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return position < beans.size() ? beans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep recycled convertViews of the matching class, which is what makes the
        // casts below safe to rely on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < beans.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 正方形格子，边长取列宽（还没布局时先用 80dp）
        int size = gridView.getColumnWidth() > 0 ? gridView.getColumnWidth() : DensityUtil.dp2px(80);
        if (getItemViewType(position) == TYPE_ADD) {
            AddPhotoView addView = convertView != null ? (AddPhotoView) convertView : new AddPhotoView(parent.getContext());
            // Set on every call, recycled cells included, so cells take the real column width once
            // the grid is laid out instead of the 80dp fallback.
            addView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            if (addTextRes != 0) addView.setDis(addTextRes);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Limits the picker to the free slots, e.g. 9 - 3 = 6 more images.
                    imagePicker.setMaxCount(maxCount - beans.size());
                    imagePicker.openGallery();
                }
            });
            return addView;
        }

        final UploadBean bean = beans.get(position);
        UploadPhotoView photoView = convertView != null ? (UploadPhotoView) convertView : new UploadPhotoView(parent.getContext());
        photoView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // 编辑时载入的旧图没有本地路径，只有服务器地址
        if (!TextUtils.isEmpty(bean.getFilePath())) {
            photoView.setImage(bean.getFilePath());
        } else if (bean.getResult() != null) {
            photoView.setUrl(bean.getResult().getFileUri());
        }
        photoView.setState(bean.getState());
        // A fresh callback is set each time so a recycled cell acts on the bean it now displays,
        // not the one it showed before.
        photoView.setOnViewUploadCallBack(new UploadManager.UploadViewCallback() {
            @Override
            public void onRetry() {
                retry(bean);
            }

            @Override
            public void onCancel() {
                // Removing the bean shrinks the count, so the add cell reappears as soon as the
                // list drops below maxCount.
                beans.remove(bean);
                notifyDataSetChanged();
            }
        });
        return photoView;
    }

    private void retry(final UploadBean bean) {
        UploadManager.upload(bean, new UploadCallback<UploadResult>() {
            @Override
            public void onStateChanged(final UploadState state, final UploadResult result) {
                // Posting to the GridView applies the state and result and refreshes on its UI
                // thread, whatever thread the upload callback arrives on.
                gridView.post(new Runnable() {
                    @Override
                    public void run() {
                        bean.setState(state);
                        bean.setResult(result);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
