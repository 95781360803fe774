/*
 * File-system helpers for install actions: recursive delete, copy with an overwrite policy, and a
 * recursive writability check. Delete and checkWriting handle children before the directory itself
 * and stop at the first failing child. Copy recurses into directories and streams each file
 * through a 16 KB buffer.
 */
package com.bramemex.bi.utils.ismp.utils;

import com.bramemex.bi.utils.ismp.product.CustomProductAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	
	private static final int BUFFER_SIZE = 16 * 1024; 
	
	/**
	 * Deletes children first because File.delete fails on a non-empty directory. It returns false
	 * at the first child that cannot be removed and leaves the rest in place.
	 */
	public static boolean delete(File file) {
		if (file.isDirectory()) {
			String[] children = file.list();
			boolean bSuccess = false;
			for (int i = 0; i < children.length; i++) {
				bSuccess = delete(new File(file, children[i]));
				if (!bSuccess) {
					return false;
				}
			}
		}
		return file.delete();
	} 

	// iOverwrite: OVERWRITE_NEVER never overwrites an existing file, OVERWRITE_IF_NEWER overwrites
	// only if the source is newer
	public static void copy(File in, File out, int iOverwrite, boolean bKeepLastModified) throws IOException {
		// A null argument or a missing source returns silently. Any other iOverwrite always
		// overwrites.
		if (in == null || out == null || !in.exists()) {
			return;
		}
		if (in.isFile()) {
			// Under OVERWRITE_IF_NEWER an equal or older source keeps the target: for example,
			// source time 100 and target time 100 returns without copying.
			if (out.isFile()) {
				if (iOverwrite == CustomProductAction.OVERWRITE_NEVER) {
					return;
				} else if (iOverwrite == CustomProductAction.OVERWRITE_IF_NEWER && 
						in.lastModified() <= out.lastModified()) 
				{
					return;
				}
			}
			// A directory target gets the source name appended; the overwrite checks above run
			// only when out is itself a file.
			if (out.isDirectory()) {
				out = new File(out, in.getName());
			}
			if (out.getParentFile() != null) {
				// Creates missing parent directories so that FileOutputStream can open the target.
				out.getParentFile().mkdirs();
			}
		    InputStream is = null;
		    OutputStream os = null;
		    try {
		        is = new FileInputStream(in);
		        os = new FileOutputStream(out);
		        int count = -1;
		        byte[] buffer = new byte[BUFFER_SIZE];
		        while ((count = is.read(buffer)) != -1) {
		            os.write(buffer, 0, count);
		            os.flush();
		        }
		    } finally {
		        if (is != null) {
		        	try {
		        		is.close();
		        	} catch (IOException e) {
		        	}
		        }
		        if (os != null) {
		            try {
		            	os.close();
		            } catch (IOException ex) {
		            }
		        }
		        // Runs in finally after both streams are closed, so the timestamp is also set when
		        // the copy throws partway.
		        if (bKeepLastModified) {
		        	out.setLastModified(in.lastModified());
		        }
		    }
		} else if (in.isDirectory()) {
			// Each child is copied to the same name under out, using the same overwrite and
			// timestamp settings.
			out.mkdirs();
			File[] files = in.listFiles();
			for (int i = 0; i < files.length; i++) {
				copy(files[i], new File(out, files[i].getName()), iOverwrite, bKeepLastModified);
			}
		}
	}
	
	/**
	 * True only if the file and every descendant are writable; it stops at the first child that is
	 * not.
	 */
	public static boolean checkWriting(File file) {
		if (file.isDirectory()) {
			String[] children = file.list();
			boolean bSuccess = true;
			for (int i = 0; i < children.length; i++) {
				bSuccess = checkWriting(new File(file, children[i]));
				if (!bSuccess) {
					return false;
				}
			}
		}
		return file.canWrite();
	} 
	
}
