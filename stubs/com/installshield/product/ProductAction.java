/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

/** A product bean that acts when the product is installed, replaced or uninstalled. */
public class ProductAction extends ProductBean {
    public void install(ProductActionSupport support) throws ProductException {
    }

    public void replace(ProductAction oldAction, ProductActionSupport support) throws ProductException {
    }

    public void uninstall(ProductActionSupport support) throws ProductException {
    }

    public void build(ProductBuilderSupport support) {
    }

    public String resolveString(String text) {
        return getServices().resolveString(text);
    }

    public void logEvent(Object source, String type, Object message) {
        getServices().logEvent(source, type, message);
    }
}
