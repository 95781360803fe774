/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.util;

/** A question with options; the UI sets the chosen option object as the response. */
public class UserInputRequest {
    private final String title;
    private final String message;
    private final int type;
    private final Object[] options;
    private final Object defaultOption;
    private Object response;

    public UserInputRequest(String title, String message, int type, Object[] options, Object defaultOption) {
        this.title = title;
        this.message = message;
        this.type = type;
        this.options = options;
        this.defaultOption = defaultOption;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Object[] getOptions() {
        return options;
    }

    public Object getDefault() {
        return defaultOption;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
