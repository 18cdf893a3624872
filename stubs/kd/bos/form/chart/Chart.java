// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.form.control.Control;

/** Keeps what it is given; refresh() marks it as sent to the client. */
public class Chart extends Control {
    public final Map<String, Object> tooltip = new HashMap<>();
    public final List<List<Object>> funcPaths = new ArrayList<>();
    public final List<Axis> xAxes = new ArrayList<>();
    public final List<Axis> yAxes = new ArrayList<>();
    public final List<BarSeries> series = new ArrayList<>();
    public boolean showTooltip;
    public XAlign legendX;
    public YAlign legendY;
    public boolean refreshed;

    public Chart(String key) {
        super(key);
    }

    public void addTooltip(String key, Object value) {
        tooltip.put(key, value);
    }

    public void addFuncPath(List<Object> path) {
        funcPaths.add(path);
    }

    public void setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    public void setLegendAlign(XAlign x, YAlign y) {
        legendX = x;
        legendY = y;
    }

    public Axis createXAxis(String name, AxisType type) {
        Axis axis = new Axis(name, type);
        xAxes.add(axis);
        return axis;
    }

    public Axis createYAxis(String name, AxisType type) {
        Axis axis = new Axis(name, type);
        yAxes.add(axis);
        return axis;
    }

    public BarSeries createBarSeries(String name) {
        BarSeries barSeries = new BarSeries(name);
        series.add(barSeries);
        return barSeries;
    }

    public void refresh() {
        refreshed = true;
    }
}
