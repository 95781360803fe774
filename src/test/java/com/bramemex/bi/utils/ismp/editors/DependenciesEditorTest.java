/*
 * Tests the property editor for a locale-dependencies action, whose value is an array of
 * LocaleDependencyInfo rows holding a locale, beans, active and visible. The editor UI reads that
 * value into a table, changes it through its Add and Delete buttons and cell editors, and writes
 * it back to the editor. A typical test sets the editor value, takes the editor UI, runs every
 * Swing interaction on the event thread through SwingHelper, and answers the Add dialog from a
 * background thread started before the click. Other tests check the editor's text summary, the Add
 * dialog's OK and Cancel results, and the property descriptors the BeanInfos report.
 */
package com.bramemex.bi.utils.ismp.editors;

import static com.bramemex.bi.utils.ismp.SwingHelper.all;
import static com.bramemex.bi.utils.ismp.SwingHelper.answer;
import static com.bramemex.bi.utils.ismp.SwingHelper.find;
import static com.bramemex.bi.utils.ismp.SwingHelper.onEdt;
import static com.bramemex.bi.utils.ismp.SwingHelper.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramemex.bi.utils.ismp.wizard.LocaleDependenciesAction;
import com.bramemex.bi.utils.ismp.wizard.LocaleDependencyInfo;
import com.installshield.beans.editors.AbstractEditor;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.platform.win32.registry.Win32RegistryInfoUtils;
import com.installshield.wizard.platform.win32.registry.Win32RegistryValueExistsWizardBeanCondition;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

/** The Dependencies property editor and the BeanInfos, as the builder's property sheet uses them. */
class DependenciesEditorTest {

    /**
     * beans is a comma-separated list that is split into the array the row holds, so "a,b" gives
     * two beans.
     */
    private static LocaleDependencyInfo row(String locale, String beans, String active, String visible) {
        return new LocaleDependencyInfo(locale, beans.split(","), active, visible);
    }

    /**
     * Introspection stops below WizardAction, so only properties declared beneath it are listed,
     * and the tests take Dependencies to be the first descriptor.
     */
    private static PropertyDescriptor dependencies() throws Exception {
        return Introspector.getBeanInfo(LocaleDependenciesAction.class, WizardAction.class).getPropertyDescriptors()[0];
    }

    /**
     * In the Add dialog the first text field takes the locale, the second takes the
     * comma-separated beans, and the first combo box takes the active value. Visible is never set
     * here, and the tests expect it to come back as Default.
     */
    private static void fill(JDialog dialog, String locale, String beans, String active) {
        all(dialog, JTextField.class).get(0).setText(locale);
        all(dialog, JTextField.class).get(1).setText(beans);
        all(dialog, JComboBox.class).get(0).setSelectedItem(active);
    }

    /**
     * Joins one row into "locale beans active visible" for single-string comparisons, for example
     * "fr featureB False False".
     */
    private static String text(LocaleDependencyInfo info) {
        return info.getLocale() + " " + String.join(",", info.getBeans()) + " " + info.getActive() + " " + info.getVisible();
    }

    @Test
    void editsTheDependenciesOfTheAction() throws Exception {
        LocaleDependenciesAction action = new LocaleDependenciesAction();
        action.setDependencies(new LocaleDependencyInfo[] { row("fr", "featureB", "False", "False") });
        // The editor is obtained from the descriptor, as a property sheet gets it, instead of
        // being constructed directly.
        PropertyEditor editor = dependencies().createPropertyEditor(action);
        editor.setValue(action.getDependencies());
        LocaleDependenciesEditorUI ui = (LocaleDependenciesEditorUI) ((AbstractEditor) editor).getEditorUI();
        ui.readFromEditor(editor);
        JTable table = all(ui, JTable.class).get(0);
        // The UI is shown in a packed, visible frame so it is laid out with a real size; the
        // table-height check below depends on that layout.
        JFrame sheet = onEdt(() -> {
            JFrame frame = new JFrame(ui.getTitle());
            frame.getContentPane().add(ui.getComponent());
            frame.pack();
            frame.setVisible(true);
            return frame;
        });

        // The answering thread starts before the click because Add opens a modal dialog and
        // doClick blocks until that dialog closes. join then waits until the OK click has been
        // queued.
        Thread ok = answer("OK", dialog -> fill(dialog, "en", "featureA,featureB", "True"));
        onEdt(() -> find(ui, JButton.class, "Add").doClick());
        ok.join();
        // the added row shows at once: the table grows to hold it
        assertTrue(waitFor(() -> table.getHeight() == 2 * table.getRowHeight()));
        onEdt(() -> {
            // Column 3 holds the visible value, so the new second row is expected to read False
            // there.
            table.editCellAt(1, 3);
            ((JComboBox) table.getEditorComponent()).setSelectedItem("False");
        });
        // writeToEditor stores the table's rows as the editor's new value, and the action is then
        // updated from that value, as a property sheet would do.
        onEdt(() -> ui.writeToEditor(editor));
        action.setDependencies((LocaleDependencyInfo[]) editor.getValue());

        assertEquals(2, action.getDependencies().length);
        assertEquals("fr featureB False False", text(action.getDependencies()[0]));
        assertEquals("en featureA,featureB True False", text(action.getDependencies()[1]));
        assertArrayEquals(new String[] { "featureA", "featureB" }, action.getDependencies()[1].getBeans());
        // The text is the row count followed by "dependencies", with the same wording even for one
        // row.
        assertEquals("2 dependencies", editor.getAsText());
        onEdt(() -> sheet.dispose());
    }

    @Test
    void anEditIsKeptWhenARowIsAdded() throws Exception {
        LocaleDependenciesEditor editor = new LocaleDependenciesEditor();
        editor.setValue(new LocaleDependencyInfo[] { row("fr", "featureB", "False", "False") });
        LocaleDependenciesEditorUI ui = (LocaleDependenciesEditorUI) editor.getEditorUI();
        JTable table = all(ui, JTable.class).get(0);
        onEdt(() -> {
            table.editCellAt(0, 0);
            ((JTextField) table.getEditorComponent()).setText("fr_FR");
        });
        Thread ok = answer("OK", dialog -> fill(dialog, "en", "featureA", "True"));
        onEdt(() -> find(ui, JButton.class, "Add").doClick());
        ok.join();
        assertEquals("fr_FR", table.getValueAt(0, 0));
        // Visible was not set in the dialog, so the added row reads Default.
        assertEquals("en featureA True Default", text(ui.getLocaleDependsInfo()[1]));
    }

    @Test
    void theTableShowsTheValuesReadFromTheEditor() throws Exception {
        LocaleDependenciesEditor editor = new LocaleDependenciesEditor();
        editor.setValue(new LocaleDependencyInfo[] { row("fr", "featureB", "False", "False") });
        LocaleDependenciesEditorUI ui = (LocaleDependenciesEditorUI) editor.getEditorUI();
        editor.setValue(new LocaleDependencyInfo[] { row("de", "featureA", "True", "Default") });
        // The value is replaced after the UI exists, and readFromEditor loads the new row, de,
        // into the table in place of fr.
        ui.readFromEditor(editor);
        assertEquals("de", all(ui, JTable.class).get(0).getValueAt(0, 0));
        onEdt(() -> ui.writeToEditor(editor));
        assertEquals("de featureA True Default", text(((LocaleDependencyInfo[]) editor.getValue())[0]));
    }

    @Test
    void deleteRemovesTheSelectedRows() throws Exception {
        LocaleDependenciesEditor editor = new LocaleDependenciesEditor();
        editor.setValue(new LocaleDependencyInfo[] { row("fr", "a", "True", "True"), row("de", "b", "True", "True"),
                row("it", "c", "True", "True") });
        LocaleDependenciesEditorUI ui = (LocaleDependenciesEditorUI) editor.getEditorUI();
        JTable table = all(ui, JTable.class).get(0);
        onEdt(() -> {
            // Rows 0 and 2 are selected together, so one Delete removes both and leaves only the
            // middle row, de.
            table.setRowSelectionInterval(0, 0);
            table.addRowSelectionInterval(2, 2);
            find(ui, JButton.class, "Delete").doClick();
        });
        assertEquals(1, table.getRowCount());
        assertEquals(1, ui.getLocaleDependsInfo().length);
        assertEquals("de", ui.getLocaleDependsInfo()[0].getLocale());
    }

    @Test
    void editorTextAndValues() {
        LocaleDependenciesEditor editor = new LocaleDependenciesEditor();
        // With no value set the text is Undefined. A value that is not an array, such as the
        // string below, is taken as an empty array, so the count drops to 0.
        assertEquals("Undefined", editor.getAsText());
        editor.setValue(new LocaleDependencyInfo[] { row("fr", "a", "True", "True") });
        assertEquals("1 dependencies", editor.getAsText());
        editor.setValue("fr;a;True;True");
        assertEquals(0, ((LocaleDependencyInfo[]) editor.getValue()).length);
        assertEquals("0 dependencies", editor.getAsText());
    }

    @Test
    void addDialogReturnsItsRowOnOkAndNullOnCancel() throws Exception {
        // getLocaleDependencyInfo opens the modal dialog and blocks until it is answered, so the
        // answering thread must already be running. OK returns a row built from the fields, with
        // visible set to Default.
        Thread ok = answer("OK", dialog -> fill(dialog, "de_AT", "featureA,featureB", "False"));
        LocaleDependencyInfo added = LocaleDependenciesEditorDialog.getLocaleDependencyInfo();
        ok.join();
        assertEquals("de_AT featureA,featureB False Default", text(added));

        // Cancel returns null even though the fields were filled in.
        Thread cancel = answer("Cancel", dialog -> fill(dialog, "fr", "featureA", "True"));
        assertNull(LocaleDependenciesEditorDialog.getLocaleDependencyInfo());
        cancel.join();
    }

    @Test
    void beanInfosDescribeThePropertiesAndTheirEditors() throws Exception {
        assertEquals("Dependencies", dependencies().getName());
        assertEquals(LocaleDependenciesEditor.class, dependencies().getPropertyEditorClass());

        // Introspected below WizardBeanCondition, the registry condition reports hive, key and
        // valueName in that order. Only hive names its own editor class; key has none.
        PropertyDescriptor[] registry = Introspector.getBeanInfo(Win32RegistryValueExistsWizardBeanCondition.class,
                WizardBeanCondition.class).getPropertyDescriptors();
        assertEquals(3, registry.length);
        assertEquals("hive", registry[0].getName());
        assertEquals(Win32RegistryInfoUtils.HiveEditor.class, registry[0].getPropertyEditorClass());
        assertEquals("key", registry[1].getName());
        assertEquals("valueName", registry[2].getName());
        assertNull(registry[1].getPropertyEditorClass());
    }
}
