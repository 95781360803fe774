/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * The records of installed software objects (UID and install location), oldest first, kept in a
 * properties file.
 */
public class RegistryService {
    private final File file;
    private final List records = new ArrayList();

    public RegistryService(File file) {
        this.file = file;
    }

    /** Reads the records from the file; a missing file holds none. */
    public void initializeRegistry() throws ServiceException {
        records.clear();
        if (!file.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ServiceException("Cannot read registry " + file + ": " + e.getMessage());
        }
        int count = Integer.parseInt(properties.getProperty("count", "0"));
        for (int i = 0; i < count; i++) {
            records.add(new Record(properties.getProperty(i + ".uid"), properties.getProperty(i + ".location")));
        }
    }

    public SoftwareObject getSoftwareObject(String uid, String installLocation) throws ServiceException {
        SoftwareObject[] found = getSoftwareObjects(uid);
        for (int i = 0; i < found.length; i++) {
            if (found[i].getInstallLocation().equals(installLocation)) {
                return found[i];
            }
        }
        return null;
    }

    public SoftwareObject[] getSoftwareObjects(String uid) throws ServiceException {
        List found = new ArrayList();
        for (Iterator it = records.iterator(); it.hasNext();) {
            Record record = (Record) it.next();
            if (record.uid.equals(uid)) {
                found.add(record);
            }
        }
        return (SoftwareObject[]) found.toArray(new SoftwareObject[found.size()]);
    }

    /** The last recorded object of that UID, or null. */
    public SoftwareObject getNewestSoftwareObject(String uid) throws ServiceException {
        SoftwareObject[] found = getSoftwareObjects(uid);
        return found.length == 0 ? null : found[found.length - 1];
    }

    /** Records an install of the object at its install location. */
    public void registerSoftwareObject(SoftwareObject object) throws ServiceException {
        records.remove(getSoftwareObject(object.getKey().getUID(), object.getInstallLocation()));
        records.add(new Record(object.getKey().getUID(), object.getInstallLocation()));
        save();
    }

    /** Removes the record of the object at its install location. */
    public void unregisterSoftwareObject(SoftwareObject object) throws ServiceException {
        records.remove(getSoftwareObject(object.getKey().getUID(), object.getInstallLocation()));
        save();
    }

    private void save() throws ServiceException {
        Properties properties = new Properties();
        properties.setProperty("count", String.valueOf(records.size()));
        for (int i = 0; i < records.size(); i++) {
            Record record = (Record) records.get(i);
            properties.setProperty(i + ".uid", record.uid);
            properties.setProperty(i + ".location", record.location);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                properties.store(out, "installed software objects");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new ServiceException("Cannot write registry " + file + ": " + e.getMessage());
        }
    }

    private static class Record implements SoftwareObject {
        private final String uid;
        private final String location;

        Record(String uid, String location) {
            this.uid = uid;
            this.location = location;
        }

        public SoftwareObjectKey getKey() {
            return new SoftwareObjectKey(uid);
        }

        public String getInstallLocation() {
            return location;
        }
    }
}
