package com.bramemex.bi.utils.ismp.wizard;

import com.installshield.qjml.PropertyAccessible;

/** 
 * This class stores info about one locale dependency.
 */
public class LocaleDependencyInfo implements PropertyAccessible {

	// Property default state;
	public static final String DEFAULT_STATE = "Default";

	// Property TRUE state;
	public static final String TRUE_STATE = "True";

	// Property FALSE state;
	public static final String FALSE_STATE = "False";

	// Delimiter for bean locations in internal format; 
	public static final String BEANS_DELIMITER = ",";

	/**
	 * Compared as a prefix of "language_country", for example "de" or "de_AT".
	 */
	private String m_strLocale;							// Target locale;
	private String[] m_arBeans;							// Beans, which affected by current dependency;
	/**
	 * Active and visible hold DEFAULT_STATE, TRUE_STATE or FALSE_STATE. The no-argument
	 * constructor leaves both at DEFAULT_STATE.
	 */
	private String m_strActive = DEFAULT_STATE; 		// Active state;
	private String m_strVisible = DEFAULT_STATE;		// Visible state
	
	public LocaleDependencyInfo() {
	}

	public LocaleDependencyInfo(String locale, String[] beans, String active, String visible) {
		m_strLocale = locale;
		// The beans array is kept by reference, so changes made by the caller show up here.
		m_arBeans = beans;
		m_strActive = active;
		m_strVisible = visible;
	}
	
	// ------------------------------------------------------------------------
	// Get/set methods for properties;
	// ------------------------------------------------------------------------
	
	public void setLocale(String locale) {
		m_strLocale = locale;
	}

	public String getLocale() {
		return m_strLocale;
	}
	
	public void setBeans(String[] bean) {
		m_arBeans = bean;
	}

	public String[] getBeans() {
		return m_arBeans;
	}
	
	public void setActive(String activeState) {
		m_strActive = activeState;
	}

	public String getActive() {
		return m_strActive;
	}
	
	public void setVisible(String visibleState) {
		m_strVisible = visibleState;
	}

	public String getVisible() {
		return m_strVisible;
	}
	
	/**
	 * Find out whether current DependencyInfo contains given bean or not.
	 * @return true if given bean contained in m_arBeans;
	 */
	public boolean isContainsBean(String beanId) {
		// m_arBeans must be set before this is called. Matching is exact and case-sensitive.
		for (int i=0; i < m_arBeans.length; i++) {
			if (m_arBeans[i].equals(beanId)) {
				return true;
			}
		}
		
		return false;
	}

	public String toString() {
		return m_strLocale + ";"
					+ (m_arBeans == null ? null : String.join(BEANS_DELIMITER, m_arBeans)) + ";"
					+ m_strActive + ";"
					+ m_strVisible;
	}
}
