// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity.datamodel;

public class ListSelectedRow {
    private final Object primaryKeyValue;
    private final String billStatus;

    public ListSelectedRow(Object primaryKeyValue, String billStatus) {
        this.primaryKeyValue = primaryKeyValue;
        this.billStatus = billStatus;
    }

    public String getBillStatus() {
        return billStatus;
    }
}
