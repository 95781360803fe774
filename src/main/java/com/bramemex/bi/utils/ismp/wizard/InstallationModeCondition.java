package com.bramemex.bi.utils.ismp.wizard;

import com.bramemex.bi.utils.ismp.utils.RuntimeUtils;

/**
 * Condition that depends on installation mode - Swing, Console or Silent
 *
 */
public class InstallationModeCondition extends CustomWizardBeanCondition
{
	/**
	 * describe() reads SWING_MODE as Swing/AWT, CONSOLE_MODE as Console and any other value as
	 * Silent.
	 */
	private int m_iInstallationMode = RuntimeUtils.SWING_MODE;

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

		if ( m_iInstallationMode == RuntimeUtils.SWING_MODE )
		{
			message.append( "Swing/AWT" );
		}
		else if ( m_iInstallationMode == RuntimeUtils.CONSOLE_MODE )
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
		if ( m_iInstallationMode == RuntimeUtils.SWING_MODE )
		{
			return installationMode == RuntimeUtils.SWING_MODE || installationMode == RuntimeUtils.AWT_MODE;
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
