// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form.field.events;

public interface AfterF7SelectListener {

    void afterF7Select(AfterF7SelectEvent e);
}
