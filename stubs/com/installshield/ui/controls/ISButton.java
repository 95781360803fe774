/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.ui.controls;

import javax.swing.JButton;

public class ISButton extends JButton {
    public ISButton(String name) {
        setName(name);
    }

    public void setAccessibleName(String accessibleName) {
        getAccessibleContext().setAccessibleName(accessibleName);
    }
}
