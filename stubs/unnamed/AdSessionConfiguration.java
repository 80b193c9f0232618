// Stand-in for the ad-measurement SDK's session configuration: carries nothing.
package unnamed;

/**
 * Configuration of an ad session.
 */
public class AdSessionConfiguration {
}
