/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard;

/** A wizard step that does something when the wizard runs it. */
public class WizardAction extends WizardBean {
    public void execute(WizardBeanEvent event) {
        setWizard(event.getWizard());
    }

    public String resolveString(String text) {
        return getServices().resolveString(text);
    }

    public void logEvent(Object source, String type, Object message) {
        getServices().logEvent(source, type, message);
    }

    public void build(WizardBuilderSupport support) {
    }
}
