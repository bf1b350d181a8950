// Stand-in for the NetEase NIM SDK's ImageAttachment: only the members this app calls.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/**
 * A picture; the picture itself serves as its thumbnail.
 */
public class ImageAttachment extends FileAttachment {

    public ImageAttachment(File file, String displayName) {
        super(file, displayName);
    }

    public String getThumbPath() {
        return getPath();
    }
}
