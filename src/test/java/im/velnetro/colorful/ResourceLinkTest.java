/*
 * Checks that app resources resolve under Robolectric: the launcher drawable keeps its pinned id
 * 0x7f02043b and maps back to its entry name, and the app_name string reads Colorful.
 */
package im.velnetro.colorful;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceLinkTest {

    @Test
    public void resourcesLinkedByAaptResolveWithTheirPinnedIds() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The id is compared as a literal, so if the drawable is assigned a different id, this
        // test fails.
        assertEquals(0x7f02043b, R.drawable.ic_launcher);
        assertEquals("ic_launcher", res.getResourceEntryName(R.drawable.ic_launcher));
        assertEquals("Colorful", res.getString(R.string.app_name));
    }
}
