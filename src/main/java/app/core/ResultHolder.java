/*
 * Immutable record of a failed sign-in step: every field is set once in the constructor and only
 * read afterwards through getters.
 */
package app.core;

/**
 * A failed sign-in step kept for the retry screen: the step, its request and callback, the error
 * text shown, and the generation (11 makes Retry start the sign-in over instead of replaying).
 */
public class ResultHolder {
    /**
     * The constructor copies nothing, so the step, callback and result are the very objects passed
     * in.
     */
    private final ErrorRetryFragment.Step workSpec;
    /**
     * A raw Callback type, so the compiler does not check what type the stored callback expects.
     */
    private final Callback callback;
    private final Object result;
    private final String tag;
    private final int generation;

    public ResultHolder(ErrorRetryFragment.Step workSpec, Callback callback, Object result, String tag, int generation) {
        this.workSpec = workSpec;
        this.callback = callback;
        this.result = result;
        this.tag = tag;
        this.generation = generation;
    }

    public ErrorRetryFragment.Step getWorkSpec() {
        return workSpec;
    }

    public Callback getCallback() {
        return callback;
    }

    public Object getResult() {
        return result;
    }

    public String getTag() {
        return tag;
    }

    public int getGeneration() {
        return generation;
    }
}
