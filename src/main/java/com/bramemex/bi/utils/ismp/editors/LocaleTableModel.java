/*
 * Keeps a DefaultTableModel in step with the LocaleDependencyInfo array held by a
 * LocaleDependenciesEditorUI. updateData turns each info into a row of locale, comma-joined beans,
 * active and visible. saveData parses the rows back into a new array and gives it to the panel.
 * getTableModel must be called first, since both methods use the table model it creates.
 */
package com.bramemex.bi.utils.ismp.editors;

import com.bramemex.bi.utils.ismp.wizard.LocaleDependencyInfo;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class LocaleTableModel {

	private LocaleDependenciesEditorUI m_panel;
	private DefaultTableModel m_tableModel;
	private Vector m_columnIdentifiers;
	
	public LocaleTableModel(LocaleDependenciesEditorUI panel) {
		m_panel = panel;
	}
	
	public DefaultTableModel getTableModel() {
		if (m_tableModel == null) {
			m_tableModel = new DefaultTableModel();

			m_columnIdentifiers = new Vector();
			m_columnIdentifiers.add("Locale");
			m_columnIdentifiers.add("Bean");
			m_columnIdentifiers.add("Active");
			m_columnIdentifiers.add("Visible");

			m_tableModel.setDataVector(new Vector(), m_columnIdentifiers);

			// When called from the panel's constructor, the panel's array is still null, so
			// updateData adds no rows.
			updateData();
		}
		return m_tableModel;
	}

	public void updateData() {
		if (m_panel != null && m_panel.getLocaleDependsInfo() != null) {
			Vector resultVector = m_tableModel.getDataVector();
			resultVector.clear();
			
			LocaleDependencyInfo[] values = m_panel.getLocaleDependsInfo();
			for(int i = 0; i < values.length; i++) {
				Vector subVector = new Vector(4);

				String[] beans = values[i].getBeans();
				StringBuffer buffer = new StringBuffer();
				// Joins with commas and no spaces, e.g. beans a and b give "a,b".
				for(int j = 0; j < beans.length; ++j) {
					if (j > 0) 
						buffer.append(",").append(beans[j]);
					else
						buffer.append(beans[j]);
				}

				subVector.add(values[i].getLocale());
				subVector.add(buffer.toString());
				subVector.add(values[i].getActive());
				subVector.add(values[i].getVisible());

				resultVector.add(subVector);
			}
			// The rows were replaced in place, so the table is told to show them again.
			m_tableModel.fireTableDataChanged();
		}
	}
	
	public void saveData() {
		if (m_panel != null) {
			Vector fromTable = m_tableModel.getDataVector();

			LocaleDependencyInfo[] values = new LocaleDependencyInfo[fromTable.size()];
	
			Vector row = null;
			String[] beans = null; 
			int i = 0;
			Iterator iter = fromTable.iterator();
			while(iter.hasNext()) {
				row = (Vector)iter.next();
				// Splits on commas to undo the join; an empty cell gives a single empty bean name.
				beans = ((String)row.get(1)).split(",");
				values[i++] = new LocaleDependencyInfo((String)row.get(0), beans, (String)row.get(2), (String)row.get(3));
			}
			
			m_panel.setLocaleDependsInfo(values);
		}
	}
}
