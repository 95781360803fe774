package com.bramemex.bi.utils.ismp.wizard;

import com.installshield.database.ISDatabaseException;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.bramemex.bi.utils.ismp.utils.BuilderUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Base for actions that keeps the set of classes to package into the built jar. Subclasses add
 * their helper classes from their constructors.
 */
abstract class CustomWizardAction extends WizardAction
{
	/**
	 * A Set, so a class added more than once is packaged only once.
	 */
	private final Set m_setClassesToBuild = new HashSet();

	public CustomWizardAction()
	{
		addClassToBuild( com.bramemex.bi.utils.ismp.wizard.CustomWizardAction.class );
		// Records the concrete subclass that is actually run, not just this base class.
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

		// A null or blank name skips the database. The result is null in that case and also when
		// the lookup throws.
		if ( ( varName != null ) && ( varName.trim().length() > 0 ) )
		{
			try
			{
				result = getServices().getISDatabase().getVariableValue( varName );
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
		// Does nothing for a null or blank name. Database failures are logged, not thrown, so
		// callers never see them.
		if ( ( varName != null ) && ( varName.trim().length() > 0 ) )
		{
			try
			{
				getServices().getISDatabase().setVariableValue( varName, varValue );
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
