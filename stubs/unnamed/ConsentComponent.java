// Stand-in for the consent SDK's component as it was renamed: made for the application.
package unnamed;

import android.app.Application;

public class ConsentComponent {
    public final Application application;

    public ConsentComponent(Application application, Object unused) {
        this.application = application;
    }
}
