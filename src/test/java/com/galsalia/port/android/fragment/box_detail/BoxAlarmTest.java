package com.galsalia.port.android.fragment.box_detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galsalia.port.android.R;
import com.galsalia.port.android.fragment.warning_set.SetWarningFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Alarms on the box detail: clearing all (the clear icon), handling one (J30), thresholds (J31). */
public class BoxAlarmTest extends BoxDetailCase {

    /**
     * A linear search by id; a missing id fails the test with that id as the message.
     */
    private JsonObject alarm(String id) {
        for (JsonElement a : server.state().getAsJsonArray("alarmLogs")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(id)) {
                return a.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private void openWarningMenu(String row) {
        // Taps the warning area of the data row showing this title, which opens the popup holding
        // 处理告警 and 设置告警.
        tap(row(row).findViewById(R.id.box_detail_showdata_setwarning_ll));
    }

    @Test
    public void clearIconAsksThenClearsEveryAlarmOfTheBox() throws Exception {
        openBox("一号配电箱");
        tap(top().getView().findViewById(R.id.bd_clearWarning_icon));
        // The clear icon's confirmation dialog is found under the empty tag.
        click(dialog("").findViewById(R.id.dialog_ok));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> top().getView().findViewById(R.id.bd_clearWarning_icon).getVisibility() == View.GONE);
        for (String id : new String[]{"a1", "a2", "a4"}) {
            assertEquals(0, alarm(id).get("state").getAsInt());
        }
        // a5 keeps state 1 while a1, a2 and a4 go to 0, so the clear leaves a5 alone.
        assertEquals(1, alarm("a5").get("state").getAsInt());
    }

    @Test
    public void handlingAnAlarmSendsTheNoteAndCountsItOff() throws Exception {
        openBox("一号配电箱");
        openWarningMenu("电压");
        tap(popupItem("处理告警"));
        View dialog = dialog("dealAlarmDialog");
        ((EditText) dialog.findViewById(R.id.input_value)).setText("已更换");
        click(dialog.findViewById(R.id.dialog_ok));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // Handling a4 brings the shown count down to 2.
        assertEquals("告警数\n2", text(R.id.alarmCountTv));
        assertEquals(0, alarm("a4").get("state").getAsInt());
        assertEquals("已更换", alarm("a4").get("handledNote").getAsString());
    }

    private View setting(String title) {
        return row(title);
    }

    // The saved parameter of the port's alarm at that place in its list on box b1.
    private String alarmParam(int port, int alarm) {
        return port("b1", port).getAsJsonArray("alarms").get(alarm).getAsJsonObject().get("param").getAsString();
    }

    @Test
    public void thresholdsAreSetForThePortAndDrawnOnTheDial() throws Exception {
        openBox("一号配电箱");
        openWarningMenu("电压");
        tap(popupItem("设置告警"));
        assertTrue(top() instanceof SetWarningFragment);
        assertEquals("量程: 0.0-300.0/V", text(R.id.setwarning_subtitle));
        assertEquals("250.0", ((EditText) setting("电压上限").findViewById(R.id.item_setwarning_et)).getText().toString());
        // The lower-limit row has to be switched on through its selector before its value counts.
        // The save then holds index 1 at 250.0 and index 2 at 180.0, and the dial's bands must
        // include the colour -26624.
        tap(setting("电压下限").findViewById(R.id.item_setwarning_selector));
        ((EditText) setting("电压下限").findViewById(R.id.item_setwarning_et)).setText("180");
        done(SetWarningFragment.class);
        assertEquals("[{\"index\":1,\"param\":\"250.0\"},{\"index\":2,\"param\":\"180.0\"}]",
                port("b1", 1).get("alarms").toString());
        assertTrue(bands().contains(-26624));
    }

    @Test
    public void thresholdOutsideTheRangeIsHeldAtItsEnd() throws Exception {
        openBox("一号配电箱");
        openWarningMenu("电压");
        tap(popupItem("设置告警"));
        EditText upper = setting("电压上限").findViewById(R.id.item_setwarning_et);
        // 400 is above the 0–300 range, so the field shows a toast and is reset to 300.0, which is
        // also what tapping the done button saves.
        upper.setText("400");
        assertEquals("超出量程范围", ShadowToast.getTextOfLatestToast());
        assertEquals("300.0", upper.getText().toString());
        tap(top().getView().findViewById(R.id.right));
        assertEquals("300.0", alarmParam(1, 0));
    }

    @Test
    public void deletingDigitsLowersTheThreshold() throws Exception {
        openBox("一号配电箱");
        openWarningMenu("电压");
        tap(popupItem("设置告警"));
        ((EditText) setting("电压上限").findViewById(R.id.item_setwarning_et)).getText().delete(2, 5);
        done(SetWarningFragment.class);
        assertEquals("25.0", alarmParam(1, 0));
    }

    @Test
    public void thresholdsAreTypedKeyByKey() throws Exception {
        // With rangeMin 100, typing the lone "1" would be out of range. The final "180" shows that
        // the values in between are not clamped.
        server.state().getAsJsonArray("entries").get(0).getAsJsonObject().addProperty("rangeMin", 100);
        openBox("一号配电箱");
        openWarningMenu("电压");
        tap(popupItem("设置告警"));
        tap(setting("电压下限").findViewById(R.id.item_setwarning_selector));
        EditText lower = setting("电压下限").findViewById(R.id.item_setwarning_et);
        for (String key : new String[]{"1", "8", "0"}) {
            lower.getText().append(key);
        }
        assertEquals("180", lower.getText().toString());
        done(SetWarningFragment.class);
        assertEquals("180.0", alarmParam(1, 1));
    }

    @Test
    public void negativeThresholdIsTypedFromItsSign() throws Exception {
        openBox("一号配电箱");
        openWarningMenu("温度");
        tap(popupItem("设置告警"));
        EditText upper = setting("温度上限").findViewById(R.id.item_setwarning_et);
        // A lone "-" has to stay in the field so that "-5" can follow. It is saved as -5.0 on port
        // 3, the 温度 row.
        upper.getText().clear();
        upper.getText().append("-");
        upper.getText().append("5");
        assertEquals("-5", upper.getText().toString());
        done(SetWarningFragment.class);
        assertEquals("-5.0", alarmParam(3, 0));
    }

    @Test
    public void typingInARowRefreshedBySelectorsSetsOnlyThatRow() throws Exception {
        // Scripts 5 to 9 are added for entry 1, titled 参数5 to 参数9, which makes the threshold list
        // longer. The saved array must then hold only index 1 at 260.0 and index 5 at 200.0.
        for (int i = 5; i <= 9; i++) {
            server.state().getAsJsonArray("alarmScripts").add(JsonParser.parseString("{index: " + i + ", title: 告警" + i
                    + ", color: -26624, level: 2, operator: 0, order: " + i + ", paramTitle: 参数" + i + ", entryIndexes: ['1']}"));
        }
        openBox("一号配电箱");
        openWarningMenu("电压");
        tap(popupItem("设置告警"));
        tap(setting("参数5").findViewById(R.id.item_setwarning_selector));
        ((EditText) setting("参数5").findViewById(R.id.item_setwarning_et)).setText("200");
        ((EditText) setting("电压上限").findViewById(R.id.item_setwarning_et)).setText("260");
        done(SetWarningFragment.class);
        assertEquals("[{\"index\":1,\"param\":\"260.0\"},{\"index\":5,\"param\":\"200.0\"}]",
                port("b1", 1).get("alarms").toString());
    }
}
