/*
 * Deletes the file or directory at the resolved m_dir path while the wizard runs and stores "true"
 * or "false" in the named result variable, optionally refusing first when the path is busy.
 */
package com.bramemex.bi.utils.ismp.wizard;

import com.installshield.wizard.WizardBeanEvent;
import com.bramemex.bi.utils.ismp.utils.FileUtils;

import java.io.File;

public class DeleteDirectoryExtAction extends CustomWizardAction
{
	private String m_dir;
	private boolean m_bCheckDelete = false;
	private String m_strResultVariableName;

    public DeleteDirectoryExtAction()
	{
		// Adds FileUtils to the classes packed into the built installer, because execute calls it
		// at run time.
		addClassToBuild( FileUtils.class );
	}

    public void execute( WizardBeanEvent event )
	{
		super.execute( event );

		boolean bResult = false;
		File dir = new File( resolveString( m_dir ) );

		// A path that does not exist leaves bResult false, so the variable still receives "false".
		if ( dir != null && dir.exists() )
		{

			// Check only if required!
			if ( m_bCheckDelete && !FileUtils.checkWriting( dir ) )
			{
				// Writes "false" before returning early, so a busy path is never deleted.
				setVariable( m_strResultVariableName, Boolean.toString( false ) );
				logEvent( this, "msg1", "File or directory is busy by another process: " + dir.getAbsolutePath() );
				return;
			}

			bResult = FileUtils.delete( dir );
		}

		// setVariable does nothing when no result variable name is set.
		setVariable( m_strResultVariableName, Boolean.toString( bResult ) );

	}

	public void setDir( final String dir )
	{
		this.m_dir = dir;
	}

	public String getDir()
	{
		return m_dir;
	}

	/**
	 * @return the m_bCheckDelete
	 */
	public boolean isCheckDelete()
	{
		return m_bCheckDelete;
	}

	/**
	 * @param checkDelete
	 *            the checkDelete to set
	 */
	public void setCheckDelete( boolean checkDelete )
	{
		this.m_bCheckDelete = checkDelete;
	}
	
	
	public void setResultVariableName( String variable )
	{
		m_strResultVariableName = variable;
	}
	
	public String getResultVariableName()
	{
		return m_strResultVariableName;
	}

}
