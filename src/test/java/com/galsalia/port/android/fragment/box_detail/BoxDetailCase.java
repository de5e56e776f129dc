package com.galsalia.port.android.fragment.box_detail;

import android.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsalia.port.android.AppTest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.fragment.box_detail.ui.BoxDetailFragment;
import com.galsalia.port.android.utils.dash_board.DashboardView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.host.Host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens a box as a new user would (login → project → group → box) on a screen tall enough for all its rows. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class BoxDetailCase extends AppTest {

    protected HomeActivity home;

    /** Logs in, opens 东区园区 → 一号楼 → the box, and waits for its detail and first live data. */
    protected BoxDetailFragment openBox(String box) throws Exception {
        home = login();
        tap(row("东区园区"));
        tap(row("一号楼"));
        tap(row(box));
        BoxDetailFragment detail = (BoxDetailFragment) top();
        waitFor(() -> ((TextView) detail.getView().findViewById(R.id.title)).getText().length() > 0);
        return detail;
    }

    protected void waitForLiveData() {
        waitFor(() -> text(R.id.box_detail_time).startsWith("最新数据:"));
    }

    protected void waitFor(BooleanSupplier condition) {
        assertTrue(screen(home), Host.runUntil(condition, 10000));
        Host.settle(10000);
    }

    protected Fragment top() {
        return top(home);
    }

    /** Taps the title bar's done button of the screen and waits until that screen has gone. */
    protected void done(Class<? extends Fragment> screen) {
        tap(top().getView().findViewById(R.id.right));
        waitFor(() -> !screen.isInstance(top()));
    }

    protected String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    /** The visible view showing exactly this text, in the top fragment. */
    protected View view(String text) {
        View v = find(top().getView(), text);
        assertNotNull("no \"" + text + "\" in\n" + screen(home), v);
        return v;
    }

    /** The list row that shows this text. */
    protected View row(String text) {
        View row = find(top().getView(), text, true);
        assertNotNull("no row \"" + text + "\" in\n" + screen(home), row);
        return rowOf(row);
    }

    /** The first visible view showing exactly this text, or with inList the first one in a list row. */
    private static View find(View v, String text, boolean inList) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && (!inList || inList(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, inList);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean inList(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** A port of a box in the server's state. */
    protected JsonObject port(String boxId, int port) {
        for (JsonElement b : server.state().getAsJsonArray("boxes")) {
            if (b.getAsJsonObject().get("id").getAsString().equals(boxId)) {
                for (JsonElement p : b.getAsJsonObject().getAsJsonArray("ports")) {
                    if (p.getAsJsonObject().get("port").getAsInt() == port) {
                        return p.getAsJsonObject();
                    }
                }
            }
        }
        throw new AssertionError("no port " + port + " on " + boxId);
    }

    protected void tap(View v) {
        click(v);
    }

    /** The item of the popup menu last shown that reads this text. */
    protected View popupItem(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View item = find(popup.getContentView(), text);
        assertNotNull("no \"" + text + "\" in the popup", item);
        return rowOf(item);
    }

    /** The dialog shown last on the activity. */
    protected View dialog(String tag) {
        Host.settle(10000);
        DialogFragment dialog = (DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    protected DashboardView dial() {
        return top().getView().findViewById(R.id.dashboardView);
    }

    /** The colours of the dial's bands. */
    protected List<Integer> bands() throws Exception {
        List<Integer> colors = new ArrayList<>();
        for (Object band : this.<List<?>>field(dial(), "highlights")) {
            colors.add(field(band, "color"));
        }
        return colors;
    }

    protected static int imageOf(ImageView iv) {
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
