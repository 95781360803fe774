/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

import java.util.Iterator;

public class ProductTree {
    private final ProductBean root;

    public ProductTree(ProductBean root) {
        this.root = root;
    }

    public ProductBean getRoot() {
        return root;
    }

    /** The bean of that id anywhere in the tree, or null. */
    public ProductBean getBean(String beanId) {
        return find(root, beanId);
    }

    private static ProductBean find(ProductBean bean, String beanId) {
        if (beanId != null && beanId.equals(bean.getBeanId())) {
            return bean;
        }
        for (Iterator it = bean.getChildren().iterator(); it.hasNext();) {
            ProductBean found = find((ProductBean) it.next(), beanId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
