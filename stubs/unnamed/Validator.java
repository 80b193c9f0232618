// Stand-in for the ad-measurement SDK's argument checks.
package unnamed;

/**
 * Argument and state checks for ad sessions.
 */
public class Validator {
    /** There is no SDK state to check; does nothing. */
    public static void checkState() {
    }

    /**
     * Throws IllegalArgumentException with message when object is null.
     */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
