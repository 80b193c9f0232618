// Stand-in for the ad-measurement SDK's session context: carries nothing.
package unnamed;

/**
 * Context of an ad session.
 */
public class AdSessionContext {
}
