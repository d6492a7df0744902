package app.core;

/**
 * Declares no members of its own. All state and behaviour come from BaseDto.
 */
public class MxBaseService extends BaseDto {

}
