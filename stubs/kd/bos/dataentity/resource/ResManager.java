// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.dataentity.resource;

public class ResManager {

    /** Returns the text itself: the stand-in has one language. */
    public static String loadKDString(String text, String resId, String project, Object... args) {
        return text;
    }
}
