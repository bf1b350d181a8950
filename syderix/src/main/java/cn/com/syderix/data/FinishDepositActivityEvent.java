package cn.com.syderix.data;

/**
 * 关闭交缴保证金界面 事件通知
 */

public class FinishDepositActivityEvent {
}
