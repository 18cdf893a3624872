// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.validate.ValidationErrorInfo;

public class OperationResult {
    private final List<ValidationErrorInfo> errors = new ArrayList<>();

    public boolean isSuccess() {
        return errors.isEmpty();
    }

    public void addErrorInfo(ValidationErrorInfo error) {
        errors.add(error);
    }

    /** host: the errors. */
    public List<ValidationErrorInfo> getAllErrorInfo() {
        return errors;
    }
}
