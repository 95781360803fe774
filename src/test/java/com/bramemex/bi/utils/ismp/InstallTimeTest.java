/*
 * Runs each install-time bean against a fresh wizard from InstallerExample.createWizard, using a
 * temporary folder for files and for the registry file. Each test asserts the product properties,
 * ISDatabase variables or files the bean leaves behind. Setup sets registry.file before the wizard
 * exists. Teardown clears that property and restores the default locale, because tests change both
 * process-wide settings. The helpers record features, write files and configure actions the way
 * runBeans does.
 */
package com.bramemex.bi.utils.ismp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.bramemex.bi.utils.ismp.example.InstallerExample;
import com.bramemex.bi.utils.ismp.product.CopyDirectoryExtAction;
import com.bramemex.bi.utils.ismp.product.CustomProductAction;
import com.bramemex.bi.utils.ismp.product.DeleteDirectoryExtAction;
import com.bramemex.bi.utils.ismp.product.FixedWindowsRegistryUpdateAction;
import com.bramemex.bi.utils.ismp.product.SelectedToInstallCondition;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;
import com.bramemex.bi.utils.ismp.utils.RegistryServiceHelper;
import com.bramemex.bi.utils.ismp.wizard.AlreadyInstalledCondition;
import com.bramemex.bi.utils.ismp.wizard.InstallationModeCondition;
import com.bramemex.bi.utils.ismp.wizard.InstalledFeaturesManipulatorAction;
import com.bramemex.bi.utils.ismp.wizard.LocaleDependenciesAction;
import com.bramemex.bi.utils.ismp.wizard.LocaleDependencyInfo;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductFeature;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The install-time beans, run on the stand-in as the example runs them. */
class InstallTimeTest {
    @TempDir
    File tmp;
    /**
     * The locale is captured when the instance is created, before the test can change it, so
     * restore returns to it.
     */
    private final Locale locale = Locale.getDefault();
    private File installDir;
    private Wizard wizard;
    private ProductServiceHelper products;
    private RegistryService registry;

    @BeforeEach
    void createWizard() throws Exception {
        installDir = new File(tmp, "inst");
        wizard = wizard(new ConsoleWizardUI());
        products = new ProductServiceHelper(wizard.getServices());
        registry = (RegistryService) wizard.getServices().getService("registryService");
    }

    private Wizard wizard(WizardUI ui) {
        // modeIs also builds wizards through this method, so every wizard in a test gets the same
        // registry file.
        System.setProperty("registry.file", new File(tmp, "registry.properties").getPath());
        return InstallerExample.createWizard(ui, installDir.getPath());
    }

    @AfterEach
    void restore() {
        Locale.setDefault(locale);
        System.clearProperty("registry.file");
    }

    private String property(String beanId, String name) throws Exception {
        return products.getStringValue(beanId, name);
    }

    private void record(String beanId, String location) throws Exception {
        // Records the feature under example.<beanId>, the key createWizard gives it. A second call
        // adds another location (see the registry helper test).
        registry.registerSoftwareObject(new ProductFeature(beanId, "example." + beanId, location));
    }

    private File file(File dir, String name, String text) throws IOException {
        File file = new File(dir, name);
        // mkdirs lets names like "sub/a.txt" create their folders.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }

    private void execute(com.installshield.wizard.WizardAction action) {
        action.execute(new WizardBeanEvent(wizard));
    }

    private LocaleDependenciesAction localeAction(LocaleDependencyInfo... rows) {
        LocaleDependenciesAction action = new LocaleDependenciesAction();
        action.setDependencies(rows);
        return action;
    }

    @Test
    void localeDependenciesSetTheFeaturesOfTheLocale() throws Exception {
        // Under fr_FR only the fr row applies. featureB becomes false for both states, and
        // featureA, named only in the en row, keeps active true.
        Locale.setDefault(Locale.FRANCE);
        execute(localeAction(new LocaleDependencyInfo("fr", new String[] { "featureB" }, "False", "False"),
                new LocaleDependencyInfo("en", new String[] { "featureA", "featureB" }, "True", "True")));
        assertEquals("false", property("featureB", "active"));
        assertEquals("false", property("featureB", "visible"));
        assertEquals("true", property("featureA", "active"));
    }

    @Test
    void localeDependenciesMatchByPrefixAndTheFirstRowWins() throws Exception {
        // de_AT matches the rows de and de_AT by prefix but not de_DE, and the first matching row
        // that names a bean decides that bean. featureA follows de: active false, visible left at
        // true by Default. featureB, absent from de, follows de_AT: active true, visible false.
        Locale.setDefault(new Locale("de", "AT"));
        execute(localeAction(new LocaleDependencyInfo("de", new String[] { "featureA" }, "False", "Default"),
                new LocaleDependencyInfo("de_AT", new String[] { "featureA", "featureB" }, "True", "False"),
                new LocaleDependencyInfo("de_DE", new String[] { "featureB" }, "True", "True")));
        assertEquals("false", property("featureA", "active"));
        assertEquals("true", property("featureA", "visible"));
        assertEquals("true", property("featureB", "active"));
        assertEquals("false", property("featureB", "visible"));
    }

    @Test
    void manipulatorSetsByInstalledStateAndLeavesDefaults() throws Exception {
        // featureA counts as installed because it is recorded at installDir, and featureB does
        // not. Only the installed visible state and the not-installed active state are set.
        // featureA's active and featureB's visible therefore keep the false set here.
        record("featureA", installDir.getPath());
        products.setPropertyValue("featureA", "active", false);
        products.setPropertyValue("featureB", "active", false);
        products.setPropertyValue("featureB", "visible", false);
        InstalledFeaturesManipulatorAction action = new InstalledFeaturesManipulatorAction();
        action.setInstalledVisibleState(InstalledFeaturesManipulatorAction.FALSE);
        action.setNotInstalledActiveState(InstalledFeaturesManipulatorAction.TRUE);
        execute(action);
        assertEquals("false", property("featureA", "visible"));
        assertEquals("false", property("featureA", "active"));
        assertEquals("true", property("featureB", "active"));
        assertEquals("false", property("featureB", "visible"));
    }

    private boolean[] alreadyInstalled() throws Exception {
        AlreadyInstalledCondition wizardCondition = new AlreadyInstalledCondition();
        wizardCondition.setBeanId("featureA");
        WizardBean bean = new WizardBean();
        bean.setWizard(wizard);
        wizardCondition.setWizardBean(bean);
        com.bramemex.bi.utils.ismp.product.AlreadyInstalledCondition productCondition =
                new com.bramemex.bi.utils.ismp.product.AlreadyInstalledCondition();
        productCondition.setBeanId("featureA");
        // The product condition sits on featureB's bean but checks featureA, so beanId alone picks
        // the feature.
        productCondition.setProductBean(products.getProductBeanById("featureB"));
        return new boolean[] { wizardCondition.isTrue(), productCondition.isTrue() };
    }

    @Test
    void alreadyInstalledOnlyAtTheInstallLocation() throws Exception {
        // A record elsewhere does not count; only the location equal to installDir makes both
        // conditions true.
        record("featureA", new File(tmp, "elsewhere").getPath());
        assertArrayEquals(new boolean[] { false, false }, alreadyInstalled());
        record("featureA", installDir.getPath());
        assertArrayEquals(new boolean[] { true, true }, alreadyInstalled());
    }

    @Test
    void selectedToInstallFollowsTheInstallSequence() throws Exception {
        SelectedToInstallCondition selected = new SelectedToInstallCondition();
        selected.setBeanId("featureB");
        // The condition is attached to featureA's bean but checks featureB. It is true while
        // featureB is active and false once its active is cleared.
        selected.setProductBean(products.getProductBeanById("featureA"));
        assertTrue(selected.isTrue());
        products.setPropertyValue("featureB", "active", false);
        assertFalse(selected.isTrue());
    }

    private boolean modeIs(WizardUI ui, int mode) {
        InstallationModeCondition condition = new InstallationModeCondition();
        condition.setInstallationMode(mode);
        WizardBean bean = new WizardBean();
        // Every call builds a new wizard around the given UI.
        bean.setWizard(wizard(ui));
        condition.setWizardBean(bean);
        return condition.isTrue();
    }

    @Test
    void installationModeMatchesTheWizardUI() {
        // Of the values tried, the console UI matches only 2, and AWT matches 0 and 1.
        assertTrue(modeIs(new ConsoleWizardUI(), 2));
        assertFalse(modeIs(new ConsoleWizardUI(), 0));
        assertFalse(modeIs(new ConsoleWizardUI(), 3));
        assertTrue(modeIs(new AWTWizardUI(), 0));
        assertTrue(modeIs(new AWTWizardUI(), 1));
        assertFalse(modeIs(new AWTWizardUI(), 2));
    }

    private com.bramemex.bi.utils.ismp.wizard.DeleteDirectoryExtAction deleteWork(File work) throws Exception {
        // The folder is passed through WORK_DIR, so the action must resolve $V(WORK_DIR) itself.
        wizard.getServices().getISDatabase().setVariableValue("WORK_DIR", work.getPath());
        com.bramemex.bi.utils.ismp.wizard.DeleteDirectoryExtAction action =
                new com.bramemex.bi.utils.ismp.wizard.DeleteDirectoryExtAction();
        action.setDir("$V(WORK_DIR)");
        action.setCheckDelete(true);
        action.setResultVariableName("DELETED");
        return action;
    }

    @Test
    void wizardDeleteDirectoryDeletesTheFolderOfTheVariable() throws Exception {
        File work = new File(tmp, "work");
        file(work, "sub/a.txt", "a");
        execute(deleteWork(work));
        assertFalse(work.exists());
        // With checkDelete on, the result variable holds "true" once the whole tree is gone.
        assertEquals("true", wizard.getServices().getISDatabase().getVariableValue("DELETED"));
    }

    @Test
    void wizardDeleteDirectoryKeepsAFolderThatIsNotWritable() throws Exception {
        File work = new File(tmp, "work");
        File locked = file(work, "sub/a.txt", "a");
        boolean root = "root".equals(System.getProperty("user.name"));
        // root may write anything but an immutable file
        assumeTrue(root ? new ProcessBuilder("chattr", "+i", locked.getPath()).start().waitFor() == 0
                : locked.setWritable(false));
        try {
            execute(deleteWork(work));
        } finally {
            if (root) {
                new ProcessBuilder("chattr", "-i", locked.getPath()).start().waitFor();
            }
            locked.setWritable(true);
        }
        // The delete stops short of the locked file and reports "false".
        assertTrue(locked.exists());
        assertEquals("false", wizard.getServices().getISDatabase().getVariableValue("DELETED"));
    }

    private CopyDirectoryExtAction copy(File source, File target, int overwrite) {
        CopyDirectoryExtAction copy = new CopyDirectoryExtAction();
        // Services are set before install, as runBeans does. The target may be a $V(...) path that
        // is resolved at install.
        copy.setServices(wizard.getServices());
        copy.setSourceDir(source.getPath());
        copy.setTargetDir(target.getPath());
        copy.setOverwrite(overwrite);
        return copy;
    }

    @Test
    void copyDirectoryCopiesWhatTheFilterPasses() throws Exception {
        File source = new File(tmp, "src");
        file(source, "docs/guide.txt", "guide");
        file(source, "readme.txt", "readme");
        file(source, "cache.tmp", "cache");
        wizard.getServices().getISDatabase().setVariableValue("INSTALL_DIR", installDir.getPath());
        // The target is the literal path $V(INSTALL_DIR), which resolves to installDir through the
        // variable set above.
        CopyDirectoryExtAction copy = copy(source, new File("$V(INSTALL_DIR)"), CustomProductAction.OVERWRITE_NEVER);
        copy.setInterpretedAsRegex(true);
        copy.setExcludes(new String[] { ".*\\.tmp" });
        copy.install(new ProductActionSupport());
        assertEquals("guide", read(new File(installDir, "docs/guide.txt")));
        assertEquals("readme", read(new File(installDir, "readme.txt")));
        assertFalse(new File(installDir, "cache.tmp").exists());
    }

    @Test
    void copyDirectoryOverwritesNeverAlwaysOrIfNewer() throws Exception {
        File source = new File(tmp, "src");
        File older = file(source, "older.txt", "new");
        File same = file(source, "same.txt", "new");
        File newer = file(source, "newer.txt", "new");
        for (String name : new String[] { "older.txt", "same.txt", "newer.txt" }) {
            file(installDir, name, "old");
        }
        // The source files are made 10 seconds older, equal and 10 seconds newer than their
        // targets. NEVER keeps all three; IF_NEWER replaces only newer.txt, since an equal time is
        // not newer; ALWAYS replaces the rest.
        older.setLastModified(new File(installDir, "older.txt").lastModified() - 10000);
        same.setLastModified(new File(installDir, "same.txt").lastModified());
        newer.setLastModified(new File(installDir, "newer.txt").lastModified() + 10000);

        copy(source, installDir, CustomProductAction.OVERWRITE_NEVER).install(new ProductActionSupport());
        assertEquals("old", read(new File(installDir, "newer.txt")));
        copy(source, installDir, CustomProductAction.OVERWRITE_IF_NEWER).install(new ProductActionSupport());
        assertEquals("old", read(new File(installDir, "older.txt")));
        assertEquals("old", read(new File(installDir, "same.txt")));
        assertEquals("new", read(new File(installDir, "newer.txt")));
        copy(source, installDir, CustomProductAction.OVERWRITE_ALWAYS).install(new ProductActionSupport());
        assertEquals("new", read(new File(installDir, "older.txt")));
        assertEquals("new", read(new File(installDir, "same.txt")));
    }

    private String[] copied(boolean regex, String[] includes, String[] excludes) throws Exception {
        File source = new File(tmp, "src");
        for (String name : new String[] { "a.txt", "b.txt", "c.log" }) {
            file(source, name, name);
        }
        // Each call copies into a new folder named by nanoTime so that results do not mix. A
        // target that was never created counts as empty.
        File target = new File(tmp, "out" + System.nanoTime());
        CopyDirectoryExtAction copy = copy(source, target, CustomProductAction.OVERWRITE_ALWAYS);
        copy.setInterpretedAsRegex(regex);
        copy.setIncludes(includes);
        copy.setExcludes(excludes);
        copy.install(new ProductActionSupport());
        String[] names = target.exists() ? target.list() : new String[0];
        Arrays.sort(names);
        return names;
    }

    @Test
    void filtersIncludeAndExcludeByNameOrPattern() throws Exception {
        // Plain names match whole names, and excludes remove names from the includes. An empty
        // include list takes everything. A pattern must match the whole name, so "txt" copies
        // nothing.
        assertArrayEquals(new String[] { "a.txt", "c.log" }, copied(false, new String[] { "a.txt", "c.log" }, new String[0]));
        assertArrayEquals(new String[] { "a.txt" }, copied(false, new String[] { "a.txt", "c.log" }, new String[] { "c.log" }));
        assertArrayEquals(new String[] { "a.txt", "b.txt" }, copied(true, new String[] { ".*\\.txt" }, new String[0]));
        assertArrayEquals(new String[] { "b.txt" }, copied(true, new String[] { ".*\\.txt" }, new String[] { "a.*" }));
        assertArrayEquals(new String[] { "a.txt", "b.txt" }, copied(true, new String[0], new String[] { "c\\..*" }));
        assertArrayEquals(new String[0], copied(true, new String[] { "txt" }, new String[0]));

        File empty = new File(tmp, "empty");
        empty.mkdirs();
        File target = new File(tmp, "emptyCopy");
        CopyDirectoryExtAction copy = copy(empty, target, CustomProductAction.OVERWRITE_ALWAYS);
        copy.setIncludes(new String[] { "a.txt" });
        // Even an empty source creates the target folder.
        copy.install(new ProductActionSupport());
        assertTrue(target.isDirectory());
    }

    @Test
    void productDeleteDirectoryDeletesTheFilteredEntriesInItsPhases() throws Exception {
        file(installDir, "keep.txt", "k");
        file(installDir, "lib/a.jar", "a");
        DeleteDirectoryExtAction delete = new DeleteDirectoryExtAction();
        delete.setServices(wizard.getServices());
        delete.setDeleteDirectory(installDir.getPath());
        delete.setExcludes(new String[] { "keep.txt" });
        // keep.txt is excluded, and the runtime covers install and uninstall but not replace. The
        // replace call therefore leaves lib in place, and uninstall removes everything but
        // keep.txt.
        delete.setRuntime(CustomProductAction.INSTALL_UNINSTALL);
        delete.replace(delete, new ProductActionSupport());
        assertTrue(new File(installDir, "lib").exists());
        delete.uninstall(new ProductActionSupport());
        assertArrayEquals(new String[] { "keep.txt" }, installDir.list());
    }

    @Test
    void fixedRegistryUpdateRunsTheInstallOnReplace() throws Exception {
        FixedWindowsRegistryUpdateAction update = new FixedWindowsRegistryUpdateAction();
        update.setServices(wizard.getServices());
        // The only evidence is the line the install path writes to stderr, so stderr is captured
        // and restored in finally.
        PrintStream stderr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            update.replace(update, new ProductActionSupport());
        } finally {
            System.setErr(stderr);
        }
        assertTrue(log.toString().contains("Win32RegistryUpdate.install ran"));
    }

    @Test
    void registryHelperListsInstallLocationsAndTheNewest() throws Exception {
        record("featureA", new File(tmp, "one").getPath());
        record("featureA", new File(tmp, "two").getPath());
        RegistryServiceHelper helper = new RegistryServiceHelper(wizard.getServices());
        // Locations come back absolute, in recording order, and the newest is the one recorded
        // last. An unknown key gives an empty array and null.
        assertArrayEquals(new String[] { new File(tmp, "one").getAbsolutePath(), new File(tmp, "two").getAbsolutePath() },
                helper.getInstallLocations("example.featureA"));
        assertEquals(new File(tmp, "two").getAbsolutePath(), helper.getNewestInstallLocation("example.featureA"));
        assertEquals(0, helper.getInstallLocations("example.featureB").length);
        assertNull(helper.getNewestInstallLocation("example.featureB"));
    }
}
