/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.builder;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What the builder hands to a bean's build(): the bean puts the classes it needs at run time into
 * the built installer (recorded here by name, in order), logs to standard error, and may cancel
 * the build.
 */
public class BuilderSupport {
    private final Set classes = new LinkedHashSet();
    private boolean buildCanceled = false;

    public void putClass(String className) {
        classes.add(className);
    }

    public Set getClasses() {
        return classes;
    }

    public void logEvent(Object source, String type, String message) {
        System.err.println(type + ": " + source.getClass().getName() + ": " + message);
    }

    public void setBuildCanceled(boolean buildCanceled) {
        this.buildCanceled = buildCanceled;
    }

    public boolean isBuildCanceled() {
        return buildCanceled;
    }
}
