/*
 * Renames the voltage indicator through the title popup and dialog, then checks that both the
 * server's port title and the dial title take the new name. Before any rename, the popup offers no
 * restore item. Restoring sets the port title back to the empty string, so the row and dial show
 * the entry title 电压 again.
 */
package com.galsalia.port.android.fragment.box_detail;

import android.view.View;
import android.widget.EditText;

import com.galsalia.port.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Renaming an indicator of a box and restoring its default name (J34). */
public class BoxEntryTest extends BoxDetailCase {

    @Test
    public void indicatorIsRenamedThenRestored() throws Exception {
        openBox("一号配电箱");
        tap(row("电压").findViewById(R.id.box_detail_showdata_title));
        assertNull(find(popupItem("修改名称").getRootView(), "恢复名称"));
        tap(popupItem("修改名称"));
        View dialog = dialog("ReGroupNameDialogFragment");
        ((EditText) dialog.findViewById(R.id.pd_dialog_et)).setText("进线电压");
        click(dialog.findViewById(R.id.pd_dialog_ok));
        assertEquals("进线电压", port("b1", 1).get("title").getAsString());
        assertEquals("进线电压", text(R.id.dashboardView_title));

        tap(row("进线电压").findViewById(R.id.box_detail_showdata_title));
        tap(popupItem("恢复名称"));
        click(dialog("").findViewById(R.id.dialog_ok));
        assertEquals("", port("b1", 1).get("title").getAsString());
        row("电压");
        assertEquals("电压", text(R.id.dashboardView_title));
    }
}
