// Stand-in for a mediation SDK's ad network entry, as AppInfo names it.
package unnamed;

public class AdNetwork {
}
