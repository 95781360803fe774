package com.bramemex.bi.utils.ismp.utils;

import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

/**
 * A helper class that provides methods to query the product registry
 * 
 */
public class RegistryServiceHelper{

	private RegistryService m_registryService;
    
    /**
     * Create a new instance of RegistryServiceHelper.
     * @param registryService	The RegistryService
     * @throws ServiceException
     */
    public RegistryServiceHelper(RegistryService registryService) throws ServiceException {
    	m_registryService = registryService;
    	// The registry is initialized once per helper, before any query, so constructing a helper
    	// can already throw ServiceException.
    	m_registryService.initializeRegistry();
    }
    
    /**
     * Create a new instance of RegistryServiceHelper.
     * @param services	The WizardServices
     * @throws ServiceException
     */
    public RegistryServiceHelper(WizardServices services) throws ServiceException {
    	this((RegistryService)services.getService("registryService"));
    }
    
    /**
     * Checks whether the product bean with the given id is installed
     * @param beanId	The bean id
     * @return	true if it is installed
     * @throws ServiceException
     */
    public boolean isInstalled(String beanId, ProductServiceHelper productHelper) throws ServiceException {
    	// The bean comes from the product tree. The registry is then queried by the UID of its key
    	// together with its absolute install location, so a copy installed elsewhere counts as not
    	// installed.
    	return isInstalled(productHelper.getProductBeanById(beanId), productHelper);
    }

    public boolean isInstalled(ProductBean productBean, ProductServiceHelper productHelper) throws ServiceException {
    	// A null bean, or one that is not a SoftwareObject, gives false.
    	if (productBean instanceof SoftwareObject) {
	    	SoftwareObject so = m_registryService.getSoftwareObject(
	    			((SoftwareObject)productBean).getKey().getUID(), 
	    			productHelper.getStringValue(productBean.getBeanId(), ProductServiceHelper.ABSOLUTE_INSTALL_LOCATION));
	    	return (so != null);
    	} else {
    		return false;
    	}
    }
    
    public String[] getInstallLocations(String uid) throws ServiceException {
    	SoftwareObject[] objs = m_registryService.getSoftwareObjects(uid);
    	// One entry per registered object, in registry order. The array is empty when none is
    	// recorded.
    	String[] locations = new String[objs.length];
    	for (int i = 0; i < locations.length; i++) {
    		locations[i] = objs[i].getInstallLocation();
    	}
    	return locations;
    }
    
    public String getNewestInstallLocation(String uid) throws ServiceException {
    	SoftwareObject obj = m_registryService.getNewestSoftwareObject(uid);
    	if (obj != null) {
    		return obj.getInstallLocation();
    	}
    	// Null when no installation of this UID is recorded.
    	return null;
    }

}
