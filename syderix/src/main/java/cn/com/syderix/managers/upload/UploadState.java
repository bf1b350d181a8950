/*
 * Lists the stages of one upload and lets a stage travel in a Parcel as its ordinal number.
 */
package cn.com.syderix.managers.upload;

import android.os.Parcel;
import android.os.Parcelable;

public enum UploadState implements Parcelable {
  DEFAULT,
  UPLOADING,
  UPLOAD_FAIL,
  UPLOAD_SUCCESS,
  DELETE;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // UPLOAD_FAIL writes 2, and values()[2] gives it back. Reordering or inserting constants
    // changes what stored numbers mean.
    dest.writeInt(ordinal());
  }

  public static final Creator<UploadState> CREATOR = new Creator<UploadState>() {
    public UploadState createFromParcel(Parcel in) {
      // A number outside 0 to 4 makes the array access throw.
      return values()[in.readInt()];
    }

    public UploadState[] newArray(int size) {
      return new UploadState[size];
    }
  };
}
