/*
 * Deletes, one by one through FileUtils.delete, each file that doFilter returns for the directory
 * path resolved by resolveString when the action runs. build cancels the product build when that
 * path is null or blank.
 */
package com.bramemex.bi.utils.ismp.product;

import com.installshield.product.ProductBuilderSupport;
import com.bramemex.bi.utils.ismp.utils.FileUtils;

import java.io.File;

public class DeleteDirectoryExtAction extends FilteredFileExtAction {
	private String m_deleteDirectory;

	protected void doAction() {
		String path = resolveString(m_deleteDirectory);
		File[] files = doFilter(new File(path));
		for(int i = 0; i < files.length; i++){
			FileUtils.delete(files[i]);
		}
	}

	public void build(ProductBuilderSupport builder) {
		if (m_deleteDirectory == null || m_deleteDirectory.trim().length() == 0) {
			builder.logEvent(this, "err", "Delete directory must be specified");
			builder.setBuildCanceled(true);
		} else super.build(builder);
	}

	public void setDeleteDirectory(String sourceDir) {
		m_deleteDirectory = sourceDir;
	}
	public String getDeleteDirectory() {
		return m_deleteDirectory;
	}
}
