/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard.service;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
