package com.bramemex.bi.utils.ismp.wizard;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductTree;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.ProductTreeIteratorFactory;
import com.installshield.wizard.WizardBeanEvent;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;
import com.bramemex.bi.utils.ismp.utils.RegistryServiceHelper;

/**
 * Custom action used to manipulate Installed features - set active or visible state to "true" or "false" depending on the current installation state of the feature
 */
public class InstalledFeaturesManipulatorAction extends CustomWizardAction
{
	/**
	 * DEFAULT leaves a property untouched. Any other value writes it, and only TRUE writes true: a
	 * state of 3 would write false.
	 */
	public static final int DEFAULT = 0;

	public static final int TRUE = 1;

	public static final int FALSE = 2;

	private ProductServiceHelper m_productHelper = null;

	private RegistryServiceHelper m_registryHelper = null;

	private int m_iInstalledActiveState = DEFAULT;

	private int m_iInstalledVisibleState = DEFAULT;

	private int m_iNotInstalledActiveState = DEFAULT;

	private int m_iNotInstalledVisibleState = DEFAULT;

	public InstalledFeaturesManipulatorAction()
	{
	}

	/**
	 * Modify "active" and/or "visible" states of the installs features - based on their current installation state
	 */
	public void execute( WizardBeanEvent event )
	{
		super.execute( event );

		try
		{
			// Helpers are created anew on each execute() from the wizard's services.
			m_productHelper = new ProductServiceHelper( event.getWizard().getServices() );
			m_registryHelper = new RegistryServiceHelper( event.getWizard().getServices() );

			final ProductTree root = m_productHelper.getRootProductTree();
			final ProductTreeIterator iter = ProductTreeIteratorFactory.createFeatureIterator( root.getRoot() );

			// Walks the features starting after begin() and stops when getNext() returns the end()
			// sentinel.
			for ( ProductBean bean = iter.getNext( iter.begin() ); bean != iter.end(); bean = iter.getNext( bean ) )
			{
				// Per-feature try: a failure on one feature is logged and the loop moves on to the
				// next.
				try
				{
					if ( m_registryHelper.isInstalled( bean, m_productHelper ) )
					{
						// The installed and not-installed settings are independent. For example,
						// InstalledActiveState TRUE with NotInstalledActiveState DEFAULT activates
						// installed features and leaves the others as they are.
						if ( m_iInstalledActiveState != DEFAULT )
						{
							m_productHelper.setPropertyValue( bean.getBeanId(), "active", m_iInstalledActiveState == TRUE );
						}

						if ( m_iInstalledVisibleState != DEFAULT )
						{
							m_productHelper.setPropertyValue( bean.getBeanId(), "visible", m_iInstalledVisibleState == TRUE );
						}
					}
					else
					{
						if ( m_iNotInstalledActiveState != DEFAULT )
						{
							m_productHelper.setPropertyValue( bean.getBeanId(), "active", m_iNotInstalledActiveState == TRUE );
						}

						if ( m_iNotInstalledVisibleState != DEFAULT )
						{
							m_productHelper.setPropertyValue( bean.getBeanId(), "visible", m_iNotInstalledVisibleState == TRUE );
						}
					}
				}
				catch ( Exception e )
				{
					// Report and continue with the next feature
					logEvent( this, "err", e );
				}
			}

		}
		catch ( Throwable t )
		{
			// ThreadDeath is rethrown so a thread stop still takes effect. Every other Throwable
			// is logged, and the action returns normally.
			if ( t instanceof ThreadDeath )
			{
				throw (ThreadDeath)t;
			}

			logEvent( this, "err", t );
		}
	}

	/**
	 * @param iState
	 *            the iInstalledActiveState to set
	 */
	public void setInstalledActiveState( int iState )
	{
		this.m_iInstalledActiveState = iState;
	}

	/**
	 * @return the iInstalledActiveState
	 */
	public int getInstalledActiveState()
	{
		return m_iInstalledActiveState;
	}

	/**
	 * @param iState
	 *            the iInstalledVisibleState to set
	 */
	public void setInstalledVisibleState( int iState )
	{
		this.m_iInstalledVisibleState = iState;
	}

	/**
	 * @return the iInstalledVisibleState
	 */
	public int getInstalledVisibleState()
	{
		return m_iInstalledVisibleState;
	}

	/**
	 * @param iState
	 *            the iNotInstalledActiveState to set
	 */
	public void setNotInstalledActiveState( int iState )
	{
		this.m_iNotInstalledActiveState = iState;
	}

	/**
	 * @return the iNotInstalledActiveState
	 */
	public int getNotInstalledActiveState()
	{
		return m_iNotInstalledActiveState;
	}

	/**
	 * @param iState
	 *            the iNotInstalledVisibleState to set
	 */
	public void setNotInstalledVisibleState( int iState )
	{
		this.m_iNotInstalledVisibleState = iState;
	}

	/**
	 * @return the iNotInstalledVisibleState
	 */
	public int getNotInstalledVisibleState()
	{
		return m_iNotInstalledVisibleState;
	}
}
