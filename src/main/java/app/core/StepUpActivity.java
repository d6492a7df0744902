package app.core;

/** An activity that a step-up challenge runs in; the flow it ends is "step.up.flow". */
public interface StepUpActivity {
}
