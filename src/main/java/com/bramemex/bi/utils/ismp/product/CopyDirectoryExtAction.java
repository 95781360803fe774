/*
 * Copies the files chosen by doFilter under a source directory into a target directory, keeping
 * each file's path relative to the source. Both directories are resolved with resolveString when
 * the action runs. build cancels the product build when either directory is blank.
 */
package com.bramemex.bi.utils.ismp.product;

import com.installshield.product.ProductBuilderSupport;
import com.bramemex.bi.utils.ismp.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class CopyDirectoryExtAction extends FilteredFileExtAction {
	private String m_sourceDir;
	private String m_targetDir;
	private int m_iOverwrite = OVERWRITE_NEVER;

	protected void doAction() {
		String target = resolveString(m_targetDir);

		File fileSource = new File(resolveString(m_sourceDir));
		File fileTarget = null; 

		File[] files = doFilter(fileSource);
		// Each file's path below the source is cut from its absolute path, e.g. source /a/src and
		// file /a/src/x/y.txt give target/x/y.txt.
		for(int i = 0; i < files.length; i++) {
			// Make path
			fileTarget = new File(target, files[i].getAbsolutePath().substring(fileSource.getAbsolutePath().length()));
			
			// Test if we must copy the file
			if (fileTarget.isFile()) {
				// Checked only when the target file exists: never skips it, if-newer skips it
				// unless the source is strictly newer, and any other setting copies.
				if (m_iOverwrite == OVERWRITE_NEVER)
					continue;
				else if (m_iOverwrite == OVERWRITE_IF_NEWER) {
					if (files[i].lastModified() <= fileTarget.lastModified())
						continue;
				}
			}

			// Copy data
			try {
				FileUtils.copy(files[i], fileTarget, m_iOverwrite, true);
			}
			catch(IOException e) {
				// A failed copy is logged and the loop goes on with the next file.
				logEvent(this, "err", e);
			}
		}
	}

	public void build(ProductBuilderSupport builder) {
		if (m_sourceDir == null || m_sourceDir.trim().length() == 0) {
			builder.logEvent(this, "err", "Source directory must be specified");
			builder.setBuildCanceled(true);
		} else if (m_targetDir == null || m_targetDir.trim().length() == 0) {
            builder.logEvent(this, "err", "Target directory must be specified");
	        builder.setBuildCanceled(true);
		} else
			super.build(builder);
	}

	public void setSourceDir(String sourceDir) {
		m_sourceDir = sourceDir;
	}
	public String getSourceDir() {
		return m_sourceDir;
	}
	
	public void setTargetDir(String targetDir) {
		m_targetDir = targetDir;
	}
	public String getTargetDir() {
		return m_targetDir;
	}
	
	public void setOverwrite(int newOverwrite) {
		m_iOverwrite = newOverwrite;
	}
	public int isOverwrite() {
		return m_iOverwrite;
	}
}
