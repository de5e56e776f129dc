/*
 * Starts the loading page and then the network-error page on top of the home's fragment stack, and
 * checks their layouts through the screen text and a view id. The last back press shows that the
 * error page was pushed over the loading page, not put in its place.
 */
package com.galsalia.port.android.fragment;

import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.base.net.EmptyFragment;
import com.galsalia.port.android.base.net.NetErrorFragment;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Test;

import standin.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** base/net: the loading and network-error pages (which no screen starts yet) open with their layouts. */
public class NetStateFragmentTest extends ScreenTest {

    @Test
    public void loadingAndNetErrorPagesOpenWithTheirLayouts() throws Exception {
        HomeActivity home = login();
        ((SupportFragment) top(home)).start(new EmptyFragment());
        assertEquals(EmptyFragment.class, top(home).getClass());
        assertTrue(screen(home), screen(home).contains("加载中…"));
        ((SupportFragment) top(home)).start(new NetErrorFragment());
        assertEquals(NetErrorFragment.class, top(home).getClass());
        assertNotNull(top(home).getView().findViewById(R.id.net_fail_iv));
        // The error page shows its message above a "重试" line.
        assertTrue(screen(home), screen(home).contains("网络连接失败\n  重试"));
        home.onBackPressed();
        Host.settle(10000);
        // Back pops only the error page, so the loading page is on top again.
        assertEquals(EmptyFragment.class, top(home).getClass());
    }
}
