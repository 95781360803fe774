/*
 * Each test builds the example installer wizard with a Swing UI, shows LAPanel11 in it on the
 * event dispatch thread, then clicks its controls and checks the license text, button labels and
 * states, and the wizard variables the panel writes. show() must run first, because the other
 * helpers read the wizard and container fields it sets. Dialogs raised by the panel are answered
 * by a thread from answer(), created before the call that opens the dialog and joined after it.
 * Each test may change the default locale, user.language and example.data, so restore() puts them
 * back and disposes the last wizard's window.
 */
package com.ibm.lex.lap.is11;

import static com.bramemex.bi.utils.ismp.SwingHelper.answer;
import static com.bramemex.bi.utils.ismp.SwingHelper.onEdt;
import static com.bramemex.bi.utils.ismp.SwingHelper.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.bramemex.bi.utils.ismp.SwingHelper;
import com.bramemex.bi.utils.ismp.controls.FixedSwingFeatureControl;
import com.bramemex.bi.utils.ismp.example.InstallerExample;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.ui.controls.ISContainer;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.swing.SwingWizardUI;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import javax.print.PrintServiceLookup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Swing license panel and the feature control, joined to the wizard window as the example joins them. */
class SwingLicenseTest {
    /**
     * Read when JUnit creates the test instance, before the test body changes them, so restore()
     * can put back the values the run began with.
     */
    private final Locale locale = Locale.getDefault();
    private final String language = System.getProperty("user.language");
    private Wizard wizard;
    private ISContainer container;

    @AfterEach
    void restore() throws Exception {
        Locale.setDefault(locale);
        System.setProperty("user.language", language);
        System.clearProperty("example.data");
        // Only the UI of the wizard now in the field is disposed, so a test that shows a second
        // wizard must dispose the first one itself.
        onEdt(() -> ((SwingWizardUI) wizard.getUI()).dispose());
    }

    private void show() throws Exception {
        wizard = InstallerExample.createWizard(new SwingWizardUI("test"), "target/swing-test");
        // The panel is shown on the event dispatch thread, and the container it returns is where
        // every later control lookup starts.
        container = onEdt(() -> InstallerExample.showLicensePanel(wizard, new LAPanel11()));
    }

    private boolean licenseShows(String text) throws Exception {
        return waitFor(() -> container.getISHtmlControl("LAPLicense").getText().contains(text));
    }

    private boolean nextEnabled() throws Exception {
        return onEdt(() -> ((SwingWizardUI) wizard.getUI()).getButton("next").isEnabled());
    }

    private void click(String control) throws Exception {
        // The cast to AbstractButton lets one helper click radio buttons and push buttons alike,
        // and doClick fires their listeners as a user's click would.
        onEdt(() -> ((javax.swing.AbstractButton) container.getControl(control)).doClick());
    }

    private String variable(String name) throws Exception {
        // Read straight from the wizard database, so a variable the panel never set comes back
        // null rather than an empty string.
        return wizard.getServices().getISDatabase().getVariableValue(name);
    }

    @Test
    void licenseShowsAndAChoiceEnablesNext() throws Exception {
        show();
        assertTrue(licenseShows("SAMPLE SOFTWARE LICENSE AGREEMENT"));
        assertTrue(licenseShows("LICENSE INFORMATION"));
        // Next stays disabled until accept or decline is chosen.
        assertFalse(nextEnabled());
        click("LAPAccept");
        assertTrue(nextEnabled());
        assertEquals("true", variable("LAPAccept"));
    }

    @Test
    void declineIsConfirmedBeforeTheWizardEnds() throws Exception {
        show();
        click("LAPDecline");
        // Declining is also a choice, so Next is enabled, and LAPAccept holds "false" rather than
        // staying unset.
        assertTrue(nextEnabled());
        assertEquals("false", variable("LAPAccept"));

        // Kept in a variable so its return value can be read after the query; a context starts out
        // returning true.
        ISDialogQueryContext kept = new ISDialogQueryContext(wizard, container);
        Thread no = answer("No");
        new LAPanel11().queryExitLAP(kept);
        no.join();
        // Answering No leaves the return value false, which keeps the wizard on the panel, and the
        // exit code stays null.
        assertFalse(kept.getReturnValue());
        assertNull(wizard.getExitCode());

        Thread yes = answer("Yes");
        new LAPanel11().queryExitLAP(new ISDialogQueryContext(wizard, container));
        yes.join();
        // Answering Yes ends the wizard, and its exit code becomes 1.
        assertEquals(Integer.valueOf(1), wizard.getExitCode());
    }

    @Test
    void viewInXSwitchesToEnglishAndBack() throws Exception {
        // Both the property and the default locale are set before show(), so the panel is built in
        // French; restore() undoes both.
        System.setProperty("user.language", "fr");
        Locale.setDefault(Locale.FRENCH);
        show();
        assertTrue(licenseShows("EXEMPLE DE CONTRAT DE LICENCE"));
        // The button names the other language: "English" while the French text shows, and
        // "Français" after the switch.
        assertEquals("English", container.getButton("LAPViewInX").getText());
        click("LAPViewInX");
        assertTrue(licenseShows("SAMPLE SOFTWARE LICENSE AGREEMENT"));
        assertEquals("Français", container.getButton("LAPViewInX").getText());
        // The Print label follows the language of the license on screen, so it turns back to
        // "Impression" on the second switch.
        assertEquals("Print", container.getButton("LAPPrint").getText());
        click("LAPViewInX");
        assertTrue(licenseShows("EXEMPLE DE CONTRAT DE LICENCE"));
        assertEquals("English", container.getButton("LAPViewInX").getText());
        assertEquals("Impression", container.getButton("LAPPrint").getText());
    }

    @Test
    void nonIbmTermsAreOfferedOnlyWhenTheFileIsThere(@TempDir Path data) throws Exception {
        show();
        assertEquals("I accept both the IBM and the non-IBM terms.", container.getRadioButton("LAPAccept").getText());
        assertTrue(container.getButton("LAPViewNonIBM").isVisible());
        // Disposed here, because restore() only reaches the second wizard, which is stored in the
        // same field.
        onEdt(() -> ((SwingWizardUI) wizard.getUI()).dispose());

        Path lafiles = Files.createDirectories(data.resolve("lafileslafiles"));
        for (String name : new String[] { "LA_en", "LI_en" }) {
            Files.copy(new File("example/data/lafileslafiles", name).toPath(), lafiles.resolve(name));
        }
        // With example.data set to a folder that holds only LA_en and LI_en, no non-IBM terms are
        // found, so the accept text is the plain one and the view button is hidden.
        System.setProperty("example.data", data.toString());
        show();
        assertEquals("I accept the terms in the license agreement.", container.getRadioButton("LAPAccept").getText());
        assertFalse(container.getButton("LAPViewNonIBM").isVisible());
    }

    @Test
    void anEmptyLicenseFileLeavesTheRestToShow(@TempDir Path data) throws Exception {
        Path lafiles = Files.createDirectories(data.resolve("lafileslafiles"));
        // LA_en is an empty file, while LI_en is a real copy, so the test checks that the license
        // information still shows.
        Files.createFile(lafiles.resolve("LA_en"));
        Files.copy(new File("example/data/lafileslafiles", "LI_en").toPath(), lafiles.resolve("LI_en"));
        System.setProperty("example.data", data.toString());
        show();
        assertTrue(licenseShows("LICENSE INFORMATION"));
    }

    @Test
    void printTellsWhenNoPrinterIsConfigured() throws Exception {
        // The test is skipped, not failed, on a machine that has a default printer.
        assumeTrue(PrintServiceLookup.lookupDefaultPrintService() == null);
        show();
        StringBuffer shown = new StringBuffer();
        // Runs while the OK dialog is open and collects the text of all its labels; a StringBuffer
        // is used because the answering thread appends to it and the test thread reads it after
        // join.
        Thread ok = answer("OK", dialog -> SwingHelper.all(dialog, JLabel.class).forEach(label -> shown.append(label.getText())));
        click("LAPPrint");
        ok.join();
        assertTrue(shown.toString().contains("No printer is configured for this system."), shown.toString());
    }

    @Test
    void featureControlWritesActiveOrActiveForUninstall() throws Exception {
        // Stored in the field, although no panel is shown, so restore() still disposes this
        // wizard's UI.
        wizard = InstallerExample.createWizard(new SwingWizardUI("test"), "target/swing-test");
        ProductService products = (ProductService) wizard.getServices().getService("productService");
        for (int sequence = 1; sequence <= 2; sequence++) {
            FixedSwingFeatureControl control = new FixedSwingFeatureControl();
            control.initialize(wizard.getServices(), sequence);
            JCheckBox featureB = SwingHelper.find(control, JCheckBox.class, "featureB");
            onEdt(() -> featureB.doClick());
            // One click leaves featureB unselected in sequence 1 and selected in sequence 2.
            assertEquals(featureB.isSelected(), sequence == 2);
            // Sequence 1 writes the box's state to active and sequence 2 to activeForUninstall, so
            // the expected values are FALSE for active and TRUE for activeForUninstall.
            assertEquals(Boolean.valueOf(sequence == 2),
                    products.getProductBeanProperty("/product.xml", "featureB", sequence == 1 ? "active" : "activeForUninstall"));
        }
        // The active value is still FALSE after sequence 2, which shows that sequence 2 wrote only
        // activeForUninstall.
        assertEquals(Boolean.FALSE, products.getProductBeanProperty("/product.xml", "featureB", "active"));
    }
}
