/*
 * Maps each enrollment step to a view target per flow: STEP_UP gets the step-up target, every
 * other flow, null included, the plain one.
 */
package app.core;

/** A step of device enrollment after sign-in, with the screen that runs it in each flow. */
public enum EnrollmentStep {
    ENROLL_DEVICE("authentication.enroll.target", "authentication.stepup.enroll.target");

    private final String target;
    private final String stepUpTarget;

    EnrollmentStep(String target, String stepUpTarget) {
        this.target = target;
        this.stepUpTarget = stepUpTarget;
    }

    public String getViewTarget(FlowType flow) {
        return flow == FlowType.STEP_UP ? stepUpTarget : target;
    }
}
