/*
 * Base bean condition that gathers the classes it needs at run time into a set, as
 * CustomProductAction does, and puts them into the built installer after the normal build.
 * Subclasses add more with addClassToBuild.
 */
package com.bramemex.bi.utils.ismp.product;

import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;
import com.bramemex.bi.utils.ismp.utils.BuilderUtils;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;
import com.bramemex.bi.utils.ismp.utils.RegistryServiceHelper;

import java.util.HashSet;
import java.util.Set;

abstract class CustomProductBeanCondition extends ProductBeanCondition {
	private final Set m_setClassesToBuild = new HashSet();

    /**
     * Construct a new instance of a bean condition.
     */
    public CustomProductBeanCondition() {
		addClassToBuild(CustomProductBeanCondition.class);
		// A HashSet, so adding the same class twice keeps one entry.
		addClassToBuild(getClass());
		
		// Add some useful classes 
		addClassToBuild(ProductServiceHelper.class);
		addClassToBuild(RegistryServiceHelper.class);
    }

	public void build(ProductBuilderSupport builder) {
		super.build(builder);
		BuilderUtils.putClasses(builder, m_setClassesToBuild);
	}
	
	protected void addClassToBuild(Class clazz) {
		m_setClassesToBuild.add(clazz);
	}
}
