/*
 * Builds a four-row grid of labels and fields and shows it in a modal OK/Cancel dialog with no
 * parent. Only an OK answer produces a LocaleDependencyInfo.
 */
package com.bramemex.bi.utils.ismp.editors;

import com.bramemex.bi.utils.ismp.wizard.LocaleDependencyInfo;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that asks for one locale dependency, for the Add button of
 * LocaleDependenciesEditorUI.
 */
public class LocaleDependenciesEditorDialog {

	/**
	 * Asks for the locale, the beans separated by commas (split as LocaleTableModel splits them)
	 * and the active and visible states. Returns the new dependency on OK, or null on Cancel.
	 */
	public static LocaleDependencyInfo getLocaleDependencyInfo() {
		// The first state is the default selection of both combo boxes, so an untouched dialog
		// gives DEFAULT_STATE for active and visible.
		String[] states = new String[] { LocaleDependencyInfo.DEFAULT_STATE,
				LocaleDependencyInfo.TRUE_STATE, LocaleDependencyInfo.FALSE_STATE };
		JTextField localeField = new JTextField(10);
		JTextField beansField = new JTextField(20);
		JComboBox activeBox = new JComboBox(states);
		JComboBox visibleBox = new JComboBox(states);

		JPanel panel = new JPanel(new GridLayout(4, 2, 5, 5));
		panel.add(new JLabel("Locale"));
		panel.add(localeField);
		panel.add(new JLabel("Beans"));
		panel.add(beansField);
		panel.add(new JLabel("Active"));
		panel.add(activeBox);
		panel.add(new JLabel("Visible"));
		panel.add(visibleBox);

		if (JOptionPane.showConfirmDialog(null, panel, "Add locale dependency",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return null;
		}
		// The locale is taken as typed. split(",") keeps spaces and drops trailing empty entries:
		// "a, b," gives "a" and " b", and an empty field gives one empty name.
		return new LocaleDependencyInfo(localeField.getText(), beansField.getText().split(","),
				(String) activeBox.getSelectedItem(), (String) visibleBox.getSelectedItem());
	}
}
