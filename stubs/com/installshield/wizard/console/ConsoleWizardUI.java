/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;
import com.installshield.util.UserInputRequest;
import com.installshield.wizard.WizardUI;

/** The wizard in a terminal. doPrevious() asks the wizard to go back one step. */
public class ConsoleWizardUI implements WizardUI {
    private final TTYDisplay tty = new TTYDisplay();
    private boolean previousRequested = false;

    public TTYDisplay getTTY() {
        return tty;
    }

    public void doPrevious() {
        previousRequested = true;
    }

    /** Whether doPrevious() was called since the last call of this method. */
    public boolean takePreviousRequest() {
        boolean requested = previousRequested;
        previousRequested = false;
        return requested;
    }

    public void displayUserMessage(String title, String message, int type) {
        tty.printLine(title);
        tty.printLine(message);
    }

    public UserInputRequest userInputRequested(UserInputRequest request) {
        tty.printLine(request.getTitle());
        tty.printLine(request.getMessage());
        Object[] options = request.getOptions();
        for (int i = 0; i < options.length; i++) {
            tty.printLine((i + 1) + ". " + options[i]);
        }
        request.setResponse(request.getDefault());
        try {
            int chosen = Integer.parseInt(tty.prompt("").trim()) - 1;
            if (chosen >= 0 && chosen < options.length) {
                request.setResponse(options[chosen]);
            }
        } catch (NumberFormatException e) {
            // anything but an option's number keeps the default
        }
        return request;
    }
}
