/*
 * Empty marker class with only a no-argument constructor; it carries no data.
 */
package cn.com.syderix.data;

/**
 * 刷新订单列表
 */

public class RefreshOrderEvent {

    public RefreshOrderEvent() {
    }
}
