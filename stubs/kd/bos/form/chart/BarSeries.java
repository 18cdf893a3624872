// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form.chart;

public class BarSeries {
    private String name;
    private String stack;
    private Number[] data;

    public BarSeries(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public Number[] getData() {
        return data;
    }

    public void setData(Number[] data) {
        this.data = data;
    }
}
