// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.orm.query;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    /** host: whether a row passes this filter ("=", "<" or "is not null"). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean test(DynamicObject row) {
        Object actual = row.get(property);
        if ("is not null".equals(cp)) {
            return actual != null;
        }
        if (actual == null || value == null) {
            return actual == value;
        }
        if ("<".equals(cp)) {
            return ((Comparable) actual).compareTo(value) < 0;
        }
        return text(actual).equals(text(value));
    }

    private static String text(Object value) {
        return String.valueOf(value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value);
    }
}
