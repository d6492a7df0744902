package app.core;

import java.io.Serializable;

/** Base of the data models handed between the check deposit screens. */
public class BaseDataModel implements Serializable {
}
