package app.core;

/** A request sent through a {@link FinxService}. */
public class FinxRequest extends BaseModel {
}
