/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

import java.util.List;

/** Walks a list of beans; begin() and end() are markers that are never in it. */
public class ProductTreeIterator {
    private final ProductBean begin = new ProductBean();
    private final ProductBean end = new ProductBean();
    private final List beans;

    ProductTreeIterator(List beans) {
        this.beans = beans;
    }

    public ProductBean begin() {
        return begin;
    }

    public ProductBean end() {
        return end;
    }

    public ProductBean getNext(ProductBean bean) {
        int next = bean == begin ? 0 : beans.indexOf(bean) + 1;
        if (bean != begin && next == 0 || next >= beans.size()) {
            return end;
        }
        return (ProductBean) beans.get(next);
    }
}
