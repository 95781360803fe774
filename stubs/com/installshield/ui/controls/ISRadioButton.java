/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.ui.controls;

import com.installshield.database.ISDatabase;
import com.installshield.database.ISDatabaseException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/** A radio button that keeps "true" or "false" in the wizard variable of its own name. */
public class ISRadioButton extends JRadioButton {
    public ISRadioButton(final String name, final ISDatabase database) {
        setName(name);
        ItemListener keeper = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                try {
                    database.setVariableValue(name, String.valueOf(isSelected()));
                } catch (ISDatabaseException ex) {
                    throw new IllegalStateException(ex.getMessage());
                }
            }
        };
        addItemListener(keeper);
        keeper.itemStateChanged(null);
    }

    public void setAccessibleName(String accessibleName) {
        getAccessibleContext().setAccessibleName(accessibleName);
    }
}
