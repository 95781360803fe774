/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

/** Something that is installed: a key with its UID, and where it is installed. */
public interface SoftwareObject {
    SoftwareObjectKey getKey();

    String getInstallLocation();
}
