/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.ui.controls;

import javax.swing.JTextArea;

/** A label whose text flows over as many lines as it needs. */
public class ISFlowLabel extends JTextArea {
    public ISFlowLabel(String name) {
        setName(name);
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setOpaque(false);
        setFocusable(false);
    }

    public void setAccessibleName(String accessibleName) {
        getAccessibleContext().setAccessibleName(accessibleName);
    }
}
