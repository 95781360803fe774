/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.event.ui;

import com.installshield.ui.controls.ISContainer;

/** Handed to a control's event handler: the container that holds the control. */
public class ISControlContext {
    private final ISContainer container;

    public ISControlContext(ISContainer container) {
        this.container = container;
    }

    public ISContainer getISContainer() {
        return container;
    }
}
