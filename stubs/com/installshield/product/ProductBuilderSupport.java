/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.product;

import com.installshield.builder.BuilderSupport;

public class ProductBuilderSupport extends BuilderSupport {
}
