/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.ui.controls;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A scrolling text control. */
public class ISHtmlControl extends JScrollPane {
    private final JTextArea area = new JTextArea();

    public ISHtmlControl(String name) {
        setName(name);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        setViewportView(area);
    }

    public void setText(String text) {
        area.setText(text);
        area.setCaretPosition(0);
    }

    public String getText() {
        return area.getText();
    }

    /** The stand-in never reads files named in the text: it always shows the text as given. */
    public void setResolveFileContents(boolean resolveFileContents) {
    }

    public void setAccessibleName(String accessibleName) {
        area.getAccessibleContext().setAccessibleName(accessibleName);
    }
}
