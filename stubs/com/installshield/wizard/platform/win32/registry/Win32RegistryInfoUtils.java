/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard.platform.win32.registry;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorSupport;

public class Win32RegistryInfoUtils {
    /** Edits a hive property (an int) by the hive's name. */
    public static class HiveEditor extends PropertyEditorSupport {
        private static final String[] HIVES = { "HKEY_CLASSES_ROOT", "HKEY_CURRENT_USER", "HKEY_LOCAL_MACHINE", "HKEY_USERS" };

        public String[] getTags() {
            return HIVES;
        }

        public String getAsText() {
            return HIVES[((Integer) getValue()).intValue()];
        }

        public void setAsText(String text) {
            setValue(Integer.valueOf(java.util.Arrays.asList(HIVES).indexOf(text)));
        }
    }

    public static void setHivePropertyEditor(PropertyDescriptor descriptor) {
        descriptor.setPropertyEditorClass(HiveEditor.class);
    }
}
