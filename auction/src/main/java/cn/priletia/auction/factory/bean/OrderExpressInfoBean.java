/*
 * Read-only result with a single field: the page address to open for tracking.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * 物流查询结果：traceUrl 是在浏览器里打开的物流跟踪页面。
 */
public class OrderExpressInfoBean implements Serializable {

    private String traceUrl;

    public String getTraceUrl() {
        return traceUrl;
    }
}
