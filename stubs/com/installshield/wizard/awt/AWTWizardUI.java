/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard.awt;

import com.installshield.util.UserInputRequest;
import com.installshield.wizard.WizardUI;

/** The AWT wizard; only its type is used here: messages go to standard error, requests take the default. */
public class AWTWizardUI implements WizardUI {
    public void displayUserMessage(String title, String message, int type) {
        System.err.println(title + ": " + message);
    }

    public UserInputRequest userInputRequested(UserInputRequest request) {
        request.setResponse(request.getDefault());
        return request;
    }
}
