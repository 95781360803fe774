package com.bramemex.bi.utils.ismp.product;

import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;

/**
 * A condition evaluator that determines if a target product bean is already selected to install
 * 
 */
public class SelectedToInstallCondition extends CustomProductBeanCondition{
    private String m_strBeanId;
    /**
     * This is true only while findInInstallSequence runs. A nested evaluation during that time
     * returns false instead of recursing.
     */
    private boolean m_bInCheck;

    /**
     * Create a new instance of SelectedToInstallCondition.
     */
    public SelectedToInstallCondition(){
        super();
        m_bInCheck = false;
    }

    /**
     * Gets the default name of this bean.
     * @return The default name.
     */
    public String defaultName(){
        return "Selected To Install Condition";
    }

    /**
     * Gets the description of this bean.
     * @return The description of this bean.
     */
    public String describe(){
        String message = m_strBeanId + " must ";
        if (getEvaluate() == 2){
            message += "not ";
        }
        message += "already be installed";
        return message;
    }

    /**
     * Tests the condition.
     * @return The condition.
     */
    protected boolean evaluateTrueCondition(){
        // guard against re-entrant evaluation while the install sequence is computed
        if (!m_bInCheck){
        	m_bInCheck = true;
	        // The finally block resets the flag on every path, including the return. A service
	        // failure is logged and the condition evaluates false.
	        try{    	        	
	        	ProductServiceHelper productHelper = new ProductServiceHelper(getProductBean().getServices());
	        	return productHelper.findInInstallSequence(m_strBeanId);
	        }catch (ServiceException se){
	            logEvent(this, "err", se);
	        }finally{
	        	m_bInCheck = false;
	        }
        }
        return false;
    }

    /**
     * Sets the beanId.
     * @param beanId The beanId.
     */
    public void setBeanId(String beanId){
        m_strBeanId = beanId;
    }

    /**
     * Gets The beanId.
     * @return The beanId.
     */
    public String getBeanId(){
        return m_strBeanId;
    }

    /**
     * Builds the product bean.
     * @param support The ProductBuilderSupport.
     */
    public void build(ProductBuilderSupport support){
        // A blank or whitespace-only bean id cancels the whole build instead of building a
        // condition that cannot match.
        if (m_strBeanId == null || m_strBeanId.trim().length() == 0){
            support.logEvent(this, "err", "BeanId must be specified");
            support.setBuildCanceled(true);
        }else{
            super.build(support);
        }
    }
}
