/*
 * Checked exception that carries an ErrorType category and, optionally, a numeric code alongside
 * the usual message and cause; callers read both back through the getters.
 */
package compat.http;

public class InvocationError extends Exception {
    private final ErrorType errorType;
    /**
     * Stays 0 unless the code-taking constructor is used, so 0 also means that no code was given.
     */
    private int errorCode = 0;
    public InvocationError(ErrorType errorType) {
        this.errorType = errorType;
    }
    public InvocationError(ErrorType errorType, int code,String detailMessage) {
        super(detailMessage);
        this.errorType = errorType;
        this.errorCode = code;
    }

    public InvocationError(ErrorType errorType,  String detailMessage) {
        super(detailMessage);
        this.errorType = errorType;
    }

    public InvocationError(ErrorType errorType, String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        this.errorType = errorType;
    }

    public InvocationError(ErrorType errorType, Throwable cause) {
        super(cause);
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
    public int getErrorCode() {
        return errorCode;
    }
}
