// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.exception;

public class KDException extends RuntimeException {

    public KDException(String message) {
        super(message);
    }
}
