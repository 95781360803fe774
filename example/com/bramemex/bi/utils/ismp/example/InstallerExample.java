package com.bramemex.bi.utils.ismp.example;

import com.bramemex.bi.utils.ismp.controls.FixedSwingFeatureControl;
import com.ibm.lex.lap.is11.LAPanel11;
import com.ibm.lex.lap.is11.PanelLAPUniversalConsoleImpl;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductFeature;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.ProductTreeIteratorFactory;
import com.installshield.product.service.product.ProductService;
import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISContainer;
import com.installshield.ui.controls.ISFlowLabel;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;

/**
 * Plays the installer framework's part for this project's beans, with the framework stand-in:
 *
 *   console   the license panel in the terminal
 *   swing     the license panel, then the feature panel, in the wizard's window
 *
 * The license files are read from the folder named by the system property example.data
 * (example/data by default).
 */
public class InstallerExample {

	public static void main(String[] args) throws Exception {
		if ("swing".equals(args[0])) {
			final Wizard wizard = createWizard(new SwingWizardUI("Example installer"), "target/example-install");
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					showLicensePanel(wizard, new LAPanel11());
				}
			});
			System.exit(wizard.waitForExit());
		}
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
	 * Shows the license panel in the wizard's window and calls its handlers as the framework's
	 * events do. Next asks queryExitLAP and, when it lets the wizard go on, shows the feature panel;
	 * Next there prints each feature's "active" and the options-file entry, and ends with 0.
	 * Cancel ends with 1.
	 */
	public static ISContainer showLicensePanel(final Wizard wizard, final LAPanel11 panel) {
		final SwingWizardUI ui = (SwingWizardUI) wizard.getUI();
		final ISContainer container = new ISContainer();
		ButtonGroup choice = new ButtonGroup();
		place(container, panel, new ISFlowLabel("LAPHeading"), 10, 5, 600, 40);
		place(container, panel, new ISHtmlControl("LAPLicense"), 10, 50, 600, 200);
		place(container, panel, new ISButton("LAPViewNonIBM"), 10, 288, 300, 25);
		choice.add((ISRadioButton) place(container, panel, newRadioButton(wizard, "LAPAccept"), 10, 318, 600, 22));
		choice.add((ISRadioButton) place(container, panel, newRadioButton(wizard, "LAPDecline"), 10, 342, 600, 22));
		place(container, panel, new ISButton("LAPViewInX"), 10, 370, 120, 25);
		place(container, panel, new ISButton("LAPPrint"), 140, 370, 120, 25);

		ui.getButton("back").setEnabled(false);
		ui.getButton("cancel").addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				wizard.exit(1);
			}
		});
		ui.getButton("next").addActionListener(new ActionListener() {
			private FixedSwingFeatureControl features = null;

			public void actionPerformed(ActionEvent e) {
				try {
					if (features == null) {
						ISDialogQueryContext query = new ISDialogQueryContext(wizard, container);
						panel.queryExitLAP(query);
						if (query.getReturnValue() && wizard.getExitCode() == null) {
							features = new FixedSwingFeatureControl();
							features.initialize(wizard.getServices(), 1);
							ui.showPanel(features);
						}
					} else {
						printFeatures(wizard);
						ISOptionsContext options = new ISOptionsContext(0);
						panel.generateOptionsEntriesLAPUniversal(options);
						System.out.println(options.getOptionEntries().get(0));
						wizard.exit(0);
					}
				} catch (ServiceException ex) {
					wizard.getServices().logEvent(this, "err", ex);
				}
			}
		});
		ui.showPanel(container);
		ui.setVisible(true);
		ISDialogContext context = new ISDialogContext(wizard, container);
		panel.initializeUILAP(context);
		panel.enteredLAPUniversal(context);
		return container;
	}

	private static ISRadioButton newRadioButton(Wizard wizard, String name) {
		try {
			return new ISRadioButton(name, wizard.getServices().getISDatabase());
		} catch (ServiceException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Adds the control at that place and calls the panel's handler of its events, where the panel
	 * has one: checked/unchecked<name> for a radio button, buttonClicked<name> for a button.
	 */
	private static Component place(final ISContainer container, final Object panel, final Component control,
			int x, int y, int width, int height) {
		control.setBounds(x, y, width, height);
		container.add(control);
		if (control instanceof ISRadioButton) {
			((ISRadioButton) control).addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					handle(panel, (e.getStateChange() == ItemEvent.SELECTED ? "checked" : "unchecked")
							+ control.getName(), container);
				}
			});
		} else if (control instanceof ISButton) {
			((ISButton) control).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					handle(panel, "buttonClicked" + control.getName(), container);
				}
			});
		}
		return control;
	}

	private static void handle(Object panel, String handler, ISContainer container) {
		try {
			panel.getClass().getMethod(handler, ISControlContext.class).invoke(panel, new ISControlContext(container));
		} catch (NoSuchMethodException e) {
			// the panel does not handle this event
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
	}

	private static void printFeatures(Wizard wizard) throws ServiceException {
		ProductService products = (ProductService) wizard.getServices().getService("productService");
		ProductTreeIterator iter = ProductTreeIteratorFactory.createFeatureIterator(
				products.getSoftwareObjectTree("/product.xml", new String[0]).getRoot());
		for (ProductBean bean = iter.getNext(iter.begin()); bean != iter.end(); bean = iter.getNext(bean)) {
			System.out.println(bean.getBeanId() + ": active=" + bean.getProperty("active")
					+ " visible=" + bean.getProperty("visible"));
		}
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
