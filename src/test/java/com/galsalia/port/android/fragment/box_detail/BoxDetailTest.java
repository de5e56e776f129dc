/*
 * Drives the box detail screen end to end through the inherited helpers. Each test first edits the
 * server's JSON state (entries, boxes, ports, alarms, strategies). It then opens a box by tapping
 * the project, building and box rows in turn, and checks the texts, dial, bars, icons and popups
 * shown. Live-data tests change port values and call server.publish, then wait on the main looper
 * until the screen shows them. Two tests point ApiUrl.BASE_URL at a local port where nothing
 * listens, which makes one request fail. They restore the URL before continuing, so later requests
 * reach the server again.
 */
package com.galsalia.port.android.fragment.box_detail;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.fragment.box_detail.ui.BoxDetailFragment;
import com.galsalia.port.android.fragment.box_info.BoxInfoFragment;
import com.galsalia.port.android.mqtt.MqttManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;

import standin.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Box detail: the load (J22), live data (J23), alarm status (J24), current values (J25), strategies (J26),
 *  data report (J35) and device info (J36). */
public class BoxDetailTest extends BoxDetailCase {

    /**
     * ARGB colours the warning icons are tinted with in SRC_IN mode. RED has the same value as the
     * band colour the voltage dial is checked for below.
     */
    private static final int RED = 0xffdb212c;
    private static final int GREEN = 0xff14b38a;

    @Test
    public void detailShowsBoxSectionsAndDialOfTheTappedDisplayRow() throws Exception {
        openBox("一号配电箱");
        assertEquals("一号配电箱", text(R.id.title));
        assertEquals("SN:\nSN1001", text(R.id.box_detail_sn));
        assertEquals("一号楼1层", text(R.id.box_location));
        // screen() puts each visible text on its own line, indented by two spaces, so a row title
        // is matched only as a whole line.
        String shown = screen(home);
        String rows = "电压 主回路电流 温度 运行控制 调光 照明回路 风机 电量统计 电量/kWh";
        int at = 0;
        // Each search starts from the previous hit, which proves the rows appear in this order.
        // Because indexOf returns -1 on a miss, the at > 0 check also fails when a row is absent.
        for (String row : rows.split(" ")) {
            at = shown.indexOf("\n  " + row + "\n", at);
            assertTrue(row + " in order in\n" + shown, at > 0);
        }
        // With no tap yet, the dial shows the first display row, 电压, with a range top of 300 and a
        // band of the RED value.
        assertEquals("电压", text(R.id.dashboardView_title));
        assertEquals(300, dial().getMaxValue(), 0);
        assertTrue(bands().contains(0xFFDB212C));

        // Tapping another display row moves the dial to it and moves the visible set-warning
        // control from the old row to the new one. The range becomes -20 to 100, and the earlier
        // band colour must be gone.
        tap(row("温度"));
        assertEquals("温度", text(R.id.dashboardView_title));
        assertEquals(View.VISIBLE, row("温度").findViewById(R.id.box_detail_showdata_setwarning).getVisibility());
        assertEquals(View.INVISIBLE, row("电压").findViewById(R.id.box_detail_showdata_setwarning).getVisibility());
        assertEquals(-20, dial().getMinValue(), 0);
        assertEquals(100, dial().getMaxValue(), 0);
        assertTrue(bands().contains(-6543440));
        assertFalse(bands().contains(0xFFDB212C));
    }

    @Test
    public void dialFollowsTheDisplayRowsWhenAControlPortIsListedFirst() throws Exception {
        // Rebuilds the first box's port list with port 4 in front and the other ports in their old
        // order. Port 4 drives the 照明回路 icon in the live-data test, so the list no longer starts
        // with a display port.
        JsonObject box = server.state().getAsJsonArray("boxes").get(0).getAsJsonObject();
        JsonArray ports = new JsonArray();
        ports.add(port("b1", 4));
        for (JsonElement p : box.getAsJsonArray("ports")) {
            if (p.getAsJsonObject().get("port").getAsInt() != 4) {
                ports.add(p);
            }
        }
        box.add("ports", ports);
        openBox("一号配电箱");
        // The dial must still pick the first display row, 电压, and that row's data area must carry
        // the selector colour.
        assertEquals("电压", text(R.id.dashboardView_title));
        assertTrue(bands().contains(0xFFDB212C));
        assertEquals(home.getResources().getColor(R.color.boxDetailSelector),
                ((ColorDrawable) row("电压").findViewById(R.id.box_detail_indicators_data).getBackground()).getColor());
        tap(row("温度"));
        assertEquals("温度", text(R.id.dashboardView_title));
        assertTrue(bands().contains(-6543440));
    }

    @Test
    public void displayPortWithoutAlarmsShowsOnTheDialWhenTapped() throws Exception {
        // Port 2 loses its alarms key, so a display port with no alarm list must still reach the
        // dial, here with a range top of 100.
        port("b1", 2).remove("alarms");
        openBox("一号配电箱");
        tap(row("主回路电流"));
        assertEquals("主回路电流", text(R.id.dashboardView_title));
        assertEquals(100, dial().getMaxValue(), 0);
    }

    @Test
    public void boxWithoutDisplayPortsShowsItsRowsAndNoDial() throws Exception {
        // The second box loses its first port, which leaves it with no display port; its rows
        // still render, but the dial container is not visible.
        server.state().getAsJsonArray("boxes").get(1).getAsJsonObject().getAsJsonArray("ports").remove(0);
        openBox("二号配电箱");
        assertEquals("SN:\nSN1002", text(R.id.box_detail_sn));
        row("风机");
        assertTrue(top().getView().findViewById(R.id.dashboardView_ll).getVisibility() != View.VISIBLE);
    }

    @Test
    public void withoutStoredIndexConfigTheDetailAsksToLogInAgain() throws Exception {
        // Without the entries list in the server state, the detail shows a dialog with no tag
        // asking to log in again. Its OK button starts LoginActivity.
        server.state().remove("entries");
        // Taps through to the box with no wait for the detail content, since here a dialog takes
        // its place.
        openBoxWithoutWaiting();
        View dialog = dialog("");
        assertTrue(find(dialog, "登录信息已失效,是否重新登录?") != null);
        click(dialog.findViewById(R.id.dialog_ok));
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /**
     * Logs in and taps the project, building and box rows in turn; each tap acts on the screen the
     * previous one opened.
     */
    private void openBoxWithoutWaiting() throws Exception {
        home = login();
        tap(row("东区园区"));
        tap(row("一号楼"));
        tap(row("一号配电箱"));
    }

    @Test
    public void failedDetailRequestShowsRetryWhichLoadsIt() throws Exception {
        home = login();
        String base = ApiUrl.BASE_URL;
        tap(row("东区园区"));
        tap(row("一号楼"));
        // The base URL is changed only for the box tap. The project and building lists load
        // normally, but the detail request goes to port 1 on localhost and fails, which shows the
        // retry view.
        ApiUrl.BASE_URL = "http://127.0.0.1:1/";
        tap(row("一号配电箱"));
        View retry = view(home.getString(R.string.retry));
        // The URL must be restored before the retry tap. After the retry, the retry text is gone
        // and the serial line is shown.
        ApiUrl.BASE_URL = base;
        tap(retry);
        assertNull(find(top().getView(), home.getString(R.string.retry)));
        assertEquals("SN:\nSN1001", text(R.id.box_detail_sn));
    }

    @Test
    public void liveDataUpdatesTimeBarsIconsEnergyAndDial() throws Exception {
        // Adds entry 21 and a port 8 that uses it. The value 30 shows in a row titled with the
        // title and unit joined by a slash, 水量/t, just as 电量/kWh shows 1200.
        server.state().getAsJsonArray("entries").add(JsonParser.parseString(
                "{index: 21, title: 水量, unit: t, rangeMin: 0, rangeMax: 1000, type: 3, visible: 0}"));
        server.state().getAsJsonArray("boxes").get(0).getAsJsonObject().getAsJsonArray("ports").add(
                JsonParser.parseString("{index: 21, port: 8, title: '', value: 30, alarms: []}"));
        openBox("一号配电箱");
        // After the first live message, the dial and the voltage bar both hold 230, and the bar's
        // corner radius is half its height.
        waitForLiveData();
        assertEquals(230, (double) field(dial(), "realTimeValue"), 0);
        View bar = row("电压").findViewById(R.id.box_detail_showdata_flikerbar);
        assertEquals(230, (double) field(bar, "progress"), 0);
        assertEquals(bar.getHeight() / 2f, (float) field(bar, "radius"), 0);
        assertEquals(R.mipmap.boxdetail_no, imageOf(row("照明回路").findViewById(R.id.box_detail_indicators_control_content_iv)));
        assertEquals("1200", ((TextView) row("电量/kWh").findViewById(R.id.box_detail_increment_value)).getText().toString());
        assertEquals("30", ((TextView) row("水量/t").findViewById(R.id.box_detail_increment_value)).getText().toString());

        // Publishes port 1 at 420 and port 4 at 1. The lighting icon turns to boxdetail_yes, and
        // the dial value stops at 300, its range top, not 420.
        port("b1", 1).addProperty("value", 420);
        port("b1", 4).addProperty("value", 1);
        server.publish("b1");
        waitFor(() -> imageOf(row("照明回路").findViewById(R.id.box_detail_indicators_control_content_iv)) == R.mipmap.boxdetail_yes);
        assertEquals(300, (double) field(dial(), "realTimeValue"), 0);
    }

    @Test
    public void cumulativePortAddsEachReadingToTheFirst() throws Exception {
        // The first message showed 1200 for port 7. After 1205 is published, the energy row reads
        // 1205.0. Port 2's 40 reaches the dial once its row is tapped.
        openBox("一号配电箱");
        waitForLiveData();
        port("b1", 7).addProperty("value", 1205);
        port("b1", 2).addProperty("value", 40);
        server.publish("b1");
        TextView energy = row("电量/kWh").findViewById(R.id.box_detail_increment_value);
        waitFor(() -> energy.getText().toString().equals("1205.0"));
        tap(row("主回路电流"));
        assertEquals(40, (double) field(dial(), "realTimeValue"), 0);
    }

    @Test
    public void laterMessageWithMoreEntriesThanTheFirstStillUpdates() throws Exception {
        // A later message carries one more port (index 20 on port 8) than the first. This must not
        // stop updates: the dial still reaches 250.
        openBox("一号配电箱");
        waitForLiveData();
        server.state().getAsJsonArray("boxes").get(0).getAsJsonObject().getAsJsonArray("ports").add(
                JsonParser.parseString("{index: 20, port: 8, title: '', value: 5, alarms: []}"));
        port("b1", 1).addProperty("value", 250);
        server.publish("b1");
        waitFor(() -> dialValue() == 250);
    }

    @Test
    public void liveUpdatesLeaveNoThreadRunningBehind() throws Exception {
        // After an update has shown, no thread may still run a looper on behalf of the fragment.
        // Each thread's frames are joined into one string, and the two names must not appear
        // together.
        openBox("一号配电箱");
        waitForLiveData();
        port("b1", 1).addProperty("value", 240);
        server.publish("b1");
        waitFor(() -> dialValue() == 240);
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            String frames = Arrays.toString(stack);
            assertFalse(frames, frames.contains("BoxDetailFragment") && frames.contains("Looper.loop"));
        }
    }

    /**
     * field() declares a checked exception, so for use inside the waitFor lambdas any failure is
     * rethrown as an AssertionError.
     */
    private double dialValue() {
        try {
            return field(dial(), "realTimeValue");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void leavingBeforeTheLiveDataConnectsLeavesNoConnection() throws Exception {
        home = login();
        tap(row("东区园区"));
        tap(row("一号楼"));
        // Opens the detail with performClick and pending transactions, then leaves with back at
        // once, with no settling in between.
        assertTrue(row("一号配电箱").performClick());
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(top() instanceof BoxDetailFragment);
        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        // After settling, MqttManager's client field must still be null, which shows that leaving
        // before the connection came up left none behind.
        Host.settle(10000);
        assertNull(field(MqttManager.getInstance(), "client"));
    }

    @Test
    public void alarmsOfTheBoxColourTheirPortsAndShowTheCount() throws Exception {
        // The first box has three alarms, so the count reads 3 and the clear-warning icon is
        // shown. Rows with alarms get RED icons, and 主回路电流 gets GREEN.
        openBox("一号配电箱");
        assertEquals("告警数\n3", text(R.id.alarmCountTv));
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.bd_clearWarning_icon).getVisibility());
        assertEquals(new PorterDuffColorFilter(RED, PorterDuff.Mode.SRC_IN), warningIcon("电压").getColorFilter());
        assertEquals(new PorterDuffColorFilter(RED, PorterDuff.Mode.SRC_IN), warningIcon("温度").getColorFilter());
        assertEquals(new PorterDuffColorFilter(GREEN, PorterDuff.Mode.SRC_IN), warningIcon("主回路电流").getColorFilter());
    }

    private ImageView warningIcon(String row) {
        return row(row).findViewById(R.id.box_detail_showdata_setwarning_iv);
    }

    @Test
    public void sliderAndSwitchShowTheValuesReadFromTheBox() throws Exception {
        openBox("一号配电箱");
        // Values read from the box: the dimming slider shows 40, and the fan switch shows
        // switch_start.
        assertEquals("40", ((TextView) row("调光").findViewById(R.id.box_detail_seekbar_value)).getText().toString());
        assertEquals(R.mipmap.switch_start, imageOf(row("风机").findViewById(R.id.box_detail_indicators_control_contentswitch_iv)));
    }

    @Test
    public void strategiesForThePortsAreListedWithTheActiveOneMarked() throws Exception {
        openBox("一号配电箱");
        // rect_select_yes marks the active strategy, 温控风机; 低压调光 is listed but not active.
        assertEquals(R.mipmap.rect_select_yes, imageOf(row("温控风机").findViewById(R.id.box_detail_strategy_content_selector)));
        assertEquals(R.mipmap.rect_select_no, imageOf(row("低压调光").findViewById(R.id.box_detail_strategy_content_selector)));
    }

    @Test
    public void dataReportOpensTheReportPageOfTheSelectedPort() throws Exception {
        openBox("一号配电箱");
        // The voltage row's set-warning area opens a popup. Its report item opens a WebView whose
        // URL carries the token, box b1, port 1 and entry 1 for that row.
        tap(row("电压").findViewById(R.id.box_detail_showdata_setwarning_ll));
        tap(popupItem("数据报表"));
        WebView web = (WebView) top().getView();
        assertEquals(ApiUrl.BASE_URL + "report/entry/daily.html?token=" + ApiUrl.token + "&boxId=b1&port=1&entry=1",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void deviceInfoShowsSerialAndTimes() throws Exception {
        openBox("一号配电箱");
        // The right title icon opens a popup whose 设备信息 item shows BoxInfoFragment. The serial,
        // creation time and activation time each appear on their own indented line.
        tap(top().getView().findViewById(R.id.right_iv));
        tap(popupItem("设备信息"));
        assertTrue(top() instanceof BoxInfoFragment);
        String shown = screen(home);
        assertTrue(shown, shown.contains("SN:\n  SN1001\n  创建时间:\n  2017-07-14 10:40:00\n  激活时间:\n  2017-07-15 11:00:00"));
    }
}
