// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form.field.events;

public interface BeforeF7SelectListener {

    void beforeF7Select(BeforeF7SelectEvent e);
}
