package com.bramemex.bi.utils.ismp.wizard;

import com.installshield.product.ProductBean;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.bramemex.bi.utils.ismp.controls.FixedSwingFeatureControl;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;
import com.bramemex.bi.utils.ismp.utils.RegistryServiceHelper;

/**
 * Condition that is dependent on the currently installed features. If the requested feature is installed - condition is true
 */
public class AlreadyInstalledCondition extends CustomWizardBeanCondition
{
	/**
	 * Status not known yet
	 */
	static private final short UNKNOWN = -1;

	/**
	 * Status is being determined
	 */
	static private final short IN_PROGRESS = -2;

	/**
	 * Status: installed already
	 */
	static private final short INSTALLED = 0;

	/**
	 * Status: not installed
	 */
	static private final short NOT_INSTALLED = 1;

	/**
	 * Selected bean id
	 */
	private String m_strBeanId;

	/**
	 * Cached result of the lookup. It is computed at most once per instance, on the first
	 * evaluation, and reused after that.
	 */
	private short m_sStatus = UNKNOWN;

	public AlreadyInstalledCondition()
	{
		addClassToBuild( FixedSwingFeatureControl.class );
	}

	public String defaultName()
	{
		return "Already Installed Condition";
	}

	public String describe()
	{
		String message = m_strBeanId + " must ";

		if ( getEvaluate() == 2 )
		{
			message += "not ";
		}

		message += "already be installed";

		return message;
	}

	/**
	 * Evaluate condition - is the bean with the required bean id currently installed
	 */
	protected boolean evaluateTrueCondition()
	{
		if ( m_sStatus == UNKNOWN )
		{
			// Marked before the lookup starts. A nested call during the lookup, or any call after
			// a ServiceException, finds IN_PROGRESS and returns false without trying again.
			m_sStatus = IN_PROGRESS;

			try
			{
				ProductServiceHelper productServiceHelper = new ProductServiceHelper( getWizardBean().getServices() );
				RegistryServiceHelper registryServiceHelper = new RegistryServiceHelper( getWizardBean().getServices() );

				final ProductBean productBean = productServiceHelper.getProductBeanById( m_strBeanId );

				m_sStatus = registryServiceHelper.isInstalled( productBean, productServiceHelper ) ? INSTALLED : NOT_INSTALLED;
			}
			catch ( ServiceException e )
			{
				logEvent( this, "err", e );
			}
		}

		return m_sStatus == INSTALLED;
	}

	/**
	 * @param beanId
	 *            ISMP bean id to test
	 */
	public void setBeanId( String beanId )
	{
		m_strBeanId = beanId;
	}

	/**
	 * @return the m_strBeanId
	 */
	public String getBeanId()
	{
		return m_strBeanId;
	}

	public void build( WizardBuilderSupport support )
	{
		// A null or blank bean id cancels the build. super.build() is skipped, so no classes are
		// packaged for this condition.
		if ( m_strBeanId == null || m_strBeanId.trim().length() == 0 )
		{
			support.logEvent( this, "err", "BeanId must be specified" );
			support.setBuildCanceled( true );
			return;
		}

		super.build( support );
	}
}
