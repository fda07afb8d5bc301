// Stand-in for the UMP consent SDK's FormError: an error code and message.
package consent;

public final class ConsentError {
    /**
     * Public fields here, whereas FormError uses getErrorCode() and getMessage().
     */
    public int code;
    public String message;
}
