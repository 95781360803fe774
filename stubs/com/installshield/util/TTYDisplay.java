/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

/** A terminal of 80 columns and 24 lines a page: reads standard input, writes standard output. */
public class TTYDisplay {
    private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    private final PrintStream out = System.out;

    public void printLine() {
        out.println();
    }

    /** Prints the line; a line break that ends it is the end of the line, not another one. */
    public void printLine(String line) {
        out.println(line.endsWith("\n") ? line.substring(0, line.length() - 1) : line);
    }

    public void printPage(String text) {
        out.println(text);
    }

    /** Shows the message and returns the line typed; at the end of input there is no answer. */
    public String prompt(String message) {
        out.print(message.length() > 0 ? message + " > " : "> ");
        out.flush();
        try {
            String line = in.readLine();
            if (line == null) {
                throw new IllegalStateException("End of input");
            }
            return line;
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public int getWidth() {
        return 80;
    }

    public int getPageLineCount() {
        return 24;
    }
}
