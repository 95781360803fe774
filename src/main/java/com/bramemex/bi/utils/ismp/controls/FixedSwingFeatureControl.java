package com.bramemex.bi.utils.ismp.controls;

import com.installshield.product.service.product.ProductService;
import com.installshield.ui.controls.swing.SwingFeatureControl;
import com.installshield.wizard.service.ServiceException;

/* Writes the bean's active state into the global product beans of /product.xml */
public class FixedSwingFeatureControl extends SwingFeatureControl {
	/**
	 * The finally block resets the cached values whether or not the property was written.
	 */
	@Override
	protected void setBeanActive(String beanId, boolean on) {
		try {
			ProductService prodService = (ProductService)wizardServices.getService("productService");
			int installSequence = getSequence();
			// Sequence 1 is install, anything else is uninstall
			String propertyName = (installSequence == 1) ? "active" : "activeForUninstall";
			prodService.setProductBeanProperty("/product.xml", beanId, propertyName, on);
		} catch (ServiceException e) {
			wizardServices.logEvent(this, "err", e);
		} finally {
			resetCachedValues();
		}
	}
}
