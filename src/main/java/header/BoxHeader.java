package header;

/**
 * Header of a parsed box, handed to BinaryParser.parse.
 */
public class BoxHeader {
}
