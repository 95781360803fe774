/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.database;

import java.util.HashMap;
import java.util.Map;

/** The wizard variables: a map of names to values, null for a variable never set. */
public class ISDatabase {
    private final Map variables = new HashMap();

    public synchronized String getVariableValue(String name) {
        return (String) variables.get(name);
    }

    public synchronized void setVariableValue(String name, String value) throws ISDatabaseException {
        if (name == null) {
            throw new ISDatabaseException("variable name is null");
        }
        variables.put(name, value);
    }
}
