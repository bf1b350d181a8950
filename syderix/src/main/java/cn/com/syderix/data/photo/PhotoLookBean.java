package cn.com.syderix.data.photo;

/**
 * 正在查看的一组图片（PhotoCache 持有）
 */
public class PhotoLookBean {
}
