/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard;

import com.installshield.util.UserInputRequest;

public interface WizardUI {
    void displayUserMessage(String title, String message, int type);

    /** Asks the user to choose one of the request's options and returns it as the response. */
    UserInputRequest userInputRequested(UserInputRequest request);
}
