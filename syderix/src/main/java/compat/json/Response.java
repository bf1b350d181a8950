package compat.json;

/**
 * Envelope of every server answer, read by Gson from {"code":..,"message":..,"data":..}.
 * code 200 means success (see zenvavik.network.ResposeConstants / BusinessConstants: 300 not
 * logged in, 400 deposit too low with the required amount in data).
 */
public class Response<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
