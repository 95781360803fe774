/*
 * Checks both outcomes of build(). With a required property blank, the support reports a canceled
 * build, logs one err line and holds no classes. Once the property is set, the build goes through
 * and puts the bean's class, its base classes and its helper classes. The logEvent overrides
 * capture messages into logged, which starts empty in each test because JUnit creates a new
 * instance per test.
 */
package com.bramemex.bi.utils.ismp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramemex.bi.utils.ismp.controls.FixedSwingFeatureControl;
import com.bramemex.bi.utils.ismp.product.CopyDirectoryExtAction;
import com.bramemex.bi.utils.ismp.utils.FileUtils;
import com.bramemex.bi.utils.ismp.utils.ProductServiceHelper;
import com.bramemex.bi.utils.ismp.utils.RegistryServiceHelper;
import com.bramemex.bi.utils.ismp.wizard.AlreadyInstalledCondition;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.WizardBuilderSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Build time: build() puts a bean's classes into the installer, or cancels on a blank property. */
class BuildTest {
    private final List<String> logged = new ArrayList<>();

    @Test
    void productActionPutsItsClassesOrCancels() {
        CopyDirectoryExtAction action = new CopyDirectoryExtAction();
        action.setSourceDir("src");
        // A value of only spaces counts as missing, not only an empty string.
        action.setTargetDir("  ");
        ProductBuilderSupport blank = new ProductBuilderSupport() {
            public void logEvent(Object source, String type, String message) {
                logged.add(type + ": " + message);
            }
        };
        action.build(blank);
        assertTrue(blank.isBuildCanceled());
        // This is exactly one message, so sourceDir "src" passed the check and only the target was
        // rejected.
        assertEquals(Arrays.asList("err: Target directory must be specified"), logged);
        assertTrue(blank.getClasses().isEmpty());

        // An unresolved $V(...) value is accepted at build time.
        action.setTargetDir("$V(installDir)");
        // A new support is used, so the earlier cancel does not carry over.
        ProductBuilderSupport complete = new ProductBuilderSupport();
        action.build(complete);
        assertFalse(complete.isBuildCanceled());
        // containsAll allows further classes, so only the listed ones are required.
        assertTrue(complete.getClasses().containsAll(Arrays.asList(
                CopyDirectoryExtAction.class.getName(),
                "com.bramemex.bi.utils.ismp.product.CustomProductAction",
                "com.bramemex.bi.utils.ismp.product.FilteredFileExtAction",
                "com.bramemex.bi.utils.ismp.product.FilteredFileExtAction$SimpleFilenameFilter",
                "com.bramemex.bi.utils.ismp.product.FilteredFileExtAction$RegexFilenameFilter",
                FileUtils.class.getName(), ProductServiceHelper.class.getName(), RegistryServiceHelper.class.getName())));
    }

    @Test
    void wizardConditionPutsItsClassesOrCancels() {
        // The condition is left without a bean id, its one required property here.
        AlreadyInstalledCondition condition = new AlreadyInstalledCondition();
        WizardBuilderSupport blank = new WizardBuilderSupport() {
            public void logEvent(Object source, String type, String message) {
                logged.add(type + ": " + message);
            }
        };
        condition.build(blank);
        assertTrue(blank.isBuildCanceled());
        assertEquals(Arrays.asList("err: BeanId must be specified"), logged);
        assertTrue(blank.getClasses().isEmpty());

        condition.setBeanId("featureA");
        WizardBuilderSupport complete = new WizardBuilderSupport();
        condition.build(complete);
        assertFalse(complete.isBuildCanceled());
        // Besides its own base class and helpers, the wizard condition also puts
        // FixedSwingFeatureControl.
        assertTrue(complete.getClasses().containsAll(Arrays.asList(
                AlreadyInstalledCondition.class.getName(),
                "com.bramemex.bi.utils.ismp.wizard.CustomWizardBeanCondition",
                FixedSwingFeatureControl.class.getName(),
                ProductServiceHelper.class.getName(), RegistryServiceHelper.class.getName())));
    }
}
