/*
 * Base class for product actions that run a subclass's doAction during install, uninstall or
 * replace, depending on a phase bitmask set through setRuntime. Subclasses call doFilter to turn a
 * path into the directory entries chosen by include and exclude lists. Names in these lists are
 * matched either as exact names or as whole-name regular expressions. Both nested filters share
 * one flag array with doFilter, which then knows whether the directory had any entries at all.
 */
package com.bramemex.bi.utils.ismp.product;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

abstract public class FilteredFileExtAction extends CustomProductAction {

	private boolean m_bInterpretedAsRegex = false;
	private String[] m_includes = new String[] {};
	private String[] m_excludes = new String[] {};

	// the phases doAction runs in
	private int m_iRuntime = INSTALL
			| UNINSTALL
			| REPLACE;
	
	public FilteredFileExtAction() {
		super();
        // Lists the classes this action relies on when it runs, including both nested filter
        // classes and FileUtils.
        addClassToBuild( com.bramemex.bi.utils.ismp.product.FilteredFileExtAction.class );
        addClassToBuild( com.bramemex.bi.utils.ismp.utils.FileUtils.class );
        addClassToBuild( com.bramemex.bi.utils.ismp.product.FilteredFileExtAction.SimpleFilenameFilter.class );
        addClassToBuild( com.bramemex.bi.utils.ismp.product.FilteredFileExtAction.RegexFilenameFilter.class );
		
	}

	@Override
	public void install(ProductActionSupport support) throws ProductException {
		// The default runs in all three phases, and setRuntime(INSTALL_UNINSTALL) skips replace.
		if ((m_iRuntime & INSTALL) == INSTALL) {
			doAction();
		}
	}

	@Override
	public void replace(ProductAction action, ProductActionSupport support)
			throws ProductException {
		// The replaced action and support arguments are not used; only the REPLACE bit decides.
		if ((m_iRuntime & REPLACE) == REPLACE) {
			doAction();
		}
	}

	@Override
	public void uninstall(ProductActionSupport support) throws ProductException {
		if ((m_iRuntime & UNINSTALL) == UNINSTALL) {
			doAction();
		}
	}
	
	abstract protected void doAction();
	
	/**
	 * Returns {dir} when dir is missing or a plain file, when both lists are null or empty, or
	 * when dir has no entries. Otherwise it returns the entries that pass the filter, which can be
	 * an empty array. Example: excludes {"a.txt"} on a directory holding only a.txt clears
	 * isEmpty, rejects the name, and yields an empty array.
	 */
	protected File[] doFilter(File dir) {
		File[] result;
		if (!dir.exists() || dir.isFile()) {
			result = new File[] { dir };
		} else if ((m_includes == null || m_includes.length == 0) 
				&& (m_excludes == null || m_excludes.length == 0)) {
			result = new File[] {dir};
		} else {
			result = null;
		    // cleared by the filter as soon as the directory has any entry
		    final boolean[] isEmpty = new boolean[] { true };
		    if (!m_bInterpretedAsRegex) {
			    // Null lists become empty lists, so the filter's contains and size calls need no
			    // null checks.
			    java.util.List includes = Arrays.asList(m_includes == null ? new String[0] : m_includes);
			    java.util.List excludes = Arrays.asList(m_excludes == null ? new String[0] : m_excludes);
			    result = dir.listFiles(new SimpleFilenameFilter(includes, excludes, isEmpty));
		    } else {
		    	// Pattern.compile throws PatternSyntaxException for a malformed expression, and
		    	// that exception leaves doFilter uncaught.
		    	Pattern[] incls = compile(m_includes);
		    	Pattern[] excls = compile(m_excludes); 
			    result = dir.listFiles(new RegexFilenameFilter(incls, excls, isEmpty));
		    	
		    }
		    if (isEmpty[0]) {
		    	result = new File[] {dir};
		    } 
		    
		}
		
		return result;
	}
	
	/**
	 * Uses matches(), so the pattern must cover the whole name: "log" does not match "app.log" but
	 * ".*\.log" does. An empty array gives false.
	 */
	private boolean matches(String filename, Pattern[] patterns) {
		for (int i = 0; i < patterns.length; i++) {
			if (patterns[i].matcher(filename).matches()) {
				return true;
			}
		}
		return false;
	}
	
	private Pattern[] compile(String[] texts) {
		Pattern[] patterns = new Pattern[texts == null? 0 : texts.length];
		for (int i = 0; i < patterns.length; i++) {
			patterns[i] = Pattern.compile(texts[i]);
		}
		return patterns;
	}
	
	private class SimpleFilenameFilter implements FilenameFilter {
		private java.util.List m_includes;
		private java.util.List m_excludes;
		private boolean[] m_empty;
		
		public SimpleFilenameFilter(java.util.List includes, java.util.List excludes, boolean[] empty) {
			m_includes = includes;
			m_excludes = excludes;
			m_empty = empty;
		}

		@Override
		public boolean accept(File dir, String name) {
			// Set on every call before any test, so an entry marks the directory non-empty whether
			// or not it is accepted.
			m_empty[0] = false;
    		// Excludes win, so a name in both lists is rejected; an empty include list accepts
    		// every name that is not excluded.
    		if (m_excludes.contains(name)) return false;
    		if (m_includes.size() == 0 || m_includes.contains(name)) return true;
    		return false;
		}
		
	}
	
	private class RegexFilenameFilter implements FilenameFilter {
		private Pattern[] m_includes;
		private Pattern[] m_excludes;
		private boolean[] m_empty;
		
		public RegexFilenameFilter(Pattern[] includes, Pattern[] excludes, boolean[] empty) {
			m_includes = includes;
			m_excludes = excludes;
			m_empty = empty;
		}

		@Override
		public boolean accept(File dir, String name) {
			m_empty[0] = false;
    		// Same precedence as the plain filter: excludes first, then an empty include array
    		// accepts everything else.
    		if (matches(name, m_excludes)) return false;
    		if (m_includes.length == 0 || matches(name, m_includes)) return true;
    		return false;
		}
		
	}
	
	/**
	 * Takes a bitwise combination of INSTALL, UNINSTALL and REPLACE; a value with none of these
	 * bits disables all three phases.
	 */
	public void setRuntime(int iRuntime) {
		m_iRuntime = iRuntime;
	}
	
	public int getRuntime() {
		return m_iRuntime;
	}
	
	public void setInterpretedAsRegex(boolean bValue) {
		m_bInterpretedAsRegex = bValue;
	}
	
	public boolean isInterpretedAsRegex() {
		return m_bInterpretedAsRegex;
	}

	/**
	 * Stores the given array as is; null is allowed and doFilter treats it like an empty list.
	 */
	public void setIncludes(String[] includes) {
		m_includes = includes;
	}
	
	public String[] getIncludes() {
		return m_includes;
	}
	
	public void setExcludes(String[] excludes) {
		m_excludes = excludes;
	}
	
	public String[] getExcludes() {
		return m_excludes;
	}

}
