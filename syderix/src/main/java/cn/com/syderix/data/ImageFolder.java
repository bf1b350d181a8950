/*
 * Parcelable album folder holding a folder name and its file paths, so it can travel in an Intent
 * or Bundle; the protected constructor and CREATOR rebuild it from what writeToParcel wrote.
 */
package cn.com.syderix.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的一个文件夹：名称和其中文件的路径（选图、选视频页按文件夹分组）
 */
public class ImageFolder implements Parcelable {

    private String dir;
    private List<String> filePathList;

    public ImageFolder() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: the name first, then the path
     * list.
     */
    protected ImageFolder(Parcel in) {
        dir = in.readString();
        filePathList = in.createStringArrayList();
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }

    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dir);
        // A null path list is written as null, so after unparceling getFilePathList can return
        // null.
        dest.writeStringList(filePathList == null ? null : new ArrayList<>(filePathList));
    }

    public static final Creator<ImageFolder> CREATOR = new Creator<ImageFolder>() {
        @Override
        public ImageFolder createFromParcel(Parcel in) {
            return new ImageFolder(in);
        }

        @Override
        public ImageFolder[] newArray(int size) {
            return new ImageFolder[size];
        }
    };
}
