/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductTreeIteratorFactory {
    /** Iterates the features below root (root itself excluded), in tree order. */
    public static ProductTreeIterator createFeatureIterator(ProductBean root) {
        List features = new ArrayList();
        collectFeatures(root, features);
        return new ProductTreeIterator(features);
    }

    private static void collectFeatures(ProductBean bean, List features) {
        for (Iterator it = bean.getChildren().iterator(); it.hasNext();) {
            ProductBean child = (ProductBean) it.next();
            if (child instanceof ProductFeature) {
                features.add(child);
            }
            collectFeatures(child, features);
        }
    }
}
