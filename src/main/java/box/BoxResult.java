package box;

/**
 * Result of BinaryParser.parse.
 */
public class BoxResult {
}
