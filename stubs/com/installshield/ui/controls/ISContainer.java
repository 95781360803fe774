/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.ui.controls;

import java.awt.Component;

import javax.swing.JPanel;

/** A wizard panel: controls placed by absolute position and found by their names. */
public class ISContainer extends JPanel {
    public ISContainer() {
        super(null);
    }

    public Component getControl(String name) {
        Component[] controls = getComponents();
        for (int i = 0; i < controls.length; i++) {
            if (name.equals(controls[i].getName())) {
                return controls[i];
            }
        }
        return null;
    }

    public ISButton getButton(String name) {
        return (ISButton) getControl(name);
    }

    public ISRadioButton getRadioButton(String name) {
        return (ISRadioButton) getControl(name);
    }

    public ISHtmlControl getISHtmlControl(String name) {
        return (ISHtmlControl) getControl(name);
    }

    public ISFlowLabel getFlowLabelControl(String name) {
        return (ISFlowLabel) getControl(name);
    }
}
