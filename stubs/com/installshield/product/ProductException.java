/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

public class ProductException extends Exception {
    public ProductException(String message) {
        super(message);
    }
}
