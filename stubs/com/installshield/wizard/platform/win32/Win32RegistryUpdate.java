/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard.platform.win32;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;

/** Writes registry entries on install. There is no Windows registry here: install only logs that it ran. */
public class Win32RegistryUpdate extends ProductAction {
    public void install(ProductActionSupport support) throws ProductException {
        logEvent(this, "msg1", "Win32RegistryUpdate.install ran (no Windows registry here)");
    }
}
