// Stand-in for a mediation SDK's ad unit configuration, as AppInfo names it.
package unnamed;

public class AdUnitConfig {
}
