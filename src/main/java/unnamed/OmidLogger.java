/*
 * Logging under tag OMIDLIB: logMessage does nothing, and logError writes to Android's error log
 * only when given an exception.
 */
package unnamed;

import android.util.Log;

public final class OmidLogger
{
    private static final String LOG_TAG = "OMIDLIB";

    public static void logMessage(final String message)
    {
    }

    public static void logError(final String message, final Exception ex)
    {
        if (ex != null)
        {
            Log.e(LOG_TAG, message, ex);
        }
    }

}
