/*
 * Mutable holder that pairs a list of PictureBean items with an int index. The list stays null
 * until it is set, the index starts at 0, and nothing ties the index to the list's size.
 */
package cn.com.syderix.data.photo;

import cn.com.syderix.views.widgets.zoomview.PictureBean;

import java.util.ArrayList;

/**
 * 相册多类型图片类
 */
public class MultipleTypePhotoBean {

    private int index;
    private ArrayList<PictureBean> loadImageBeans;

    public ArrayList<PictureBean> getLoadImageBeans() {
        return loadImageBeans;
    }

    public void setLoadImageBeans(ArrayList<PictureBean> loadImageBeans) {
        this.loadImageBeans = loadImageBeans;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
