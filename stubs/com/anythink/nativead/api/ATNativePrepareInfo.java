package com.anythink.nativead.api;

/** Stand-in for the TopOn ad SDK; see ATSDK. */
public class ATNativePrepareInfo {
}
