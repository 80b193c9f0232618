package unnamed;

/**
 * File path of the image the save screen shows.
 */
public class SavedImageStore {
    public static String savedImagePath;
}
