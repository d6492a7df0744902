/*
 * Decodes the base64 image text on each call: a null image gives an empty array, and invalid text
 * makes the decoder throw IllegalArgumentException.
 */
package app.core;

import java.util.Base64;

/** The image of a deposited check, sent as base64 text. */
public class CheckDepositsResponse {
    private String image;

    public byte[] getImageData() {
        return image == null ? new byte[0] : Base64.getDecoder().decode(image);
    }
}
