/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard.service;

import com.installshield.database.ISDatabase;
import com.installshield.product.ProductBean;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.Wizard;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The services of a wizard: its variables, "productService" over the product tree, and
 * "registryService" over the file named by the system property registry.file (by default
 * installer-registry.properties in the temporary folder). Resources are read from the folder
 * the wizard is given.
 */
public class WizardServices {
    private static final Pattern VARIABLE = Pattern.compile("\\$V\\(([^)]*)\\)");

    private final Wizard wizard;
    private final File resourceDir;
    private final ISDatabase database = new ISDatabase();
    private final Map services = new HashMap();

    public WizardServices(Wizard wizard, File resourceDir, ProductBean productRoot) {
        this.wizard = wizard;
        this.resourceDir = resourceDir;
        services.put("productService", new ProductService(productRoot));
        services.put("registryService", new RegistryService(new File(System.getProperty("registry.file",
                new File(System.getProperty("java.io.tmpdir"), "installer-registry.properties").getPath()))));
        setServices(productRoot);
    }

    private void setServices(ProductBean bean) {
        bean.setServices(this);
        for (int i = 0; i < bean.getChildren().size(); i++) {
            setServices((ProductBean) bean.getChildren().get(i));
        }
    }

    public Object getService(String name) throws ServiceException {
        Object service = services.get(name);
        if (service == null) {
            throw new ServiceException("No service " + name);
        }
        return service;
    }

    public ISDatabase getISDatabase() throws ServiceException {
        return database;
    }

    /** Writes the event to standard error; debug events ("dbg") are left out. */
    public void logEvent(Object source, String type, Object message) {
        if (!"dbg".equals(type)) {
            System.err.println(type + ": " + source.getClass().getName() + ": " + message);
        }
    }

    /** The file at that path under the resources folder, or null when there is none. */
    public URL getApplicationResource(String path) {
        File file = new File(resourceDir, path);
        try {
            return file.isFile() ? file.toURI().toURL() : null;
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** The resource named at that index of the wizard's archive index, or null. */
    public URL getExternalResource(int index) {
        try {
            return getApplicationResource(wizard.getArchiveIndexAccessor().getFileName(index));
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /** Replaces each $V(name) with the value of the wizard variable name (empty when unset). */
    public String resolveString(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer resolved = new StringBuffer();
        while (matcher.find()) {
            String value = database.getVariableValue(matcher.group(1));
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(value == null ? "" : value));
        }
        matcher.appendTail(resolved);
        return resolved.toString();
    }
}
