/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.beans.editors;

import java.awt.Component;
import java.beans.PropertyEditor;

/** The custom UI of a property editor, shown by the builder's property sheet. */
public interface EditorUI {
    Component getComponent();

    String getTitle();

    void readFromEditor(PropertyEditor editor);

    void writeToEditor(PropertyEditor editor);

    boolean supportsCancel();
}
