/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.event.ui;

import com.installshield.ui.controls.ISContainer;
import com.installshield.wizard.Wizard;

/** Handed to a panel's exit query; a return value of false keeps the wizard on the panel. */
public class ISDialogQueryContext extends ISDialogContext {
    private boolean returnValue = true;

    public ISDialogQueryContext(Wizard wizard, ISContainer panel) {
        super(wizard, panel);
    }

    public void setReturnValue(boolean returnValue) {
        this.returnValue = returnValue;
    }

    public boolean getReturnValue() {
        return returnValue;
    }
}
