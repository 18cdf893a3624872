// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity.property;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class SubEntryProp extends EntryProp {

    public SubEntryProp(String name, LocaleString displayName, DynamicObjectType itemType) {
        super(name, displayName, itemType);
    }
}
