package cn.priletia.auction.factory.bean;

/**
 * 集客任务完成度 业务bean
 */
public class PromotionAchieveInfoBean {
}
