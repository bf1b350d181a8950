package compat.http;

/**
 * Kind of failure carried by an InvocationError.
 */
public enum ErrorType {
    /** No answer: connection failed, timed out or was cut. */
    NETWORK,
    /** The server answered with a non-2xx HTTP status. */
    HTTP,
    /** The body could not be read or parsed. */
    PARSE,
    /** The envelope code says the user is not logged in (300). */
    NOT_LOGIN,
    /** The envelope code is not 200; its message tells the user why. */
    BUSINESS
}
