/*
 * Joins Decoding and CompositeDecoding and adds a getter for a JsonValue.
 */
package app.serialization;

import app.encoding.CompositeDecoding;
import app.encoding.Decoding;

public interface JsonCodable extends Decoding, CompositeDecoding {
    JsonValue getValue();
}
