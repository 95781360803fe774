/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.beans.editors;

/** An editor UI whose data is checked before it is written to the editor. */
public interface ValidatingEditorUI extends EditorUI {
    boolean validateData();
}
