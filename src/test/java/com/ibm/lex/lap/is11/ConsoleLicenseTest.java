/*
 * Drives the console license panel end to end. Each run replaces standard input with scripted
 * answers, captures standard output, builds the example wizard with a console UI, and calls the
 * panel's console interaction once. Results are read from the captured text, from the LAPAccept
 * variable in the wizard's database, from the wizard's exit code and from the UI's previous-step
 * request. The panel depends on System.in, System.out, the default locale and user.language, so
 * each test's changes to these are undone after it, together with the example.data property.
 */
package com.ibm.lex.lap.is11;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramemex.bi.utils.ismp.example.InstallerExample;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Locale;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The console license panel, run as the example runs it, with standard input and output replaced. */
class ConsoleLicenseTest {
    /**
     * These are captured when the test instance is created, before any test swaps them, so restore
     * can put the originals back.
     */
    private final InputStream stdin = System.in;
    private final PrintStream stdout = System.out;
    private final Locale locale = Locale.getDefault();
    private final String language = System.getProperty("user.language");
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh panel.
     */
    private final PanelLAPUniversalConsoleImpl panel = new PanelLAPUniversalConsoleImpl();
    private ConsoleWizardUI ui;
    private Wizard wizard;

    @AfterEach
    void restore() {
        System.setIn(stdin);
        System.setOut(stdout);
        Locale.setDefault(locale);
        System.setProperty("user.language", language);
        System.clearProperty("example.data");
    }

    private String run(String input) throws Exception {
        return run(input, "");
    }

    /** With externalFiles set, the lafiles bean's files are the first three of the archive index. */
    private String run(String input, String externalFiles) throws Exception {
        // Standard output goes to an autoflushing stream over a byte buffer, so all printed text
        // is in out when the panel returns.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(out, true));
        ui = new ConsoleWizardUI();
        // The wizard is rebuilt on every run, so a second run in the same test starts with a fresh
        // database and exit code.
        wizard = InstallerExample.createWizard(ui, "target/console-test");
        // An empty externalFiles leaves the lafiles bean's own settings unchanged. Otherwise three
        // properties point the bean at its external files, with offset 0 and length 3.
        if (externalFiles.length() > 0) {
            ProductService products = (ProductService) wizard.getServices().getService("productService");
            products.setProductBeanProperty("/product.xml", "lafiles", "ExternalFiles", externalFiles);
            products.setProductBeanProperty("/product.xml", "lafiles", "ijarOffset", Integer.valueOf(0));
            products.setProductBeanProperty("/product.xml", "lafiles", "ijarLength", Integer.valueOf(3));
        }
        panel.consoleInteractionLAPUniversal(new ISDialogContext(wizard, null));
        // Standard output is put back as soon as the panel returns, so later assertion output is
        // not captured.
        System.setOut(stdout);
        return out.toString();
    }

    private String accepted() throws Exception {
        // Null unless the license was accepted.
        return wizard.getServices().getISDatabase().getVariableValue("LAPAccept");
    }

    @Test
    void pagesThroughAndAccepts() throws Exception {
        // Three Enters page through the text, then 1 accepts.
        String out = run("\n\n\n1\n");
        assertTrue(out.contains("SAMPLE SOFTWARE LICENSE AGREEMENT"));
        assertTrue(out.contains("LICENSE INFORMATION"));
        assertTrue(out.contains("You have read the whole license agreement."));
        assertEquals("true", accepted());
        assertNull(wizard.getExitCode());

        // A context built with 1 yields the entry licenseAccepted=false, while one built with 0
        // reflects the current state, which is true after accepting.
        ISOptionsContext template = new ISOptionsContext(1);
        panel.generateOptionsEntriesLAPUniversal(template);
        assertEquals("-V licenseAccepted=false", entry(template));
        ISOptionsContext current = new ISOptionsContext(0);
        panel.generateOptionsEntriesLAPUniversal(current);
        assertEquals("-V licenseAccepted=true", entry(current));
    }

    private static String entry(ISOptionsContext context) {
        return ((OptionsTemplateEntry) context.getOptionEntries().get(0)).getValue();
    }

    @Test
    void declineIsConfirmedOrTakenBack() throws Exception {
        // 2 declines and a second 2 confirms it, ending the wizard with exit code 1 and nothing
        // accepted. In the next run, 2 followed by 1 takes the decline back and accepts instead.
        run("2\n2\n");
        assertEquals(Integer.valueOf(1), wizard.getExitCode());
        assertNull(accepted());

        run("2\n1\n");
        assertEquals("true", accepted());
        assertNull(wizard.getExitCode());
    }

    @Test
    void nonIBMTermsFromTheInstallersExternalFiles(@TempDir File data) throws Exception {
        // The three files are copied into a temporary directory that example.data names, and the
        // language is fixed to en to match the _en files.
        String[] names = {"LA_en", "LI_en", "non_ibm_license"};
        for (int i = 0; i < names.length; i++) {
            Files.copy(new File("example/data/lafileslafiles", names[i]).toPath(), new File(data, names[i]).toPath());
        }
        System.setProperty("example.data", data.getPath());
        System.setProperty("user.language", "en");
        // 4 opens the third-party terms, Enter moves on, and 1 accepts.
        String out = run("4\n\n1\n", "lafiles");
        assertTrue(out.contains("SAMPLE SOFTWARE LICENSE AGREEMENT"));
        assertTrue(out.contains("THIRD-PARTY TERMS"));
        assertEquals("true", accepted());
        assertNull(wizard.getExitCode());
    }

    @Test
    void backOnTheFirstPageGoesToThePreviousStep() throws Exception {
        // 99 on the first page asks for the previous step: the UI records the request, and nothing
        // is accepted or ended.
        run("99\n");
        assertTrue(ui.takePreviousRequest());
        assertNull(accepted());
        assertNull(wizard.getExitCode());
    }

    @Test
    void languageToggleSwitchesToEnglishAndBack() throws Exception {
        System.setProperty("user.language", "fr");
        Locale.setDefault(Locale.FRENCH);
        // The first 5 switches from French to English, the second 5 switches back, and then 1
        // accepts. So the French title must appear first, then the English one, then the French
        // one again.
        String out = run("5\n5\n1\n");
        int english = out.indexOf("SAMPLE SOFTWARE LICENSE AGREEMENT");
        int french = out.indexOf("EXEMPLE DE CONTRAT DE LICENCE");
        assertTrue(french >= 0 && english > french && out.indexOf("EXEMPLE DE CONTRAT DE LICENCE", english) > english);
        // in English the menu is English and offers the original language
        assertTrue(out.indexOf("Press Enter to continue viewing") > english);
        assertTrue(out.indexOf("\"5\" Français.") > english);
        assertTrue(out.indexOf("\"5\" English.") < english);
        assertEquals("true", accepted());
    }

    @Test
    void breakTextKeepsLinesWithinTheWidth() {
        // Forty short words, then one 150-character word with no spaces, then two more lines.
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 40; i++) {
            text.append("word ");
        }
        for (int i = 0; i < 150; i++) {
            text.append('x');
        }
        text.append("\nshort line\nend");
        // With width 80 and indent 4, every line starts with four spaces, and its text after the
        // indent stays within 66 characters (80 minus 4 minus 10), so the long word is cut into
        // pieces.
        String[] lines = panel.breakText(text.toString(), 80, 4, Locale.US);
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i].startsWith("    "));
            assertTrue(lines[i].length() - 4 <= 80 - 4 - 10, lines[i]);
        }
        assertTrue(java.util.Arrays.asList(lines).contains("    " + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx"));
        // A line that ends an input line keeps its newline, as "short line" does, while the final
        // line has none.
        assertTrue(java.util.Arrays.asList(lines).contains("    short line\n"));
        assertEquals("    end", lines[lines.length - 1]);
    }
}
