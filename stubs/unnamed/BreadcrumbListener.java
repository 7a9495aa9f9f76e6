// Stand-in for a crash reporter's breadcrumb handler registration.
package unnamed;

public interface BreadcrumbListener {
    void register(Breadcrumb breadcrumb);
}
