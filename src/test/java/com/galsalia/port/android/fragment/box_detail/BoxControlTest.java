/*
 * Operates box b1's controls from its detail and checks the toast, the server's port state and the
 * image or value shown in the row. Switch and control rows open controlDialogFragment, which
 * confirm() accepts. The slider sends its value when released, with no confirmation. The offline
 * test marks the first box with state 1 before opening it and expects only toasts, with no dialog.
 */
package com.galsalia.port.android.fragment.box_detail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galsalia.port.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Operating a box from its detail: switch (J27), control point (J28), slider (J29), and an offline box. */
public class BoxControlTest extends BoxDetailCase {

    private void confirm() {
        click(dialog("controlDialogFragment").findViewById(R.id.dialog_ok));
    }

    @Test
    public void switchAsksThenTurnsThePortOverAndShowsIt() throws Exception {
        openBox("一号配电箱");
        tap(row("风机"));
        confirm();
        assertEquals("操作成功，请留意相关参数变化", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.switch_stop, imageOf(row("风机").findViewById(R.id.box_detail_indicators_control_contentswitch_iv)));
        tap(top().getView().findViewById(R.id.back));
        tap(row("一号配电箱"));
        // After going back and reopening the box, the switch still shows the stop image, so the
        // state survives a fresh load of the detail.
        assertEquals(R.mipmap.switch_stop, imageOf(row("风机").findViewById(R.id.box_detail_indicators_control_contentswitch_iv)));
    }

    @Test
    public void controlAsksThenTriggersThePointWhichTheBoxReports() throws Exception {
        openBox("一号配电箱");
        waitForLiveData();
        tap(row("照明回路"));
        confirm();
        assertEquals("操作成功，请留意相关参数变化。", ShadowToast.getTextOfLatestToast());
        waitFor(() -> imageOf(row("照明回路").findViewById(R.id.box_detail_indicators_control_content_iv)) == R.mipmap.boxdetail_yes);
    }

    @Test
    public void sliderSendsTheValueWhereItIsLetGo() throws Exception {
        openBox("一号配电箱");
        View bar = row("调光").findViewById(R.id.box_detail_seekbar);
        // The touch lands 75% of the way along the track, with 14dp cut from each end. For
        // example, a 400-pixel bar at density 1 gives x = 14 + 372 × 0.75 = 293. Port 5 then
        // stores 75, and the row shows 75.
        float edge = 14 * bar.getResources().getDisplayMetrics().density;
        float x = edge + (bar.getWidth() - 2 * edge) * 0.75f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("操作成功，请留意相关参数变化。", ShadowToast.getTextOfLatestToast());
        assertEquals(75, port("b1", 5).get("value").getAsInt());
        assertEquals("75", ((TextView) row("调光").findViewById(R.id.box_detail_seekbar_value)).getText().toString());
    }

    @Test
    public void offlineBoxRefusesEveryOperation() throws Exception {
        server.state().getAsJsonArray("boxes").get(0).getAsJsonObject().addProperty("state", 1);
        openBox("一号配电箱");
        tap(row("风机"));
        assertEquals("箱体离线,无法操作", ShadowToast.getTextOfLatestToast());
        // The second tap expects the same text as the first, so the toast is reset to prove a new
        // toast was shown.
        ShadowToast.reset();
        tap(row("照明回路"));
        assertEquals("箱体离线,无法操作", ShadowToast.getTextOfLatestToast());
        tap(row("调光").findViewById(R.id.box_detail_seekbar_view));
        // The slider row uses its own wording, 箱体不在线, unlike the 箱体离线 of the other rows.
        assertEquals("箱体不在线,无法操作", ShadowToast.getTextOfLatestToast());
        assertNull(home.getFragmentManager().findFragmentByTag("controlDialogFragment"));
    }
}
