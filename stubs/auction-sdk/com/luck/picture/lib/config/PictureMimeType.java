// Stand-in for PictureSelector 2.x's PictureMimeType: only the members this app calls.
package com.luck.picture.lib.config;

/**
 * Kinds of media the gallery offers, and the kind of a picked file's MIME type.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }

    /** 1 for an image MIME type (also when unknown), 2 for video, 3 for audio. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return 2;
            }
            if (pictureType.startsWith("audio")) {
                return 3;
            }
        }
        return 1;
    }
}
