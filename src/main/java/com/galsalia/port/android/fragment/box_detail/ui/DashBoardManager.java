package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.fragment.box_detail.model.AngleBean;
import com.galsalia.port.android.utils.dash_board.DashboardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把告警区间换算成仪表盘上的色带角度
 */
public class DashBoardManager {

    /**
     * Bands are offsets from the dial's minimum, so the span is max - min of the dial (or the
     * largest band end when the dial has no range yet). Earlier bands win where they overlap: the
     * dial paints in list order, so the result is built back to front. With a span of 100 and the
     * dial's 240 degrees, the band 25..50 starts 60 degrees after the dial start and sweeps 60.
     */
    public static List<DashboardView.HighlightCR> calibration2Angle(List<AngleBean> data, DashboardView dashboardView) {
        List<DashboardView.HighlightCR> result = new ArrayList<>();
        double span = dashboardView.getMaxValue() - dashboardView.getMinValue();
        if (span <= 0) {
            for (AngleBean bean : data) {
                span = Math.max(span, bean.getEnd());
            }
        }
        if (span <= 0) {
            return result;
        }
        for (int i = data.size() - 1; i >= 0; i--) {
            AngleBean bean = data.get(i);
            double start = Math.max(0, Math.min(span, bean.getStart()));
            double end = Math.max(0, Math.min(span, bean.getEnd()));
            if (end <= start) {
                continue;
            }
            // A narrow band (such as an "equal" mark) gets at least one degree so it stays visible.
            float sweep = Math.max(1f, (float) (DashboardView.SWEEP_ANGLE * (end - start) / span));
            float startAngle = (float) (DashboardView.START_ANGLE + DashboardView.SWEEP_ANGLE * start / span);
            result.add(new DashboardView.HighlightCR(startAngle, sweep, parseColor(bean.getColor())));
        }
        return result;
    }

    /**
     * Reads "#" plus hex digits. Six digits or fewer carry no alpha byte and are made opaque:
     * "#ff0000" is opaque red, "#80ff0000" half-transparent red.
     */
    private static int parseColor(String color) {
        String hex = color.startsWith("#") ? color.substring(1) : color;
        int value = (int) Long.parseLong(hex, 16);
        return hex.length() <= 6 ? value | 0xFF000000 : value;
    }
}
