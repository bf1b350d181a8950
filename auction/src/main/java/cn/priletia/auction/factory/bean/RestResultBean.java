package cn.priletia.auction.factory.bean;

/**
 * Envelope of every successful response: {"code":0,"message":"success","data":...}. Only data is
 * read; ResponseParserFactory gives T through a TypeToken so data is built as T and not as a map.
 */
public class RestResultBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
