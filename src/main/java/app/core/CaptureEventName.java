/*
 * Maps each capture screen event to the lowercase, hyphenated string reported for it, which is
 * read through getValue. Each string is fixed to its constant, so renaming or reordering constants
 * leaves the reported names unchanged. Changing a string changes what is reported.
 */
package app.core;

/** The names the capture screen reports its events under. */
public enum CaptureEventName {
    OPEN_GALLERY("open-gallery"),
    CLOSE_CAPTURE("close-capture"),
    CLOSE_PREVIEW("close-preview"),
    USE_PREVIEW_IMAGE("use-preview-image"),
    CROP_IMAGE("crop-image"),
    DELETE_CAPTURE_PREVIEW("delete-capture-preview"),
    SWITCH_TO_MANUAL_MODE("switch-to-manual-mode"),
    SWITCH_TO_AUTO_CAPTURE_MODE("switch-to-auto-capture-mode"),
    CLOSE_TIPS("close-tips"),
    ADD_SECTION("add-section"),
    MANUAL_CAPTURE("manual-capture"),
    AUTO_CAPTURE("auto-capture"),
    LOAD("load"),
    SHOW_TIPS("show-tips"),
    FLASH_ON("flash-on"),
    FLASH_OFF("flash-off"),
    FLASH_AUTO("flash-auto"),
    CAPTURE_DONE("capture-done"),
    ONBOARDING_SHOW("onboarding-show"),
    ONBOARDING_DISMISS("onboarding-dismiss"),
    ONBOARDING_PROCEED("onboarding-proceed");

    private final String value;

    CaptureEventName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
