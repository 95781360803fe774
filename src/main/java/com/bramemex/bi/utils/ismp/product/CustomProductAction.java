/*
 * Base product action that records the classes an action needs at run time and puts them into the
 * built installer after the normal build. Subclasses add their own classes with addClassToBuild
 * from their constructors.
 */
package com.bramemex.bi.utils.ismp.product;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductBuilderSupport;
import com.bramemex.bi.utils.ismp.utils.BuilderUtils;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;
import com.bramemex.bi.utils.ismp.utils.RegistryServiceHelper;

import java.util.HashSet;
import java.util.Set;

public class CustomProductAction extends ProductAction {
	/**
	 * Distinct bits 1, 16 and 256, so phases combine by OR, e.g. ALWAYS is 273.
	 */
	final public static int INSTALL           = 1;
	final public static int REPLACE           = 16;
	final public static int UNINSTALL         = 256;
	
	final public static int INSTALL_UNINSTALL = INSTALL|UNINSTALL;
	final public static int INSTALL_REPLACE   = INSTALL|REPLACE;
	final public static int REPLACE_UNINSTALL = REPLACE|UNINSTALL;
	final public static int ALWAYS            = INSTALL|REPLACE|UNINSTALL;

	// File overwrite strategies
	public final static int OVERWRITE_NEVER = 0;
	public final static int OVERWRITE_ALWAYS = 1;
    public final static int OVERWRITE_IF_NEWER = 2;
    
    // Classes that must be put into the built installer
    private final Set m_setClassesToBuild = new HashSet();
    
	/**
	 * Constructor. Adds the classes needed at runtime to the build.
	 */
	public CustomProductAction() {
		addClassToBuild(CustomProductAction.class);
		// getClass is the runtime subclass; the set keeps a single entry when it equals
		// CustomProductAction.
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
