/*
 * Windows registry update action that runs its install step again when a product is replaced, and
 * adds Win32RegistryUpdate to the classes gathered at build time.
 */
package com.bramemex.bi.utils.ismp.product;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.platform.win32.Win32RegistryUpdate;
import com.bramemex.bi.utils.ismp.utils.BuilderUtils;

public class FixedWindowsRegistryUpdateAction extends Win32RegistryUpdate {
	
	/**
	 * Ignores the replaced action and applies the registry updates as a fresh install.
	 */
	public void replace(ProductAction productAction, ProductActionSupport support) throws ProductException {
		super.install(support);
	}

	public void build(ProductBuilderSupport builderSupport) {
		super.build(builderSupport);
        // Names the parent class explicitly, in addition to whatever super.build registers.
        BuilderUtils.putClasses(builderSupport, new Class[] { 
        		Win32RegistryUpdate.class,
        });		 
	}

}
