package unnamed;

/**
 * A project's background: type 1 a colour (name holds the ARGB value), type 2 a drawable (name
 * holds its fixed number, see ProjectUtils.getResourceId).
 */
public class BackgroundInfo {
    public int type;
    public String name;
}
