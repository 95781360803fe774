/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.event;

/** Handed to a query event handler; the project's handlers use none of its members. */
public class ISQueryContext {
}
