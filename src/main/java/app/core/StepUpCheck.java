/*
 * Check whose type is always reported as CheckType.STEP_UP.
 */
package app.core;

public class StepUpCheck extends BaseCheck {
    @Override
    public CheckType getType() {
        return CheckType.STEP_UP;
    }
}
