/*
 * Logs in, starts TestFragment on top of the last visible fragment on Home, and checks that its
 * progress bar is laid out with progress 110 out of a 200 maximum, read straight from the bar's
 * private fields.
 */
package com.galsalia.port.android.a_example;

import android.support.v4.app.Fragment;
import android.view.View;

import com.galsalia.port.android.AppTest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.a_example.ui.TestFragment;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import me.yokeyword.fragmentation.SupportFragment;
import standin.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The demo screen (J48): started on Home, it shows its progress bar at 110 of 200. */
public class TestFragmentTest extends AppTest {

    /**
     * Reads a field declared on the object's own class by reflection; a field declared only on a
     * superclass is not found, and the cast requires the value to be a double.
     */
    private static double field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (double) f.get(o);
    }

    @Test
    public void startedDemoShowsItsProgressBar() throws Exception {
        HomeActivity home = login();
        // The last visible fragment in the manager's list is used, and it is cast to
        // SupportFragment because start is what pushes the demo screen.
        SupportFragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = (SupportFragment) f;
            }
        }
        TestFragment demo = new TestFragment();
        shown.start(demo);
        Host.settle(10000);
        assertTrue(demo.isVisible());
        View bar = demo.getView().findViewById(R.id.progressbar);
        assertTrue(bar.isShown() && bar.getWidth() > 0);
        // A delta of 0 requires the exact values.
        assertEquals(110, field(bar, "progress"), 0);
        assertEquals(200, field(bar, "maxProgress"), 0);
    }
}
