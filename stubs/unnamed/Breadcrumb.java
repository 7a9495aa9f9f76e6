// Stand-in for a crash reporter's breadcrumb event, as BreadcrumbRegistrar names it.
package unnamed;

public class Breadcrumb {
}
