/*
 * Turns each Class into its name for the builder's putClass, with one overload pair for each
 * builder type.
 */
package com.bramemex.bi.utils.ismp.utils;

import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.WizardBuilderSupport;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Puts the classes a bean needs at run time into the built installer.
 */
public class BuilderUtils {

	public static void putClasses(ProductBuilderSupport builder, Set classes) {
		for (Iterator iter = classes.iterator(); iter.hasNext();) {
			builder.putClass(((Class) iter.next()).getName());
		}
	}

	public static void putClasses(ProductBuilderSupport builder, Class[] classes) {
		// The array form goes through a LinkedHashSet, which drops duplicates and keeps the
		// array's order: for {A, B, A}, A is put and then B.
		putClasses(builder, new LinkedHashSet(Arrays.asList(classes)));
	}

	public static void putClasses(WizardBuilderSupport builder, Set classes) {
		for (Iterator iter = classes.iterator(); iter.hasNext();) {
			builder.putClass(((Class) iter.next()).getName());
		}
	}

	public static void putClasses(WizardBuilderSupport builder, Class[] classes) {
		putClasses(builder, new LinkedHashSet(Arrays.asList(classes)));
	}
}
