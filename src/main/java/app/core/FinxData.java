package app.core;

/** The data a {@link FinxService} returns for a {@link FinxRequest}. */
public class FinxData extends BaseModel {
}
