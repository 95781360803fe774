/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard;

public class WizardBeanEvent {
    private final Wizard wizard;

    public WizardBeanEvent(Wizard wizard) {
        this.wizard = wizard;
    }

    public Wizard getWizard() {
        return wizard;
    }
}
