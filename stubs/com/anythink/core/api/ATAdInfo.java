package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK; see ATSDK. */
public class ATAdInfo {
    private final double ecpm = Double.parseDouble(System.getProperty("topon.ecpm", "0"));

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo ecpm:" + ecpm;
    }
}
