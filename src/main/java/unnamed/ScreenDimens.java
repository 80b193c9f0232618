package unnamed;

/**
 * Text sizes set from the screen width by the home screen.
 */
public class ScreenDimens {
    public static float largeSize;
    public static float smallSize;
}
