// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity.validate;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.ExtendedDataEntity;

public abstract class AbstractValidator {
    private ExtendedDataEntity[] dataEntities;
    /** host: the errors found. */
    public final List<ValidationErrorInfo> errors = new ArrayList<>();

    public abstract void validate();

    public ExtendedDataEntity[] getDataEntities() {
        return dataEntities;
    }

    /** host: the bills to validate. */
    public void setDataEntities(ExtendedDataEntity[] dataEntities) {
        this.dataEntities = dataEntities;
    }

    public void addErrorMessage(ExtendedDataEntity entity, String message) {
        errors.add(new ValidationErrorInfo("", entity.getDataEntity().getPkValue(), 0, 0, "", "", message, ErrorLevel.Error));
    }
}
