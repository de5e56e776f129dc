/*
 * Pairs a position with the list of box alarms for it; both values can be replaced through
 * setters.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import java.util.List;

public class MyWarningListBean {

    private int position;

    public MyWarningListBean(int position, List<BoxDetailBean.AlarmsBean> alarms) {
        this.position = position;
        this.alarms = alarms;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<BoxDetailBean.AlarmsBean> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<BoxDetailBean.AlarmsBean> alarms) {
        this.alarms = alarms;
    }

    /**
     * Holds the caller's list reference as given, so later changes to that list show through here.
     */
    private List<BoxDetailBean.AlarmsBean> alarms;
}
