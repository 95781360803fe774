/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

public class SoftwareObjectKey {
    private final String uid;

    public SoftwareObjectKey(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }
}
