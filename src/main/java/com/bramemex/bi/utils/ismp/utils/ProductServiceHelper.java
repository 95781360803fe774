package com.bramemex.bi.utils.ismp.utils;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductTree;
import com.installshield.product.SoftwareObject;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

/**
 * A helper class that provides methods to manipulate the advanced product bean
 * 
 */
public class ProductServiceHelper{
	public static final String KEY = "key";

	public static final String ACTIVE = "active";
	
	public static final String VISIBLE = "visible";
	
	public static final String INSTALL_LOCATION = "installLocation";

	public static final String ABSOLUTE_INSTALL_LOCATION = "absoluteInstallLocation";

	/**
	 * Only these properties are loaded with the tree. ABSOLUTE_INSTALL_LOCATION is not among them
	 * and is read through getStringValue.
	 */
	private static final String[] INTEREST_PROPERTIES = new String[] {KEY, ACTIVE, VISIBLE, INSTALL_LOCATION};

	private ProductService m_productService;
	
	/**
	 * Create a new instance of ProductServiceHelper.
	 * @param productService	The ProductService
	 */
	public ProductServiceHelper(ProductService productService){
		m_productService = productService;
	}
	
	/**
	 * Create a new instance of ProductServiceHelper.
	 * @param services	The WizardServices
	 * @throws ServiceException
	 */
    public ProductServiceHelper(WizardServices services) throws ServiceException {
    	// Looks up the service named "productService". A service of another type registered under
    	// that name fails the cast with ClassCastException.
    	this((ProductService)services.getService("productService"));
    }
    
    public ProductService getProductService(){
    	return m_productService;
    }
    
    /**
     * Gets the root product tree
     * @return	The ProductTree
     * @throws ServiceException
     */
    public ProductTree getRootProductTree() throws ServiceException {
    	// Every call asks the service for the tree again. All methods here address the same
    	// "/product.xml" product.
    	return m_productService.getSoftwareObjectTree(
    			"/product.xml", 
    			INTEREST_PROPERTIES);
    }
    
    /**
     * Gets the productBean by beanId
     * @param beanId	The bean id
     * @return	The ProductBean
     * @throws ServiceException
     */
    public ProductBean getProductBeanById(String beanId) throws ServiceException {
    	// Each lookup fetches the whole root tree again, so callers that need several beans should
    	// keep the tree.
    	return getRootProductTree().getBean(beanId);
    }
    
    /**
     * Sets the retained value of a property for a product bean
     * @param beanId	The bean id
     * @param property 	The property name
     * @param value		The boolean value
     * @throws ServiceException
     */
    public void setPropertyValue(String beanId, String property, boolean value) throws ServiceException {
    	// Stored as the text "true" or "false", which getBooleanValue reads back.
    	setPropertyValue(beanId, property, Boolean.toString(value));
    }

    /**
     * Sets the retained value of a property for a product bean
     * @param beanId	The bean id
     * @param property 	The property name
     * @param value		The string value
     * @throws ServiceException
     */
    public void setPropertyValue(String beanId, String property, String value) throws ServiceException {
    	m_productService.setRetainedProductBeanProperty(
    			"/product.xml", 
    			beanId, 
    			property, 
    			value);
    }
    
    /**
     * Gets the value of a property for a product bean
     * @param beanId	The bean id
     * @param property 	The property name
     * @return	The boolean value
     * @throws ServiceException
     */
    public boolean getBooleanValue(String beanId, String property) throws ServiceException {
    	// Boolean.valueOf ignores case for "true". Any other text, such as "yes" or "1", gives
    	// false.
    	return Boolean.valueOf(getStringValue(beanId, property)).booleanValue();
    }
    
    /**
     * Gets the value of a property for a product bean
     * @param beanId	The bean id
     * @param property 	The property name
     * @return	The string value
     * @throws ServiceException
     */
    public String getStringValue(String beanId, String property) throws ServiceException {
    	// toString is applied to whatever the service returns, so a non-string property comes back
    	// in its text form.
    	return m_productService.getProductBeanProperty(
    			"/product.xml", 
    			beanId, 
    			property).toString();
    }

	/**
	 * Check if a product object is in install sequence
	 * @param beanId	The product bean id
	 * @return true	if it is in install sequence
	 * 		   false otherwise
	 * @throws ServiceException
	 */
    public boolean findInInstallSequence(String beanId) throws ServiceException {
    	// A null id returns false without querying the service. Only ProductBean entries are
    	// compared, and ids must match exactly, case included.
    	if (beanId != null) {
	    	SoftwareObject[] softobjs = m_productService.getCurrentSoftwareObjectInstallSequence("/product.xml");
	    	for (int i = 0; i < softobjs.length; i++) {
	    		if (softobjs[i] instanceof ProductBean && beanId.equals(((ProductBean)softobjs[i]).getBeanId())) {
	    			return true;
	    		}
	    	}
    	}
    	return false;
    }

}
