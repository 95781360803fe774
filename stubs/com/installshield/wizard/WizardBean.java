/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard;

import com.installshield.wizard.service.WizardServices;

/** A bean of the wizard: it reaches the services through its wizard. */
public class WizardBean {
    private Wizard wizard;

    public Wizard getWizard() {
        return wizard;
    }

    public void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    public WizardServices getServices() {
        return wizard.getServices();
    }
}
