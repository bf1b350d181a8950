package ptr.header;

/**
 * 下拉刷新头部的状态
 */
public enum HeaderState {
    /** 下拉中，未到刷新距离 */
    READY,
    /** 已到刷新距离，松手即刷新 */
    CAN_LOAD,
    /** 正在刷新 */
    LOADING,
    /** 刷新成功 */
    SUCCESS,
    /** 刷新失败 */
    FAIL
}
