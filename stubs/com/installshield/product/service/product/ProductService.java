/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product.service.product;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductTree;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.ProductTreeIteratorFactory;
import com.installshield.product.SoftwareObject;
import com.installshield.wizard.service.ServiceException;

import java.util.ArrayList;
import java.util.List;

/**
 * The product "/product.xml" as an in-memory tree of beans with their properties. Retained
 * properties are kept in the same place as the others.
 */
public class ProductService {
    private static final String PRODUCT = "/product.xml";

    private final ProductTree tree;

    public ProductService(ProductBean root) {
        tree = new ProductTree(root);
    }

    public Object getProductBeanProperty(String product, String beanId, String property) throws ServiceException {
        ProductBean bean = getBean(product, beanId);
        if ("absoluteInstallLocation".equals(property) && bean instanceof SoftwareObject) {
            return ((SoftwareObject) bean).getInstallLocation();
        }
        return bean.getProperty(property);
    }

    public void setProductBeanProperty(String product, String beanId, String property, Object value) throws ServiceException {
        getBean(product, beanId).setProperty(property, value);
    }

    public void setRetainedProductBeanProperty(String product, String beanId, String property, Object value) throws ServiceException {
        setProductBeanProperty(product, beanId, property, value);
    }

    public ProductTree getSoftwareObjectTree(String product, String[] properties) throws ServiceException {
        checkProduct(product);
        return tree;
    }

    /** The active features, in tree order. */
    public SoftwareObject[] getCurrentSoftwareObjectInstallSequence(String product) throws ServiceException {
        checkProduct(product);
        List sequence = new ArrayList();
        ProductTreeIterator iter = ProductTreeIteratorFactory.createFeatureIterator(tree.getRoot());
        for (ProductBean bean = iter.getNext(iter.begin()); bean != iter.end(); bean = iter.getNext(bean)) {
            if (Boolean.valueOf(String.valueOf(bean.getProperty("active"))).booleanValue()) {
                sequence.add(bean);
            }
        }
        return (SoftwareObject[]) sequence.toArray(new SoftwareObject[sequence.size()]);
    }

    private ProductBean getBean(String product, String beanId) throws ServiceException {
        checkProduct(product);
        ProductBean bean = tree.getBean(beanId);
        if (bean == null) {
            throw new ServiceException("No bean " + beanId + " in " + product);
        }
        return bean;
    }

    private static void checkProduct(String product) throws ServiceException {
        if (!PRODUCT.equals(product)) {
            throw new ServiceException("Unknown product " + product);
        }
    }
}
