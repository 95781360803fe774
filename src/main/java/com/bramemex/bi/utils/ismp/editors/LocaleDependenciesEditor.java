/*
 * Holds an array of LocaleDependencyInfo as a bean property value and hands editing to a
 * LocaleDependenciesEditorUI. The property's text form is only a count, and text input is ignored.
 */
package com.bramemex.bi.utils.ismp.editors;

import com.installshield.beans.editors.AbstractEditor;
import com.installshield.beans.editors.EditorUI;
import com.bramemex.bi.utils.ismp.wizard.LocaleDependencyInfo;

public class LocaleDependenciesEditor extends AbstractEditor {
	private LocaleDependencyInfo[] m_values;

	@Override
	public String getAsText() {
		if (m_values == null)
			return "Undefined";
		return m_values.length + " dependencies";
	}

	@Override
	public void setAsText(String s) throws IllegalArgumentException {
	}

	@Override
	public Object getValue() {
		// A null array is replaced by an empty one, so getValue never returns null.
		if (m_values == null)
			m_values = new LocaleDependencyInfo[0];
		return m_values;
	}

	@Override
	public void setValue(Object o) {
		if (o instanceof LocaleDependencyInfo[]) {
			m_values = (LocaleDependencyInfo[]) o;
		} else {
			m_values = new LocaleDependencyInfo[0];
		}
	}

	@Override
	protected EditorUI createUI() {
		LocaleDependenciesEditorUI ui = new LocaleDependenciesEditorUI();
		ui.setLocaleDependsInfo(m_values);
		return ui;
	}
}
