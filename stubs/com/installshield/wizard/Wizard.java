/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard;

import com.installshield.product.ProductBean;
import com.installshield.wizard.service.WizardServices;

import java.awt.Window;
import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * A wizard run: its UI, its services over the product tree and the resources folder, and the
 * archive index, which lists the plain files at the top of that folder by name. exit(code) ends
 * the run with that code: the window of a Swing UI closes and waitForExit() returns the code.
 */
public class Wizard {
    private final WizardUI ui;
    private final WizardServices services;
    private final ArchiveIndexAccessor archiveIndexAccessor;
    private Integer exitCode = null;

    public Wizard(WizardUI ui, File resourceDir, ProductBean productRoot) {
        this.ui = ui;
        services = new WizardServices(this, resourceDir, productRoot);
        File[] files = resourceDir.listFiles(new FileFilter() {
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        String[] names = new String[files == null ? 0 : files.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = files[i].getName();
        }
        Arrays.sort(names);
        archiveIndexAccessor = new ArchiveIndexAccessor(names);
    }

    public WizardServices getServices() {
        return services;
    }

    public WizardUI getUI() {
        return ui;
    }

    public ArchiveIndexAccessor getArchiveIndexAccessor() {
        return archiveIndexAccessor;
    }

    public synchronized void exit(int code) {
        exitCode = Integer.valueOf(code);
        notifyAll();
        if (ui instanceof Window) {
            ((Window) ui).dispose();
        }
    }

    /** The code given to exit(), or null while the wizard runs. */
    public synchronized Integer getExitCode() {
        return exitCode;
    }

    public synchronized int waitForExit() throws InterruptedException {
        while (exitCode == null) {
            wait();
        }
        return exitCode.intValue();
    }
}
