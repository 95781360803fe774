package com.bramemex.bi.utils.ismp.wizard;

import com.bramemex.bi.utils.ismp.utils.RuntimeUtils;

/**
 * Condition that depends on installation mode - Swing, Console or Silent
 *
 */
public class InstallationModeCondition extends CustomWizardBeanCondition
{
	/**
	 * describe() reads 0 as Swing/AWT, 2 as Console and any other value as Silent.
	 */
	private int m_iInstallationMode = 0;

	public InstallationModeCondition()
	{
		addClassToBuild( RuntimeUtils.class );
	}

	public String defaultName()
	{
		return "Installation Mode Condition";
	}

	public String describe()
	{
		StringBuffer message = new StringBuffer( "Bean will" );

		if ( getEvaluate() == 2 )
		{
			message.append( " not" );
		}

		message.append( " be run on " );

		if ( m_iInstallationMode == 0 )
		{
			message.append( "Swing/AWT" );
		}
		else if ( m_iInstallationMode == 2 )
		{
			message.append( "Console" );
		}
		else
		{
			message.append( "Silent" );
		}

		message.append( " installation mode" );

		return message.toString();
	}

	protected boolean evaluateTrueCondition()
	{

		int installationMode = RuntimeUtils.getInstallationMode( getWizardBean().getWizard().getUI() );

		// SWING or AWT - any is OK
		if ( m_iInstallationMode == 0 )
		{
			// Setting 0 accepts a runtime mode of 0 or 1, so both graphical front ends match.
			return installationMode == 0 || installationMode == 1;
		} else {
			//Other modes - match exact
			return m_iInstallationMode == installationMode;
		}
	}

	/**
	 * @param iMode
	 */
	public void setInstallationMode( int iMode )
	{
		m_iInstallationMode = iMode;
	}

	/**
	 * @return the m_iInstallationMode
	 */
	public int getInstallationMode()
	{
		return m_iInstallationMode;
	}

}
