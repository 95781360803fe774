package com.bramemex.bi.utils.ismp.wizard;

import com.installshield.database.ISDatabaseException;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.bramemex.bi.utils.ismp.utils.BuilderUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Condition counterpart of CustomWizardAction. It keeps the same class-packaging set and variable
 * helpers.
 */
abstract class CustomWizardBeanCondition extends WizardBeanCondition
{
	private final Set m_setClassesToBuild = new HashSet();

	public CustomWizardBeanCondition()
	{
		addClassToBuild( com.bramemex.bi.utils.ismp.wizard.CustomWizardBeanCondition.class );
		addClassToBuild( this.getClass() );
		addClassToBuild( com.bramemex.bi.utils.ismp.utils.ProductServiceHelper.class );
		addClassToBuild( com.bramemex.bi.utils.ismp.utils.RegistryServiceHelper.class );
	}
	
	/**
	 * Build action
	 */
	public void build( WizardBuilderSupport support )
	{
		super.build( support );

		BuilderUtils.putClasses( support, m_setClassesToBuild );
	}
	
	/**
	 * Include class to the built Jar file
	 *
	 * @param c
	 */
	protected void addClassToBuild( Class c )
	{
		m_setClassesToBuild.add( c );
	}

	/**
	 * Helper function to read variable only if name specified
	 * 
	 * @param varName
	 * @return variable value or null
	 */
	protected String getVariable( final String varName )
	{
		String result = null;

		if ( ( varName != null ) && ( varName.trim().length() > 0 ) )
		{
			try
			{
				// A condition has no services of its own. They are reached through the wizard bean
				// it is attached to, so this needs getWizardBean() to be set.
				result = getWizardBean().getServices().getISDatabase().getVariableValue( varName );
			}
			catch ( ServiceException e )
			{
				logEvent( this, "err", e );
			}
		}
		return result;
	}
	
	/**
	 * Helper function to set variable only if name specified
	 * 
	 * @param varName
	 * @param varValue
	 */
	protected void setVariable( final String varName, final String varValue )
	{
		// Does nothing for a null or blank name. Both exception types are logged and swallowed.
		if ( ( varName != null ) && ( varName.trim().length() > 0 ) )
		{
			try
			{
				getWizardBean().getServices().getISDatabase().setVariableValue( varName, varValue );
			}
			catch ( ISDatabaseException e )
			{
				logEvent( this, "err", e );
			}
			catch ( ServiceException e )
			{
				logEvent( this, "err", e );
			}
		}
	}
}
