package app.core;

public class ContextRequest extends BaseModel {

    /**
     * Null until setContextId is called.
     */
    private String contextId;

    /**
     * Returns the context identifier attached to the request.
     *
     * @return context id
     */
    public String getContextId() {
        return contextId;
    }

    /**
     * Sets the context identifier attached to the request.
     *
     * @param contextId new context id
     */
    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

}
