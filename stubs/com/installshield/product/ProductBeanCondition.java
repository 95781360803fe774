/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

import com.installshield.util.BeanCondition;

/** A condition on a product bean. */
public abstract class ProductBeanCondition extends BeanCondition {
    private ProductBean productBean;

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }

    public void logEvent(Object source, String type, Object message) {
        productBean.getServices().logEvent(source, type, message);
    }

    public void build(ProductBuilderSupport support) {
    }
}
