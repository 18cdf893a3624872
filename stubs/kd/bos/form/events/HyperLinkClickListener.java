// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form.events;

public interface HyperLinkClickListener {

    void hyperLinkClick(HyperLinkClickEvent event);
}
