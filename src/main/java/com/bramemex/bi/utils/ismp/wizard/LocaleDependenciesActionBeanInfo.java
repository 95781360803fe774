package com.bramemex.bi.utils.ismp.wizard;

import com.bramemex.bi.utils.ismp.editors.LocaleDependenciesEditor;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes LocaleDependenciesAction to JavaBeans introspection: its details text, its category,
 * and its single Dependencies property, which is edited with LocaleDependenciesEditor.
 */
public class LocaleDependenciesActionBeanInfo extends SimpleBeanInfo {

	private BeanDescriptor m_descriptor = null;
	private PropertyDescriptor[] m_properties = null;

	/**
	 * Returns a BeanDescriptor object that describes what the target JavaBean
	 * does.
	 * 
	 * @return A BeanDescriptor object that describes what the target JavaBean
	 *         does.
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// Built once and cached, so later calls return the same descriptor.
		if (m_descriptor == null) {
			m_descriptor = super.getBeanDescriptor();
			m_descriptor = new BeanDescriptor(LocaleDependenciesAction.class);
			m_descriptor
					.setValue(
							"details",
							"Configure active/visible options for beans in dependencies of locale on target machine");

			m_descriptor
			.setValue("categories", "'/Actions'");
		}
		return m_descriptor;
	}

	/**
	 * This class defines one property of the JavaBean. This method returns an
	 * array of PropertyDescriptor objects.
	 * 
	 * @return An array of PropertyDescriptor objects.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {

		if (m_properties == null) {
			m_properties = new PropertyDescriptor[1];
			try {
				// Dependencies property: array with values of which describes dependencies.
				m_properties[0] = new PropertyDescriptor("Dependencies", LocaleDependenciesAction.class);
				m_properties[0].setPropertyEditorClass(LocaleDependenciesEditor.class);
		
				} catch (IntrospectionException e) {
						// If introspection fails, slot 0 stays null and the one-element array is
						// still cached and returned.
						e.printStackTrace();
			}
		}

		return m_properties;
	}
}
