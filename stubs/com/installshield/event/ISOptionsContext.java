/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.event;

import java.util.Vector;

/** Collects the options-file entries of a panel; value type 1 asks for a template. */
public class ISOptionsContext {
    private final int valueType;
    private final Vector optionEntries = new Vector();

    public ISOptionsContext(int valueType) {
        this.valueType = valueType;
    }

    public int getValueType() {
        return valueType;
    }

    public Vector getOptionEntries() {
        return optionEntries;
    }
}
