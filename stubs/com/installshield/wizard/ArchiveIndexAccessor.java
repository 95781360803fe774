/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard;

/** The names of the installer archive's external files, by index. */
public class ArchiveIndexAccessor {
    private final String[] fileNames;

    public ArchiveIndexAccessor(String[] fileNames) {
        this.fileNames = fileNames;
    }

    public String getFileName(int index) {
        return fileNames[index];
    }
}
