package unnamed;

/**
 * FileProviderHelper under the name the save screen uses.
 */
public class FileUriResolver extends FileProviderHelper {
}
