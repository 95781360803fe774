/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.ui.controls;

/** The wizard's frame: its own buttons by name ("back", "next", "cancel"). */
public interface ISFrame {
    ISButton getButton(String name);
}
