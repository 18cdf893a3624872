// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity.validate;

public class ValidationErrorInfo {
    private final String message;

    public ValidationErrorInfo(String billNo, Object pkValue, int dataEntityIndex, int rowIndex, String errorCode,
                               String title, String message, ErrorLevel level) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
