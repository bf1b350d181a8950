/*
 * Holds the same fields as ImageUploadBean and uses the same parcel layout: state, file path,
 * result and checked flag, written and read in that order. It tracks one upload file through its
 * states, and being Parcelable lets it be passed between components.
 */
package cn.com.syderix.managers.upload;

import android.os.Parcel;
import android.os.Parcelable;

import zenvavik.bean.UploadResult;

public class UploadBean implements Parcelable {
  private UploadState state;

  private String filePath;

  private UploadResult result;

  private boolean checked;

  private UploadExtra extra;

  /**
   * The read order must mirror writeToParcel exactly, or fields are read from the wrong positions.
   */
  protected UploadBean(Parcel in) {
    state = in.readParcelable(UploadState.class.getClassLoader());
    filePath = in.readString();
    result = in.readParcelable(UploadResult.class.getClassLoader());
    checked = in.readByte() != 0;
  }

  /**
   * Starts in DEFAULT and checked, with no result until setResult is called.
   */
  public UploadBean(String imagePath) {
    state = UploadState.DEFAULT;
    checked = true;
    filePath = imagePath;
  }

  public UploadState getState() {
    return state;
  }

  public void setState(UploadState state) {
    this.state = state;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getFilePath() {
    return filePath;
  }

  public UploadResult getResult() {
    return result;
  }

  public void setResult(UploadResult result) {
    this.result = result;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public UploadExtra getExtra() {
    return extra;
  }

  public void setExtra(UploadExtra extra) {
    this.extra = extra;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(state, flags);
    dest.writeString(filePath);
    dest.writeParcelable(result, flags);
    // For example, checked true writes 1, and the constructor reads it back as true because the
    // byte is nonzero.
    dest.writeByte((byte) (checked ? 1 : 0));
  }

  public static final Creator<UploadBean> CREATOR = new Creator<UploadBean>() {
    public UploadBean createFromParcel(Parcel in) {
      return new UploadBean(in);
    }

    public UploadBean[] newArray(int size) {
      return new UploadBean[size];
    }
  };
}
