/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.beans.editors;

import java.beans.PropertyEditorSupport;

/** A property editor with a custom UI; getEditorUI() makes a new one each time. */
public abstract class AbstractEditor extends PropertyEditorSupport {
    protected abstract EditorUI createUI();

    public EditorUI getEditorUI() {
        return createUI();
    }
}
