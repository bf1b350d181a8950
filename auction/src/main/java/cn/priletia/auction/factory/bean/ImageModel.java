package cn.priletia.auction.factory.bean;

import cn.priletia.auction.customview.WareLotImagePickView;
import java.io.Serializable;

/**
 * One picture of a lot or a chat: path is the local file, serverPath the uploaded URL. type is above 0
 * for a picture that is already on the server (1000); status follows the upload.
 */
public class ImageModel implements Serializable {

    private String path;
    private String serverPath;
    private int type;
    private WareLotImagePickView.Status status;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WareLotImagePickView.Status getStatus() {
        return status;
    }

    public void setStatus(WareLotImagePickView.Status status) {
        this.status = status;
    }

    /**
     * One local file is one picture: the picker keeps the pictures picked again by their path. Pictures
     * with no local path (those already on the server) are each only themselves.
     */
    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof ImageModel && path != null && !path.isEmpty() && path.equals(((ImageModel) o).path);
    }

    @Override
    public int hashCode() {
        return path == null || path.isEmpty() ? System.identityHashCode(this) : path.hashCode();
    }
}
