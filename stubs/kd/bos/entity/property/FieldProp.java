// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity.property;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;

/** A plain field: a name and a caption. */
public class FieldProp implements IDataEntityProperty {
    private final String name;
    private final LocaleString displayName;

    public FieldProp(String name, LocaleString displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public LocaleString getDisplayName() {
        return displayName;
    }
}
