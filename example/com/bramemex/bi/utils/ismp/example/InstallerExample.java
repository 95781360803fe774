package com.bramemex.bi.utils.ismp.example;

import com.ibm.lex.lap.is11.PanelLAPUniversalConsoleImpl;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductFeature;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

/**
 * Plays the installer framework's part for this project's beans, with the framework stand-in:
 *
 *   console   the license panel in the terminal
 *
 * The license files are read from the folder named by the system property example.data
 * (example/data by default).
 */
public class InstallerExample {

	public static void main(String[] args) throws Exception {
		ConsoleWizardUI ui = new ConsoleWizardUI();
		Wizard wizard = createWizard(ui, "target/example-install");
		PanelLAPUniversalConsoleImpl panel = new PanelLAPUniversalConsoleImpl();
		// The step before the license panel; Back (99 on the first page) returns to it.
		do {
			ui.getTTY().printLine("Welcome to the example installer.");
			panel.consoleInteractionLAPUniversal(new ISDialogContext(wizard, null));
		} while (ui.takePreviousRequest());
		endIfExited(wizard);

		ISOptionsContext options = new ISOptionsContext(0);
		panel.generateOptionsEntriesLAPUniversal(options);
		System.out.println(options.getOptionEntries().get(0));
		System.out.println("LAPAccept=" + wizard.getServices().getISDatabase().getVariableValue("LAPAccept"));
	}

	/**
	 * The product "/product.xml": a root with two features installed in installDir, and the
	 * lafiles bean, whose license files are application resources (ExternalFiles empty).
	 */
	public static Wizard createWizard(WizardUI ui, String installDir) {
		ProductBean root = new ProductBean("product");
		root.add(new ProductFeature("featureA", "example.featureA", installDir));
		root.add(new ProductFeature("featureB", "example.featureB", installDir));
		ProductBean lafiles = new ProductBean("lafiles");
		lafiles.setProperty("ExternalFiles", "");
		root.add(lafiles);
		return new Wizard(ui, new File(System.getProperty("example.data", "example/data")), root);
	}

	private static void endIfExited(Wizard wizard) {
		if (wizard.getExitCode() != null) {
			System.exit(wizard.getExitCode().intValue());
		}
	}
}
