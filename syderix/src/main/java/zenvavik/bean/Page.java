package zenvavik.bean;

import java.util.List;

/**
 * One page of a paged list: the rows asked for and the total count of rows.
 */
public class Page<T> {
    private List<T> list;
    private int count;//总数

    public List<T> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
