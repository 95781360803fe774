/*
 * Describes Win32RegistryValueExistsWizardBeanCondition to bean tools: its display name, category
 * and details, and its hive, key and valueName properties, with a special editor for hive. Both
 * descriptors are built on first request and cached in the instance.
 */
package com.installshield.wizard.platform.win32.registry;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class Win32RegistryValueExistsWizardBeanConditionBeanInfo
  extends SimpleBeanInfo
{
  private PropertyDescriptor[] pds = null;
  private BeanDescriptor bd = null;
  
  private static final Class beanClass = Win32RegistryValueExistsWizardBeanCondition.class;
  
  public BeanDescriptor getBeanDescriptor()
  {
    if (this.bd == null)
    {
      this.bd = new BeanDescriptor(beanClass);
      this.bd.setDisplayName("Windows Registry Value Exists Wizard Bean Condition");
      this.bd.setValue("categories", "'/Platform Specific/Windows'");
      this.bd.setValue("details", "Is used to determine if a key exists in the Windows Registry.");
    }
    return this.bd;
  }
  
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    if (this.pds == null) {
      try
      {
        this.pds = new PropertyDescriptor[3];
        this.pds[0] = new PropertyDescriptor("hive", beanClass);
        this.pds[1] = new PropertyDescriptor("key", beanClass);
        this.pds[2] = new PropertyDescriptor("valueName", beanClass);
        Win32RegistryInfoUtils.setHivePropertyEditor(this.pds[0]);
      }
      catch (Exception ex)
      {
        // Creating a PropertyDescriptor fails when the bean class lacks a matching getter or
        // setter; any such failure becomes an Error with no message.
        throw new Error();
      }
    }
    return this.pds;
  }
}
