package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK; see ATSDK. */
public class AdError {
    private final String cause;

    public AdError(String cause) {
        this.cause = cause;
    }

    public String getFullErrorInfo() {
        return cause;
    }
}
