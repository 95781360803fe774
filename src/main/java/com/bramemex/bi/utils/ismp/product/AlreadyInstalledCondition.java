/*
 * Bean condition that is true when the product bean named by its bean id is already installed, as
 * reported by RegistryServiceHelper. The answer is looked up once and cached in m_sStatus. build
 * cancels the product build when no bean id is set.
 */
package com.bramemex.bi.utils.ismp.product;

import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;
import com.bramemex.bi.utils.ismp.utils.RegistryServiceHelper;

public class AlreadyInstalledCondition extends CustomProductBeanCondition {
	private static final short IN_PROGRESS = -2;
	private static final short UNKNOWN     = -1;
	private static final short INSTALLED   =  0;
	private static final short NOT_INSTALLED = 1;
	
	private String m_strBeanId = null;
	private short  m_sStatus = UNKNOWN;
	
	public AlreadyInstalledCondition() {
		addClassToBuild(com.bramemex.bi.utils.ismp.controls.FixedSwingFeatureControl.class);
	}
	
	public String defaultName () {
		return "Already Installed Condition";
	}

	public String describe() {
		String message = m_strBeanId + " must ";
		// 2 means the condition is evaluated as false
		if (getEvaluate() == 2)
			message += "not ";
		// With bean id core and evaluate 2, this reads "core must not already be installed".
		message += "already be installed";
		return message;
	}
	
    protected boolean evaluateTrueCondition() {
    	if (m_sStatus == UNKNOWN) {
    		// Set before the lookup, so a call made while it runs returns false. If the lookup
    		// throws, the status stays here, and later calls also return false without trying
    		// again.
    		m_sStatus = IN_PROGRESS;
    		try {
    			ProductServiceHelper psh = new ProductServiceHelper(getProductBean().getServices());
    			RegistryServiceHelper rsh = new RegistryServiceHelper(getProductBean().getServices());
    			m_sStatus = rsh.isInstalled(psh.getProductBeanById(m_strBeanId), psh) ? INSTALLED : NOT_INSTALLED;
    		} catch (ServiceException e) {
				logEvent(this, "err", e);
			}
    	}
    	return m_sStatus == INSTALLED;
    }

    public void setBeanId(String strBeanId) {
    	m_strBeanId = strBeanId; 
    }
    public String getBeanId() {
    	return m_strBeanId;
    }
    
	public void build(ProductBuilderSupport builder) {
		if (m_strBeanId == null || m_strBeanId.trim().length() == 0) {
			builder.logEvent(this, "err", "BeanId must be specified");
	         builder.setBuildCanceled(true);
		} else {
	        super.build(builder);
		}
	}
}
