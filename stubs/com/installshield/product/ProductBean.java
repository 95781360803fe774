/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

import com.installshield.wizard.service.WizardServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A bean of the product tree: its id, its properties and its children. */
public class ProductBean {
    private final String beanId;
    private final Map properties = new HashMap();
    private final List children = new ArrayList();
    private WizardServices services;

    public ProductBean() {
        this(null);
    }

    public ProductBean(String beanId) {
        this.beanId = beanId;
    }

    public String getBeanId() {
        return beanId;
    }

    public WizardServices getServices() {
        return services;
    }

    public void setServices(WizardServices services) {
        this.services = services;
    }

    public ProductBean add(ProductBean child) {
        children.add(child);
        return this;
    }

    public List getChildren() {
        return children;
    }

    public synchronized Object getProperty(String name) {
        return properties.get(name);
    }

    public synchronized void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
