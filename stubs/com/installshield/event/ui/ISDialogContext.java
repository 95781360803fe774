/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.event.ui;

import com.installshield.ui.controls.ISContainer;
import com.installshield.ui.controls.ISFrame;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.service.WizardServices;

/** Handed to a panel's handlers: the wizard, its UI and frame, and the panel. */
public class ISDialogContext {
    private final Wizard wizard;
    private final ISContainer panel;

    public ISDialogContext(Wizard wizard, ISContainer panel) {
        this.wizard = wizard;
        this.panel = panel;
    }

    public WizardUI getWizardUI() {
        return wizard.getUI();
    }

    /** The wizard's frame, or null when the UI has none. */
    public ISFrame getISFrame() {
        return wizard.getUI() instanceof ISFrame ? (ISFrame) wizard.getUI() : null;
    }

    public WizardServices getServices() {
        return wizard.getServices();
    }

    public Wizard getWizard() {
        return wizard;
    }

    public ISContainer getISPanel() {
        return panel;
    }
}
