package unnamed;

import android.net.Uri;

public class UriConstants {
    public static final Uri EMPTY = Uri.EMPTY;
}
