// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form.control;

public class CodeEdit extends Control {
    private String text;

    public CodeEdit(String key) {
        super(key);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
