/*
 * Declares nothing of its own; every member and behaviour comes from BaseProjector.
 */
package unnamed;

public class ProjectorComponent extends BaseProjector {

}
