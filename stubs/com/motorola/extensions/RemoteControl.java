/*
 * STAND-IN, not the vendor's code: a plain stand-in for the phone vendor's remote-control
 * (headset keys) API, com.motorola.extensions.RemoteControl, which the emulator host lacks.
 * It has only the members the MIDlet calls. It is compiled onto the host's classpath, never
 * into the MIDlet's JAR. No headset exists on the host: nothing calls handleEvent(int) here.
 */
package com.motorola.extensions;

public class RemoteControl {

    private boolean control;

    public RemoteControl() {
    }

    public boolean hasControl() {
        return control;
    }

    public void gainControl() {
        control = true;
    }

    public void loseControl() {
        control = false;
    }

    /** Called with the headset event code; the subclass overrides it. */
    protected void handleEvent(int event) {
    }
}
