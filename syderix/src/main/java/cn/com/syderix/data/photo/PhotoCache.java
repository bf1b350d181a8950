/*
 * Process-wide static holder for four photo beans. Each one is created when the class loads, so
 * every getter returns a non-null instance until a setter stores null. All callers share the same
 * instances, so a change made through one getter is seen by every later reader. A setter swaps in
 * a new object rather than copying its contents. The fields are plain statics with no locking.
 */
package cn.com.syderix.data.photo;

public class PhotoCache {

    private static PhotoSelectBean photoSelectBean = new PhotoSelectBean();
    private static PhotoLookBean photoLookBean = new PhotoLookBean();
    private static PhotoDeleteBean photoDeleteBean = new PhotoDeleteBean();
    private static MultipleTypePhotoBean multipleTypePhotoBean = new MultipleTypePhotoBean();

    public static PhotoSelectBean getPhotoSelectBean() {
        return photoSelectBean;
    }

    public static void setPhotoSelectBean(PhotoSelectBean photoSelectBean) {
        PhotoCache.photoSelectBean = photoSelectBean;
    }

    public static PhotoLookBean getPhotoLookBean() {
        return photoLookBean;
    }

    public static void setPhotoLookBean(PhotoLookBean photoLookBean) {
        PhotoCache.photoLookBean = photoLookBean;
    }

    public static PhotoDeleteBean getPhotoDeleteBean() {
        return photoDeleteBean;
    }

    public static void setPhotoDeleteBean(PhotoDeleteBean photoDeleteBean) {
        PhotoCache.photoDeleteBean = photoDeleteBean;
    }

    public static MultipleTypePhotoBean getMultipleTypePhotoBean() {
        return multipleTypePhotoBean;
    }

    public static void setMultipleTypePhotoBean(MultipleTypePhotoBean multipleTypePhotoBean) {
        PhotoCache.multipleTypePhotoBean = multipleTypePhotoBean;
    }
}
