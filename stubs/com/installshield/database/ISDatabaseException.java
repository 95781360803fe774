/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.database;

public class ISDatabaseException extends Exception {
    public ISDatabaseException(String message) {
        super(message);
    }
}
