/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.qjml;

/** Marks a bean whose properties the framework serializes; no members are called. */
public interface PropertyAccessible {
}
