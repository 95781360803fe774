/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

import java.io.File;

/**
 * A feature of the product tree: a software object whose key and install location are its "key"
 * and "installLocation" properties. A new feature is active and visible.
 */
public class ProductFeature extends ProductBean implements SoftwareObject {
    public ProductFeature(String beanId, String uid, String installLocation) {
        super(beanId);
        setProperty("key", uid);
        setProperty("installLocation", installLocation);
        setProperty("active", "true");
        setProperty("visible", "true");
    }

    public SoftwareObjectKey getKey() {
        return new SoftwareObjectKey((String) getProperty("key"));
    }

    public String getInstallLocation() {
        return new File((String) getProperty("installLocation")).getAbsolutePath();
    }
}
