/*
 * Contract that parses a box, given its header and options, into a BoxResult.
 */
package app.binary;

import box.BoxResult;
import box.BoxOptions;
import header.BoxHeader;

public interface BinaryParser {
    BoxResult parse(BoxHeader boxHeader, BoxOptions options);
}
