package com.bramemex.bi.utils.ismp.wizard;

import com.installshield.beans.editors.AbstractEditor;
import com.installshield.beans.editors.EditorUI;
import com.installshield.beans.editors.ValidatingEditorUI;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.ProductTreeIteratorFactory;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.bramemex.bi.utils.ismp.editors.LocaleDependenciesEditor;
import com.bramemex.bi.utils.ismp.editors.LocaleDependenciesEditorUI;
import com.bramemex.bi.utils.ismp.editors.LocaleTableModel;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;

import java.util.Locale;

/**
 * Allows configuration of active/visible state of some beans according
 * to locale on target machine.
 */
public class LocaleDependenciesAction extends CustomWizardAction {

	// Dependencies: table, which describes where bean should be active/visible,
	// according to locale on target machine;
	private LocaleDependencyInfo[] m_dependencies;
	private ProductServiceHelper m_productHelper;
	// Locale on target machine;
	private String m_fullLocaleFormat;

	public LocaleDependenciesAction() {
		super();
		// Registers every class the action, its bean info and its property editors use, so they
		// are built along with it.
		addClassToBuild(LocaleDependenciesActionBeanInfo.class);
		addClassToBuild(LocaleDependencyInfo.class);
		addClassToBuild(LocaleDependenciesEditor.class);
		addClassToBuild(LocaleDependenciesEditorUI.class);
		addClassToBuild(LocaleDependenciesEditorUI.BooleanBox.class);
		addClassToBuild(LocaleTableModel.class);
		addClassToBuild(AbstractEditor.class);
		addClassToBuild(EditorUI.class);
		addClassToBuild(ValidatingEditorUI.class);
	}

	/**
	 * Configure active/visible states of beans, according to current
	 * locale and dependencies table.
	 */
	@Override
	public void execute(WizardBeanEvent event) {
		super.execute(event);
		// The locale is computed only on the first run and reused after that. For example,
		// language "de" and country "AT" give "de_AT".
		if (m_fullLocaleFormat == null) {
			m_fullLocaleFormat = Locale.getDefault().getLanguage() + "_"
					+ Locale.getDefault().getCountry();
		}
		try {
			// The helper is rebuilt on each run from the current wizard's services.
			m_productHelper = new ProductServiceHelper(event.getWizard()
					.getServices());

			ProductTreeIterator iter = ProductTreeIteratorFactory
					.createFeatureIterator(m_productHelper.getRootProductTree()
							.getRoot());

			LocaleDependencyInfo localeInfo = null;
			// The walk starts with the element after begin(), so the begin marker itself is never
			// handled as a feature.
			for (ProductBean bean = iter.getNext(iter.begin()); bean != iter
					.end(); bean = iter.getNext(bean)) {
				// Beans with no matching entry for this locale are left untouched.
				localeInfo = getDependencyInfo(bean.getBeanId());

				if (localeInfo != null) {
					// DEFAULT_STATE leaves the property as it is. Any other value sets it, and
					// only TRUE_STATE gives true, so FALSE_STATE or any other text gives false.
					if (!LocaleDependencyInfo.DEFAULT_STATE.equals(localeInfo
							.getActive())) {
						m_productHelper.setPropertyValue(bean.getBeanId(),
								"active",
								LocaleDependencyInfo.TRUE_STATE.equals(localeInfo
										.getActive()));
					}

					if (!LocaleDependencyInfo.DEFAULT_STATE.equals(localeInfo
							.getVisible())) {
						m_productHelper.setPropertyValue(bean.getBeanId(),
								"visible",
								LocaleDependencyInfo.TRUE_STATE.equals(localeInfo
										.getVisible()));
					}
				}
			}
		} catch (ServiceException e) {
			// A service failure stops the walk. Beans updated before the failure keep their new
			// values.
			logEvent(this, "err", e);
		}
	}

	/**
	 * Return instance of table DependencyInfo, which correspond to given bean
	 * and current locale, or null if such instance does not exist.
	 */
	private LocaleDependencyInfo getDependencyInfo(String bean) {
		LocaleDependencyInfo resultInfo = null;

		// m_dependencies must be set before execute runs.
		for (int i = 0; i < m_dependencies.length; i++) {
			// This is a prefix match, so an entry for "de" covers both "de_AT" and "de_DE". The
			// first matching entry in table order wins, so an earlier entry hides any later, more
			// specific one for the same bean.
			if (m_fullLocaleFormat.startsWith(m_dependencies[i].getLocale())
					&& m_dependencies[i].isContainsBean(bean)) {
				resultInfo = m_dependencies[i];
				break;
			}
		}

		return resultInfo;
	}

	// ------------------------------------------------------------------------
	// Property access methods. They allows to get/set dependencies.
	// ------------------------------------------------------------------------

	public void setDependencies(LocaleDependencyInfo[] dependencies) {
		m_dependencies = dependencies;
	}

	public LocaleDependencyInfo[] getDependencies() {
		return m_dependencies;
	}
	
	public void setDependencies(int index, LocaleDependencyInfo info) {
		// An index outside the table is ignored without notice.
		if (index >= 0 && index < m_dependencies.length)
			m_dependencies[index] = info;
	}
	
	public LocaleDependencyInfo getDependencies(int index) {
		// An index outside the table gives null, the same as an empty slot.
		if (index < 0 || index >= m_dependencies.length)
			return null;
		else
			return m_dependencies[index];
	}
}
