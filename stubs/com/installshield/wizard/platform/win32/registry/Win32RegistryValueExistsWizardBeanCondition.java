/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard.platform.win32.registry;

import com.installshield.wizard.WizardBeanCondition;

/** True when the registry value exists. There is no Windows registry here, so it never does. */
public class Win32RegistryValueExistsWizardBeanCondition extends WizardBeanCondition {
    private int hive;
    private String key;
    private String valueName;

    protected boolean evaluateTrueCondition() {
        return false;
    }

    public int getHive() {
        return hive;
    }

    public void setHive(int hive) {
        this.hive = hive;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
