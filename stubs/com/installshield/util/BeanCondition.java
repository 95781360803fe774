/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.util;

/**
 * What wizard and product bean conditions share. isTrue() is what the installer asks: the
 * condition, inverted when evaluate is 2 (evaluated as false).
 */
public abstract class BeanCondition {
    private int evaluate = 1;

    protected abstract boolean evaluateTrueCondition();

    public boolean isTrue() {
        return evaluateTrueCondition() != (evaluate == 2);
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String defaultName() {
        return getClass().getName();
    }

    public String describe() {
        return defaultName();
    }
}
