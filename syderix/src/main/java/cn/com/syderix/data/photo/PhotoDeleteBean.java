package cn.com.syderix.data.photo;

/**
 * 查看图片时删掉的图片（PhotoCache 持有）
 */
public class PhotoDeleteBean {
}
