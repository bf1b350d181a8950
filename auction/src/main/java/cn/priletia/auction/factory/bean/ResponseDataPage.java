package cn.priletia.auction.factory.bean;

import java.util.List;

/**
 * One page of a paged list: {"total":25,"rows":[...]}. total counts every row on the server, rows
 * holds only this page.
 */
public class ResponseDataPage<T> {

    private int total;
    private List<T> rows;

    public int getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }
}
