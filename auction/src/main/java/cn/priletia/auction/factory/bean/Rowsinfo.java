package cn.priletia.auction.factory.bean;

/**
 * Same JSON shape as ResponseDataPage ({"total":..,"rows":[...]}), but T is the whole rows value,
 * so the callers use Rowsinfo&lt;List&lt;X&gt;&gt;.
 */
public class Rowsinfo<T> {

    private int total;
    private T rows;

    public int getTotal() {
        return total;
    }

    public T getRows() {
        return rows;
    }
}
