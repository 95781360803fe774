/*
 * Drives the library's wizard and product beans from the command line, without building an
 * installer. Every step shares the one Wizard that createWizard returns: its product tree, its
 * services and its ISDatabase variables (INSTALL_DIR, WORK_DIR and the results the beans write
 * back). The order matters. runFeatureActions must run before the feature panel or the product
 * actions, because it sets the features' active and visible properties that those read. In Swing
 * mode main runs it early and passes the action on, so runBeans does not run it a second time.
 * build is separate and only covers the build-time side: property editor, BeanInfo descriptors and
 * each bean's build().
 */
package com.bramemex.bi.utils.ismp.example;

import com.bramemex.bi.utils.ismp.controls.FixedSwingFeatureControl;
import com.bramemex.bi.utils.ismp.product.CopyDirectoryExtAction;
import com.bramemex.bi.utils.ismp.product.CustomProductAction;
import com.bramemex.bi.utils.ismp.product.DeleteDirectoryExtAction;
import com.bramemex.bi.utils.ismp.product.FixedWindowsRegistryUpdateAction;
import com.bramemex.bi.utils.ismp.product.SelectedToInstallCondition;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;
import com.bramemex.bi.utils.ismp.utils.RegistryServiceHelper;
import com.bramemex.bi.utils.ismp.utils.RuntimeUtils;
import com.bramemex.bi.utils.ismp.wizard.AlreadyInstalledCondition;
import com.bramemex.bi.utils.ismp.wizard.InstallationModeCondition;
import com.bramemex.bi.utils.ismp.wizard.InstalledFeaturesManipulatorAction;
import com.bramemex.bi.utils.ismp.wizard.LocaleDependenciesAction;
import com.bramemex.bi.utils.ismp.wizard.LocaleDependencyInfo;
import com.ibm.lex.lap.is11.LAPanel11;
import com.ibm.lex.lap.is11.PanelLAPUniversalConsoleImpl;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.beans.editors.AbstractEditor;
import com.installshield.beans.editors.EditorUI;
import com.installshield.beans.editors.ValidatingEditorUI;
import com.installshield.builder.BuilderSupport;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductFeature;
import com.installshield.product.ProductTree;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.ProductTreeIteratorFactory;
import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISContainer;
import com.installshield.ui.controls.ISFlowLabel;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.platform.win32.registry.Win32RegistryValueExistsWizardBeanCondition;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Plays the installer framework's part for this project's beans, with the framework stand-in:
 *
 *   <console|swing> [installDir [sourceDir [uninstall]]]
 *
 * shows the license panel in the terminal or in the wizard's window (then, in swing, the feature
 * panel), and after an accept runs the install-time beans on installDir and sourceDir;
 * uninstall goes straight to the beans.
 *
 *   build
 *
 * plays the builder's part: the Dependencies property editor, the BeanInfos and each bean's build().
 *
 * The license files are read from the folder named by the system property example.data
 * (example/data by default).
 */
public class InstallerExample {

	public static void main(String[] args) throws Exception {
		// With no arguments there is no mode to choose, so main ends with 2 before any wizard is
		// created.
		if (args.length == 0) {
			System.err.println("usage: InstallerExample <console|swing> [installDir [sourceDir [uninstall]]] | build");
			System.exit(2);
		}
		// The exit after build keeps the install path from running. Any first argument other than
		// build or swing, "console" included, selects the console wizard.
		if ("build".equals(args[0])) {
			build();
			System.exit(0);
		}
		// Missing arguments fall back to defaults. For example, "swing out" installs into out from
		// example/data. Only the exact word uninstall in fourth place starts an uninstall;
		// anything else there means install.
		String installDir = args.length > 1 ? args[1] : "target/example-install";
		String sourceDir = args.length > 2 ? args[2] : "example/data";
		boolean uninstall = args.length > 3 && "uninstall".equals(args[3]);
		boolean swing = "swing".equals(args[0]);
		// The UI chosen here decides which branch below runs. It also decides which cast is valid:
		// ConsoleWizardUI here, SwingWizardUI in showLicensePanel.
		final Wizard wizard = createWizard(swing ? (WizardUI) new SwingWizardUI("Example installer")
				: new ConsoleWizardUI(), installDir);
		// The license panel is for installing; an uninstall goes straight to the actions.
		LocaleDependenciesAction localeDependencies = null;
		if (!uninstall && swing) {
			// The feature panel shows what these actions set, so they run before it.
			localeDependencies = runFeatureActions(wizard);
			// The panel is built on the event thread. waitForExit then blocks main until a button
			// handler calls wizard.exit: 0 after the feature panel, 1 on Cancel.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					showLicensePanel(wizard, new LAPanel11());
				}
			});
			wizard.waitForExit();
		} else if (!uninstall) {
			// This cast holds because a non-swing run always created a ConsoleWizardUI above.
			ConsoleWizardUI ui = (ConsoleWizardUI) wizard.getUI();
			PanelLAPUniversalConsoleImpl panel = new PanelLAPUniversalConsoleImpl();
			// The step before the license panel; Back (99 on the first page) returns to it.
			do {
				ui.getTTY().printLine("Welcome to the example installer.");
				// Each pass prints the welcome line again and runs the console license dialog.
				// takePreviousRequest reports whether the user asked to go back, which repeats the
				// loop.
				panel.consoleInteractionLAPUniversal(new ISDialogContext(wizard, null));
			} while (ui.takePreviousRequest());
			// A null exit code means nothing in the dialog ended the wizard, so the result is
			// printed: the first options-file entry and the LAPAccept variable.
			if (wizard.getExitCode() == null) {
				ISOptionsContext options = new ISOptionsContext(0);
				panel.generateOptionsEntriesLAPUniversal(options);
				System.out.println(options.getOptionEntries().get(0));
				System.out.println("LAPAccept=" + wizard.getServices().getISDatabase().getVariableValue("LAPAccept"));
			}
		}
		// Only a non-zero exit code stops here, and main ends with that code. Both 0 (finished
		// feature panel) and null (console accept) go on to the beans.
		if (wizard.getExitCode() != null && wizard.getExitCode().intValue() != 0) {
			System.exit(wizard.getExitCode().intValue());
		}
		// localeDependencies is still null in console mode and on uninstall, so runBeans runs the
		// feature actions itself in those cases.
		runBeans(wizard, swing ? RuntimeUtils.SWING_MODE : RuntimeUtils.CONSOLE_MODE, installDir, sourceDir, uninstall,
				localeDependencies);
		System.exit(0);
	}

	/**
	 * Plays the builder's part: edits the Dependencies of LocaleDependenciesAction (one row to
	 * start with) in its property editor as the property sheet does, prints the descriptors of the
	 * registry condition, then builds each bean of the example's installer.
	 */
	public static void build() throws Exception {
		// It starts with one row so that the editor has something to show and change.
		final LocaleDependenciesAction localeDependencies = new LocaleDependenciesAction();
		localeDependencies.setDependencies(new LocaleDependencyInfo[] {
				new LocaleDependencyInfo("fr", new String[] { "featureB" }, "False", "False") });
		// Introspecting only up to WizardAction keeps the inherited WizardAction properties out of
		// the list. The descriptor at index 0 is the one whose name is printed later.
		final PropertyDescriptor dependencies = Introspector.getBeanInfo(LocaleDependenciesAction.class, WizardAction.class)
				.getPropertyDescriptors()[0];
		final PropertyEditor editor = dependencies.createPropertyEditor(localeDependencies);
		// The editor receives the bean's current array through setValue, as a property sheet would
		// before it opens.
		editor.setValue(localeDependencies.getDependencies());
		// The property sheet runs on the event thread: the dialog, then OK or Cancel.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EditorUI ui = ((AbstractEditor) editor).getEditorUI();
				ui.readFromEditor(editor);
				// writeToEditor runs only on OK and, for a ValidatingEditorUI, only when
				// validateData passes. On Cancel or invalid data the editor keeps the value set
				// above.
				if (JOptionPane.showConfirmDialog(null, ui.getComponent(), ui.getTitle(), JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION
						&& (!(ui instanceof ValidatingEditorUI) || ((ValidatingEditorUI) ui).validateData())) {
					ui.writeToEditor(editor);
				}
			}
		});
		// Whatever the editor now holds, edited or not, goes back into the bean, and each row is
		// then printed as locale, beans, active and visible.
		localeDependencies.setDependencies((LocaleDependencyInfo[]) editor.getValue());
		System.out.println(dependencies.getName() + ": " + editor.getAsText());
		LocaleDependencyInfo[] rows = localeDependencies.getDependencies();
		for (int i = 0; i < rows.length; i++) {
			System.out.println("  " + rows[i].getLocale() + " " + Arrays.asList(rows[i].getBeans())
					+ " active=" + rows[i].getActive() + " visible=" + rows[i].getVisible());
		}

		// Stopping at WizardBeanCondition limits the list to the properties the registry condition
		// adds. categories and details are named attributes of the bean descriptor and print null
		// when they are not set.
		BeanInfo registryInfo = Introspector.getBeanInfo(Win32RegistryValueExistsWizardBeanCondition.class,
				WizardBeanCondition.class);
		BeanDescriptor descriptor = registryInfo.getBeanDescriptor();
		System.out.println(descriptor.getDisplayName() + ": categories " + descriptor.getValue("categories")
				+ ", details \"" + descriptor.getValue("details") + "\"");
		PropertyDescriptor[] properties = registryInfo.getPropertyDescriptors();
		for (int i = 0; i < properties.length; i++) {
			// A property without its own editor class prints just its name.
			System.out.println("  property " + properties[i].getName() + (properties[i].getPropertyEditorClass() == null
					? "" : ", editor " + properties[i].getPropertyEditorClass().getName()));
		}

		// blank keeps no bean id, so the output also shows how build() treats a missing bean id.
		// The other beans get the properties their build() checks.
		com.bramemex.bi.utils.ismp.product.AlreadyInstalledCondition blank =
				new com.bramemex.bi.utils.ismp.product.AlreadyInstalledCondition();
		AlreadyInstalledCondition installed = new AlreadyInstalledCondition();
		installed.setBeanId("featureA");
		SelectedToInstallCondition selected = new SelectedToInstallCondition();
		selected.setBeanId("featureB");
		CopyDirectoryExtAction copy = new CopyDirectoryExtAction();
		// $V(...) values stay unresolved at build time. BuildTest shows that a blank value cancels
		// the build but this form passes.
		copy.setSourceDir("$V(SOURCE_DIR)");
		copy.setTargetDir("$V(INSTALL_DIR)");
		DeleteDirectoryExtAction delete = new DeleteDirectoryExtAction();
		delete.setDeleteDirectory("$V(INSTALL_DIR)");
		Object[] beans = new Object[] { localeDependencies, new InstalledFeaturesManipulatorAction(),
				new InstallationModeCondition(), installed, blank, selected, copy,
				new FixedWindowsRegistryUpdateAction(), delete, new com.bramemex.bi.utils.ismp.wizard.DeleteDirectoryExtAction() };
		// A fresh support per bean keeps getClasses limited to that bean. Wizard actions and
		// conditions take a WizardBuilderSupport, and everything else takes a
		// ProductBuilderSupport. Anything that is neither a wizard bean nor a ProductAction is
		// cast to ProductBeanCondition.
		for (int i = 0; i < beans.length; i++) {
			BuilderSupport support = beans[i] instanceof WizardAction || beans[i] instanceof WizardBeanCondition
					? (BuilderSupport) new WizardBuilderSupport() : new ProductBuilderSupport();
			if (beans[i] instanceof WizardAction) {
				((WizardAction) beans[i]).build((WizardBuilderSupport) support);
			} else if (beans[i] instanceof WizardBeanCondition) {
				((WizardBeanCondition) beans[i]).build((WizardBuilderSupport) support);
			} else if (beans[i] instanceof ProductAction) {
				((ProductAction) beans[i]).build((ProductBuilderSupport) support);
			} else {
				((ProductBeanCondition) beans[i]).build((ProductBuilderSupport) support);
			}
			System.out.println(beans[i].getClass().getName() + (support.isBuildCanceled() ? ": build canceled"
					: " puts into the installer: " + support.getClasses()));
		}
	}

	/**
	 * Runs the beans an installer built with this library runs after the license, each configured
	 * by its properties, and prints what each did.
	 */
	public static void runBeans(Wizard wizard, int mode, String installDir, String sourceDir, boolean uninstall,
			LocaleDependenciesAction localeDependencies) throws Exception {
		WizardServices services = wizard.getServices();
		WizardBeanEvent event = new WizardBeanEvent(wizard);
		// INSTALL_DIR must be in the database before the product actions run, because copy and
		// delete name their folders as $V(INSTALL_DIR).
		services.getISDatabase().setVariableValue("INSTALL_DIR", installDir);

		if (localeDependencies == null) {
			localeDependencies = runFeatureActions(wizard);
		}

		ProductServiceHelper products = new ProductServiceHelper(services);
		ProductTree tree = products.getRootProductTree();
		// The wizard conditions reach the wizard through the bean they are attached to; here that
		// is the action that already ran on this wizard.
		InstallationModeCondition modeCondition = new InstallationModeCondition();
		modeCondition.setInstallationMode(mode);
		modeCondition.setWizardBean(localeDependencies);
		AlreadyInstalledCondition wizardInstalled = new AlreadyInstalledCondition();
		wizardInstalled.setBeanId("featureA");
		wizardInstalled.setWizardBean(localeDependencies);
		// Each product condition is attached to the bean of the feature it checks. The tests show
		// that beanId alone decides which feature is checked, even on another feature's bean.
		com.bramemex.bi.utils.ismp.product.AlreadyInstalledCondition productInstalled =
				new com.bramemex.bi.utils.ismp.product.AlreadyInstalledCondition();
		productInstalled.setBeanId("featureA");
		productInstalled.setProductBean(tree.getBean("featureA"));
		SelectedToInstallCondition selected = new SelectedToInstallCondition();
		selected.setBeanId("featureB");
		selected.setProductBean(tree.getBean("featureB"));
		System.out.println("Conditions:");
		System.out.println("  " + modeCondition.describe() + ": " + modeCondition.isTrue());
		System.out.println("  wizard " + wizardInstalled.describe() + ": " + wizardInstalled.isTrue());
		System.out.println("  product " + productInstalled.describe() + ": " + productInstalled.isTrue());
		System.out.println("  featureB selected to install: " + selected.isTrue());

		// The phase: install when no feature is recorded at installDir, replace when one is.
		RegistryServiceHelper registry = new RegistryServiceHelper(services);
		// Locations are compared in absolute form, which is the form in which
		// RegistryServiceHelper returns them (see the registry test in InstallTimeTest).
		String location = new File(installDir).getAbsolutePath();
		boolean recorded = false;
		ProductTreeIterator iter = ProductTreeIteratorFactory.createFeatureIterator(tree.getRoot());
		// The loop runs from the position after begin() up to end(). The |= keeps recorded true
		// once any feature lists this location. For example, featureA recorded at installDir and
		// featureB nowhere gives the replace phase.
		for (ProductBean bean = iter.getNext(iter.begin()); bean != iter.end(); bean = iter.getNext(bean)) {
			recorded |= Arrays.asList(registry.getInstallLocations(((SoftwareObject) bean).getKey().getUID()))
					.contains(location);
		}
		// This prints null when featureA has no record, as InstallTimeTest asserts for featureB.
		System.out.println("Newest install location of featureA: " + registry.getNewestInstallLocation("example.featureA"));
		// uninstall takes precedence over the recorded check.
		String phase = uninstall ? "uninstall" : recorded ? "replace" : "install";
		System.out.println("Product actions, phase " + phase + ":");

		// Files ending in .tmp are excluded by regex, and an existing file is overwritten only
		// when the source is newer. Each action's setRuntime names the phases it acts in;
		// InstallTimeTest shows an action called in a phase its runtime lacks leaving the folder
		// untouched.
		CopyDirectoryExtAction copy = new CopyDirectoryExtAction();
		copy.setSourceDir(sourceDir);
		copy.setTargetDir("$V(INSTALL_DIR)");
		copy.setInterpretedAsRegex(true);
		copy.setExcludes(new String[] { ".*\\.tmp" });
		copy.setOverwrite(CustomProductAction.OVERWRITE_IF_NEWER);
		copy.setRuntime(CustomProductAction.INSTALL_REPLACE);
		FixedWindowsRegistryUpdateAction registryUpdate = new FixedWindowsRegistryUpdateAction();
		DeleteDirectoryExtAction delete = new DeleteDirectoryExtAction();
		delete.setDeleteDirectory("$V(INSTALL_DIR)");
		delete.setRuntime(CustomProductAction.UNINSTALL);
		ProductAction[] actions = new ProductAction[] { copy, registryUpdate, delete };
		for (int i = 0; i < actions.length; i++) {
			// Each action gets the wizard's services before its phase method. In a replace, the
			// action passes itself as the previous version.
			actions[i].setServices(services);
			if (uninstall) {
				actions[i].uninstall(new ProductActionSupport());
			} else if (recorded) {
				actions[i].replace(actions[i], new ProductActionSupport());
			} else {
				actions[i].install(new ProductActionSupport());
			}
			// list() returns null once the folder is gone, for example after an uninstall delete;
			// the print covers that case.
			String[] files = new File(location).list();
			System.out.println("  " + actions[i].getClass().getSimpleName() + " ran; " + location
					+ (files == null ? " does not exist" : " holds " + Arrays.asList(files)));
		}

		// The scratch folder sits next to installDir and holds one file, so the wizard delete has
		// a non-empty tree to remove. checkDelete makes the action write "true" or "false" into
		// WORK_DIR_DELETED.
		File work = new File(location + ".work");
		work.mkdirs();
		new File(work, "unpacked.tmp").createNewFile();
		services.getISDatabase().setVariableValue("WORK_DIR", work.getPath());
		com.bramemex.bi.utils.ismp.wizard.DeleteDirectoryExtAction deleteWork =
				new com.bramemex.bi.utils.ismp.wizard.DeleteDirectoryExtAction();
		deleteWork.setDir("$V(WORK_DIR)");
		deleteWork.setCheckDelete(true);
		deleteWork.setResultVariableName("WORK_DIR_DELETED");
		deleteWork.execute(event);
		System.out.println("Wizard DeleteDirectoryExtAction on " + work + ": WORK_DIR_DELETED="
				+ services.getISDatabase().getVariableValue("WORK_DIR_DELETED"));

		RegistryService registryService = (RegistryService) services.getService("registryService");
		// The iterator is reused from begin(). On uninstall every feature is unregistered;
		// otherwise only features whose active property is true are registered, so a later
		// getInstallLocations check can find them.
		for (ProductBean bean = iter.getNext(iter.begin()); bean != iter.end(); bean = iter.getNext(bean)) {
			if (uninstall) {
				registryService.unregisterSoftwareObject((SoftwareObject) bean);
			} else if (products.getBooleanValue(bean.getBeanId(), "active")) {
				registryService.registerSoftwareObject((SoftwareObject) bean);
			}
		}
		printFeatures(wizard, "Features at the end (" + (uninstall ? "removed from" : "recorded in") + " the registry)");
	}

	/**
	 * Runs the two wizard actions that set the features' "active" and "visible", and returns the
	 * first, LocaleDependenciesAction.
	 */
	private static LocaleDependenciesAction runFeatureActions(Wizard wizard) throws ServiceException {
		// The rows apply by prefix of the default locale, and the first matching row that names a
		// bean wins. Under en_US both features become active and visible; under fr_FR featureB
		// becomes inactive and hidden; a locale matching neither row changes nothing.
		WizardBeanEvent event = new WizardBeanEvent(wizard);
		LocaleDependenciesAction localeDependencies = new LocaleDependenciesAction();
		localeDependencies.setDependencies(new LocaleDependencyInfo[] {
				new LocaleDependencyInfo("fr", new String[] { "featureB" }, "False", "False"),
				new LocaleDependencyInfo("en", new String[] { "featureA", "featureB" }, "True", "True") });
		localeDependencies.execute(event);
		printFeatures(wizard, "After LocaleDependenciesAction (locale " + Locale.getDefault() + ")");

		// It runs after the locale action, so it overrides those values for features by installed
		// state. States left at default keep the values set before.
		InstalledFeaturesManipulatorAction manipulator = new InstalledFeaturesManipulatorAction();
		manipulator.setInstalledVisibleState(InstalledFeaturesManipulatorAction.FALSE);
		manipulator.setNotInstalledActiveState(InstalledFeaturesManipulatorAction.TRUE);
		manipulator.execute(event);
		printFeatures(wizard, "After InstalledFeaturesManipulatorAction (installed: invisible, not installed: active)");
		return localeDependencies;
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
		// The ButtonGroup keeps accept and decline mutually exclusive.
		ButtonGroup choice = new ButtonGroup();
		// place connects each control to the panel method named after it. For example, a click on
		// LAPPrint calls buttonClickedLAPPrint if the panel has that method.
		place(container, panel, new ISFlowLabel("LAPHeading"), 10, 5, 600, 40);
		place(container, panel, new ISHtmlControl("LAPLicense"), 10, 50, 600, 200);
		place(container, panel, new ISButton("LAPViewNonIBM"), 10, 288, 300, 25);
		choice.add((ISRadioButton) place(container, panel, newRadioButton(wizard, "LAPAccept"), 10, 318, 600, 22));
		choice.add((ISRadioButton) place(container, panel, newRadioButton(wizard, "LAPDecline"), 10, 342, 600, 22));
		place(container, panel, new ISButton("LAPViewInX"), 10, 370, 120, 25);
		place(container, panel, new ISButton("LAPPrint"), 140, 370, 120, 25);

		// Back is disabled because the license page is the first page here.
		ui.getButton("back").setEnabled(false);
		ui.getButton("cancel").addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				wizard.exit(1);
			}
		});
		// One listener serves both pages. features is null while the license shows; it is set only
		// once Next is allowed, so the next Next finishes the wizard.
		ui.getButton("next").addActionListener(new ActionListener() {
			private FixedSwingFeatureControl features = null;

			public void actionPerformed(ActionEvent e) {
				try {
					if (features == null) {
						ISDialogQueryContext query = new ISDialogQueryContext(wizard, container);
						panel.queryExitLAP(query);
						// queryExitLAP stores the answer in the query. The exit-code check also
						// stops here if a handler has already ended the wizard.
						if (query.getReturnValue() && wizard.getExitCode() == null) {
							features = new FixedSwingFeatureControl();
							features.initialize(wizard.getServices(), 1);
							ui.showPanel(features);
						}
					} else {
						printFeatures(wizard, "Features chosen");
						ISOptionsContext options = new ISOptionsContext(0);
						panel.generateOptionsEntriesLAPUniversal(options);
						System.out.println(options.getOptionEntries().get(0));
						wizard.exit(0);
					}
				} catch (ServiceException ex) {
					// A ServiceException is logged and the wizard stays on its current page.
					wizard.getServices().logEvent(this, "err", ex);
				}
			}
		});
		ui.showPanel(container);
		ui.setVisible(true);
		// The handlers get a context built on the same container the controls were placed in,
		// after the window is shown.
		ISDialogContext context = new ISDialogContext(wizard, container);
		panel.initializeUILAP(context);
		panel.enteredLAPUniversal(context);
		return container;
	}

	private static ISRadioButton newRadioButton(Wizard wizard, String name) {
		try {
			return new ISRadioButton(name, wizard.getServices().getISDatabase());
		} catch (ServiceException e) {
			// The checked exception is rewrapped so that newRadioButton can be used inside
			// expressions; only its message is kept.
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
		// A radio button reports both selection and deselection, so switching between accept and
		// decline calls one handler per button.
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
			// getMethod finds only public methods with exactly an ISControlContext parameter. A
			// panel without such a method is skipped silently, and an exception thrown by a
			// handler surfaces as IllegalStateException on the event thread.
			panel.getClass().getMethod(handler, ISControlContext.class).invoke(panel, new ISControlContext(container));
		} catch (NoSuchMethodException e) {
			// the panel does not handle this event
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
	}

	private static void printFeatures(Wizard wizard, String title) throws ServiceException {
		System.out.println(title + ":");
		// Each call reads a fresh root tree from the services, so it shows the feature properties
		// as they are now.
		ProductTreeIterator iter = ProductTreeIteratorFactory.createFeatureIterator(
				new ProductServiceHelper(wizard.getServices()).getRootProductTree().getRoot());
		for (ProductBean bean = iter.getNext(iter.begin()); bean != iter.end(); bean = iter.getNext(bean)) {
			System.out.println("  " + bean.getBeanId() + ": active=" + bean.getProperty("active")
					+ " visible=" + bean.getProperty("visible"));
		}
	}

	/**
	 * The product "/product.xml": a root with two features installed in installDir, and the
	 * lafiles bean, whose license files are application resources (ExternalFiles empty).
	 */
	public static Wizard createWizard(WizardUI ui, String installDir) {
		ProductBean root = new ProductBean("product");
		// The keys example.featureA and example.featureB are the ones the registry lookups in
		// runBeans and the tests pass.
		root.add(new ProductFeature("featureA", "example.featureA", installDir));
		root.add(new ProductFeature("featureB", "example.featureB", installDir));
		ProductBean lafiles = new ProductBean("lafiles");
		lafiles.setProperty("ExternalFiles", "");
		root.add(lafiles);
		return new Wizard(ui, new File(System.getProperty("example.data", "example/data")), root);
	}

}
