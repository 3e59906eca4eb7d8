package box;

/**
 * Options for BinaryParser.parse.
 */
public class BoxOptions {
}
