/*
 * Swing panel that lets a user edit the LocaleDependencyInfo array of a LocaleDependenciesEditor
 * as a table with Locale, Bean, Active and Visible columns. The panel owns the array in m_values,
 * while LocaleTableModel copies it into table rows with updateData and back into a new array with
 * saveData. readFromEditor loads the array, and the Add and Delete buttons change rows and values.
 * writeToEditor first flushes any open cell edit and the rows, then sets the editor value.
 */
package com.bramemex.bi.utils.ismp.editors;

import com.installshield.beans.editors.ValidatingEditorUI;
import com.bramemex.bi.utils.ismp.wizard.LocaleDependencyInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class LocaleDependenciesEditorUI extends JPanel implements ValidatingEditorUI {
	private static final long serialVersionUID = -7271269021940861825L;

	/**
	 * Offers Default, True and False, with Default selected, so the Active and Visible cells hold
	 * one of these strings.
	 */
	public class BooleanBox extends JComboBox {
		private static final long serialVersionUID = -9125381820649978193L;

		public BooleanBox() {
			addItem("Default");
			addItem("True");
			addItem("False");
			setSelectedIndex(0);
		}
	}

	private LocaleDependencyInfo[] m_values;

	private LocaleTableModel m_localeTableModel;

	private JTable m_table;
	
	public LocaleDependenciesEditorUI() {
		super(new BorderLayout());

		m_localeTableModel = new LocaleTableModel(this);
		
		final JTable table = new JTable(m_localeTableModel.getTableModel());
		m_table = table;

		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton addLocaleDependsButton = new JButton("Add");
		JButton deleteLocaleDependsButton = new JButton("Delete");
		addLocaleDependsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LocaleDependencyInfo addValue = LocaleDependenciesEditorDialog
						.getLocaleDependencyInfo();
				if (addValue != null) {
					addLocaleDependsInfo(addValue);
				}
			}
		});
		deleteLocaleDependsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = -1;
				// getSelectedRow gives the lowest selected row; removing it moves later selected
				// rows up, so the loop repeats until no row is left selected.
				while((index = table.getSelectedRow()) >= 0)
				{
					m_localeTableModel.getTableModel().removeRow(index);
				}
				// Rebuild the values from the remaining rows
				m_localeTableModel.saveData();
			}
		});

		buttonsPanel.add(addLocaleDependsButton);
		buttonsPanel.add(deleteLocaleDependsButton);
		add(buttonsPanel, BorderLayout.NORTH);
		
		// Columns 2 and 3 are Active and Visible, in the order set by LocaleTableModel.
		table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new BooleanBox()));
		table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(new BooleanBox()));

		JScrollPane scrollPane = new JScrollPane(table);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * This appends by copying into an array one element longer. The values are first taken from
	 * the rows, so edits made in the table are kept. The table rows are then rebuilt.
	 */
	public void addLocaleDependsInfo(LocaleDependencyInfo info) {
		// After saveRows, m_values is never null, since saveData always sets a new array, even an
		// empty one.
		saveRows();
		LocaleDependencyInfo[] tempDepends = m_values;

		m_values = new LocaleDependencyInfo[tempDepends.length + 1];
		System.arraycopy(tempDepends, 0, m_values, 0, tempDepends.length);
		m_values[m_values.length - 1] = info;

		m_localeTableModel.updateData();
	}

	/**
	 * A null array is stored but leaves the rows as they were, because updateData skips a null
	 * value.
	 */
	public void setLocaleDependsInfo(LocaleDependencyInfo[] values) {
		m_values = values;
		
		m_localeTableModel.updateData();
	}

	public LocaleDependencyInfo[] getLocaleDependsInfo() {
		return m_values;
	}

	// ----------------------------------------------
	// Implementation of ValidatingEditorUI interface
	// ----------------------------------------------

	@Override
	public boolean validateData() {
		return true;
	}

	@Override
	public Component getComponent() {
		return this;
	}

	@Override
	public String getTitle() {
		return "Locale depends";
	}

	@Override
	public void readFromEditor(PropertyEditor propertyEditor) {
		if (!(propertyEditor instanceof LocaleDependenciesEditor))
			throw new IllegalArgumentException(
					"Expected editor type LocaleDependsEditor");
		// getValue of LocaleDependenciesEditor turns a null value into an empty array, so the rows
		// are always rebuilt here.
		setLocaleDependsInfo((LocaleDependencyInfo[]) propertyEditor.getValue());
	}

	@Override
	public boolean supportsCancel() {
		return true;
	}

	@Override
	public void writeToEditor(PropertyEditor propertyEditor) {
		if (!(propertyEditor instanceof LocaleDependenciesEditor))
			throw new IllegalArgumentException(
					"Expected editor type LocaleDependsEditor");
		
		// Without this, a cell still in edit, or rows changed since the last save, would not reach
		// the editor.
		saveRows();
		
		propertyEditor.setValue(m_values);
	}

	/**
	 * Ends the edit of a cell still being edited, so its value is kept, then takes the values from
	 * the rows.
	 */
	private void saveRows() {
		if (m_table.isEditing())
			m_table.getCellEditor().stopCellEditing();
		m_localeTableModel.saveData();
	}
}
