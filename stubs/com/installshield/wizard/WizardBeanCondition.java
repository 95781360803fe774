/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard;

import com.installshield.util.BeanCondition;

/** A condition on a wizard bean. */
public abstract class WizardBeanCondition extends BeanCondition {
    private WizardBean wizardBean;

    public WizardBean getWizardBean() {
        return wizardBean;
    }

    public void setWizardBean(WizardBean wizardBean) {
        this.wizardBean = wizardBean;
    }

    public void logEvent(Object source, String type, Object message) {
        wizardBean.getServices().logEvent(source, type, message);
    }

    public void build(WizardBuilderSupport support) {
    }
}
