// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity;

public class BadgeInfo {
    private String color;
    private int count;
    private boolean showZero;

    public void setColor(String color) {
        this.color = color;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setShowZero(boolean showZero) {
        this.showZero = showZero;
    }
}
