/*
 * An unchecked error that carries the server's result code next to its message; the no-argument
 * constructor leaves the code null.
 */
package network;

/**
 * The server answered with a code other than 200; getCode() is that code, e.g. "50002" or "30011".
 */
public class ServiceException extends RuntimeException {
    private String code;

    public ServiceException() {
    }

    public ServiceException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
