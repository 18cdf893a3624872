// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.context;

public class RequestContext {
    private static final RequestContext CURRENT = new RequestContext();

    public static RequestContext get() {
        return CURRENT;
    }

    /** The name of the user running the host. */
    public String getUserName() {
        return System.getProperty("user.name");
    }
}
