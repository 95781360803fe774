/*
 * Classifies a wizard UI into one of four integer modes by its runtime type: Swing, AWT and
 * console UIs get their own constants, and any other object, null included, falls through to
 * SILENT_MODE.
 */
package com.bramemex.bi.utils.ismp.utils;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

public class RuntimeUtils {
	
	public static final int SWING_MODE   = 0;
	public static final int AWT_MODE     = 1;
	public static final int CONSOLE_MODE = 2;
	public static final int SILENT_MODE  = 3;

	public static int getInstallationMode(WizardUI ui) {
		if (ui instanceof SwingWizardUI) {
			return SWING_MODE;
		} else if (ui instanceof AWTWizardUI) {
			return AWT_MODE;
		} else if (ui instanceof ConsoleWizardUI) {
			return CONSOLE_MODE;
		} else {
			return SILENT_MODE;
		}
	}

}
