// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form;

public interface IPageCache {

    String get(String key);

    void put(String key, String value);
}
