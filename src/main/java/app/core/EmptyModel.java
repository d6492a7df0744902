package app.core;

/**
 * Declares no fields or methods of its own beyond those of BaseDto.
 */
public class EmptyModel extends BaseDto {

}
