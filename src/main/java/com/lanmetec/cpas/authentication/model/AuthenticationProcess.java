/*
 * Plain mutable model of one step of a server-run sign-in: its name, current step, next step and
 * the AuthStep inputs that step takes. Step and next are free strings, and nothing here checks
 * that they name known steps or that the inputs list is non-null.
 */
package com.lanmetec.cpas.authentication.model;

import java.util.List;

import app.core.AuthStep;

/** One sign-in process the server runs: its current step, the inputs that step takes, the next step. */
public class AuthenticationProcess {
    private String name;
    private String step;
    private String next;
    private List<AuthStep> stepInputs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<AuthStep> getStepInputs() {
        return stepInputs;
    }

    public void setStepInputs(List<AuthStep> stepInputs) {
        this.stepInputs = stepInputs;
    }
}
