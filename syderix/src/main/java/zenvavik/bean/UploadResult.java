/*
 * Holds the server address of one uploaded file. It can pass between screens as a Parcelable whose
 * only payload is that single string.
 */
package zenvavik.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One uploaded file of upload/image: fileUri is its address on the server.
 */
public class UploadResult implements Parcelable {
    private String fileUri;

    public UploadResult() {
    }

    /**
     * Reads back the one string writeToParcel writes; a null fileUri stays null.
     */
    protected UploadResult(Parcel in) {
        fileUri = in.readString();
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileUri);
    }

    /**
     * Android looks up this CREATOR by name to rebuild an UploadResult from a Parcel.
     */
    public static final Creator<UploadResult> CREATOR = new Creator<UploadResult>() {
        @Override
        public UploadResult createFromParcel(Parcel in) {
            return new UploadResult(in);
        }

        @Override
        public UploadResult[] newArray(int size) {
            return new UploadResult[size];
        }
    };
}
