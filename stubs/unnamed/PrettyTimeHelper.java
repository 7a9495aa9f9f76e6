// Stand-in for PrettyTime ("3 minutes ago" formatting) under this app's name; it is PrettyTime itself.
package unnamed;

import org.ocpsoft.prettytime.PrettyTime;

public class PrettyTimeHelper extends PrettyTime {
}
