package com.galsalia.port.android.fragment.box_detail.model;

/**
 * One coloured band of the dial, from start to end (offsets from the range minimum). Sorted by
 * start, then end.
 */
public class AngleBean implements Comparable<AngleBean> {

    private double start;
    private double end;
    private String color;
    private int operator;

    public AngleBean(double start, double end, String color, int operator) {
        this.start = start;
        this.end = end;
        this.color = color;
        this.operator = operator;
    }

    /**
     * A band with no alarm operator (operator -1), e.g. the full-range background.
     */
    public AngleBean(double start, double end, String color) {
        this(start, end, color, -1);
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int compareTo(AngleBean o) {
        int c = Double.compare(start, o.start);
        return c != 0 ? c : Double.compare(end, o.end);
    }
}
