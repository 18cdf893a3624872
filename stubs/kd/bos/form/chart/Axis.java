// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form.chart;

import java.util.HashMap;
import java.util.Map;

public class Axis {
    /** host: the axis' options. */
    public final Map<String, Object> props = new HashMap<>();

    public Axis(String name, AxisType type) {
        props.put("name", name);
        props.put("type", type);
    }

    public void setPropValue(String key, Object value) {
        props.put(key, value);
    }
}
