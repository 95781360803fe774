/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

/** Handed to a product action in each phase; the project's actions use none of its members. */
public class ProductActionSupport {
}
