/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard;

/** One entry of an options file: a title, its help text and the value line. */
public class OptionsTemplateEntry {
    private final String title;
    private final String helpText;
    private final String value;

    public OptionsTemplateEntry(String title, String helpText, String value) {
        this.title = title;
        this.helpText = helpText;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return "### " + title + "\n### " + helpText.replace("\n", "\n### ") + "\n" + value;
    }
}
