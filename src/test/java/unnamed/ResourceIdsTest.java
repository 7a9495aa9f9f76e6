/*
 * Checks that fixed resource numbers and themes line up with the packaged resources. The constants
 * in StringResources and AmpResourceIds must name the expected entries. Both app themes must
 * resolve two attributes to a color and a drawable, and the FileProvider authority must map a
 * cache file to a cache path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.core.content.FileProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The plain Application: these checks need the packaged resources and manifest, not the app's start.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void fixedNumbersResolveToTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();

        // getResourceEntryName turns the fixed number back into its name, so a number pointing at
        // a different entry fails here.
        assertEquals("network_error", res.getResourceEntryName(StringResources.network_error));
        assertTrue(app.getString(StringResources.network_error).startsWith("The news could not be loaded"));

        assertEquals("layout", res.getResourceTypeName(AmpResourceIds.amp_bubble_view));
        assertEquals("amp_bubble_view", res.getResourceEntryName(AmpResourceIds.amp_bubble_view));
        assertEquals("amp_activity_eventexplorer_info", res.getResourceEntryName(AmpResourceIds.amp_activity_eventexplorer_info));
        // Inflating shows the layout id is usable, not only named.
        LayoutInflater.from(app).inflate(AmpResourceIds.amp_bubble_view, null);
    }

    @Test
    public void themesCarryTheAttributesTheCodeResolves() {
        Application app = RuntimeEnvironment.getApplication();
        for (int style : new int[] {R.style.myapp_lightTheme, R.style.myapp_darkTheme}) {
            Resources.Theme theme = app.getResources().newTheme();
            theme.applyStyle(style, true);
            TypedValue value = new TypedValue();
            // With resolveRefs true the value ends at the final resource id, whose type is then
            // checked.
            assertTrue(theme.resolveAttribute(R.attr.colorPrimaryDark, value, true));
            assertEquals("color", app.getResources().getResourceTypeName(value.resourceId));
            assertTrue(theme.resolveAttribute(R.attr.mytheme_drawable_icon_delete, value, true));
            assertEquals("drawable", app.getResources().getResourceTypeName(value.resourceId));
        }
    }

    @Test
    public void fileProviderSharesTheCacheDir() {
        Application app = RuntimeEnvironment.getApplication();
        File logcat = new File(app.getCacheDir(), "logcat.txt.gz");
        // The authority is the package name plus ".provider"; the expected URI shows the cache
        // directory exposed under the "cache" path.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", logcat);
        assertEquals("content://it.lannorio.newsengine.provider/cache/logcat.txt.gz", uri.toString());
    }
}
