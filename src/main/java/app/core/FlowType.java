/*
 * Navigation flows: NORMAL carries a null flow id, STEP_UP a string id.
 */
package app.core;

public enum FlowType {
    NORMAL(null),
    STEP_UP("step.up.flow");

    private String flowId;

    FlowType(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowId() {
        return flowId;
    }
}
