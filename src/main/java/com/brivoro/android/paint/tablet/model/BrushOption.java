package com.brivoro.android.paint.tablet.model;

/**
 * One option of a script brush as the brush script reports it: its label and the minimum,
 * maximum and current value of its slider.
 */
public class BrushOption {

    private String name;
    private int min;
    private int max;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
