/*
 * Exercises the strategy list of the first box and the SetStrategyFragment form it opens. Tapping
 * a strategy's content opens the form, and so does tapping the selector of an inactive strategy.
 * Tapping the selector of an active strategy asks whether to cancel it. done() or the right button
 * saves the form. Checks look at the selector images and at the box's strategies array in the
 * server state, where the first strategy's first source port param holds the saved value.
 */
package com.galsalia.port.android.fragment.box_detail;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.galsalia.port.android.R;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.fragment.strategy_set.SetStrategyFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Strategies of a box: setting one (J32) and cancelling an active one (J33). */
public class BoxStrategyTest extends BoxDetailCase {

    /**
     * Image resource shown by a strategy row's selector: rect_select_yes or rect_select_no.
     */
    private int selector(String strategy) {
        return imageOf((ImageView) row(strategy).findViewById(R.id.box_detail_strategy_content_selector));
    }

    @Test
    public void settingAStrategyAppliesItToTheBox() throws Exception {
        openBox("一号配电箱");
        // Filling in the voltage threshold with 200 and saving activates 低压调光 while 温控风机 stays
        // selected, so two strategies can be active together.
        tap(row("低压调光").findViewById(R.id.box_detail_strategy_content));
        assertTrue(top() instanceof SetStrategyFragment);
        assertEquals("电压低于设定值时降低亮度", text(R.id.setwstrategy_decription));
        ((EditText) row("电压阈值").findViewById(R.id.item_setwarning_et)).setText("200");
        done(SetStrategyFragment.class);
        assertEquals(R.mipmap.rect_select_yes, selector("低压调光"));
        assertEquals(R.mipmap.rect_select_yes, selector("温控风机"));
    }

    @Test
    public void activeStrategySavedUnchangedKeepsItsValue() throws Exception {
        openBox("一号配电箱");
        tap(row("温控风机").findViewById(R.id.box_detail_strategy_content));
        // The active strategy's form shows its stored 35 as 35.0. Saving with no edits must write
        // 35.0 back.
        assertEquals("35.0", ((EditText) row("启动温度").findViewById(R.id.item_setwarning_et)).getText().toString());
        done(SetStrategyFragment.class);
        assertEquals(35.0, server.state().getAsJsonArray("boxes").get(0).getAsJsonObject().getAsJsonArray("strategies")
                .get(0).getAsJsonObject().getAsJsonArray("srcPorts").get(0).getAsJsonObject().get("param").getAsDouble(), 0);
    }

    @Test
    public void strategyWithAnEmptyFieldIsNotSent() throws Exception {
        openBox("一号配电箱");
        // Saving with the threshold empty shows the 请输入 toast, keeps the form open and leaves the
        // box with its one strategy.
        tap(row("低压调光").findViewById(R.id.box_detail_strategy_content_selector));
        tap(top().getView().findViewById(R.id.right));
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof SetStrategyFragment);
        assertEquals(1, server.state().getAsJsonArray("boxes").get(0).getAsJsonObject().getAsJsonArray("strategies").size());
    }

    @Test
    public void cancellingTheActiveStrategyAsksThenClearsIt() throws Exception {
        openBox("一号配电箱");
        // Tapping the active strategy's selector asks in deleteDialogFragment, and OK deactivates
        // the strategy.
        tap(row("温控风机").findViewById(R.id.box_detail_strategy_content_selector));
        click(dialog("deleteDialogFragment").findViewById(R.id.dialog_ok));
        assertEquals(R.mipmap.rect_select_no, selector("温控风机"));
    }

    /**
     * Param of the first source port of the box's first stored strategy.
     */
    private double savedValue() {
        return server.state().getAsJsonArray("boxes").get(0).getAsJsonObject().getAsJsonArray("strategies")
                .get(0).getAsJsonObject().getAsJsonArray("srcPorts").get(0).getAsJsonObject().get("param").getAsDouble();
    }

    @Test
    public void deletingDigitsSavesWhatIsShown() throws Exception {
        openBox("一号配电箱");
        tap(row("温控风机").findViewById(R.id.box_detail_strategy_content));
        ((EditText) row("启动温度").findViewById(R.id.item_setwarning_et)).getText().delete(1, 4);
        done(SetStrategyFragment.class);
        assertEquals(3.0, savedValue(), 0);
    }

    @Test
    public void negativeValueIsTypedFromItsSign() throws Exception {
        openBox("一号配电箱");
        tap(row("温控风机").findViewById(R.id.box_detail_strategy_content));
        EditText start = row("启动温度").findViewById(R.id.item_setwarning_et);
        // The sign typed alone must be kept, so the text builds to -5 and is saved as -5.0.
        start.getText().clear();
        start.getText().append("-");
        start.getText().append("5");
        assertEquals("-5", start.getText().toString());
        done(SetStrategyFragment.class);
        assertEquals(-5.0, savedValue(), 0);
    }

    @Test
    public void doneBeforeTheDetailHasLoadedSendsNothing() throws Exception {
        openBox("一号配电箱");
        String base = ApiUrl.BASE_URL;
        // With the base URL pointing at a dead port, the form opens but its save must send
        // nothing. The form stays open, and the box keeps one strategy. The finally block restores
        // the URL even if a tap throws.
        ApiUrl.BASE_URL = "http://127.0.0.1:1/";
        try {
            tap(row("低压调光").findViewById(R.id.box_detail_strategy_content));
            tap(top().getView().findViewById(R.id.right));
        } finally {
            ApiUrl.BASE_URL = base;
        }
        assertTrue(top() instanceof SetStrategyFragment);
        assertEquals(1, server.state().getAsJsonArray("boxes").get(0).getAsJsonObject().getAsJsonArray("strategies").size());
    }

    @Test
    public void rowsScrolledAwayAndBackKeepTheirOwnValues() throws Exception {
        // Adds 40 parameter rows to the second strategy template, so the form's RecyclerView has
        // to scroll and reuse row views.
        JsonArray params = server.state().getAsJsonArray("strategies").get(1).getAsJsonObject().getAsJsonArray("srcParams");
        for (int i = 1; i <= 40; i++) {
            params.add(JsonParser.parseString("{index: 1, paramTitle: 参数" + i + ", paramHint: 请输入}"));
        }
        openBox("一号配电箱");
        tap(row("低压调光").findViewById(R.id.box_detail_strategy_content));
        ((EditText) row("电压阈值").findViewById(R.id.item_setwarning_et)).setText("200");
        RecyclerView list = top().getView().findViewById(R.id.setwstrategy_rv);
        // Scrolls to the end. Every field visible there must be empty, which fails if a reused
        // view still carries 200. Each of those fields is then set to 50.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 100);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            EditText field = list.getChildAt(i).findViewById(R.id.item_setwarning_et);
            if (field != null) {
                assertEquals("", field.getText().toString());
                field.setText("50");
            }
        }
        // After scrolling back, the threshold row must show its own 200.0, not the 50 typed into a
        // reused row.
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -100);
        }
        assertEquals("200.0", ((EditText) row("电压阈值").findViewById(R.id.item_setwarning_et)).getText().toString());
    }
}
