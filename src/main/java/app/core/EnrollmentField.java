package app.core;

/** One field of an enrollment form, as the enrollment data lists it. */
public class EnrollmentField extends BaseModel {
}
